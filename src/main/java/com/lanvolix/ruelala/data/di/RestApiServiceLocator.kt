/*
 * Lazily builds one shared OkHttpClient and one Retrofit instance, then exposes a Retrofit proxy
 * and a wrapping helper for each remote area of the app. A call on a helper goes through its API
 * proxy into the shared Retrofit, which sends it through the client's interceptor chain and
 * response cache. Reading any helper, API or the retrofit property builds everything beneath it on
 * first use, and later reads reuse that instance. The only mutable state is the optional IxbeNia
 * interceptor, which is read just once, when the client is built. So setIxbeNiaInterceptor has to
 * run before anything touches the client.
 */
package com.lanvolix.ruelala.data.di

import com.datadog.android.DatadogEventListener
import com.datadog.android.tracing.TracingInterceptor
import com.google.gson.GsonBuilder
import com.lornelio.ruelala.core.configuration.AppConfig
import com.lornelio.ruelala.core.util.LogSafe
import com.lanvolix.ruelala.data.remote.AccountService
import com.lanvolix.ruelala.data.remote.AddressesService
import com.lanvolix.ruelala.data.remote.BoutiquesService
import com.lanvolix.ruelala.data.remote.CartService
import com.lanvolix.ruelala.data.remote.CategoriesBrandsService
import com.lanvolix.ruelala.data.remote.DataPrivacyService
import com.lanvolix.ruelala.data.remote.EADService
import com.lanvolix.ruelala.data.remote.LoginService
import com.lanvolix.ruelala.data.remote.PaymentsService
import com.lanvolix.ruelala.data.remote.ProductsCatalogService
import com.lanvolix.ruelala.data.remote.ProductsService
import com.lanvolix.ruelala.data.remote.RegisterService
import com.lanvolix.ruelala.data.remote.RequestStore
import com.lanvolix.ruelala.data.remote.SearchService
import com.lanvolix.ruelala.data.remote.SettingsService
import com.lanvolix.ruelala.data.remote.StillWantItService
import com.lanvolix.ruelala.data.remote.client.NetworkRequestInterceptor
import com.lanvolix.ruelala.data.remote.client.RGGRequestInterceptor
import com.lanvolix.ruelala.data.remote.helper.AccountV3Helper
import com.lanvolix.ruelala.data.remote.helper.AddressV3Helper
import com.lanvolix.ruelala.data.remote.helper.BoutiquesHelper
import com.lanvolix.ruelala.data.remote.helper.CartV3Helper
import com.lanvolix.ruelala.data.remote.helper.CategoriesBrandsHelper
import com.lanvolix.ruelala.data.remote.helper.DataPrivacyHelper
import com.lanvolix.ruelala.data.remote.helper.EADHelper
import com.lanvolix.ruelala.data.remote.helper.LoginV3Helper
import com.lanvolix.ruelala.data.remote.helper.PaymentsV3Helper
import com.lanvolix.ruelala.data.remote.helper.ProductsCatalogHelper
import com.lanvolix.ruelala.data.remote.helper.ProductsV3Helper
import com.lanvolix.ruelala.data.remote.helper.RegisterV3Helper
import com.lanvolix.ruelala.data.remote.helper.ReturnsHelper
import com.lanvolix.ruelala.data.remote.helper.SearchHelper
import com.lanvolix.ruelala.data.remote.helper.SettingsHelper
import com.lanvolix.ruelala.data.remote.helper.StillWantItV3Helper
import com.lanvolix.ruelala.data.remote.response.GetOfferResponse
import com.lanvolix.ruelala.data.remote.response.GetOfferResponseDeserializer
import com.lanvolix.ruelala.data.remote.response.GetProductResponse
import com.lanvolix.ruelala.data.remote.response.GetProductResponseDeserializer
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponse
import com.lanvolix.ruelala.data.remote.response.GetProductsCatalogResponseDeserializer
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponse
import com.lanvolix.ruelala.data.remote.response.GetSiteSectionResponseDeserializer
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponse
import com.lanvolix.ruelala.data.remote.response.GetSwitchesResponseDeserializer
import com.lanvolix.ruelala.data.remote.response.ReturnsService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

object RestApiServiceLocator {
    /**
     * Null until setIxbeNiaInterceptor runs. The okHttpClient initializer reads it once, so
     * assigning it after the client exists has no effect on requests.
     */
    internal var ixbeNiaInterceptor: Interceptor? = null

