/*
 * Holds the text fields for one game password entry as a serializable value; each field defaults
 * to empty, so decoding tolerates missing keys.
 */
package com.tencent.wetype.plugin.hld.game

import kotlinx.serialization.Serializable

@Serializable
data class PasswordInfo(
    val logo: String = "",
    val title: String = "",
    val desc: String = "",
    val openUpText: String = "",
    val openUpScheme: String = "",
    val teamUpText: String = "",
    val teamUpDesc: String = "",
    val candidateText: String = "",
    val wxpasswordLink: String = "",
    val scheme: String = ""
)
