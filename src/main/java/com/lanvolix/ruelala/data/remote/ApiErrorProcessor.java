/*
 * Turns a Retrofit Result wrapping a V3ApiResponse subtype into one of two things: the parsed
 * body, or a new instance of the requested class carrying the server's parsed ErrorResponse. Raw
 * and structured error details are logged along the way. A 401 status throws ApiAuthException and
 * a 500 throws ApiLoginException. When there is no HTTP response, the call throws
 * SiteOfflineException or ApiTimeoutException. The three-argument overload also turns a 404 into
 * an empty instance, and the class holds no state.
 */
package com.lanvolix.ruelala.data.remote;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.lornelio.ruelala.core.model.ApiRequestError;
import com.lornelio.ruelala.core.util.LogSafe;
import com.lornelio.ruelala.core.util.Logger;
import com.lanvolix.ruelala.data.developer.DeveloperGnarlesUtility;
import com.lanvolix.ruelala.data.remote.exception.ApiAuthException;
import com.lanvolix.ruelala.data.remote.exception.ApiLoginException;
import com.lanvolix.ruelala.data.remote.exception.ApiTimeoutException;
import com.lanvolix.ruelala.data.remote.exception.SiteOfflineException;
import com.lanvolix.ruelala.data.remote.response.Error;
import com.lanvolix.ruelala.data.remote.response.ErrorResponse;
import com.lanvolix.ruelala.data.remote.response.V3ApiResponse;

import java.io.IOException;
import java.util.List;

import okhttp3.Response;

import retrofit2.adapter.rxjava2.Result;

public class ApiErrorProcessor {

    private static final String TAG=ApiErrorProcessor.class.getSimpleName();
    public static final String FIELD_ERROR = "error";

