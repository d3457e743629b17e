/*
 * Shows a file-transfer invite as a horizontal strip: an animated icon, the sender's device name,
 * a fixed invite phrase and a close area on the right. setupViews runs from init and builds two
 * children, a weighted content container holding icon, name and phrase, and a fixed-width close
 * area holding a divider and a close icon. renderContent reads the current invite from
 * FileTransferInviteManager, resizes children from candidate settings, fits the name to the free
 * width and starts the icon animation, while onSizeChanged refits the name when the width changes.
 * Taps on the content go to handleInviteClick, taps on the close area to markCurrentAsShown.
 */
package com.tencent.wetype.plugin.hld.ui.filetransfer

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.github.penfeizhou.animation.apng.APNGDrawable as ApngDrawable
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.hld.utils.ApngCache
import com.tencent.wetype.plugin.hld.utils.CandidateSettings
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyDimensions
import com.tencent.wetype.plugin.hld.utils.TagProvider
import com.tencent.wetype.plugin.hld.utils.warn
import com.tencent.wetype.skin.utils.applySkin
import com.tencent.wetype.skin.utils.setSkinCallback
import keyboard.layout.KeyLayoutValues

class FileTransferInviteContainer(context: Context) : LinearLayout(context), TagProvider {
    override val TAG: String get() {
        return "WxIme.FileTransferInviteContainer"
    }

    /**
     * These lateinit views are assigned in setupViews, which init calls, so they are set before
     * any other method reads them.
     */
    private lateinit var container: LinearLayout
    private lateinit var icon: ImageView
    private lateinit var deviceNameView: TextView
    private lateinit var inviteTextView: TextView
    private lateinit var divider: View
    private lateinit var closeIcon: ImageView
    private lateinit var closeArea: FrameLayout

    // Ellipsizes the device name so it fits beside the icon, the invite text and the close area.
    private fun setDeviceName(name: String) {
        if (name.isEmpty()) { deviceNameView.text = ""; return }
        val totalWidth = width
        // Width is zero before the first layout pass, so the full name is shown and onSizeChanged
        // refits it once a width exists.
        if (totalWidth <= 0) { deviceNameView.text = name; return }

        // Uses inviteTextView's own paint, so the width follows whatever text size
        // updateLayoutSizes last set.
        val inviteWidth = inviteTextView.paint.measureText(" 想给你发文件").toInt()
        val iconParams = icon.layoutParams as? LayoutParams
        val iconTotal = (iconParams?.width ?: 0) + (iconParams?.leftMargin ?: 0) + (iconParams?.rightMargin ?: 0)
        val closeParams = closeArea.layoutParams as? LayoutParams
        val closeTotal = (closeParams?.width ?: 0) + (closeParams?.leftMargin ?: 0) + (closeParams?.rightMargin ?: 0)
        // Mirrors the right padding given to container in setupViews; change both together.
        val containerPaddingRight = DpUtil.dpToPx(24)

        // Example: total 1080 px, icon with margins 150, phrase 250, close area 432, padding 72
        // leaves 176 px for the name.
        val available = totalWidth - iconTotal - inviteWidth - closeTotal - containerPaddingRight
        // With no room left the name is blanked rather than shown as a lone ellipsis.
        if (available <= 0) { deviceNameView.text = ""; return }

        // Returns the name unchanged when it fits, otherwise cut at the end with an ellipsis.
        val ellipsized = android.text.TextUtils.ellipsize(
            name, deviceNameView.paint, available.toFloat(), android.text.TextUtils.TruncateAt.END
        )
        deviceNameView.text = ellipsized
    }

    private fun loadIcon(iconView: ImageView) {
        // Chooses the dark or light variant by theme; the skin callback reruns this so a theme
        // switch swaps the icon.
        val isNight = CandidateSettings.isDarkTheme()
        val iconId = if (isNight) ApngCache.CandidateIcon.CANDIDATE_TELEPORT_DARK
        else ApngCache.CandidateIcon.CANDIDATE_TELEPORT
        val drawable = ApngCache.getApngDrawable(iconId.value, ApngCache.PathType.Asset)
        iconView.setImageDrawable(drawable)
    }

    private fun startIconAnimation() {
        val apngDrawable = icon.drawable
        // Only an APNG drawable is started; any other drawable, or none, is left alone.
        if (apngDrawable is ApngDrawable) {
            apngDrawable.start()
        }
    }

    init {
        setupViews()
    }

    private fun setupViews() {
        container = LinearLayout(context).apply {
            orientation = HORIZONTAL
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            // A tap anywhere on the content side hands control to the manager together with this
            // view's context.
            DpUtil.setOnSafeClickListener(this, clickType = 3) {
                FileTransferInviteManager.handleInviteClick(context)
            }
        }

        icon = ImageView(context).apply {
            id = View.generateViewId()
            scaleType = ImageView.ScaleType.FIT_CENTER
            loadIcon(this)
            setSkinCallback { loadIcon(this) }
        }

        deviceNameView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            ellipsize = android.text.TextUtils.TruncateAt.END
            includeFontPadding = false
            applySkin {
                textColor(AttrIds.ime_color_00)
            }
        }

