/*
 * Shows a keyboard panel that asks the user to enable microphone/recording permission, plays a
 * looping guide video and offers a button that opens the app's system settings. The three child
 * views are built once as fields, attached to the content layout in onContentLayoutReady, and
 * sized by updateStyle, which runs again on every relayout. Opening the keyboard logs an exposure
 * event, picks the dark or light guide video and starts it; hiding or destroying the panel stops
 * playback.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import android.content.Context
import android.graphics.Typeface
import android.media.MediaPlayer
import android.os.Bundle
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.textinput.ClipboardArgs
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ResourceIds
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.assignViewId
import com.tencent.wetype.plugin.hld.utils.centerHorizontally
import com.tencent.wetype.plugin.hld.utils.setRoundedBackground
import com.tencent.wetype.plugin.hld.utils.setScaledMargins
import com.tencent.wetype.plugin.hld.utils.setScaledPadding
import com.tencent.wetype.plugin.hld.utils.setScaledSize
import com.tencent.wetype.plugin.hld.utils.setScaledTextSize
import com.tencent.wetype.plugin.hld.utils.setThrottledClickListener
import com.tencent.wetype.plugin.hld.utils.toPx
import com.tencent.wetype.plugin.hld.utils.toScaledPx
import com.tencent.wetype.plugin.ime.view.ImeRadiusConstraintLayout
import com.tencent.wetype.plugin.ime.view.ImeRadiusVideoView
import com.tencent.wetype.skin.utils.skin
import app.beltalio.SceneType2
import emoji.VoiceInputAction

class S21RecordPermissionKeyboard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AbstractKeyboardPanel(context, attrs, defStyleAttr) {

    /**
     * Single-line bold prompt at the top of the content; long text is cut with an ellipsis rather
     * than wrapped.
     */
    private val descTips =
        TextView(context).apply {
            assignViewId()
            text = "请在「权限」中开启「麦克风/录音」"
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            typeface = Typeface.DEFAULT_BOLD
            skin(
                block = RecordPermissionTipSkin
            )
        }

    /**
     * Label fills the button's width, so its centered text sits in the middle of the rounded
     * background.
     */
    private val descButton =
        TextView(context).apply {
            assignViewId()
            text = "去开启"
            gravity = Gravity.CENTER
            ellipsize = TextUtils.TruncateAt.END
            maxLines = 1
            typeface = Typeface.DEFAULT_BOLD
            skin(
                block = RecordPermissionActionSkin
            )
        }

    private val buttonLayout =
        LinearLayout(context).apply {
            assignViewId()
            addView(descButton, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            ).apply { gravity = Gravity.CENTER })
            // The listener is on the container, not the label, so the whole rounded area is the
            // tap target; the throttled wrapper calls RecordPermissionSettingsClick.
            setThrottledClickListener(block = RecordPermissionSettingsClick(context))
        }

    private val mVideoView =
        ImeRadiusVideoView(context).apply {
            assignViewId()
            // Initial radius from the unscaled 36; updateStyle later replaces it with the scaled
            // value.
            radius = 36.toPx()
        }

    override val TAG: String get() = "S21RecordPermissionKeyboard"

    override fun getDescTitle(): String = ""

    override fun getDescTipsText(): String = ""

    override val keyboardType: KeyboardType get() {
        return KeyboardType.RecordPermission
    }

    override fun updateStyle() {
        super.updateStyle()

        // Each size below is passed with the panel's scale so it follows the current keyboard
        // size.
        mContentInfoLayout.setScaledPadding(
            left = 36,
            top = 36,
            right = 36,
            bottom = 48,
            scale = scale
        )

        descTips.setScaledTextSize(
            fontSize = 44,
            scale = scale,
        )

        descButton.setScaledTextSize(
            fontSize = 44,
            scale = scale,
        )

        buttonLayout.setRoundedBackground(
            color = AttrIds.ime_color_14,
            radius = 24,
            scale = scale,
        )

        buttonLayout.setScaledSize(
            width = 324,
            height = 96,
            scale = scale
        )

        mVideoView.setScaledSize(
            width = 232,
            height = 700,
            scale = scale
        )

        mVideoView.setScaledMargins(
            left = 0,
            top = 32,
            bottom = 32,
            right = 0,
            scale = scale
        )
        // Radius is recomputed with scale so the corners stay proportional to the resized video.
        mVideoView.radius = 36.toScaledPx(scale = scale)
    }

    override fun onCreate2() {
        super.onCreate2()
    }

    /**
     * The tips pin to the parent's top and the button to its bottom, and the video is constrained
     * between them.
     */
    override fun onContentLayoutReady(mContentInfoLayout: ImeRadiusConstraintLayout) {
        mContentInfoLayout.addView(descTips, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            centerHorizontally()
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        })
        mContentInfoLayout.addView(mVideoView, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            centerHorizontally()
            // Refers to ids that assignViewId set when the fields were built; buttonLayout is
            // added after this, but ConstraintLayout resolves the ids at layout time.
            topToBottom = descTips.id
            bottomToTop = buttonLayout.id
            topMargin = 32.toPx()
            bottomMargin = 32.toPx()
        })
        mContentInfoLayout.addView(buttonLayout, ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            centerHorizontally()
            bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        })
    }

    override fun onDestroy2() {
        super.onDestroy2()
        // Playback is stopped here and in onKeyboardHidden, so the video does not keep running
        // once the panel is gone.
        mVideoView.stopPlayback()
    }

    override fun relayoutKeyboard() {
        super.relayoutKeyboard()
        // Scaled sizes are reapplied after the base relayout so they follow the new keyboard
        // geometry.
        updateStyle()
    }

    override fun onBackButtonClick() {
        ImeKeyboardSwitch.backToLastKeyboard()
    }

    override fun onKeyboardHidden() {
        super.onKeyboardHidden()
        mVideoView.stopPlayback()
    }

    override fun onKeyboardOpened(clipboardBox: ClipboardArgs?, extras: Bundle?) {
        super.onKeyboardOpened(clipboardBox, extras)

        // 麦克风权限引导弹层曝光
        ImeLogReporter.reportVoiceInputAction(
            action = VoiceInputAction.voice_input_action_microphone_pop_window_expo,
            scene = SceneType2.voice_input_scene_other
        )
        // 权限引导视频
        mVideoView.setVideoURI(
            CandidateSettings.getResourceUri(
                if (CandidateSettings.isDarkMode()) {
                    // The dark video is chosen only when dark mode is on at the moment the
                    // keyboard opens.
                    ResourceIds.video_permission_open_guide_dark
                } else {
                    ResourceIds.video_permission_open_guide
                }
            )
        )
        // Looping can only be set on the MediaPlayer, which this listener receives once the video
        // is prepared; start is called right away without waiting for that.
        mVideoView.setOnPreparedListener {
            enableLooping(it)
        }
        mVideoView.start()
    }

    /**
     * Makes the guide video restart at its end so it keeps playing while the panel is open.
     */
    private fun enableLooping(player: MediaPlayer) {
        // 启用循环播放
        player.isLooping = true
    }
}
