/*
 * Holds one recorded call's body JSON, header text and error text, each nullable.
 */
package com.lanvolix.ruelala.data.developer

data class GnarlesEntry(val body: String?, val headers: String?, val error: String?)
