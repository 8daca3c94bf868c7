package com.lanvolix.ruelala.data.vm.status

/**
 * Status of a resource.
 */
enum class ResourceStatus {
    /**
     * Set by the Resource factories loading, success and error respectively.
     */
    LOADING,
    SUCCESS,
    ERROR
}
