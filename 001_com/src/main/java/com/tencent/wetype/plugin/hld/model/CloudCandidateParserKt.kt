/*
 * Turns serialized book and video search response bytes into a list of CloudWeReadCandidate cards.
 * parseCloudCandidates wraps parseItems so that any protobuf or JSON exception becomes a null
 * result. parseItems decodes the protobuf, reads the JSON in its detail field, and builds one
 * candidate per "items" entry, all sharing the response's abParams and version. Each candidate
 * gets mini-program fields first, then fillByType adds fields chosen by the item's "source"
 * number. arrangeCandidates later folds candidates of types 12 and 14 into one card of each type.
 */
package com.tencent.wetype.plugin.hld.model

import com.tencent.wetype.pb.WtBookvideo.WBBookVideoSearchRsp
import com.tencent.wetype.pb.WtBookvideo.WBBookVideoStockMarket
import com.tencent.wetype.plugin.hld.recommend.RecommendManager
import com.tencent.wetype.plugin.hld.textRecommend.TextRecommendBookVideoResult
import com.tencent.wetype.plugin.hld.utils.WxElroDex
import com.tencent.wetype.plugin.hld.utils.fatalTag
import com.tencent.wetype.plugin.hld.utils.verboseTag
import com.tencent.wetype.plugin.hld.utils.warnTag
import org.json.JSONArray
import org.json.JSONObject

private fun parseItems(
    bytes: ByteArray?,
    isFromLocalSelect: Boolean,
): Pair<List<CloudWeReadCandidate>, WBBookVideoSearchRsp>? {
    // Null or empty bytes return null before any parsing, the same result as a response without
    // "items", so callers have a single "nothing" case.
    if (bytes == null || bytes.isEmpty()) {
        return null
    }
    val list = mutableListOf<CloudWeReadCandidate>()
    // parseFrom throws on malformed bytes; the exception reaches parseCloudCandidates, which turns
    // it into null.
    val searchRsp = WBBookVideoSearchRsp.parseFrom(bytes)
    WxElroDex.logUserClickData("CloudWeReadCandidate") {
        "getCloudWeReadCandidatesWithRspString: scene=${searchRsp.scene}\n${searchRsp.detail.json}"
    }
    val abParams = searchRsp.abParams
    val version = searchRsp.version
    warnTag("CloudWeReadCandidate", "getCloudWeReadCandidatesWithRspString: abParams:$abParams, version:$version")

    val jsonObject = JSONObject(searchRsp.detail.json)
    if (!jsonObject.has("items")) {
        fatalTag("CloudWeReadCandidate", "getCloudWeReadCandidatesWithRspString no items")
        return null
    }

    val jsonArray = jsonObject.getJSONArray("items")
    // getJSONObject, getInt and getString throw when a key is missing or has the wrong type, so
    // one bad item discards the whole response. The optString reads fall back to an empty string
    // instead.
    for (i in 0 until jsonArray.length()) {
        val item = jsonArray.getJSONObject(i)
        val data = item.getJSONObject("data")

        val type = item.getInt("source")
        val iconId = item.getInt("icon_id")
        val intentId = item.getString("intent_id")
        val candidate = CloudWeReadCandidate(abParams, version, type, iconId, intentId)
        candidate.id = item.getString("id")
        candidate.hintText = item.optString("text")

        // Runs for every source type before fillByType, so type-specific fillers such as
        // applyFinderInfo can overwrite fields set here or the id read above.
        candidate.applyMiniProgramInfo(data)
        fillByType(candidate, type, data, isFromLocalSelect)
        list.add(candidate)
    }
    return list to searchRsp
}

/** How many cards the book/video result's search response holds; 0 when none or unreadable. */
fun TextRecommendBookVideoResult.resultCount(): Int = parseCloudCandidates(search_rsp_info)?.first?.size ?: 0

fun parseCloudCandidates(
    bytes: ByteArray?,
    isFromLocalSelect: Boolean = false,
): Pair<List<CloudWeReadCandidate>, WBBookVideoSearchRsp>? {
    // The default isFromLocalSelect of false only affects type 13 items, through fillByType.
    return runCatching {
        parseItems(bytes, isFromLocalSelect)
    }.onFailure {
        verboseTag(
            "CloudWeReadCandidate",
            "getCloudWeReadCandidatesWithRspString exception:${it.javaClass.simpleName}, ${it.message}",
        )
    }.getOrNull()
}

