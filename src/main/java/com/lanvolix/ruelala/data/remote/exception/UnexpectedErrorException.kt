package com.lanvolix.ruelala.data.remote.exception

import java.io.IOException

/**
 * This class is used as an exception for unexpected errors.
 */
class UnexpectedErrorException (message: String = "") : IOException(message)
