package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable
import com.alvanex.app.R
import com.alvanex.style.ResourcesUtil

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
    /**
     * Builds an item in the terms SupportModel describes issues in, each mapped onto the field the
     * issue screen reads: the paragraphs (messageList) become content, the submit label (button)
     * submitButton, the title over the text box (message) inputTitle and the large one (hasTitle)
     * largeInputTitle; hasOnlyTime shows the text box (text) and autoInput makes typing in it
     * required (requireText). The call buttons: hasCallRestaurant and hasCallDriver set callRest
     * and callDriver; hasCallAlvanex is the label of the call-support button (chatButton), and
     * goCallSupport shows that button with the standard "call support" label. goCancelOrder is the
     * label of the link to cancelling instead (linkToCancelButton). The choose and upload parts:
     * hasChooseTitle, hasChoose and hasChooseContent are the items or problems to pick
     * (chooseItemTitle, chooseItem, chooseItemContent), hasRadioTitle and radioList the ways to fix
     * it (chooseProcessingMethod, chooseProcessingContent), hasUploadTitle, hasUploadTips and
     * hasUpload the photo upload (uploadPicsTitle, uploadPicsSubtitle, uploadPics).
     */
    constructor(
        type: String = "",
        title: String = "",
        messageList: List<String>? = null,
        message: String? = null,
        button: String? = null,
        hasOnlyTime: Boolean? = null,
        autoInput: Boolean? = null,
        hasTitle: String? = null,
        inputPlaceholder: String? = null,
        cancelButton: String? = null,
        goCancelOrder: String? = null,
        hasCallRestaurant: Boolean? = null,
        hasCallDriver: Boolean? = null,
        goCallSupport: Boolean? = null,
        hasCallAlvanex: String? = null,
        hasChooseTitle: String? = null,
        hasChoose: Boolean? = null,
        hasChooseContent: List<String>? = null,
        hasRadioTitle: String? = null,
        radioList: List<String>? = null,
        hasUploadTitle: String? = null,
        hasUploadTips: String? = null,
        hasUpload: Boolean? = null
    ) : this(
        type = type,
        title = title,
        content = messageList,
        submitButton = button,
        text = hasOnlyTime,
        requireText = autoInput,
        linkToCancelButton = goCancelOrder,
        cancelButton = cancelButton,
        placeholder = inputPlaceholder,
        callRest = hasCallRestaurant,
        callDriver = hasCallDriver,
        chatButton = hasCallAlvanex
            ?: if (goCallSupport == true) ResourcesUtil.getString(R.string.call_support) else null,
        chooseItemTitle = hasChooseTitle,
        chooseItem = hasChoose,
        chooseItemContent = hasChooseContent,
        chooseProcessingMethod = hasRadioTitle,
        chooseProcessingContent = radioList,
        inputTitle = message,
        largeInputTitle = hasTitle,
        uploadPicsTitle = hasUploadTitle,
        uploadPicsSubtitle = hasUploadTips,
        uploadPics = hasUpload
    )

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