fun CloudWeReadCandidate.applyMiniProgramInfo(data: JSONObject) {
    // title and nickname both come from the same "name" key.
    title = data.optString("name")
    userName = data.optString("username")
    nickname = data.optString("name")
    cover = data.optString("cover")
    inputText = data.optString("uri")
    wxaPath = data.optString("page")
    miniProgramCover = data.optString("mini_program_cover")
}

fun CloudWeReadCandidate.applyMusicInfo(data: JSONObject) {
    mid = data.optString("mid")
    // Takes only the first singer; a missing or empty "singer" array gives an empty author.
    author = data.optJSONArray("singer")?.optString(0, "") ?: ""
    albumName = data.optString("albumName")
    lyrics = data.optString("lyrics")
    h5Url = data.optString("h5Url")
    dataUrl = data.optString("dataUrl")
    genre = data.optString("genre")
    duration = data.optString("duration")
}

fun CloudWeReadCandidate.applyAccountInfo(data: JSONObject) {
    sign = data.optString("signature")
    certinfo = data.optString("registerBody")
    alias = data.optString("aliasName")
    branchInfo = data.optString("brandInfo")
    brandIconUrl = data.optString("cover")
    // optInt returns 0 for a missing key, so an absent verifyFlag becomes "0" rather than an empty
    // string.
    certflag = data.optInt("verifyFlag").toString()
    externalInfo = data.optString("externalInfo")
    // Reads the title of the first tag object; it is empty when "tags" is absent or empty.
    tag = data.optJSONArray("tags")?.optJSONObject(0)?.optString("title") ?: ""
}

fun CloudWeReadCandidate.applyFinderInfo(data: JSONObject) {
    // Replaces the id that parseItems read from the item's own "id".
    id = data.optString("finderUsername")
    sign = data.optString("highlightSignature")
    authIconUrl = data.optString("authIconUrl")
}

fun CloudWeReadCandidate.applyRegisterInfo(data: JSONObject) {
    certinfo = data.optString("registerBody")
    sign = data.optString("description")
}

private fun fillAuthorAndRate(target: CloudWeReadCandidate, data: JSONObject) {
    target.author = data.optJSONArray("author")?.optString(0, "") ?: ""
    // Integer division by 10: a rate_score of 87 gives 8, and anything below 10 gives 0, which is
    // stored as an empty string.
    val score = data.optInt("rate_score") / 10
    target.rateScore = if (score > 0) "$score" else ""
    target.bookRate = data.optInt("rate")
}

private fun fillDateAndRate(target: CloudWeReadCandidate, data: JSONObject) {
    target.releaseTime = data.optString("date")
    // Float division keeps one decimal: a rate of 87 gives 8.7 and "8.7". String.format uses the
    // default locale, so the decimal separator can differ by device.
    val rate = data.optInt("rate") / 10f
    target.rateScore = if (rate > 0) String.format("%.1f", rate) else ""
    // -1 marks an absent key. Duration wins over length: {duration:120} gives "120分钟", while
    // {length:40} alone gives "40集". If neither key exists, duration is left as it was.
    val duration = data.optInt("duration", -1)
    val length = data.optInt("length", -1)
    when {
        duration != -1 -> target.duration = "${duration}分钟"
        length != -1 -> {
            target.duration = "${length}集"
            target.duration = "${length}集"
        }
    }
}

private fun fillStock(target: CloudWeReadCandidate, data: JSONObject) {
    target.price = data.optString("price")
    // Adds a plus sign unless the value is already negative: "1.2" becomes "+1.2" and "-0.5" stays
    // unchanged.
    target.priceMovement = data.optString("delta").let { if (it.startsWith('-')) it else "+$it" }
    target.percentMovement =
        data.optString("deltaPercent").let { if (it.startsWith('-')) it else "+$it" }
    // The numeric market code is mapped through the protobuf enum, and the enum's text is
    // uppercased.
    target.market = WBBookVideoStockMarket
        .forNumber(
            data.optInt("market"),
        )
        .toString()
        .uppercase()
    target.code = data.optString("code")

    val updateTime = data.optLong("updateTime", 0L)
    // A missing or non-positive updateTime falls back to the current time in milliseconds.
    target.updateTime = if (updateTime > 0L) updateTime else System.currentTimeMillis()
}

