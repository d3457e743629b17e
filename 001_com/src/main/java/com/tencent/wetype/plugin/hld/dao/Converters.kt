/*
 * Room type converters that store MsgType as its ordinal, string lists as JSON text, and Uri
 * values as strings, with null and empty strings reading back as null.
 */
package com.tencent.wetype.plugin.hld.dao

import android.net.Uri
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.beltalio.MsgType

class Converters {

    @TypeConverter
    fun enumToInt(value: MsgType): Int {
        // Stored ints depend on constant order, so reordering MsgType remaps existing rows;
        // intToEnum throws for an int outside values().
        return value.ordinal
    }

    @TypeConverter
    fun listToJson(list: List<String>): String {
        return Gson().toJson(list)
    }

    @TypeConverter
    fun jsonToList(value: String): List<String> {
        // TypeToken keeps the List<String> element type that erasure would otherwise lose.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(value, listType)
    }

    @TypeConverter
    fun parseUri(uriString: String?): Uri? {
        if (uriString.isNullOrEmpty()) return null
        return try {
            Uri.parse(uriString)
        } catch (e: Exception) {
            null
        }
    }

    @TypeConverter
    fun intToEnum(value: Int): MsgType {
        return MsgType.values()[value]
    }

    @TypeConverter
    fun uriToString(uri: Uri?): String {
        // A null Uri is written as "", which parseUri turns back into null.
        return uri?.toString() ?: ""
    }
}
