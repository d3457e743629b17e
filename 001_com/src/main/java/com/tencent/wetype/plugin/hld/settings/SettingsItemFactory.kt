/*
 * Builds the list of tiles for the keyboard's settings panel and creates the views that show them.
 * A fixed map pairs each item id with a TouchGestureConfig that holds its icon, its title and, for
 * one entry, a description. getVisibleSettings picks one of two ordered id lists and looks each id
 * up in that map. It stores the result in builtSettings, then lets refreshSettingStates set
 * visibility and enabled flags from the current settings, the floating state and the API level,
 * before dropping hidden items from a fixed set of six ids. The configs are the same instances
 * held in the map, so the flags written by each refresh stay on them between calls.
 * createIconItemView and createPlusOpenView build skinned view trees with fixed child ids but set
 * no icon image or item text.
 */
package com.tencent.wetype.plugin.hld.settings

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.os.Build
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.ColorResourceIds.White
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_color_10
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_color_14
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_color_16
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_color_18
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_dark_color_10
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_dark_color_14
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_dark_color_16
import com.tencent.wetype.plugin.resources.ColorResourceIds.ime_skin_dark_color_18
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_changyongyu
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_ci
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_clipboard
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_emoji
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_fan
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_keyboard_floating
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_onehand
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_quicksend
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_retouching
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_shouxiezhaozi
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_size
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_t9
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_text_polish
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_translate
import com.tencent.wetype.plugin.resources.DrawableIds.icon_settings_item_voice
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_ai
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_custom_toolbar
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_debug
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_en_font
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_keyboard_voice
import com.tencent.wetype.plugin.resources.DrawableIds.icon_setup_text_to_image
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_custom_toolbar
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_debug
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_fan
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_floating_keyboard
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_height_adjust
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_pc
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_single_hand
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_voice_setting
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_item_volume_vibrate
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_keyboard_management
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_clip_board
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_custom_phrase
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_emoji
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_font
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_handwrite_find_word
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_inspiration
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_open
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_quick_send
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_request_ai
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_text_polish
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_translating_while_writing
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_plus_voice_input
import com.tencent.wetype.plugin.resources.HldResourceIds.s10_text_to_image
import com.tencent.wetype.plugin.resources.StringIds.ime_keyboard_active_setting_exchange
import com.tencent.wetype.plugin.resources.StringIds.ime_plus_mode_open_open_btn
import com.tencent.wetype.plugin.resources.StringIds.ime_plus_mode_open_page0_desc
import com.tencent.wetype.plugin.resources.StringIds.ime_plus_mode_open_smart_spell_title
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_ai
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_clip_board
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_custom_phrase
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_custom_toolbar
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_emoji
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_fan
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_floating_keyboard
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_font
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_handwrite_find_word
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_height_adjust
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_inspiration
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_quick_send
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_single_hand
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_text_polish
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_text_to_image
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_translating_while_writing
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_voice_input
import com.tencent.wetype.plugin.resources.StringIds.ime_s10_voice_setting
import com.tencent.wetype.plugin.resources.StringIds.ime_setting_debug
import com.tencent.wetype.plugin.hld.floating.FloatingKeyboardManager
import com.tencent.wetype.plugin.hld.skin.utils.SkinDrawables
import com.tencent.wetype.plugin.hld.thirdparty.AbilityChecker
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import app.log.Logger2 as Logger
import com.tencent.wetype.plugin.hld.utils.getAttrColor
import com.tencent.wetype.plugin.hld.utils.getResColor
import com.tencent.wetype.skin.utils.applySkin

import keyboard.layout.AppConfig

import ui.colorfilter.ColorFilterModel

import drawable.DrawableFactory

/**
 * Singleton holding the item catalogue and the view builders; builtSettings and the flags on the
 * catalogue's configs are shared by all callers, so every caller sees the effects of the latest
 * refresh.
 */
object SettingsItemFactory {