// Fills the type specific fields according to the item's "source" value.
private fun fillByType(
    target: CloudWeReadCandidate,
    type: Int,
    data: JSONObject,
    isFromLocalSelect: Boolean,
) {
    when (type) {
        0 -> fillAuthorAndRate(target, data)
        1 -> target.applyMusicInfo(data)
        2,
        3,
        -> fillDateAndRate(target, data)

        4 -> fillStock(target, data)
        5 -> target.applyAccountInfo(data)
        6 -> target.applyFinderInfo(data)
        7 -> target.applyRegisterInfo(data)
        11 -> {
            target.subTitle = data.optString("sub_title")
            target.sign = data.optString("abstract")
            target.tag = data.optString("tag")
            target.recType = data.optString("rectype")
            target.category = data.optString("category")
        }

        12,
        14,
        -> {
            target.triggerWord = data.optString("trigger_word")
            target.recText = data.optString("rec_text")
            target.recWord = data.optString("rec_word")
        }

        13 -> {
            target.ukPhonetic = data.optString("uk_phonetic")
            target.usPhonetic = data.optString("us_phonetic")
            // "means" holds a JSON array encoded as a string, so it is parsed a second time; each
            // entry needs both "pos" and "trans".
            val means = JSONArray(data.optString("means"))
            val size = means.length()
            for (j in 0 until size) {
                val json = means.getJSONObject(j)
                target.means.add(
                    TranslateWordMean(
                        json.getString("pos"),
                        json.getString("trans"),
                    ),
                )
            }
            // Type 13 also records in the candidate's ext info whether the parse came from local
            // selection and whether third-party recommendation is enabled, as 1 or 0.
            val extInfoHolder = target.getExtInfo().getInfo()
            extInfoHolder.localList(if (isFromLocalSelect) "select" else "else")
            extInfoHolder.hasRead(if (RecommendManager.isThirdPartyEnabled()) 1 else 0)
        }

        15 -> {
            target.certinfo = data.optString("registerBody")
            target.sign = data.optString("description")
            target.triggerWord = data.optString("trigger_name")
            target.recText = data.optString("item_name")
        }

        else -> Unit
    }
}

// Keeps only the first candidate of type 14 and of type 12; the first one of each
// kind receives the collected info of all candidates of that kind.
fun List<CloudWeReadCandidate>.arrangeCandidates(): List<CloudWeReadCandidate> {
    // An empty list is returned as it is, without copying.
    if (this.isEmpty()) {
        return this
    }

    // Removals go to this copy while the loop walks the original list, which avoids modifying a
    // list during iteration.
    val arrangedCandidates = this.toMutableList()
    val localInspirationInfoList = mutableListOf<TextRecommendationInfo>()
    val localGreetingInfoList = mutableListOf<TextRecommendationInfo>()

    for (candidate in this) {
        when {
            candidate.isTypeFourteen() -> {
                // The first candidate of a kind stays in the copy, and later ones only add their
                // info. For example, [14a, 12b, 14c] becomes [14a, 12b], and the info list for 14
                // is [a, c].
                if (localInspirationInfoList.isEmpty()) {
                    localInspirationInfoList.add(candidate.toCandidateInfo())
                } else {
                    localInspirationInfoList.add(candidate.toCandidateInfo())
                    arrangedCandidates.remove(candidate)
                }
            }

            candidate.isTypeTwelve() -> {
                if (localGreetingInfoList.isEmpty()) {
                    localGreetingInfoList.add(candidate.toCandidateInfo())
                } else {
                    localGreetingInfoList.add(candidate.toCandidateInfo())
                    arrangedCandidates.remove(candidate)
                }
            }
        }
    }

    // Assigned after the loop so that the surviving card receives the full list, with its own info
    // first.
    arrangedCandidates
        .firstOrNull { it.isTypeFourteen() }
        ?.localInspirationInfoList = localInspirationInfoList
    arrangedCandidates
        .firstOrNull { it.isTypeTwelve() }
        ?.localGreetingInfoList = localGreetingInfoList

    return arrangedCandidates
}

fun CloudWeReadCandidate.isTypeFourteen(): Boolean {
    return this.type == 14
}

fun CloudWeReadCandidate.isTypeTwelve(): Boolean {
    return this.type == 12
}

/**
 * Carries only the three text fields that arrangeCandidates gathers for types 12 and 14.
 */
fun CloudWeReadCandidate.toCandidateInfo(): TextRecommendationInfo {
    return TextRecommendationInfo(this.triggerWord, this.recWord, this.recText)
}

/**
 * The counterpart of toCandidateInfo, copying the same three fields back onto a candidate.
 */
fun CloudWeReadCandidate.applyCandidateInfo(info: TextRecommendationInfo) {
    triggerWord = info.triggerWord
    recWord = info.recWord
    recText = info.recText
}

fun CloudWeReadCandidate.isTypeFive(): Boolean = type == 5

fun CloudWeReadCandidate.isTypeSix(): Boolean = type == 6

fun CloudWeReadCandidate.isTypeOne(): Boolean = type == 1
