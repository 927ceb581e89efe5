/*
 * Persists one Restaurant as JSON in an encrypted file under the app's files directory and reads
 * it back. Write and read each build an EncryptedFile with the same master key alias and
 * AES256_GCM_HKDF_4KB scheme, and these must stay identical for a read to decrypt what a write
 * produced. The existence check and delete act on the raw path without decrypting.
 */
package com.alvanex.app.restaurant.data

import androidx.security.crypto.EncryptedFile
import androidx.security.crypto.MasterKeys
import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.base.BaseApplication
import com.alvanex.base.model.Restaurant
import java.io.File

object RestaurantCache {

    private val directory = BaseApplication.context.filesDir.path
    private const val fileName = "restaurant_data.txt"

    fun writeRestaurant(restaurant: Restaurant) {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val file = File(BaseApplication.context.filesDir.path, fileName)
        // EncryptedFile refuses to open output over an existing file, so the old copy is removed
        // first, which makes each write a full replacement.
        if (file.exists()) {
            file.delete()
        }

        val encryptedFile = EncryptedFile.Builder(
            file,
            BaseApplication.context,
            masterKeyAlias,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()
        val json = ParserModelFacade.toJson(restaurant)
        encryptedFile.openFileOutput().bufferedWriter().use { it.write(json) }
    }

    fun readRestaurant(): Restaurant? {
        val masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC)
        val encryptedFile = EncryptedFile.Builder(
            File(BaseApplication.context.filesDir.path, fileName),
            BaseApplication.context,
            masterKeyAlias,
            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB
        ).build()

        // Each line gets a newline prefix, so the lines a and b become "\na\nb" and the content
        // starts with a newline.
        val content = encryptedFile.openFileInput().bufferedReader()
            .useLines { lines -> lines.fold("") { some, text -> "$some\n$text" } }

        // Only failures inside fromJson become null. Errors from opening or decrypting the file
        // propagate, so a missing file throws.
        return try {
            ParserModelFacade.fromJson(content, Restaurant::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }

    fun isRestaurantExists(): Boolean {
        return File(directory, fileName).exists()
    }

    /**
     * Returns true when there is nothing to delete, so false means only that an existing file
     * could not be removed.
     */
    fun deleteRestaurant(): Boolean {
        val file = File(directory, fileName)
        if (file.exists()) {
            return file.delete()
        }
        return true
    }
}
