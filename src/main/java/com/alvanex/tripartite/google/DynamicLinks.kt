/*
 * Builds a share link for a group order on the device, with no network call. The inner link's
 * query carries page, groupId and restId, and Firebase wraps it under the
 * EnvNetwork.DYNAMIC_LINKS_URL prefix.
 */
package com.alvanex.tripartite.google

import android.net.Uri
import com.alvanex.network.EnvNetwork
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks

object DynamicLinks {

    private const val LINK_BASE = "https://www.shop.example/"

    /**
     * A long dynamic link, made on the device, that opens the group order in the app (MainActivity
     * reads page, groupId and restId), or null when Firebase could not make one.
     */
    fun getGroupOrderLink(restaurantId: String, groupId: String): Uri? = try {
        // appendQueryParameter encodes each value, so ids that contain reserved characters come
        // through intact.
        val link = Uri.parse(LINK_BASE).buildUpon()
            .appendQueryParameter("page", "groupOrder")
            .appendQueryParameter("groupId", groupId)
            .appendQueryParameter("restId", restaurantId)
            .build()
        // buildDynamicLink only assembles the long form. Any exception on the way, such as
        // Firebase not being set up, becomes null.
        FirebaseDynamicLinks.getInstance().createDynamicLink()
            .setLink(link)
            .setDomainUriPrefix(EnvNetwork.DYNAMIC_LINKS_URL)
            .setAndroidParameters(DynamicLink.AndroidParameters.Builder().build())
            .buildDynamicLink()
            .uri
    } catch (e: Exception) {
        e.printStackTrace()
        null
    }
}
