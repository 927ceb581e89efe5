package com.alvanex.tripartite.google

import android.net.Uri
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import kotlinx.coroutines.tasks.await

object DynamicLinks {

    private const val DOMAIN_URI_PREFIX = "https://YOUR_DYNAMIC_LINKS_DOMAIN"
    private const val LINK_BASE = "https://www.shop.example/"

    /**
     * A short link that opens the group order in the app (MainActivity reads page, groupId and
     * restId), or null when Firebase could not make one.
     */
    suspend fun getGroupOrderLink(restaurantId: String, groupId: String): Uri? = try {
        val link = Uri.parse(LINK_BASE).buildUpon()
            .appendQueryParameter("page", "groupOrder")
            .appendQueryParameter("groupId", groupId)
            .appendQueryParameter("restId", restaurantId)
            .build()
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix(DOMAIN_URI_PREFIX)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildShortDynamicLink()
            .await()
            .shortLink
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
