/*
 * Declares a count contract that class b backs with SharedPreferences: a() reads it, b()
 * increments it.
 */
package co.ixbenia.sdk.s.m

interface a {
    fun a(): Int
    fun b()
}
