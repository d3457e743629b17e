package com.tencent.wetype.plugin.hld.settings

import app.log.AppContext2

/**
 * Setting-page sizes in extension form: a design size scaled to the settings keyboard and rounded
 * ([SettingScaleUtil.roundScaledSize]), a dimension resource in px.
 */
fun Int.roundScaledSize(): Int = SettingScaleUtil.roundScaledSize(this)

fun Int.dpRounded(): Int = SettingScaleUtil.roundScaledSize(this)

fun Int.dimenPx(): Int = AppContext2.getResources().getDimensionPixelSize(this)
