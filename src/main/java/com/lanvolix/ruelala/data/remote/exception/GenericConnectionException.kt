package com.lanvolix.ruelala.data.remote.exception

import java.io.IOException

/**
 * This class is used as a general connection exception.
 */
class GenericConnectionException(message: String = "") : IOException(message)
