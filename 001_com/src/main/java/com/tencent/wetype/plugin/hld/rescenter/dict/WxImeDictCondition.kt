/*
 * Holds one dictionary condition that Gson fills from the JSON keys bundle_ids, package_names and
 * return_key_types. Data-class equality would compare the two arrays by reference, so equals,
 * hashCode and toString are overridden to use the array contents instead.
 */
package com.tencent.wetype.plugin.hld.rescenter.dict

import com.google.gson.annotations.SerializedName

data class WxImeDictCondition (
    var description: String,
    @SerializedName("bundle_ids") var bundleIds: Array<String>,
    @SerializedName("package_names") var packageNames: Array<String>,
    @SerializedName("return_key_types") var returnKeyTypes: Int,
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as WxImeDictCondition
        if (description != other.description) return false
        // Two conditions with different array instances but the same strings in the same order
        // count as equal here.
        if (!bundleIds.contentEquals(other.bundleIds)) return false
        if (!packageNames.contentEquals(other.packageNames)) return false
        return returnKeyTypes == other.returnKeyTypes
    }

    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + bundleIds.contentHashCode()
        result = 31 * result + packageNames.contentHashCode()
        result = 31 * result + returnKeyTypes
        return result
    }

    override fun toString(): String {
        return "WxImeDictCondition(description='$description', bundleIds=${bundleIds.contentToString()}, packageNames=${packageNames.contentToString()}, returnKeyTypes=$returnKeyTypes)"
    }
}