    /**
     * The level is fixed on first use. Development builds log full request and response bodies,
     * and all other builds log nothing. Changing AppConfig later does not change this interceptor.
     */
    internal val httpLoggingInterceptor by lazy {
        HttpLoggingInterceptor().apply {
            level =
                if (AppConfig.getInstance().isDevelopmentApp) {
                    HttpLoggingInterceptor.Level.BODY
                } else {
                    HttpLoggingInterceptor.Level.NONE
                }
        }
    }

    /**
     * A single shared instance, registered as the first application interceptor on the client.
     */
    internal val rggRequestInterceptor by lazy {
        RGGRequestInterceptor()
    }

    /**
     * Given to the Datadog TracingInterceptor, which traces requests only for the hosts it is
     * given.
     */
    internal val tracedHosts = listOf("ruelala.com", "gilt.com")

    /**
     * Built once per process on first access. The 15-second write, read and connect timeouts and
     * the RequestStore cache apply to every service below. baseUrl is read here, and its value at
     * this moment is passed to NetworkRequestInterceptor.
     */
    val okHttpClient: OkHttpClient by lazy {
        // rggRequestInterceptor and the IxbeNia interceptor are application interceptors, with
        // IxbeNia running after rgg. The logging, tracing and base-URL interceptors are network
        // interceptors, so responses served from the cache never pass through them.
        OkHttpClient().newBuilder()
            .writeTimeout(15000L, TimeUnit.MILLISECONDS)
            .readTimeout(15000L, TimeUnit.MILLISECONDS)
            .cache(RequestStore.getInstance().getCache())
            .connectTimeout(15000L, TimeUnit.MILLISECONDS)
            .addInterceptor(rggRequestInterceptor)
            .addNetworkInterceptor(httpLoggingInterceptor)
            .addNetworkInterceptor(TracingInterceptor(tracedHosts))
            .addNetworkInterceptor(NetworkRequestInterceptor(baseUrl))
            .eventListenerFactory(DatadogEventListener.Factory())
            .apply {
                // If setIxbeNiaInterceptor has not been called yet, the client is built without
                // it for the rest of the process, and only the warning below records that.
                ixbeNiaInterceptor?.let {
                    // Application interceptors run in the order they are added, so this one sees
                    // each request after rggRequestInterceptor has handled it.
                    addInterceptor(it)
                    LogSafe.d("RestApiServiceLocator", "IxbeNia interceptor set in okHTTPClient")
                } ?: LogSafe.w(
                    "RestApiServiceLocator",
                    "IxbeNia interceptor was not set when OkHttpClient was created."
                )
            }.build()
    }

    /**
     * The first read also forces okHttpClient to be built, so it fixes whether the IxbeNia
     * interceptor is included.
     */
    internal val retrofit by lazy {
        // These custom deserializers replace Gson's reflective parsing for the five response types
        // listed. Any other response type is parsed by Gson's default field mapping.
        val gson = GsonBuilder()
            .registerTypeAdapter(
                GetProductResponse::class.java,
                GetProductResponseDeserializer()
            )
            .registerTypeAdapter(
                GetOfferResponse::class.java,
                GetOfferResponseDeserializer()
            )
            .registerTypeAdapter(
                GetSiteSectionResponse::class.java,
                GetSiteSectionResponseDeserializer()
            )
            .registerTypeAdapter(
                GetProductsCatalogResponse::class.java,
                GetProductsCatalogResponseDeserializer()
            )
            .registerTypeAdapter(
                GetSwitchesResponse::class.java,
                GetSwitchesResponseDeserializer()
            )
            .create()

        // baseUrl is read once here. If RequestStore later returns a different URL, Retrofit keeps
        // this one. Retrofit's baseUrl throws IllegalArgumentException if the string cannot be
        // parsed or its path does not end with "/". The converter built from the customized Gson
        // is added first, so Retrofit tries it before the plain one.
        Retrofit.Builder().baseUrl(baseUrl)
            .client(okHttpClient)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }

    // Read from the request store on every access
    internal val baseUrl: String
        get() = RequestStore.getInstance().getBaseApiUrl()

