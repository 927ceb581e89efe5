/*
 * Pairs a loading state with optional data and message for observers.
 */
package com.alvanex.network.resource

public class Resource<out T>(
    public val status: ResourceState,
    public val data: T?,
    public val message: String?
)
