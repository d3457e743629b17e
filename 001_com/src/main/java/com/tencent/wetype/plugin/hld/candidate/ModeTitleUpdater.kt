/*
 * Styles the mode title view of an ImeCandidateView for an integer mode code. The code either
 * hides the title, shows it in a smaller custom-toolbar style, or shows it bold with a title
 * chosen per mode. Every branch works on the same view through ImeCandidateView.getModeTitleView,
 * and the typeface is reset before the mode is examined.
 */
package com.tencent.wetype.plugin.hld.candidate

import com.tencent.wetype.skin.utils.applySkin
import android.graphics.Typeface
import android.view.View
import com.tencent.wetype.plugin.resources.StringIds
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.skin.utils.setSkinCallback

class ModeTitleUpdater(
    private val candidateView: ImeCandidateView
) {
    suspend operator fun invoke(mode: Int) {
        // This reset comes first so that a bold typeface left by an earlier mode does not carry
        // into the -1, 108 or 110 branches, since only the else branch sets bold.
        ImeCandidateView.getModeTitleView(candidateView).typeface = Typeface.DEFAULT
        when (mode) {
            -1 -> {
                // Mode -1 only hides the title; its text, size and skin keep whatever an earlier
                // call gave them.
                ImeCandidateView.getModeTitleView(candidateView).visibility = View.GONE
            }

            // Mode 108 is the only visible case that uses ImeColor05SkinApplier and size 44 (the
            // other visible modes use 50), and it keeps the regular typeface set above.
            108 -> {
                ImeCandidateView.getModeTitleView(candidateView).visibility = View.VISIBLE
                ImeCandidateView.getModeTitleView(candidateView).applySkin(ImeColor05SkinApplier)
                ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_s10_custom_toolbar_title)
                CandidateSettings.setTextSizeScaled(ImeCandidateView.getModeTitleView(candidateView), 44, true)
            }

            110 -> {
                // 隐藏此标题栏
                ImeCandidateView.getModeTitleView(candidateView).visibility = View.GONE
            }

            else -> {
                // Bold, size 50, skin and VISIBLE are applied before the inner when picks the
                // text. Because of that, a code with no text branch is first fully styled and then
                // hidden again below.
                ImeCandidateView.getModeTitleView(candidateView).typeface = Typeface.DEFAULT_BOLD
                CandidateSettings.setTextSizeScaled(ImeCandidateView.getModeTitleView(candidateView), 50, true)
                ImeCandidateView.getModeTitleView(candidateView).applySkin(ImeColor01SkinApplier)
                ImeCandidateView.getModeTitleView(candidateView).visibility = View.VISIBLE
                // Some codes share a title: 3, 4 and 6 share one, 101 to 103 share another, and
                // 105 and 106 share a third.
                when (mode) {
                    3,
                    4,
                    6,
                    -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_smart_spell_title)
                    }

                    101,
                    102,
                    103,
                    -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_voice_title)
                    }

                    104 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_quick_send_title)
                    }

                    105,
                    106,
                    -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_correct_title)
                    }

                    107 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_translating_while_writing_title)
                    }

                    115 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_text_polish_title)
                    }

                    116 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_file_transfer_title)
                    }

                    109 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_plus_mode_open_inspiration_title)
                    }

                    114 -> {
                        // Unlike the other branches, mode 114 resolves the string through the
                        // view's context and passes the text rather than the resource id.
                        ImeCandidateView.getModeTitleView(candidateView).setText(
                            candidateView.context.getString(StringIds.ime_plus_mode_open_text_to_image_title)
                        )
                    }

                    113 -> {
                        ImeCandidateView.getModeTitleView(candidateView).setText(StringIds.ime_s10_ai)
                    }

                    else -> {
                        // Any code not listed above, for example 0 or 111, ends here. The VISIBLE
                        // set before the inner when is reversed, but the bold style and skin stay
                        // applied.
                        ImeCandidateView.getModeTitleView(candidateView).visibility = View.GONE
                    }
                }
            }
        }
    }
}
