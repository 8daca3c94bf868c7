/*
 * Holds an encoded string with a count; toString labels it Params.
 */
package io.castle.highwind.android

data class SizedData (val data : String, val size : Int) {
    override fun toString(): String = "Params(data=$data, size=$size)"
}
