/*
 * Search category node that nests child categories to any depth and travels between Android
 * components as a Parcelable. writeToParcel and CREATOR must use the same order: four strings, a
 * presence flag, then a count and each child in turn.
 */
package com.lanvolix.ruelala.data.model.search

import android.os.Parcel
import android.os.Parcelable
import com.lornelio.ruelala.core.util.StringUtil

data class Category(
    var slugName:String?=null,
    val type: String?=null,
    val name: String,
    val imageURL: String?=null,
    val categories: List<Category>?=null

):Parcelable{

    /**
     * Each of these three flags compares type against one fixed string through StringUtil.equals.
     */
    val isDivisionType get() = StringUtil.equals(type, "division")

    val isDepartmentType get() = StringUtil.equals(type, "department")

    val isClassType get() = StringUtil.equals(type, "class")

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, p1: Int) {
       parcel.writeString(slugName)
       parcel.writeString(type)
       parcel.writeString(name)
       parcel.writeString(imageURL)

       // A 0 flag marks a null list. An empty list still writes 1 and then size 0, so null and
       // empty stay distinct after the round trip.
       if (categories == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(categories.size)
            // Each child is written inline, depth first, with its own strings, flag and count.
            categories.forEach {
                it.writeToParcel(parcel, p1)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category {
                val slugName = parcel.readString()
                val type = parcel.readString()
                val name = parcel.readString()
                val imageURL = parcel.readString()

                var list: MutableList<Category>? = null
                // Mirrors the flag written above. A nonzero flag means a count follows, for
                // example 1, then 2, then two nested categories read recursively.
                if (parcel.readInt() != 0) {
                    val readInt = parcel.readInt()
                    val value = ArrayList<Category>(readInt)
                    var i = 0
                    while (i < readInt) {
                        value.add(createFromParcel(parcel))
                        i++
                    }
                    list = value
                }

                // name is a non-null property, so the string read back is asserted with !!.
                return Category(slugName, type, name!!, imageURL, list)
            }
            override fun newArray(size: Int): Array<Category?> {
                return arrayOfNulls(size)
            }
        }
    }
}
