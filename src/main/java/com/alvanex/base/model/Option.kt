/*
 * Moves an option, with its item lists, max and min bounds and name, through an Android Parcel.
 * writeToParcel writes the id first. Each nullable field after it gets a 1 or 0 presence flag,
 * followed by its value only when present, and lists also write their size before their Items.
 * Creator.createFromParcel reads the same fields in the same order, so the two methods must always
 * be changed together.
 */
package com.alvanex.base.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Option(
    @SerializedName("_id")
    val id :String,
    var items : List<Item>?=null,
    var selected : List<Item>?=null,
    val max : Int?=null,
    val min : Int?=null,
    val name: InternationalizationContent?=null) : Parcelable
{

    override fun describeContents()=0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        // A present list writes flag 1, then its size, then each Item; a null list writes only 0.
        // For example, two items write 1, 2, item, item.
        items?.let{
            parcel.writeInt(1)
            parcel.writeInt(items!!.size)
            items!!.forEach {
                it.writeToParcel(parcel,0)
            }
            } ?: parcel.writeInt(0)

        selected?.let{
            parcel.writeInt(1)
            parcel.writeInt(selected!!.size)
            selected!!.forEach {
                it.writeToParcel(parcel,0)
            }
        } ?: parcel.writeInt(0)

        // max and min use the same flag scheme, so null stays distinct from a present zero.
        max?.let{
            parcel.writeInt(1)
            parcel.writeInt(max)
        } ?: parcel.writeInt(0)

        min?.let{
            parcel.writeInt(1)
            parcel.writeInt(min)
        } ?: parcel.writeInt(0)
        name?.let{
            parcel.writeInt(1)
            name.writeToParcel(parcel,0)
        } ?: parcel.writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Option> = Creator()
    }

    class Creator: Parcelable.Creator<Option> {
        override fun createFromParcel(parcel: Parcel): Option {
            // The id is written first with no flag, and the !! throws if the parcel holds null
            // here.
            val id = parcel.readString()!!
            val items = if (parcel.readInt()!=0){
                val size = parcel.readInt()
                ArrayList<Item>(size).also {array->
                    repeat(size){
                        array.add(Item.CREATOR.createFromParcel(parcel))
                    }
                }
            }else null
            val selected = if (parcel.readInt()!=0){
                val size = parcel.readInt()
                ArrayList<Item>(size).also {array->
                    repeat(size){
                        array.add(Item.CREATOR.createFromParcel(parcel))
                    }
                }
            } else null
            // Each flag is read before its value; reading out of this order would shift every
            // later field.
            val max = if (parcel.readInt() != 0) parcel.readInt()  else null
            val min = if (parcel.readInt() != 0) parcel.readInt()  else null
            val name = if (parcel.readInt() != 0)  InternationalizationContent.CREATOR.createFromParcel(parcel)  else null
            return Option(id,items,selected,max,min,name)
        }

        override fun newArray(size: Int): Array<Option?> = arrayOfNulls(size)
    }


}