    /**
     * c needs an accessible no-argument constructor, since error results are built with
     * c.newInstance(). If that fails, or the error body is not valid JSON, the exception is logged
     * and null is returned.
     */
    public static <T extends V3ApiResponse> T processApiResponse(Result<T> result, Class<T> c){
        if (result.response() != null){
            if (result.response().isSuccessful()){
                // A successful body is passed, along with the raw response, to the developer
                // logging helper and then returned unchanged.
                DeveloperGnarlesUtility.Companion.log(result.response().body(), result.response().raw());
                return result.response().body();
            }else{
                Response rawResponse = result.response().raw();
                String timing = rawResponse.header("Timing");
                String rpcMethod = rawResponse.header("RPCMethod");
                String url = rawResponse.header("Url");
                String httpMessage = rawResponse.message();
                int httpCode = rawResponse.code();

                // Starts empty so a failed body read still yields a logged message and a parse
                // input. Gson returns null for empty input, which sends logging to the
                // code-and-message-only branch below.
                String stringRepresentationOfError="";
                try {
                    // bytes() consumes the error body, so it is read once here and the string is
                    // reused for both logging and parsing. The bytes are decoded with the platform
                    // default charset.
                    stringRepresentationOfError = new String(result.response().errorBody().bytes());
                } catch (IOException e) {
                    Logger.getInstance().logError(e);
                }
                ApiRequestError.ApiRequestErrorBuilder apiRequestErrorRaw = new ApiRequestError.ApiRequestErrorBuilder();
                apiRequestErrorRaw.setHttpMessage(httpMessage + " - " + stringRepresentationOfError).setHttpCode(httpCode);
                // This raw log fires for every non-successful response, before parsing and before
                // the 401 and 500 checks, so those statuses are still logged.
                Logger.getInstance().logApiRequestErrorRawResponse(timing, rpcMethod, apiRequestErrorRaw.build(), url);

                DeveloperGnarlesUtility.Companion.log(result.response().body(), rawResponse);

                Gson gson = new Gson();
                try{
                    T instance= c.newInstance();
                    instance.errorResponse = gson.fromJson(stringRepresentationOfError, ErrorResponse.class);

                    // Runs after parsing but before structured logging. A 401 or a 500 throws
                    // here, so no instance is returned for either.
                    ApiErrorProcessor.processReAuth(httpCode);
                    ApiErrorProcessor.processRetryLogin(httpCode);

                    if (httpCode != 401) {
                        if (instance.errorResponse != null && instance.errorResponse.errors != null) {

                            // The four arrays run in parallel: index i holds the message, code,
                            // field and internal error of the i-th server error. For example, two
                            // errors give four arrays of length two.
                            int i = 0;
                            List<Error> errors = instance.errorResponse.errors;
                            String[] serverMessages = new String[errors.size()];
                            String[] serverCodes = new String[errors.size()];
                            String[] serverDetails = new String[errors.size()];
                            String[] serverErrors = new String[errors.size()];

                            for (Error error : errors) {
                                serverMessages[i] = error.message;
                                serverCodes[i] = error.code + "";
                                // Every error's details object is read, so each parsed error must
                                // carry one.
                                serverDetails[i] = error.details.field;
                                serverErrors[i] = error.details.interalError;
                                i++;
                            }

                            ApiRequestError.ApiRequestErrorBuilder apiRequestError = new ApiRequestError.ApiRequestErrorBuilder();
                            apiRequestError.setHttpCode(httpCode)
                                    .setHttpMessage(httpMessage)
                                    .setServerMessages(serverMessages)
                                    .setServerCodes(serverCodes)
                                    .setServerDetails(serverDetails)
                                    .setServerInternalErrors(serverErrors);
                            Logger.getInstance().logApiRequestError(timing, rpcMethod, apiRequestError.build(), url);
                        } else {
                            // Used when the body did not parse into a non-null error list, so only
                            // the HTTP code and status message are logged.
                            ApiRequestError.ApiRequestErrorBuilder apiRequestError = new ApiRequestError.ApiRequestErrorBuilder()
                                    .setHttpCode(httpCode)
                                    .setHttpMessage(httpMessage);
                            Logger.getInstance().logApiRequestError(timing, rpcMethod, apiRequestError.build(), url);
                        }
                    }
                    // Returned for statuses other than 401 and 500, and errorResponse may be null.
                    // Callers learn of the failure from errorResponse rather than from an
                    // exception.
                    return instance;

                }catch (InstantiationException e){
                    // All three catch blocks only log, after which control falls through to the
                    // final return null.
                    Logger.getInstance().logError(e);
                }catch (IllegalAccessException e){
                    Logger.getInstance().logError(e);
                } catch (JsonSyntaxException e) {
                    Logger.getInstance().logError(e);
                }

            }
        }else{
            // No HTTP response means the call failed before a status arrived. A site-offline
            // failure is rethrown as a new SiteOfflineException. Any other error is logged and
            // becomes an ApiTimeoutException carrying a user-facing message.
            if (result.isError() && result.error() instanceof SiteOfflineException) {
                Logger.getInstance().logError(result.error());
                throw new SiteOfflineException();
            } else if (result.error() != null){
                LogSafe.d(result.error().toString());
                Logger.getInstance().logError(result.error());
                throw new ApiTimeoutException("Whoops, we tripped on something in our closet! Please try again.");
            }else{
                // Result is in neither an error nor a success state; reported as a timeout.
                throw new ApiTimeoutException("Whoops, we tripped on something in our closet! Please try again.");
            }

        }

        // Reached only after one of the catch blocks above has logged.
        return null;
    }

    /**
     * With include404AsPass true, a 404 yields a fresh empty instance instead of the error-bearing
     * one. The one-argument call runs first, so a 401 or 500 still throws before this check.
     */
    public static <T extends V3ApiResponse> T processApiResponse(Result<T> result, Class<T> c, boolean include404AsPass){
        T response = processApiResponse(result, c);
        // result.response() is non-null here, because the one-argument call throws in every case
        // where it is null.
        if (include404AsPass && result.response().raw().code() == 404){
            try{
                return c.newInstance();
            }catch (InstantiationException exp){
                Logger.getInstance().logError(exp);
            } catch (IllegalAccessException exp){
                Logger.getInstance().logError(exp);
            }
        }
        return response;
    }

    private static void processReAuth(int httpCode){
        if (httpCode == 401) throw new ApiAuthException();
    }

    /**
     * Applies to every call routed through this class, so any endpoint answering 500 raises
     * ApiLoginException.
     */
    private static void processRetryLogin(int httpCode){
        if (httpCode == 500) throw new ApiLoginException();
    }

    /**
     * Private so that the class is used only through its static methods.
     */
    private ApiErrorProcessor(){
        //nothing to do here move along
    }
}
