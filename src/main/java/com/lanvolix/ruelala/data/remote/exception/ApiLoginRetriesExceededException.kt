package com.lanvolix.ruelala.data.remote.exception

/**
 * This class is used as a general api login retry exception.
 * It stores whether the error happened due to a forced logout.
 */
class ApiLoginRetriesExceededException(val forceLogout: Boolean)
