/*
 * Turns Retrofit responses into ApiResponse results and retries suspending calls. A caller wraps a
 * request in retryIO; when the block calls process, a 401 makes process throw ApiAuthException,
 * which retryIO catches so it can post re-authentication events between attempts. Other failures
 * become ApiResponse.Failure, carrying an exception chosen by httpErrorException and an
 * ErrorResponse built by processErrorResponse. processErrorResponse also logs the request's
 * Timing, Url and Method headers through Logger.
 */
package com.lanvolix.ruelala.data

import com.google.gson.Gson
import com.lornelio.ruelala.core.constant.NumberConstants
import com.lornelio.ruelala.core.event.EventManager
import com.lornelio.ruelala.core.event.ReAuthEvent
import com.lornelio.ruelala.core.model.ApiRequestError
import com.lornelio.ruelala.core.util.Logger
import com.lanvolix.ruelala.data.developer.DeveloperGnarlesUtility
import com.lanvolix.ruelala.data.remote.exception.ApiAuthException
import com.lanvolix.ruelala.data.remote.exception.ApiLoginException
import com.lanvolix.ruelala.data.remote.exception.ApiLoginRetriesExceededException
import com.lanvolix.ruelala.data.remote.exception.ClientErrorException
import com.lanvolix.ruelala.data.remote.exception.GenericConnectionException
import com.lanvolix.ruelala.data.remote.exception.UnexpectedErrorException
import com.lanvolix.ruelala.data.remote.response.ApiResponse
import com.lanvolix.ruelala.data.remote.response.ErrorResponse
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse

import java.io.IOException

import kotlinx.coroutines.delay

import retrofit2.Response

/**
 * Makes up to times attempts and waits delay milliseconds after each failed attempt except the
 * last. With the defaults that is three attempts and at most two one-second waits. If times is 1
 * or less, the loop does not run and the block runs once.
 */
suspend fun <T> retryIO(
    times: Int = 3,
    delay: Long = 1000,
    block: suspend () -> T
): T {
    repeat(times - 1) {
        try {
            return block()
        } catch (e: Exception) {
            // An auth failure posts ReAuthEvent before the wait, so the next attempt can follow
            // re-authentication. Any other exception is retried the same way, with no event.
            if (e is ApiAuthException) {
                EventManager.post(ReAuthEvent())
            }
            delay(delay)
        }
    }
    // The last attempt sits outside the loop, so its exception reaches the caller instead of being
    // swallowed.
    try {
        return block()
    } catch (e: Exception) {
        if (e is ApiAuthException) {
            // An auth failure on the final attempt posts ApiLoginRetriesExceededException as an
            // event before rethrowing.
            EventManager.post(ApiLoginRetriesExceededException(true))
        }
        throw e
    }
}

/**
 * A 2xx with a body still fails when the body reports isSuccessResponse false. In that case the
 * body's own errorResponse is used and the exception stays null.
 */
fun <T : V3ApiResponse> Response<T>.process(): ApiResponse<T> {
    return if (this.isSuccessful) {
        val body = this.body()
        if (body != null) {
            if (body.isSuccessResponse) {
                DeveloperGnarlesUtility.log(body, this.raw())
                ApiResponse.Success(body)
            } else {
                ApiResponse.Failure(exception = null, errorResponse = body.errorResponse)
            }
        } else {
            // A 2xx with no body becomes a failure carrying UnexpectedErrorException.
            ApiResponse.Failure(UnexpectedErrorException(), processErrorResponse<T>(this))
        }
    } else {
        val httpCode = this.code()
        // A 401 is thrown rather than returned, so retryIO sees it and triggers re-authentication.
        if (httpCode == 401) {
            throw ApiAuthException()
        }
        ApiResponse.Failure(httpCode.httpErrorException(), processErrorResponse<T>(this))
    }
}

/**
 * The same as [Response.process], for calls written as process(response).
 */
@JvmName("processResponse")
fun <T : V3ApiResponse> process(response: Response<T>): ApiResponse<T> = response.process()

/**
 * Branches are tested in order, so 401 is caught before the 400..499 range. For example, 403 gives
 * ClientErrorException and 502 gives ApiLoginException. HTTP_CONNECTION_ISSUE is reached only if
 * it lies outside those earlier ranges.
 */
