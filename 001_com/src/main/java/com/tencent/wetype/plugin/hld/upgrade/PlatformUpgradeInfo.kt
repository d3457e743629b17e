/*
 * Holds one platform's upgrade and release data, decoded with kotlinx.serialization from
 * snake_case keys. platform stays a raw Int; Platform.fromValue turns it into an enum. The custom
 * toString prints the fields under those same snake_case keys.
 */
package com.tencent.wetype.plugin.hld.upgrade

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only platform lacks a default, so input missing that key fails to decode. Any other missing key
 * takes the default written here, such as start_vc 1000 or upgrade_btn's fixed text.
 */
@Serializable
data class PlatformUpgradeInfo(
    val platform: Int,
    val version: String = "",
    @SerialName("release_note")
    val releaseNote: String = "",
    @SerialName("official_website")
    val officialWebsite: String = "",

    @SerialName("action_text")
    val actionText: String = "",

    @SerialName("jump_url")
    val jumpUrl: String = "",

    @SerialName("scheme_url")
    val schemeUrl: String = "",

    @SerialName("is_beta")
    val isBeta: Boolean = false,

    @SerialName("unique_id")
    val uniqueId: Long = 0,


    @SerialName("red_dot")
    val redDot: Boolean = false,
    @SerialName("version_name")
    val versionName: String = "",
    @SerialName("version_code")
    val versionCode: Long = 0,
    @SerialName("file_md5")
    val fileMd5: String = "",
    @SerialName("upgrade_btn")
    val upgradeBtn: String = "更新至最新版本",
    @SerialName("upgrade_title")
    val upgradeTitle: String = "更新内容",
    @SerialName("download_url")
    val downloadUrl: String = "",
    @SerialName("upgrade_des")
    val upgradeDes: String = "",
    @SerialName("start_vc")
    val startVc: Long = 1000,
    @SerialName("end_vc")
    val endVc: Long = 14107,
    @SerialName("remind_type")
    val remindType: Long = 1,
    @SerialName("description_content")
    val descriptionContent: String = ""
) {
    // Lists fields under their serial (snake_case) names.
    override fun toString(): String {
        // This replaces only the generated toString, so log lines use the serialized key names.
        // equals, hashCode and copy are still generated from all constructor properties.
        return "PlatformUpgradeInfo(platform=$platform, version=$version, release_note=$releaseNote, " +
            "official_website=$officialWebsite, action_text=$actionText, jump_url=$jumpUrl, " +
            "scheme_url=$schemeUrl, is_beta=$isBeta, unique_id=$uniqueId, red_dot=$redDot, " +
            "version_name=$versionName, version_code=$versionCode, file_md5=$fileMd5, " +
            "upgrade_btn=$upgradeBtn, upgrade_title=$upgradeTitle, download_url=$downloadUrl, " +
            "upgrade_des=$upgradeDes, start_vc=$startVc, end_vc=$endVc, remind_type=$remindType, " +
            "description_content=$descriptionContent)"
    }
}
