package com.tencent.wetype.plugin.hld.recommend

/** A recommend request's result: the cards a search brought back for its request (RecommendRequest). */
typealias RecommendResult = RecommendRequest
