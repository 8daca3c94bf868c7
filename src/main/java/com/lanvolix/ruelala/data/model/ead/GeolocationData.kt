package com.lanvolix.ruelala.data.model.ead

/**
 * JSON of the geolocation_data cookie, e.g. {"firstZipCode":"02110"}.
 */
data class GeolocationData(
    var firstZipCode: String? = null
)
