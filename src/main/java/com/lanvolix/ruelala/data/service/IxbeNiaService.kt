package com.lanvolix.ruelala.data.service

import android.app.Application

import co.ixbenia.sdk.IxbeNiaConfiguration
import co.ixbenia.sdk.IxbeNiaInterceptor
import co.ixbenia.sdk.IxbeNiaSDK

import com.lornelio.ruelala.core.configuration.ConfigProperties
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.remote.RequestStore

import java.net.URL

import okhttp3.Interceptor

/**
 * Service responsible for initializing and providing the IxbeNia SDK.
 *
 * This service centralizes IxbeNia SDK initialization logic and provides
 * a clean API for accessing the IxbeNia interceptor.
 *
 * **Usage:**
 * IxbeNia must be initialized before it can be used.
 *
 * ```kotlin
 * // Initialize during app startup
 * IxbeNiaService.initialize(application, versionName, config)
 *
 * // Access interceptor (only after initialization)
 * val interceptor = IxbeNiaService.interceptor
 * ```
 *
 * **Configuration:**
 * The service reads configuration from:
 * - Base URL: Retrieved from [RequestStore.getApiPath] and prefixed with "https://"
 * - API Key: Retrieved from [ConfigProperties.getString] with key "ixbeNiaApiKey"
 * - Version Name: Passed as parameter
 *
 * @see IxbeNiaInterceptor for the actual interceptor implementation
 * @see IxbeNiaSDK for the SDK initialization API
 */
object IxbeNiaService {
    /**
     * Both lateinit fields are assigned together, only on a successful initialize, and are read
     * only after isInitialized is true.
     */
    private lateinit var application: Application
    private lateinit var ixbeNiaSdkBuilder: IxbeNiaSDK.Builder
    /**
     * Set last in initialize, so a failed or skipped setup leaves it false and a later call can
     * try again.
     */
    private var isInitialized = false

    /**
     * Gets the configured IxbeNia interceptor for use in OkHttp clients.
     *
     * This function returns a new [IxbeNiaInterceptor] instance each time it's called.
     * The interceptor is configured with the SDK builder that was set up during initialization.
     *
     * **IMPORTANT:** Must call [initialize] before calling this function. Throws
     * [IllegalStateException] if the service is not yet initialized.
     *
     * @return Configured [Interceptor] instance for OkHttp
     * @throws IllegalStateException if called before [initialize]
     */
    val interceptor: Interceptor
        get() {
            // Also throws when the API key was empty, since initialize then returns without
            // setting the flag.
            check(isInitialized) { "IxbeNiaService must be initialized before accessing the interceptor." }
            // Each read yields a separate interceptor instance built on the same shared builder.
            return IxbeNiaInterceptor(application, ixbeNiaSdkBuilder)
        }

    /**
     * Initializes the IxbeNia SDK with the application context and configuration.
     *
     * The initialization only occurs if:
     * - The service hasn't been initialized yet ([isInitialized] is false)
     * - A non-empty API key is configured in the application's configuration properties
     *
     * **Initialization Steps:**
     * 1. Checks if already initialized (prevents re-initialization)
     * 2. Retrieves base URL from [RequestStore.getApiPath]
     * 3. Retrieves API key from [ConfigProperties] using key "ixbeNiaApiKey"
     * 4. Constructs IxbeNia SDK builder with:
     *    - Base URL with "https://" prefix
     *    - API key
     *    - App version name
     *    - Back behavior set to BLOCKED
     *    - Logger activated
     *
     * **Error Handling:**
     * - If API key is missing or empty, logs a warning and returns without initializing
     * - IllegalArgumentException is rethrown as is
     * - Any other exception (including a missing API path) is logged and wrapped in IllegalStateException
     *
     * @param application The Android [Application] instance for SDK context
     * @param applicationVersionName The application version name (e.g., "1.2.3")
     * @param configProperties The configuration properties containing the IxbeNia API key
     * @throws IllegalArgumentException if raised while building the configuration
     * @throws IllegalStateException if initialization fails for other reasons
     * @see RequestStore.getApiPath for base URL retrieval
     */
    fun initialize(application: Application, applicationVersionName: String, configProperties: ConfigProperties) {
        // A second call does nothing even with different arguments, and the first successful
        // configuration stays.
        if (isInitialized) {
            LogSafe.w("IxbeNiaService", "IxbeNia already initialized, skipping re-initialization")
            return
        }

        // Get base URL from RequestStore
        try {
            val externalBasePathOnly = RequestStore.getInstance().apiPath
            if (externalBasePathOnly.isNullOrEmpty()) {
                // Thrown inside the try, so the generic catch below rewraps it with the "Failed to
                // initialize" message.
                throw IllegalStateException("RequestStore.apiPath is null or empty. Ensure RequestStore is initialized before calling IxbeNiaService.initialize()")
            }
            // apiPath carries no scheme. URL() below rejects a malformed result with
            // MalformedURLException, which gets wrapped as IllegalStateException.
            val externalBasePath = "https://$externalBasePathOnly"
            
            // Get API key from configuration
            val ixbeNiaApiKey = configProperties.getString("ixbeNiaApiKey", "")!!
            if (ixbeNiaApiKey.isEmpty()) {
                LogSafe.w("IxbeNiaService", "IxbeNia API key is missing or empty in configuration. IxbeNia will be disabled.")
                // Returns without throwing and without setting the flag, so accessing the
                // interceptor still fails.
                return
            }

            this.application = application
            // Build IxbeNia SDK configuration.
            this.ixbeNiaSdkBuilder = IxbeNiaSDK
                    .with(
                            application,
                            ixbeNiaApiKey,
                            applicationVersionName,
                            IxbeNiaConfiguration(URL(externalBasePath))
                    )
                    .backBehaviour(IxbeNiaSDK.BackBehaviour.BLOCKED)
                    .activateIxbeniaLogger(true)

            this.isInitialized = true
            LogSafe.d("IxbeNiaService", "IxbeNia SDK initialized successfully with API key configured.")
        }
        catch (e: IllegalArgumentException) {
            // Passed through unwrapped so callers see the original argument error.
            throw e
        }
        // Handle exceptions.
        catch (e: Exception) {
            val errorMessage = "Failed to initialize IxbeNia SDK: ${e.message}"
            LogSafe.e("IxbeNiaService", errorMessage, e)
            throw IllegalStateException(errorMessage, e)
        }
    }
}
