package com.tencent.wetype.plugin.ime.view

/**
 * The states of a recommendation or sticker panel: its results, or why it shows none. The
 * emoji reports carry the state by its name.
 */
enum class KeyboardViewState(private val stateName: String) {
    STATE_DEFAULT("default"),
    STATE_RECOMMENDS("recommends"),
    STATE_RECOMMEND_EMPTY("recommend_empty"),
    STATE_NOT_WECHAT("not_wechat"),
    STATE_INPUT_EMPTY("input_empty"),
    STATE_NETWORK_NOT_AVAILABLE("network_not_available"),
    STATE_IDENTITY_NOT_AVAILABLE("identity_not_available"),
    STATE_RESULT_LOADING("result_loading"),
    STATE_EMOJI_LOADED("emoji_loaded"),
    STATE_EMOJI_PART_LOADING("emoji_part_loading"),
    STATE_EMOJI_ALL_LOADING("emoji_all_loading");

    fun getStateName(): String = stateName
}
