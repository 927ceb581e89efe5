package com.alvanex.network.resource

/**
 * Status of a resource.
 */
public enum class ResourceState {
    LOADING,
    SUCCESS,
    EMPTY,
    ERROR
}