    /**
     * Catalogue keyed by item id; each value repeats its own key as the first constructor
     * argument, which the rest of this object reads back as startX. Only s10_plus_open carries a
     * description string. Ids absent here, such as s10_item_volume_vibrate and s10_item_pc, are
     * never turned into configs, even when an id list names them.
     */
    private val settingsConfigMap = hashMapOf<Int, TouchGestureConfig>().apply {
        put(s10_plus_open, TouchGestureConfig(s10_plus_open, icon_settings_item_ci, ime_plus_mode_open_smart_spell_title, ime_plus_mode_open_page0_desc))
        put(s10_plus_voice_input, TouchGestureConfig(s10_plus_voice_input, icon_settings_item_voice, ime_s10_voice_input))
        put(s10_plus_clip_board, TouchGestureConfig(s10_plus_clip_board, icon_settings_item_clipboard, ime_s10_clip_board))
        put(s10_plus_emoji, TouchGestureConfig(s10_plus_emoji, icon_settings_item_emoji, ime_s10_emoji))
        put(s10_plus_custom_phrase, TouchGestureConfig(s10_plus_custom_phrase, icon_settings_item_changyongyu, ime_s10_custom_phrase))
        put(s10_keyboard_management, TouchGestureConfig(s10_keyboard_management, icon_settings_item_t9, ime_keyboard_active_setting_exchange))
        put(s10_plus_handwrite_find_word, TouchGestureConfig(s10_plus_handwrite_find_word, icon_settings_item_shouxiezhaozi, ime_s10_handwrite_find_word))
        put(s10_plus_quick_send, TouchGestureConfig(s10_plus_quick_send, icon_settings_item_quicksend, ime_s10_quick_send))
        put(s10_plus_inspiration, TouchGestureConfig(s10_plus_inspiration, icon_settings_item_retouching, ime_s10_inspiration))
        put(s10_plus_translating_while_writing, TouchGestureConfig(s10_plus_translating_while_writing, icon_settings_item_translate, ime_s10_translating_while_writing))
        put(s10_plus_text_polish, TouchGestureConfig(s10_plus_text_polish, icon_settings_item_text_polish, ime_s10_text_polish))
        put(s10_item_fan, TouchGestureConfig(s10_item_fan, icon_settings_item_fan, ime_s10_fan))
        put(s10_item_floating_keyboard, TouchGestureConfig(s10_item_floating_keyboard, icon_settings_item_keyboard_floating, ime_s10_floating_keyboard))
        put(s10_item_height_adjust, TouchGestureConfig(s10_item_height_adjust, icon_settings_item_size, ime_s10_height_adjust))
        put(s10_item_single_hand, TouchGestureConfig(s10_item_single_hand, icon_settings_item_onehand, ime_s10_single_hand))
        put(s10_item_custom_toolbar, TouchGestureConfig(s10_item_custom_toolbar, icon_setup_custom_toolbar, ime_s10_custom_toolbar))
        put(s10_item_voice_setting, TouchGestureConfig(s10_item_voice_setting, icon_setup_keyboard_voice, ime_s10_voice_setting))
        put(s10_item_debug, TouchGestureConfig(s10_item_debug, icon_setup_debug, ime_setting_debug))
        put(s10_plus_request_ai, TouchGestureConfig(s10_plus_request_ai, icon_setup_ai, ime_s10_ai))
        put(s10_plus_font, TouchGestureConfig(s10_plus_font, icon_setup_en_font, ime_s10_font))
        put(s10_text_to_image, TouchGestureConfig(s10_text_to_image, icon_setup_text_to_image, ime_s10_text_to_image))
    }

    /**
     * The list from the most recent getVisibleSettings call, before its final filter.
     * refreshSettingStates walks only this list, so it changes nothing until getVisibleSettings
     * has run once.
     */
    private var builtSettings = mutableListOf<TouchGestureConfig>()

    /** The settings to show, as [getVisibleSettings] builds them. */
    val visibleSettings: List<TouchGestureConfig>
        /**
         * Each read rebuilds the list from scratch, replacing builtSettings and rerunning the
         * refresh. The JvmName is needed because this Kotlin getter would otherwise compile to
         * getVisibleSettings(), the same JVM signature as the function below.
         */
        @JvmName("visibleSettingsValue") get() = getVisibleSettings()

