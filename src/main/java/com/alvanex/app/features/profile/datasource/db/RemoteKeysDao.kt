/*
 * Room access to remote_keys for saving page keys in bulk, looking one up by dataId and deleting
 * them all.
 */
package com.alvanex.app.features.profile.datasource.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface RemoteKeysDao {
    /**
     * REPLACE overwrites the row of any dataId that already exists.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(remoteKey: List<RemoteKeys>)

    /**
     * Returns null when no row matches the given dataId.
     */
    @Query("SELECT * FROM remote_keys WHERE dataId = :dataId")
    suspend fun remoteKeysRepoId(dataId: String): RemoteKeys?

    @Query("DELETE FROM remote_keys")
    suspend fun clearRemoteKeys()
}
