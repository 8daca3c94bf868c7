/*
 * Fetches EAD info by passing the zip code and skus string unchanged to the API, running process()
 * inside retryIO.
 */
package com.lanvolix.ruelala.data.remote.helper

import com.lanvolix.ruelala.data.process
import com.lanvolix.ruelala.data.remote.EADService
import com.lanvolix.ruelala.data.retryIO

class EADHelper internal constructor(private val api: EADService.EADApi) {
    suspend fun getEADInfo(
        zipCode: String,
        skus: String) = retryIO { api.getEADInfo(zipCode, skus).process() }
}
