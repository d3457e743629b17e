/*
 * Converts an SDK rewrite candidate into a RewriteCandidateItem, tests whether such an item is
 * empty, and builds a debug string for a candidate. The conversion copies most fields directly. It
 * recomputes cursor_pos from origin_text and fills in a default rewrite type when none is given.
 */
package com.tencent.wetype.plugin.hld.inspiration

import com.tencent.wxhld.info.CloudTextRewriteCandidate
import app.ext.getEngineCursorPosition
import kotlin.contracts.ExperimentalContracts
import kotlin.contracts.contract

/**
 * 将 SDK [CloudTextRewriteCandidate] 转为业务模型并换算 cursor_pos。
 */
fun CloudTextRewriteCandidate.toRewriteCandidate(): RewriteCandidateItem = RewriteCandidateItem().also {
    it.origin_text = origin_text
    it.rewrite_text = rewrite_text
    // The SDK cursor_pos is passed through getEngineCursorPosition together with origin_text, so
    // the stored value is not a raw copy.
    it.cursor_pos = getEngineCursorPosition(origin_text, cursor_pos)
    it.time_cost_ms = time_cost_ms
    it.position = position
    // 未填 type 时兜底为“优化表达”。
    it.rewrite_type = if (rewrite_type.isNullOrBlank()) "优化表达" else rewrite_type
}

@OptIn(ExperimentalContracts::class)
fun RewriteCandidateItem?.isEmptyCandidate(): Boolean {
    // After a false result, the compiler smart-casts the receiver to non-null, so callers can read
    // its fields without another null check.
    contract { returns(false) implies (this@isEmptyCandidate != null) }
    if (this == null) return true
    // Whitespace-only origin text such as "  " also counts as empty, because hasOriginText uses
    // isNotBlank.
    return !hasOriginText
}

/** 生成候选的调试描述。 */
fun CloudTextRewriteCandidate?.describeCandidate(): String {
    // A null receiver returns a fixed marker string instead of throwing.
    val c = this ?: return "[CloudTextRewriteCandidate is null]"
    return "[CloudTextRewriteCandidate " +
        "origin_text=${c.origin_text}" +
        ", rewrite_text=${c.rewrite_text}" +
        ", rewrite_type=${c.rewrite_type}" +
        ", cursor_pos=${c.cursor_pos}" +
        "， time_cost_ms=${c.time_cost_ms}" +
        "]"
}