    /**
     * Each API property is a Retrofit-generated proxy for its service interface. It is created on
     * first access, and that first access also builds retrofit and okHttpClient if they do not
     * exist yet.
     */
    internal val paymentsApi by lazy {
        retrofit.create(PaymentsService.PaymentsApi::class.java)
    }

    internal val addressesApi by lazy {
        retrofit.create(AddressesService.AddressesApi::class.java)
    }

    internal val stillWantItApi by lazy {
        retrofit.create(StillWantItService.SwiApi::class.java)
    }

    internal val productsApi by lazy {
        retrofit.create(ProductsService.ProductsApi::class.java)
    }

    internal val loginClientApi by lazy {
        retrofit.create(LoginService.LoginApi::class.java)
    }

    internal val registerApi by lazy {
        retrofit.create(RegisterService.RegisterApi::class.java)
    }

    internal val accountClientApi by lazy {
        retrofit.create(AccountService.AccountApi::class.java)
    }

    internal val categoriesBrandsApi by lazy {
        retrofit.create(CategoriesBrandsService.CategoriesBrandsApi::class.java)
    }

    internal val cartClientApi by lazy {
        retrofit.create(CartService.CartApi::class.java)
    }

    internal val boutiquesApi by lazy {
        retrofit.create(BoutiquesService.BoutiquesApi::class.java)
    }

    internal val settingsApi by lazy {
        retrofit.create(SettingsService.SettingsApi::class.java)
    }

    internal val searchApi by lazy {
        retrofit.create(SearchService.SearchApi::class.java)
    }

    /**
     * Built like the other APIs, though its service interface is imported from the response
     * package rather than the remote package.
     */
    internal val returnsApi by lazy {
        retrofit.create(ReturnsService.ReturnsApi::class.java)
    }

    internal val productsCatalogApi by lazy {
        retrofit.create(ProductsCatalogService.ProductsCatalogApi::class.java)
    }

    internal val eadApi by lazy {
        retrofit.create(EADService.EADApi::class.java)
    }

    internal val dataPrivacyApi by lazy {
        retrofit.create(DataPrivacyService.DataPrivacyApi::class.java)
    }

    /**
     * Each public helper wraps exactly one API proxy and is created on first access. Reading any
     * helper from app code is therefore enough to freeze the client configuration.
     */
    val paymentsV3Helper by lazy {
        PaymentsV3Helper(paymentsApi)
    }

    val addressV3Helper by lazy {
        AddressV3Helper(addressesApi)
    }

    val stillWantItV3Helper by lazy {
        StillWantItV3Helper(stillWantItApi)
    }

    val productsV3Helper by lazy {
        ProductsV3Helper(productsApi)
    }

    val loginV3Helper by lazy {
        LoginV3Helper(loginClientApi)
    }

    val registerV3Helper by lazy {
        RegisterV3Helper(registerApi)
    }

    val accountV3Helper by lazy {
        AccountV3Helper(accountClientApi)
    }

    val boutiquesHelper by lazy {
        BoutiquesHelper(boutiquesApi)
    }

    val categoriesBrandsHelper by lazy {
        CategoriesBrandsHelper(categoriesBrandsApi)
    }

    val cartV3Helper by lazy {
        CartV3Helper(cartClientApi)
    }

    val settingsHelper by lazy {
        SettingsHelper(settingsApi)
    }

    val productsCatalogHelper by lazy {
        ProductsCatalogHelper(productsCatalogApi)
    }

    val searchHelper by lazy {
        SearchHelper(searchApi)
    }

    val returnsHelper by lazy {
        ReturnsHelper(returnsApi)
    }

    val eadHelper by lazy {
        EADHelper(eadApi)
    }

    /**
     * Wraps the data-privacy API. Like every other helper, it shares the single retrofit and
     * okHttpClient instances.
     */
    val dpHelper by lazy {
        DataPrivacyHelper(dataPrivacyApi)
    }

    /**
     * Must be called before the first read of okHttpClient, retrofit, any API or any helper.
     * Otherwise the client is already built without this interceptor and the value stored here is
     * never read. A second call replaces the stored value but does not change the existing client.
     */
    fun setIxbeNiaInterceptor(interceptor: Interceptor) {
        this.ixbeNiaInterceptor = interceptor
        LogSafe.d("RestApiServiceLocator", "IxbeNia interceptor set")
    }
}