    /**
     * Display order while the plus-open tile may show. The returned list keeps this order, minus
     * ids missing from settingsConfigMap and hidden items that the final filter drops.
     */
    private val defaultSettingIds = listOf(
        s10_plus_open,
        s10_plus_voice_input,
        s10_plus_clip_board,
        s10_plus_emoji,
        s10_plus_custom_phrase,
        s10_keyboard_management,
        s10_plus_handwrite_find_word,
        s10_item_custom_toolbar,
        s10_plus_request_ai,
        s10_plus_translating_while_writing,
        s10_plus_text_polish,
        s10_text_to_image,
        s10_plus_inspiration,
        s10_item_fan,
        s10_plus_quick_send,
        s10_item_volume_vibrate,
        s10_item_height_adjust,
        s10_item_floating_keyboard,
        s10_item_single_hand,
        s10_plus_font,
        s10_item_debug,
    )

    // Same as defaultSettingIds, without the plus-open entry
    private val alternateSettingIds = listOf(
        s10_plus_voice_input,
        s10_plus_clip_board,
        s10_plus_emoji,
        s10_plus_custom_phrase,
        s10_keyboard_management,
        s10_plus_handwrite_find_word,
        s10_item_custom_toolbar,
        s10_plus_request_ai,
        s10_plus_translating_while_writing,
        s10_plus_text_polish,
        s10_text_to_image,
        s10_plus_inspiration,
        s10_item_fan,
        s10_plus_quick_send,
        s10_item_volume_vibrate,
        s10_item_height_adjust,
        s10_item_floating_keyboard,
        s10_item_single_hand,
        s10_plus_font,
        s10_item_debug,
    )

    /**
     * Returns the ordered configs to show. Example: with plus mode neither opened nor hidden, API
     * 27 and debug off, the default list is used and s10_item_volume_vibrate is logged and
     * skipped. The refresh then marks s10_text_to_image, s10_plus_quick_send, s10_plus_request_ai,
     * s10_plus_inspiration and s10_item_debug invisible, and the filter removes those five,
     * leaving s10_plus_open first.
     */
    fun getVisibleSettings(): List<TouchGestureConfig> {
        val visibleSettings = mutableListOf<TouchGestureConfig>()
        // Once plus mode is opened, or the plus-open tile is hidden, the list without
        // s10_plus_open is used, so that tile cannot appear in either state.
        val tempIds = if (ImeSettingUtil.isPlusModeOpened() || ImeSettingUtil.isPlusOpenHidden()) alternateSettingIds else defaultSettingIds
        tempIds.forEach { id ->
            val config = settingsConfigMap[id]
            if (config != null) {
                visibleSettings.add(config)
            } else {
                // An id with no catalogue entry is not fatal: it is logged under this tag, and the
                // remaining ids are still processed in order.
                Logger.log("WxIme.S10SettingRecyclerView", "updateSettingsConfig $id no exist for SETTINGS_CONFIG_MAP")
            }
        }
        // This must be assigned before refreshSettingStates runs, because that method only reads
        // builtSettings; swapping the two lines would update the previous list instead of this
        // one.
        this.builtSettings = visibleSettings
        // The flags are written onto the shared map instances, so lists returned by earlier calls
        // also see the new values.
        refreshSettingStates()
        // Items whose visibility is decided in refreshSettingStates are kept only while visible
        val finalSearchVisibleItems = mutableListOf<TouchGestureConfig>()
        visibleSettings.forEach { config ->
            if (config.isVisible || (config.startX != s10_item_debug && config.startX != s10_text_to_image && config.startX != s10_plus_quick_send && config.startX != s10_plus_open && config.startX != s10_plus_request_ai && config.startX != s10_plus_inspiration) ) {
                finalSearchVisibleItems.add(config)
            }
        }
        return finalSearchVisibleItems
    }

    /**
     * Thin entry point that returns exactly what createIconItemView builds.
     */
    fun createIconItem(ctx: Context, scale: Double): RelativeLayout {
        return createIconItemView(ctx, scale)
    }