        inviteTextView = TextView(context).apply {
            id = View.generateViewId()
            gravity = Gravity.CENTER_VERTICAL
            maxLines = 1
            includeFontPadding = false
            text = " 想给你发文件"
            applySkin {
                textColor(AttrIds.ime_color_00)
            }
        }

        divider = View(context).apply {
            id = View.generateViewId()
            applySkin {
                backgroundColor(AttrIds.ime_candidate_right_button_divider)
            }
        }

        closeIcon = ImageView(context).apply {
            id = View.generateViewId()
            setImageResource(DrawableIds.icon_toolbar_close)
            scaleType = ImageView.ScaleType.FIT_CENTER
            applySkin {
                tint(AttrIds.ime_candidate_right_container_icon_color)
            }
        }

        closeArea = FrameLayout(context).apply {
            id = View.generateViewId()
            DpUtil.setOnSafeClickListener(this, clickType = 3) {
                // This only notifies the manager; nothing here hides or removes the strip.
                FileTransferInviteManager.markCurrentAsShown()
            }
        }

        orientation = HORIZONTAL
        gravity = Gravity.START or Gravity.CENTER_VERTICAL
        // The 24 dp right padding keeps the phrase off the close area and is subtracted again in
        // setDeviceName.
        container.setPadding(0, 0, DpUtil.dpToPx(24), 0)

        val iconParams = LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            // These margins count toward iconTotal when the name's free width is computed.
            leftMargin = DpUtil.dpToPx(29)
            rightMargin = DpUtil.dpToPx(12)
            gravity = Gravity.CENTER_VERTICAL
        }
        container.addView(icon, iconParams)

        container.addView(deviceNameView, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        container.addView(inviteTextView, LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER_VERTICAL
        })

        closeArea.addView(divider, FrameLayout.LayoutParams(
            DpUtil.dpToPx(1), LayoutParams.MATCH_PARENT
        ).apply {
            gravity = Gravity.START
            // Scaled insets keep the divider off the strip's top and bottom edges.
            topMargin = DpUtil.dpToPxScaled(22)
            bottomMargin = DpUtil.dpToPxScaled(22)
        })

        closeArea.addView(closeIcon, FrameLayout.LayoutParams(
            LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT
        ).apply {
            gravity = Gravity.CENTER
        })

        // The content container gets weight 1 and so fills whatever width the fixed 144 dp close
        // area leaves.
        addView(container, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        addView(closeArea, LayoutParams(DpUtil.dpToPx(144), LayoutParams.MATCH_PARENT))
    }

    private fun resizeView(view: View, width: Int, height: Int) {
        val params = view.layoutParams
        // Editing the existing params keeps margins and gravity, and reassigning them makes the
        // view lay out again.
        params.width = width
        params.height = height
        view.layoutParams = params
    }

    fun updateLayoutSizes() {
        // runCatching swallows any failure from the settings lookups, leaving the previous sizes
        // in place.
        runCatching {
            CandidateSettings.applyStyle(this, KeyLayoutValues.layoutValue, refresh = true)
            // Icon side length and text size both follow the candidate word size gear, and the
            // text size is applied in pixels.
            val iconSize = KeyDimensions.getKeyTextHeight(ImeSettingUtil.getCandidateWordSizeGear(), 0).toInt()
            resizeView(icon, iconSize, iconSize)
            val textSize = KeyDimensions.getKeyRadius(ImeSettingUtil.getCandidateWordSizeGear(), 0)
            deviceNameView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            inviteTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
            val closeSize = DpUtil.dpToPxScaled(72)
            resizeView(closeIcon, closeSize, closeSize)
            val closeWidth = DpUtil.dpToPx(144)
            // Reapplies the same 144 dp width used in setupViews, which setDeviceName also
            // subtracts.
            resizeView(closeArea, closeWidth, LayoutParams.MATCH_PARENT)
        }
    }

    fun renderContent() {
        // With no current invite, the skip is logged and the view keeps its previous content.
        val invite = FileTransferInviteManager.getCurrentInvite() ?: run {
            warn("renderContent skipped, current is null")
            return
        }
        // Sizes are applied first so setDeviceName measures with the final text size.
        updateLayoutSizes()
        inviteTextView.text = " 想给你发文件"
        setDeviceName(invite.deviceName)
        loadIcon(icon)
        startIconAnimation()
        warn("renderContent, deviceName=${invite.deviceName}")
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Refits the name to the new width; with no current invite nothing changes.
        val invite = FileTransferInviteManager.getCurrentInvite() ?: return
        setDeviceName(invite.deviceName)
    }

    companion object
}
