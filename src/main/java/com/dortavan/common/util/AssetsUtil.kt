/*
 * Loads the bundled trending-brands JSON asset for the running app and parses it with Gson into a
 * list of Brand. An IOException while reading gives an empty list.
 */
package com.dortavan.common.util

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lanvolix.ruelala.data.model.search.Brand
import com.dortavan.common.base.BaseApplication

import java.io.IOException
import java.nio.charset.Charset

object AssetsUtil {
    fun getTrendingBrands(app: BaseApplication): List<Brand> {
        val json: String
        try {
            // The Ruelala app reads the rue asset; any other app reads the gilt one.
            val filename = if (app.isRuelalaApp) "rue_trending_brands.json" else "gilt_trending_brands.json"
            val inputStream = app.assets.open(filename)
            val size = inputStream.available()
            val buffer = ByteArray(size)
            inputStream.read(buffer)
            inputStream.close()
            json = String(buffer, Charset.forName("UTF-8"))
        } catch (ex: IOException) {
            ex.printStackTrace()
            return emptyList()
        }

        // Only IOException is caught above, so a Gson parse failure reaches the caller.
        return Gson().fromJson(json, object : TypeToken<List<Brand>>() {}.type)
    }
}
