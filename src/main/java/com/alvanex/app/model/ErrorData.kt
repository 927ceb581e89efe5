/*
 * Turns a caught Throwable into a parcelable error record. A NetworkError gives its code and
 * message, and its details are serialized to JSON and parsed first as ErrorMessage, then as
 * ErrorDetails only when that result is null. Any other Throwable keeps only its message and the
 * code the caller passes in. Because the record crosses Parcel boundaries, writeToParcel and
 * CREATOR must handle fields in the same order.
 */
package com.alvanex.app.model

import android.os.Parcel
import android.os.Parcelable

import com.alvanex.app.model.parser.ParserModelFacade
import com.alvanex.network.resource.NetworkError

data class ErrorData(var code: String? = null
                     , var message: String? = null
                     , var details: ErrorMessage? = null
                     , var detailsObj: ErrorDetails? = null): Parcelable {

    /**
     * A null error leaves every field null, giving an empty record.
     */
    constructor(error: Throwable?, cc: String? = null) : this() {
        if (error == null) return

        when (error) {
            is NetworkError -> {
                this.code = error.code
                this.message = error.message

                // This default, built from the network error's own error field, stays when
                // error.details is null or when its parse throws.
                this.details = ErrorMessage(error.error)
                error.details?.let {
                    val json = ParserModelFacade.toJson(it)
                    try {
                        this.details = ParserModelFacade.fromJson(json, ErrorMessage::class.java)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // Details can be null here only when fromJson returned null, since a thrown
                    // parse leaves the default from above in place.
                    if (this.details == null){
                        try {
                            this.detailsObj = ParserModelFacade.fromJson(json, ErrorDetails::class.java)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }
            else -> {
                this.code = cc
                this.message = error.message
            }
        }
    }

    /**
     * Prefers the detail message; when details or details.message is null, it falls back to the
     * top-level message.
     */
    fun message() = details?.message ?: message

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, i: Int) {
        parcel.writeString(code)
        parcel.writeString(message)

        // Writes 1 before a present object and 0 for null, and createFromParcel reads these flags
        // back in the same order.
        if (details != null) {
            parcel.writeInt(1)
            details!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }

        if (detailsObj != null) {
            parcel.writeInt(1)
            detailsObj!!.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    companion object {
        const val CODE_INIT = "init"
        const val CODE_REQUEST = "request"

        @JvmField
        val CREATOR: Parcelable.Creator<ErrorData> = object : Parcelable.Creator<ErrorData> {
            override fun createFromParcel(`in`: Parcel): ErrorData {

                val errorData = ErrorData(
                        `in`.readString(),
                        `in`.readString()
                )

                if (`in`.readInt() != 0)
                    errorData.details = ErrorMessage.CREATOR.createFromParcel(`in`)
                if (`in`.readInt() != 0)
                    errorData.detailsObj = ErrorDetails.CREATOR.createFromParcel(`in`)

                return errorData
            }

            override fun newArray(size: Int): Array<ErrorData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
