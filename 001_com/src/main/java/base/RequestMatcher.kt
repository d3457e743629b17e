package base

import com.tencent.wetype.plugin.hld.recommend.RecommendSearchContent

/** Two recommendation requests are the same when their texts are (the type is not compared). */
object RequestMatcher {
    fun isSameRequest(request: RecommendSearchContent?, other: RecommendSearchContent?): Boolean = request == other
}
