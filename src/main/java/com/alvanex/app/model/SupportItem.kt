package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Parcelable so it can travel in an Intent or Bundle. Fields are written and read by position, so
 * adding one means changing writeToParcel and the Parcel constructor at the same index.
 */
data class SupportItem(
    val type: String = "",
    val title: String = "",
    var content: List<String>? = null,
    var submitButton: String? = null,
    var text: Boolean? = null,
    var requireText: Boolean? = null,
    var linkToCancelButton: String? = null,
    var cancelButton: String? = null,
    var placeholder: String? = null,
    var callRest: Boolean? = null,
    var callDriver: Boolean? = null,
    var chatButton: String? = null,
    var chooseItemTitle: String? = null,
    var chooseItem: Boolean? = null,
    var chooseItemContent: List<String>? = null,
    var chooseProcessingMethod: String? = null,
    var chooseProcessingContent: List<String>? = null,
    var inputTitle: String? = null,
    var largeInputTitle: String? = null,
    var uploadPicsTitle: String? = null,
    var uploadPicsSubtitle: String? = null,
    var uploadPics: Boolean? = null,
    var event: Boolean? = null
) : Parcelable {
    // Nullable booleans are stored as a presence flag followed by the value
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.createStringArrayList(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.createStringArrayList(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null,
        if (parcel.readInt() != 0) parcel.readInt() != 0 else null
    )

    /**
     * The write order must match the constructor's read order exactly; swapping two writes shifts
     * every later field onto the wrong value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(type)
        parcel.writeString(title)
        // A null list is written as a -1 length and comes back as null from createStringArrayList,
        // not as an empty list.
        parcel.writeStringList(content)
        parcel.writeString(submitButton)
        // Copied to a local because a var property cannot be smart-cast to non-null. Example: true
        // writes 1 then 1, false writes 1 then 0, null writes just 0.
        val text = this.text
        if (text != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (text) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val requireText = this.requireText
        if (requireText != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (requireText) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(linkToCancelButton)
        parcel.writeString(cancelButton)
        parcel.writeString(placeholder)
        val callRest = this.callRest
        if (callRest != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (callRest) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val callDriver = this.callDriver
        if (callDriver != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (callDriver) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(chatButton)
        parcel.writeString(chooseItemTitle)
        val chooseItem = this.chooseItem
        if (chooseItem != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (chooseItem) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeStringList(chooseItemContent)
        parcel.writeString(chooseProcessingMethod)
        parcel.writeStringList(chooseProcessingContent)
        parcel.writeString(inputTitle)
        parcel.writeString(largeInputTitle)
        parcel.writeString(uploadPicsTitle)
        parcel.writeString(uploadPicsSubtitle)
        val uploadPics = this.uploadPics
        if (uploadPics != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (uploadPics) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        val event = this.event
        if (event != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (event) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
    }

    /**
     * 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion must be named CREATOR so the Android framework can find it when unparceling.
     */
    companion object CREATOR : Parcelable.Creator<SupportItem> {
        override fun createFromParcel(parcel: Parcel): SupportItem {
            return SupportItem(parcel)
        }

        override fun newArray(size: Int): Array<SupportItem?> {
            return arrayOfNulls(size)
        }
    }
}
