/*
 * Maps a voice-input scene to the click type used for reporting. Four scenes map one-to-one, and
 * any other scene value becomes other_click.
 */
package com.tencent.wetype.plugin.keyboard.model.report

import app.beltalio.SceneType2
import app.beltalio.SpaceType

/**
 * 语音输入场景 → 上报点击类型映射。
 */
fun SceneType2.mapToClickType(): SpaceType = when (this) {
    SceneType2.voice_input_scene_space -> SpaceType.space_long_click
    SceneType2.voice_input_scene_panel -> SpaceType.setting_voice_btn_click
    SceneType2.voice_input_scene_keyboard_number -> SpaceType.keyboard_number_icon_click
    SceneType2.voice_input_scene_right_corner_logo -> SpaceType.voice_icon_click
    else -> SpaceType.other_click
}
