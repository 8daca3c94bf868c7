/*
 * Configures Glide for the whole app: images are cached on disk in the app's internal cache
 * directory up to 10 MB, and URL loads go through an OkHttp client derived from the shared one
 * with 15-second timeouts. Datadog instrumentation comes from the parent module for the listed
 * hosts.
 */
package com.lanvolix.ruelala.data.image

import android.content.Context
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.cache.InternalCacheDiskCacheFactory
import com.bumptech.glide.load.model.GlideUrl
import com.datadog.android.glide.DatadogGlideModule
import com.lanvolix.ruelala.data.di.RestApiServiceLocator
import java.io.InputStream
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

@GlideModule
class RggGlideModule : DatadogGlideModule(listOf("*.ruelala.com", "*.gilt.com", "*.ruecdn.com"), 20.0f) {

    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes.
     */
    private val IMAGE_CACHE_SIZE = (10 * 1024 * 1024).toLong() // 10MB
    var client: OkHttpClient = RestApiServiceLocator.okHttpClient

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        builder.setDiskCache(InternalCacheDiskCacheFactory(context, IMAGE_CACHE_SIZE))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        // newBuilder copies the shared client's settings into a new client, so the shared client
        // keeps its own timeouts.
        client = client.newBuilder()
            .readTimeout(15, TimeUnit.SECONDS)
            .connectTimeout(15, TimeUnit.SECONDS)
            .build()

        registry.replace(GlideUrl::class.java, InputStream::class.java, OkHttpUrlLoader.Factory(client))
    }
}
