package com.alvanex.base.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * Only limit is mutable; a parcel copies whatever value it holds when written.
 */
@Parcelize
data class RestaurantGroup(
    val name: InternationalizationContent? = null,
    val index: Int? = null,
    var limit: Int? = null,
    val image: ThemeImage? = null,
    val description: InternationalizationContent? = null,
    val groupId: String? = null,
    val type: String? = null,
    val jump: Boolean? = null
) : Parcelable {

    /**
     * A group heading made from a restaurant request (see RestaurantRequest): groupName is its name.
     * groupName has no default, so calls without it resolve to the primary constructor.
     */
    constructor(
        groupName: InternationalizationContent?,
        image: ThemeImage? = null,
        description: InternationalizationContent? = null
    ) : this(name = groupName, image = image, description = description)
}
