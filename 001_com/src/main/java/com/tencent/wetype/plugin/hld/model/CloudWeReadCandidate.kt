package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.plugin.hld.game.GameItem

/**
 * One card of the cloud recommend (book, music, movie, stock, account, finder, word...) answer.
 * The type is the item's "source" code; the fields each type fills are set by the parser.
 */
data class CloudWeReadCandidate(
    val abParams: String,
    val version: Int,
    val type: Int,
    val iconId: Int,
    val intentId: String = "",
) {
    val source: Int
        get() = type

    var id: String = ""
    var hintText: String = ""
    var icon: String = ""
    var title: String = ""
    var subTitle: String = ""
    var userName: String = ""
    var nickname: String = ""
    var cover: String = ""
    var miniProgramCover: String = ""
    var inputText: String = ""
    var wxaPath: String = ""
    var shortLink: String = ""

    var mid: String = ""
    var author: String = ""
    var albumName: String = ""
    var lyrics: String = ""
    var h5Url: String = ""
    var dataUrl: String = ""
    var genre: String = ""
    var duration: String = ""
    var releaseTime: String = ""
    var rateScore: String = ""
    var bookRate: Int = 0

    var sign: String = ""
    var certinfo: String = ""
    var certflag: String = ""
    var alias: String = ""
    var branchInfo: String = ""
    var brandIconUrl: String = ""
    var authIconUrl: String = ""
    var authJob: String = ""
    var authIcon: String = ""
    var fullpy: String = ""
    var province: String = ""
    var city: String = ""
    var sex: String = ""
    var description: String = ""
    var externalInfo: String = ""
    var tag: String = ""
    var recType: String = ""
    var category: String = ""

    var price: String = ""
    var priceMovement: String = ""
    var percentMovement: String = ""
    var market: String = ""
    var code: String = ""
    var updateTime: Long = 0L

    var triggerWord: String = ""
    var recText: String = ""
    var recWord: String = ""
    var ukPhonetic: String = ""
    var usPhonetic: String = ""
    val means: MutableList<TranslateWordMean> = mutableListOf()
    var localInspirationInfoList: List<TextRecommendationInfo>? = null
    var localGreetingInfoList: List<TextRecommendationInfo>? = null

    var gameItem: GameItem? = null

    private val extInfo = ExtInfo()

    fun getExtInfo(): ExtInfo = extInfo

    /** A game card carries its item; the game keyboard reads the card fields from it. */
    fun bindGameItem(item: GameItem) {
        gameItem = item
    }

    /** Report values of the card, kept by key in the order they were set. */
    class ExtInfo {
        private val info = Info()

        fun getInfo(): Info = info

        fun getDomainKV(): Info = info

        override fun toString(): String = info.toString()
    }

    class Info {
        private val values = LinkedHashMap<String, String>()

        fun localList(value: String) = apply { values["local_list"] = value }

        fun hasRead(value: Int) = apply { values["has_read"] = value.toString() }

        /** Where the card came from: the local selection or elsewhere. */
        fun getSource(): String = values["local_list"].orEmpty()

        fun getCardType(): String = values["has_read"].orEmpty()

        override fun toString(): String = values.entries.joinToString("&") { "${it.key}=${it.value}" }
    }
}
