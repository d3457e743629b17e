/*
 * Moves five result fields across processes in a Parcel. The private constructor reads the fields
 * back in exactly the order writeToParcel writes them, so the two must change together.
 */
package com.tencent.wetype.plugin.hld.ai

import android.os.Parcel
import android.os.Parcelable

/** An engine's CloudLLMResultItem (see toParcel) in a form that crosses processes in a Parcel. */
class CloudLLMParcelResultItem() : Parcelable {
    var text: String = ""
    var extend_info: String = ""
    var text_format: Int = 0
    var source: Int = 0
    var is_end: Boolean = false

    private constructor(parcel: Parcel) : this() {
        // orEmpty turns a null string read from the Parcel into an empty string, which keeps both
        // string fields non-null.
        text = parcel.readString().orEmpty()
        extend_info = parcel.readString().orEmpty()
        text_format = parcel.readInt()
        source = parcel.readInt()
        // The boolean travels as an int: true is written as 1, and any nonzero value reads back as
        // true.
        is_end = parcel.readInt() != 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(text)
        dest.writeString(extend_info)
        dest.writeInt(text_format)
        dest.writeInt(source)
        dest.writeInt(if (is_end) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<CloudLLMParcelResultItem> {
        /**
         * Android finds this creator through the CREATOR name, so the companion object has to keep
         * that name.
         */
        override fun createFromParcel(parcel: Parcel) = CloudLLMParcelResultItem(parcel)

        override fun newArray(size: Int) = arrayOfNulls<CloudLLMParcelResultItem>(size)
    }
}
