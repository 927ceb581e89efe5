/*
 * Describes a banner with optional localized texts, an image, a type, a link and extra data, and
 * carries it through a Parcel. Each nullable nested object, and the type, gets a 0/1 flag; nested
 * objects then write their own fields, while the type is written by its enum name. url is written
 * bare, as a nullable string. The Parcel constructor mirrors this order through each nested
 * CREATOR.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable

data class Banner(
    val title: InternationalizationContent?,
    val subtitle: InternationalizationContent?,
    val button: InternationalizationContent?,
    val image: ThemeImage?,
    var type: BannerType? = null,
    val url: String?,
    val data: BannerData?
) : Parcelable {
    /**
     * The type is rebuilt with valueOf on the written name, which throws if no BannerType constant
     * has that name.
     */
    constructor(parcel: Parcel) : this(
        if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) InternationalizationContent.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) ThemeImage.CREATOR.createFromParcel(parcel) else null,
        if (parcel.readInt() != 0) BannerType.valueOf(parcel.readString()!!) else null,
        parcel.readString(),
        if (parcel.readInt() != 0) BannerData.CREATOR.createFromParcel(parcel) else null
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        title?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
        subtitle?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
        button?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
        image?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
        // The constant's name is written, not its rawValue, to match the valueOf used on read.
        type?.let {
            parcel.writeInt(1)
            parcel.writeString(it.name)
        } ?: parcel.writeInt(0)
        parcel.writeString(url)
        data?.let {
            parcel.writeInt(1)
            it.writeToParcel(parcel, 0)

        } ?: parcel.writeInt(0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Banner> {
        override fun createFromParcel(parcel: Parcel): Banner {
            return Banner(parcel)
        }

        override fun newArray(size: Int): Array<Banner?> {
            return arrayOfNulls(size)
        }
    }
}
