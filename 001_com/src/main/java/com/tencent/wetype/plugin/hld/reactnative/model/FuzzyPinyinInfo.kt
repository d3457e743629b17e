/*
 * Holds one Boolean per fuzzy pinyin option and writes chosen ones back through ImeSettingUtil.
 * Any option left out when an instance is created takes its current value from ImeSettingUtil.
 * setItemInfo looks only at which keys a ReadableMap contains. So the instance and that map should
 * describe the same request, or options may be stored with values the map never held.
 */
package com.tencent.wetype.plugin.hld.reactnative.model

import com.facebook.react.bridge.ReadableMap
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import kotlinx.serialization.Serializable

/**
 * With kotlinx.serialization, a property missing from the input gets its default expression. That
 * calls the matching ImeSettingUtil getter while decoding.
 */
@Serializable
data class FuzzyPinyinInfo(
    // z/zh
    val zzh: Boolean = ImeSettingUtil.defaultZzh(),
    // c/ch
    val cch: Boolean = ImeSettingUtil.defaultCch(),
    // s/sh
    val ssh: Boolean = ImeSettingUtil.defaultSsh(),
    // g/k
    val gk: Boolean = ImeSettingUtil.defaultGk(),
    // h/f
    val hf: Boolean = ImeSettingUtil.defaultHf(),
    // n/l
    val nl: Boolean = ImeSettingUtil.defaultNl(),
    // r/l
    val rl: Boolean = ImeSettingUtil.defaultRl(),
    // an/ang
    val anang: Boolean = ImeSettingUtil.defaultAnang(),
    // en/eng
    val eneng: Boolean = ImeSettingUtil.defaultEneng(),
    // in/ing
    val ining: Boolean = ImeSettingUtil.defaultIning(),
    val anai: Boolean = ImeSettingUtil.defaultAnai(),
    val engong: Boolean = ImeSettingUtil.defaultEngong(),
    // ian/iang
    val ianiang: Boolean = ImeSettingUtil.defaultIaniang(),
    val onong: Boolean = ImeSettingUtil.defaultOnong(),
    // uan/uang
    val uanuang: Boolean = ImeSettingUtil.defaultUanuang(),
    val unong: Boolean = ImeSettingUtil.defaultUnong(),
    val uniong: Boolean = ImeSettingUtil.defaultUniong(),
    // hui/fei
    val huifei: Boolean = ImeSettingUtil.defaultHuifei(),
    // huang/wang
    val huangwang: Boolean = ImeSettingUtil.defaultHuangwang()
) {
    // Stores each option whose key is present in the map
    fun setItemInfo(infoMap: ReadableMap) {
        // Presence, not value, decides each write. A map holding only "zzh" stores zzh and leaves
        // the other 18 settings untouched.
        if (infoMap.hasKey("zzh")) {
            // The stored value comes from this instance's property, never from infoMap. If the map
            // says true but the instance holds false, false is saved.
            ImeSettingUtil.setZzh(zzh)
        }
        if (infoMap.hasKey("cch")) {
            ImeSettingUtil.setCch(cch)
        }
        if (infoMap.hasKey("ssh")) {
            ImeSettingUtil.setSsh(ssh)
        }
        if (infoMap.hasKey("gk")) {
            ImeSettingUtil.setGk(gk)
        }
        if (infoMap.hasKey("hf")) {
            ImeSettingUtil.setHf(hf)
        }
        if (infoMap.hasKey("nl")) {
            ImeSettingUtil.setNl(nl)
        }
        if (infoMap.hasKey("rl")) {
            ImeSettingUtil.setRl(rl)
        }
        if (infoMap.hasKey("anang")) {
            ImeSettingUtil.setAnang(anang)
        }
        if (infoMap.hasKey("eneng")) {
            ImeSettingUtil.setEneng(eneng)
        }
        if (infoMap.hasKey("ining")) {
            ImeSettingUtil.setIning(ining)
        }
        if (infoMap.hasKey("anai")) {
            ImeSettingUtil.setAnai(anai)
        }
        if (infoMap.hasKey("engong")) {
            ImeSettingUtil.setEngong(engong)
        }
        if (infoMap.hasKey("ianiang")) {
            ImeSettingUtil.setIaniang(ianiang)
        }
        if (infoMap.hasKey("onong")) {
            ImeSettingUtil.setOnong(onong)
        }
        if (infoMap.hasKey("uanuang")) {
            ImeSettingUtil.setUanuang(uanuang)
        }
        if (infoMap.hasKey("unong")) {
            ImeSettingUtil.setUnong(unong)
        }
        if (infoMap.hasKey("uniong")) {
            ImeSettingUtil.setUniong(uniong)
        }
        if (infoMap.hasKey("huifei")) {
            ImeSettingUtil.setHuifei(huifei)
        }
        // Only these 19 keys are checked, so any other key in the map is ignored. An empty map
        // writes nothing.
        if (infoMap.hasKey("huangwang")) {
            ImeSettingUtil.setHuangwang(huangwang)
        }
    }
}