    /**
     * Builds one tile: a skinned rounded background, a centred column with an icon (id 1) and a
     * title (id 2), and a hidden red dot (id 5) pinned top-right. Each size is a base value from
     * AppConfig or a dimension resource multiplied by scale and truncated. For example, an icon
     * size of 25 at scale 0.9 gives 22.5, which becomes 22 pixels.
     */
    fun createIconItemView(ctx: Context, scale: Double): RelativeLayout {
        val itemView = RelativeLayout(ctx)
        // Both drawables are supplied so the skin can switch between the normal and dark colour
        // sets; the corner radius is scaled the same way in each.
        itemView.applySkin {
            SkinDrawables.setSkinDrawables(
                this,
                normalSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_color_18), SettingScaleUtil.scaleWithRatio(DimenRes.ime_settings_item_radius, scale).toFloat())
                },
                darkSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_dark_color_18), SettingScaleUtil.scaleWithRatio(DimenRes.ime_settings_item_radius, scale).toFloat())
                }
            )
        }
        itemView.isSoundEffectsEnabled = false
        val itemIconView = LinearLayout(ctx)
        itemIconView.orientation = LinearLayout.VERTICAL
        // Ids 1, 2 and 5 are plain integers, not resource ids; they are the handles for reaching
        // the icon, the title and the red dot inside this tile. createPlusOpenView reuses 1 and 2
        // for its matching children.
        val icon = ImageView(ctx).apply { id = 1 }
        icon.setColorFilter(ctx.getAttrColor(AttrIds.ime_color_02))
        icon.applySkin {
            tint(AttrIds.ime_color_02)
        }
        // The icon is square, with a side equal to the AppConfig icon size times scale.
        val iconSize = (AppConfig.getSettingsIconSize() * scale).toInt()
        itemIconView.addView(icon, LinearLayout.LayoutParams(iconSize, iconSize).apply { gravity = Gravity.CENTER })
        val itemTitleView = TextView(ctx)
        itemTitleView.id = 2
        itemTitleView.includeFontPadding = false
        itemTitleView.gravity = Gravity.CENTER
        // COMPLEX_UNIT_PX makes the TextView use the scaled value as raw pixels, with no further
        // sp conversion.
        itemTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.getItemTextSize() * scale).toFloat())
        itemTitleView.applySkin {
            textColor(AttrIds.ime_color_06)
        }
        itemIconView.gravity = Gravity.CENTER
        // The title's width wraps its text while its height is fixed at the scaled title height,
        // so a longer title only grows sideways.
        itemIconView.addView(itemTitleView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, (AppConfig.getItemTitleHeight() * scale).toInt()))
        // The column wraps its content and is centred both ways in the tile by CENTER_IN_PARENT.
        itemView.addView(itemIconView, RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply { addRule(RelativeLayout.CENTER_IN_PARENT) })

        // 增加右上角红点
        val redPointView = View(ctx)
        redPointView.id = 5
        // The dot starts hidden, and nothing in this object makes it visible.
        redPointView.visibility = View.GONE
        redPointView.applySkin {
            background(AttrIds.ime_keyboard_red_point_bg)
        }
        // A square of the scaled red-point dimension, anchored to the tile's top-right corner and
        // inset by the scaled AppConfig margins.
        itemView.addView(redPointView, RelativeLayout.LayoutParams(SettingScaleUtil.scaleWithRatio(DimenRes.ime_keyboard_red_point_size, scale), SettingScaleUtil.scaleWithRatio(DimenRes.ime_keyboard_red_point_size, scale)).apply {
            addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
            addRule(RelativeLayout.ALIGN_PARENT_TOP)
            topMargin = (AppConfig.getRedPointTopMargin() * scale).toInt()
            rightMargin = (AppConfig.getRedPointRightMargin() * scale).toInt()
        })

        return itemView
    }

    /**
     * Builds the larger tile used for s10_plus_open: a vertical, centred stack of a round logo
     * (icon id 1 with a small plus badge), a title (id 2), a description (id 3) and an action
     * button (id 4). Each child sits below the previous one with its own scaled top margin. Like
     * createIconItemView, it sets no icon image or item text; the button label is the only text it
     * fills in.
     */
    @SuppressLint("ResourceType")
    fun createPlusOpenView(ctx: Context, scale: Double): LinearLayout {
        val itemView = LinearLayout(ctx)
        itemView.applySkin {
            SkinDrawables.setSkinDrawables(
                this,
                normalSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_color_18), SettingScaleUtil.scaleWithRatio(DimenRes.ime_settings_item_radius, scale).toFloat())
                },
                darkSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_dark_color_18), SettingScaleUtil.scaleWithRatio(DimenRes.ime_settings_item_radius, scale).toFloat())
                }
            )
        }
        itemView.isSoundEffectsEnabled = false
        itemView.orientation = LinearLayout.VERTICAL
        itemView.gravity = Gravity.CENTER
        // One square frame stacks the icon and the plus badge; its oval background has a one-unit
        // stroke, and both the stroke and the fill colours switch with the dark skin.
        val logoContainer = FrameLayout(ctx)
        logoContainer.applySkin {
            SkinDrawables.setSkinDrawables(
                this,
                normalSkinDrawable = {
                    DrawableFactory.createStrokeShape(
                        strokeColor = ctx.getResColor(ime_skin_color_10),
                        strokeWidth = 1,
                        solidColor = ctx.getResColor(ime_skin_color_16),
                        isOval = true
                    )
                },
                darkSkinDrawable = {
                    DrawableFactory.createStrokeShape(
                        strokeColor = ctx.getResColor(ime_skin_dark_color_10),
                        strokeWidth = 1,
                        solidColor = ctx.getResColor(ime_skin_dark_color_16),
                        isOval = true
                    )
                }
            )
        }
        val icon = ImageView(ctx).apply { id = 1 }
        // SRC_IN keeps the icon's alpha shape and paints it entirely in the attribute colour.
        icon.applySkin {
            colorFilter(ColorFilterModel(
                attr = AttrIds.ime_color_02,
                mode = PorterDuff.Mode.SRC_IN
            ))
        }
        val iconSize = (AppConfig.getSettingsIconSize() * scale).toInt()
        logoContainer.addView(icon, FrameLayout.LayoutParams(iconSize, iconSize).apply { gravity = Gravity.CENTER })
        val plusIcon = ImageView(ctx)
        plusIcon.applySkin {
            imageSrc(AttrIds.icon_setup_plus_logo)
        }
        val plusIconSize = (AppConfig.getPlusLogoSize() * scale).toInt()
        // The badge overlaps the logo's top-right corner; it is added after the icon, so the
        // FrameLayout draws it on top.
        logoContainer.addView(plusIcon, FrameLayout.LayoutParams(plusIconSize, plusIconSize).apply {
            gravity = Gravity.TOP or Gravity.RIGHT
            rightMargin = (AppConfig.getPlusLogoMargin() * scale).toInt()
            topMargin = (AppConfig.getPlusLogoMargin() * scale).toInt()
        })
        // The container is square, so its oval background renders as a circle.
        val logoSize = (AppConfig.getPlusIconContainerSize() * scale).toInt()
        itemView.addView(logoContainer, LinearLayout.LayoutParams(logoSize, logoSize))
        val itemTitleView = TextView(ctx)
        itemTitleView.id = 2
        itemTitleView.includeFontPadding = false
        itemTitleView.gravity = Gravity.CENTER
        itemTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.getPlusTitleTextSize() * scale).toFloat())
        itemTitleView.applySkin {
            // The title uses ime_color_02, like the icon, whereas the small tile's title uses
            // ime_color_06.
            textColor(AttrIds.ime_color_02)
        }
        val titleHeight = (AppConfig.getPlusTitleHeight() * scale).toInt()
        val titleLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, titleHeight).apply {
            topMargin = (AppConfig.getPlusTitleTopMargin() * scale).toInt()
        }
        itemView.addView(itemTitleView, titleLayoutParams)
        val itemDescView = TextView(ctx)
        // Only this tile has a description view, and s10_plus_open is the only catalogue entry
        // that carries a description string.
        itemDescView.id = 3
        itemDescView.includeFontPadding = false
        itemDescView.gravity = Gravity.CENTER
        itemDescView.setTextSize(TypedValue.COMPLEX_UNIT_PX, (AppConfig.getItemTextSize() * scale).toFloat())
        itemDescView.applySkin {
            textColor(AttrIds.ime_color_06)
        }
        val descHeight = (AppConfig.getPlusDescHeight() * scale).toInt()
        val descLayoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, descHeight).apply {
            // This gap comes from a dimension resource via SettingScaleUtil, while the other gaps
            // in this view come from AppConfig times scale.
            topMargin = SettingScaleUtil.scaleWithRatio(DimenRes.ime_settings_item_plus_desc_margin_top, scale)
        }
        itemView.addView(itemDescView, descLayoutParams)

        val textView = TextView(ctx)
        // The action button is a TextView with a rounded, skinned background that shows white bold
        // text.
        textView.id = 4
        textView.isSoundEffectsEnabled = false
        textView.applySkin {
            SkinDrawables.setSkinDrawables(
                this,
                normalSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_color_14), (AppConfig.getPlusButtonRadius() * scale).toFloat())
                },
                darkSkinDrawable = {
                    DrawableFactory.createRoundRect(ctx.getResColor(ime_skin_dark_color_14), (AppConfig.getPlusButtonRadius() * scale).toFloat())
                }
            )
        }
        val btnName = ime_plus_mode_open_open_btn
        textView.text = ctx.getString(btnName)
        textView.typeface = Typeface.DEFAULT_BOLD
        textView.gravity = Gravity.CENTER
        textView.setText(btnName)
        textView.setTextColor(ctx.getResColor(White))
        // Here the multiplication is done in Float, while the other sizes in these builders
        // multiply in Double before conversion.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, AppConfig.getPlusButtonTextSize().toFloat() * scale.toFloat())
        itemView.addView(textView, LinearLayout.LayoutParams(
            (AppConfig.getPlusButtonWidth() * scale).toInt(),
            (AppConfig.getPlusButtonHeight() * scale).toInt()
        ).apply { topMargin = (AppConfig.getPlusButtonTopMargin() * scale).toInt() })

        return itemView
    }

    /**
     * Updates isVisible and isEnabled on the configs in builtSettings from the current state; ids
     * without a branch keep whatever flags they already carry. It can be called on its own to
     * refresh the last built list without rebuilding or reordering it.
     */
    fun refreshSettingStates() {
        builtSettings.forEach { config ->
            when (config.startX) {
                // In the default list this branch is reached only after isPlusModeOpened returned
                // false, so the tile is visible there unless that state changes between the two
                // checks.
                s10_plus_open -> config.isVisible = !ImeSettingUtil.isPlusModeOpened()
                s10_item_single_hand -> {
                    // The one-hand item is hidden when one-hand mode is unavailable or the
                    // keyboard is floating.
                    config.isVisible = (ImeSettingUtil.isSingleHandAvailable() && !FloatingKeyboardManager.isFloating())
                }
                s10_item_height_adjust -> {
                    // Height adjustment is hidden while the keyboard floats.
                    config.isVisible = !FloatingKeyboardManager.isFloating()
                }
                s10_item_pc -> {
                    // This item is always visible but possibly disabled: it is enabled only when
                    // PC input is on and AbilityChecker reports the identity available.
                    config.isVisible = true
                    config.isEnabled = ImeConfig.isPcInputEnabled() && AbilityChecker.instance.isIdentityAvailable()
                }
                s10_item_debug -> {
                    // The debug item is shown only when ImeConfig reports debug enabled.
                    config.isVisible = ImeConfig.isDebugEnabled()
                }
                s10_text_to_image, s10_plus_quick_send, s10_plus_request_ai, s10_plus_inspiration  -> {
                    // These four items require API level 28 (Android 9) or later; below that they
                    // are marked hidden, and the final filter in getVisibleSettings removes them.
                    config.isVisible = if (Build.VERSION.SDK_INT >= 28) true else false
                }
            }
        }
    }
}
