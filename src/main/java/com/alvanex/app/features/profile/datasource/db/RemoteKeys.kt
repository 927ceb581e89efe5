/*
 * Room row in remote_keys that ties a dataId to its previous and next page keys.
 */
package com.alvanex.app.features.profile.datasource.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "remote_keys")
data class RemoteKeys(
    @PrimaryKey
    val dataId: String,
    val prevKey: Int?,
    val nextKey: Int?,
    val createdAt: String?
)
