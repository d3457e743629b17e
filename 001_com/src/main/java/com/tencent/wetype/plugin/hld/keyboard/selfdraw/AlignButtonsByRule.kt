/*
 * Runs one pass of rule-based edge alignment on a single button, keyed by its name in a shared map
 * where true means aligned. It copies edges only from reference buttons already marked true, then
 * writes back whether this button is now aligned, so repeated passes settle chains of references.
 */
package com.tencent.wetype.plugin.hld.keyboard.selfdraw

/**
 * 按 alignLeft / alignRight / alignLeftDraw 规则对齐按钮区域，并记录对齐结果
 */
internal class AlignButtonsByRule(
    private val alignHashMap: MutableMap<String, Boolean>,
    private val keyboard: SelfDrawKeyboardView
) : (ImeButton) -> Boolean {
    override fun invoke(hostImeButton: ImeButton): Boolean {
        // Buttons with no map entry, or an entry of true, are skipped; only false entries are
        // worked on.
        if (alignHashMap[hostImeButton.name] == false) {
            var needCheckAgain = true

            // do align left
            if (hostImeButton.keyData.alignLeft.isNotEmpty()) {
                // A left reference that is not yet true makes this pass fail, and that failure
                // also stops the right rule below.
                if (alignHashMap[hostImeButton.keyData.alignLeft] != true) {
                    needCheckAgain = false
                } else {
                    val alignLeftButton = keyboard.getButton(hostImeButton.keyData.alignLeft)
                    alignLeftButton?.let {
                        // A reference that is found but not hit-enabled leaves the edges
                        // unchanged, yet the flag stays true.
                        if (alignLeftButton.isHitEnabled) {
                            hostImeButton.hitRect.left = alignLeftButton.hitRect.left
                            hostImeButton.drawRect.left = alignLeftButton.drawRect.left
                        }
                    }
                }
            }

            // do align right
            if (hostImeButton.keyData.alignRight.isNotEmpty()) {
                // If the reference button is not found, the flag keeps its earlier value.
                if (needCheckAgain && alignHashMap[hostImeButton.keyData.alignRight] == true) {
                    keyboard.getButton(hostImeButton.keyData.alignRight)?.let {
                        if (it.isHitEnabled) {
                            hostImeButton.hitRect.right = it.hitRect.right
                            hostImeButton.drawRect.right = it.drawRect.right
                        }
                        needCheckAgain = true
                    }
                } else {
                    needCheckAgain = false
                }
            }

            // do align left draw
            if (hostImeButton.keyData.alignLeftDraw.isNotEmpty()) {
                // Only the draw rect's left edge is copied here, so the hit area is not changed.
                if (alignHashMap[hostImeButton.keyData.alignLeftDraw] == true) {
                    keyboard.getButton(hostImeButton.keyData.alignLeftDraw)?.let {
                        if (it.isHitEnabled) {
                            hostImeButton.drawRect.left = it.drawRect.left
                        }
                        needCheckAgain = true
                    }
                } else {
                    needCheckAgain = false
                }
            }

            // Example: A aligns left to B while B is still false, so A stays false; once B turns
            // true, a later pass copies B's left edges into A and stores true.
            alignHashMap[hostImeButton.name] = needCheckAgain
        }
        // Always returns false.
        return false
    }
}
