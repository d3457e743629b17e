/*
 * Maps integer result codes to statuses. Any unrecognized code, such as 7, is read as Ok.
 */
package com.tencent.wxkb.flurry

enum class StatusCode(val value: Int) {
    Ok(0),
    Canceled(1),
    FilesystemFailed(2);

    companion object {
        @JvmStatic
        fun fromValue(value: Int) = values().find { it.value == value } ?: Ok
    }
}
