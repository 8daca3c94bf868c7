/*
 * Builds one instance lazily with double-checked locking; arguments after the first creation are
 * ignored and the creator is released.
 */
package com.lornelio.ruelala.core.util

/**
 * Utility class creating Kotlin singletons
 */
open class SingletonHolder<T, A>(private var creator: ((A) -> T)?) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T? = instance ?: synchronized(this) {
        instance ?: creator!!(arg).also { instance = it; creator = null }
    }
}
