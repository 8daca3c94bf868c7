/*
 * Sealed set of hashing algorithms, each object carrying the standard name Java's MessageDigest
 * uses for it.
 */
package com.lornelio.ruelala.core.util

/**
 * Represents the available hashing algorithms.
 */
sealed class HashAlgo(val algo: String) {
    object MD5 : HashAlgo("MD5")

    object SHA1 : HashAlgo("SHA-1")

    object SHA224 : HashAlgo("SHA-224")

    object SHA256 : HashAlgo("SHA-256")

    object SHA384 : HashAlgo("SHA-384")

    object SHA512 : HashAlgo("SHA-512")
}