fun Int.httpErrorException(): Exception {
    return when (this) {
        401 -> return ApiAuthException()
        in 400..499 -> return ClientErrorException()
        in 500..504 -> return ApiLoginException()
        NumberConstants.HTTP_CONNECTION_ISSUE -> return GenericConnectionException()
        else -> UnexpectedErrorException()
    }
}

/**
 * Reads the error body and headers, logs an ApiRequestError and returns an ErrorResponse. Any
 * Throwable inside the try block is logged and yields null.
 */
fun <T : V3ApiResponse> processErrorResponse(
    response: Response<T>
): ErrorResponse? {
    val raw = response.raw()
    val apiProcessingTime = raw.header("Timing")
    val curlUrl = raw.header("Url")
    var apiRequestUrl = raw.header("Method")
    val responseMessage = raw.message
    val httpCode = raw.code
    var responseErrorBodyString: String? = null
    try {
        // A missing error body is turned into an IOException, so it takes the same logged path as
        // a failed read and leaves the string null.
        val bytes = response.errorBody()?.bytes() ?: throw IOException()
        responseErrorBodyString = String(bytes)
    } catch (e: IOException) {
        Logger.getInstance().logError(e)
    }

    DeveloperGnarlesUtility.log(response.body(), raw)

    var errorResponse: ErrorResponse? = null
    return try {

        // For 401 or connection issues the body is not parsed. Instead a single Error is built
        // from the status message and code.
        if (httpCode == 401 || httpCode == NumberConstants.HTTP_CONNECTION_ISSUE) {
            errorResponse = ErrorResponse()
            val builder = ApiRequestError.ApiRequestErrorBuilder()
            responseErrorBodyString?.let {
                // When the body was read, its text is appended to the status message after a dash.
                builder.setHttpMessage("$responseMessage - $it")
            } ?: builder.setHttpMessage(
                responseMessage
            )
            builder.setHttpCode(httpCode)
            Logger.getInstance().logApiRequestErrorRawResponse(
                apiProcessingTime,
                apiRequestUrl,
                builder.build(),
                curlUrl
            )
            val error = com.lanvolix.ruelala.data.remote.response.Error()
                error.message = responseMessage
                error.code = httpCode
                errorResponse.errors.add(error)
            return errorResponse

        } else {
            // Other codes parse the body as JSON. With no body, errorResponse stays null and only
            // the code and message are logged.
            if (responseErrorBodyString != null) {
                errorResponse =
                    Gson().fromJson(responseErrorBodyString, ErrorResponse::class.java)
            }
            val errors = errorResponse?.errors
            if (errors != null) {
                val rEOCount = errors.size
                val serverMessages = arrayOfNulls<String>(rEOCount)
                val serverCodes = arrayOfNulls<String>(rEOCount)
                val serverDetails = arrayOfNulls<String>(rEOCount)
                val serverInternalErrors = arrayOfNulls<String>(rEOCount)
                // Copies each error's code, detail field and internal error into parallel arrays,
                // so index i in every array describes the same error.
                for (i in 0 until rEOCount) {
                    val error = errors[i]
                    serverMessages[i] = error.message
                    serverCodes[i] = error.code.toString()
                    serverDetails[i] = error.details.field
                    serverInternalErrors[i] = error.details.interalError
                }
                val builder = ApiRequestError.ApiRequestErrorBuilder()
                builder.setHttpCode(httpCode)
                builder.setHttpMessage(responseMessage)
                builder.setServerCodes(serverCodes)
                builder.setServerDetails(serverDetails)
                builder.setServerInternalErrors(serverInternalErrors)
                Logger.getInstance().logApiRequestError(
                    apiProcessingTime,
                    apiRequestUrl,
                    builder.build(),
                    curlUrl
                )
            } else {
                val builder = ApiRequestError.ApiRequestErrorBuilder()
                builder.setHttpCode(httpCode)
                builder.setHttpMessage(responseMessage)
                Logger.getInstance().logApiRequestError(
                    apiProcessingTime,
                    apiRequestUrl,
                    builder.build(),
                    curlUrl
                )
            }
            errorResponse
        }
    } catch (e: Throwable) {
        // Parse failures end here and return null, so callers must handle a null ErrorResponse.
        Logger.getInstance().logError(e)
        null
    }
}
