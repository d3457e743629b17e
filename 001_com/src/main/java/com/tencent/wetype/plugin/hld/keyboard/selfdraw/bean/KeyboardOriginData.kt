/*
 * Groups a keyboard config, default key data and rows of keys.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw.bean

data class KeyboardOriginData (
    var config: KeyboardOriginConfig,
    var keyDefaultConfig: KeyOriginData,
    var keys: List<List<KeyOriginData>>
)
