/*
 * Pairs an optional payload with a ResourceStatus and an optional message. Each of the three
 * factories fixes the status, and loading never carries a message.
 */
package com.lanvolix.ruelala.data.vm

import com.lanvolix.ruelala.data.vm.status.ResourceStatus

/**
 *  A class that holds data and the status of that data.
 */
data class Resource<T>(val status: ResourceStatus, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T?, msg: String? = null): Resource<T> {
            return Resource(ResourceStatus.SUCCESS, data, msg)
        }

        /**
         * Takes the message first, unlike success, so arguments to these two factories are not
         * interchangeable.
         */
        fun <T> error(msg: String?, data: T?): Resource<T> {
            return Resource(ResourceStatus.ERROR, data, msg)
        }

        fun <T> loading(data: T?): Resource<T> {
            return Resource(ResourceStatus.LOADING, data, null)
        }
    }

}
