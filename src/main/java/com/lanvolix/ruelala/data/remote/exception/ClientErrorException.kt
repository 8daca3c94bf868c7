package com.lanvolix.ruelala.data.remote.exception

/**
 * ClientErrorException is used for client error cases from the API.
 */
class ClientErrorException (message: String = "") : Exception(message)
