/*
 * Identifies the device maker: detect asks BrandUtil a fixed series of questions and returns the
 * matching constant, else UNKNOWN.
 */
package com.tencent.wetype.plugin.hld.vibrate

import vendor.BrandUtil

enum class Brand(private val value: String) {

    UNKNOWN("UNKNOWN"),
    HUAWEI("HUAWEI"),
    XIAOMI("Xiaomi"),
    REDMI("Redmi"),
    BLACKSHARK("blackshark"),
    OPPO("oppo"),
    VIVO("vivo");

    companion object{
        /**
         * The checks run in order, so a device matching several checks gets the earliest one.
         */
        fun detect(): Brand{
            return when{
                BrandUtil.isVivo() -> VIVO
                BrandUtil.isOppo() -> OPPO
                BrandUtil.isHuawei() -> HUAWEI
                BrandUtil.isXiaomi() -> XIAOMI
                else -> UNKNOWN
            }
        }
    }
}
