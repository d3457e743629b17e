/*
 * Builds the title bar shown above the emoji board: it inflates a layout, adds a custom-emoji
 * entry button and a divider, scales text, icon and margin sizes, and switches between a compact
 * quick-setting icon and an expanded show container. The constructor inflates and wires the views
 * once. onStart then refreshes the switch, the custom-emoji visibility and the event-bus
 * subscription, and onDetach drops that subscription and records guide counters. Custom-emoji
 * visibility is set by onStart and by the CustomEmojiStateEvent handler, and isCustomEmojiVisible
 * reads it back. Touches that land on the bar itself are always consumed.
 */
package com.tencent.wetype.plugin.ime.emoji

import android.content.Context
import android.graphics.Typeface
import android.os.Bundle
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tencent.mm.ui.LayoutInflaterHelper
import com.tencent.mm.ui.widget.MMSwitchBtn
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.HldResourceIds
import com.tencent.wetype.plugin.resources.LayoutRes
import com.tencent.wetype.plugin.resources.R
import com.tencent.wetype.plugin.hld.bus.EventBus
import com.tencent.wetype.plugin.hld.guide.FunctionGuideMgr
import com.tencent.wetype.plugin.hld.model.ImeKeyboardSwitch
import com.tencent.wetype.plugin.hld.model.KeyboardPaddingManager
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.sticker.StickerStateManager
import com.tencent.wetype.plugin.hld.sticker.customemoji.ImeCustomEmojiMgr
import com.tencent.wetype.plugin.hld.sticker.customemoji.view.CustomEmojiEntryView
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil
import com.tencent.wetype.plugin.hld.utils.KeyboardLayoutHelper
import com.tencent.wetype.plugin.hld.utils.initLayoutParams
import com.tencent.wetype.plugin.hld.utils.setDebounceClick
import com.tencent.wetype.plugin.hld.utils.setScaledHeight
import com.tencent.wetype.plugin.hld.utils.setMarginsScaled
import com.tencent.wetype.plugin.hld.utils.DpUtil
import com.tencent.wetype.skin.utils.applySkin

import app.beltalio.EmojiAction2
import app.beltalio.KeyboardAction
import app.beltalio.SceneType

import event.CustomEmojiStateEvent

class ImeEmojiBoardView : ConstraintLayout, View.OnClickListener {

  /**
   * These lazy lookups must not run before initView inflates the layout, because the first access
   * caches whatever findViewById returns at that moment.
   */
  private val quickSettingSwitcher by lazy {
    findViewById<MMSwitchBtn>(R.id.emoji_quick_switcher)
  }
  private val emojiTitle by lazy {
    findViewById<TextView>(HldResourceIds.emoji_title)
  }

  private val emojiTip by lazy {
    findViewById<TextView>(HldResourceIds.emoji_tip)
  }

  private val emojiTipNormal by lazy {
    findViewById<WeImageView>(HldResourceIds.emoji_quick_check_normal)
  }

  private val container by lazy {
    findViewById<ConstraintLayout>(HldResourceIds.container)
  }

  private val emojiShowContainer by lazy {
    findViewById<ImeEmojiShowBoardView>(HldResourceIds.emoji_show_container)
  }

  private val rightContainer by lazy {
    findViewById<ConstraintLayout>(R.id.emoji_title_right_container)
  }

  /**
   * Created in code rather than found in the layout, so it only exists once addCustomEmojiViews
   * adds it to this view.
   */
  private val customEmojiButton by lazy {
    CustomEmojiEntryView(context)
  }
  /**
   * Built at field initialisation, so it already exists when the constructor body styles it and
   * before initView adds it.
   */
  private val divider = View(context)
  // 自定义表情阻断展示的回调
  var onCustomEmojiButtonClick: (()->Unit)? = null

  /**
   * Holds the id returned by EventBus.subscribe so that unbindEvent removes that subscription;
   * null means none is held.
   */
  private var busSubscriptionId: Long? = null

  // Scale factor for the sizes set in applyEmojiSizes
  private val mScale: Double by lazy { EmojiKeyboardDensityGetter() }

  /**
   * Both shorter constructors pass 0 for the missing style arguments and chain to the
   * four-argument one.
   */
  constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : this(
      context, attrs, defStyleAttr, 0
  )

  constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(
      context, attrs, defStyleAttr, defStyleRes
  ) {
    // The divider gets its density setup and skin colour before initView places it.
    divider.apply {
      DpUtil.initView(this)
      applySkin {
        backgroundColor(AttrIds.ime_color_09)
      }
    }
    initView()
  }

  /**
   * Runs after inflation because the divider is anchored to rightContainer. The result, from right
   * to left, is rightContainer, then a 1-pixel divider, then the custom-emoji button.
   */
  private fun addCustomEmojiViews() {
    addView(divider, LayoutParams(1, LayoutParams.WRAP_CONTENT).apply {
      initLayoutParams()
      endToStart = rightContainer.id
    })

    addView(customEmojiButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
       initLayoutParams()
       endToStart = divider.id
    })
  }

  /**
   * Each CustomEmojiStateEvent shows the button and divider when isHidden is false and hides them
   * when it is true.
   */
  private fun bindEvent() {
    busSubscriptionId = EventBus.subscribe(
        eventClass = CustomEmojiStateEvent::class.java,
        onNext = { event ->
          setCustomEmojiVisible(!event.isHidden)
        }
    )
  }

  private fun refreshQuickSettingMode() {
    setQuickSettingMode(isQuickSettingModeOn())
    emojiTip.applySkin {
      // The tip turns selected_blue when the function guide is disabled and ime_color_06
      // otherwise.
      val color = if (FunctionGuideMgr.isGuideDisabled()) AttrIds.selected_blue else AttrIds.ime_color_06
      textColor(color)
    }
  }

  private fun setCustomEmojiVisible(visible: Boolean) {
    // The button and the divider are always shown or hidden together.
    customEmojiButton.visibility = if (visible) View.VISIBLE else View.GONE
    divider.visibility = if (visible) View.VISIBLE else View.GONE
  }

  private fun onCustomEmojiClicked() {
    // When DIY is enabled, this reports the click and opens the custom-emoji state. The enter type
    // is chosen in order: an IP query with a non-blank id wins, then a non-blank search word, then
    // Default. For example, isIp true with a blank ip and reqText "cat" gives WithQuery, but
    // searchKey is still empty because isIp is set.
    if (ImeSettingUtil.isCustomEmojiDiyEnabled()) {
      val action = EmojiAction2.wt_emoji_diy_button_click
      StickerStateManager.reportPanelAction(action)

      val searchWord = StickerStateManager.statInfo.reqText
      val isIp = StickerStateManager.statInfo.queryIsIP
      val ipid = StickerStateManager.statInfo.ip
      val enterType = when {
        isIp && ipid.isNotBlank() -> ImeCustomEmojiMgr.EnterType.WithIP
        searchWord.isNotBlank() -> ImeCustomEmojiMgr.EnterType.WithQuery
        else -> ImeCustomEmojiMgr.EnterType.Default
      }
      val param = ImeCustomEmojiMgr.EmojiEnterParam(
          searchKey = if (isIp) "" else searchWord,
          searchIP = ipid,
          enterType = enterType,
          sourceScene = StickerStateManager.statInfo.enterSource,
          source = KeyboardPaddingManager.EmojiCustomPanelSource.EMOJI_CUSTOM_PANEL_SOURCE_WITH_ENTER_BUTTON_CLICK
      )
      ImeCustomEmojiMgr.switchCustomEmojiState(
          isCustomEmojiState = true,
          from = ImeCustomEmojiMgr.SwitchFromSource.CustomEmojiOpenBtn,
          bundle = param
      )
    } else {
      // With DIY disabled, the click is handed to the host through the callback, if one is set.
      onCustomEmojiButtonClick?.invoke()
    }
  }

  private fun initView() {
    // Inflation must come first: the next steps use views from this layout.
    LayoutInflaterHelper.from(context).inflate(LayoutRes.ime_emoji_title_board, this)
    addCustomEmojiViews()
    applyEmojiSizes()
    quickSettingSwitcher.setCheck(ImeSettingUtil.isQuickSettingOn())
    // A toggle stores the new setting, relaunches keyboard init and reports an open or close
    // action for the emoji entrance.
    quickSettingSwitcher.setSwitchListener { isOn ->
      ImeSettingUtil.setQuickSettingOn(isOn)
      ImeKeyboardSwitch.launchKeyboardInit()
      ImeLogReporter.reportAction(
          if (isOn) KeyboardAction.keyboard_action_open_emoji_entrance
          else KeyboardAction.keyboard_action_close_emoji_entrance,
          SceneType.scene_keyboard_notify_emoji_panel
      )
    }
    emojiTip.typeface = Typeface.DEFAULT_BOLD
    emojiTitle.typeface = Typeface.DEFAULT_BOLD
    setQuickSettingMode(isQuickSettingModeOn())
    emojiTipNormal.setDebounceClick {
      onClick(it)
    }
    emojiShowContainer.setDebounceClick {
      onClick(it)
    }
    customEmojiButton.setDebounceClick {
      onCustomEmojiClicked()
    }
  }

  /**
   * Needs support and an emoji keyboard count above 2, so a count of 3 turns the mode on and a
   * count of 2 leaves it off.
   */
  private fun isQuickSettingModeOn() =
      ImeSettingUtil.isQuickSettingSupported() && FunctionGuideMgr.getEmojiKeyboardCount() > 2

  private fun collapseQuickSetting() {
    quickSettingSwitcher.i()
  }

  private fun unbindEvent() {
    // Does nothing when no subscription is held. Clearing the id keeps a second call from
    // unsubscribing again.
    busSubscriptionId?.let {
      EventBus.unsubscribe(CustomEmojiStateEvent::class.java, it)
      busSubscriptionId = null
    }
  }

  private fun setQuickSettingMode(on: Boolean) {
    // Exactly one of the two views is visible: quick-setting mode shows the compact icon and hides
    // the show container.
    if (on) {
      emojiTipNormal.visibility = View.VISIBLE
      emojiShowContainer.visibility = View.GONE
    } else {
      emojiTipNormal.visibility = View.GONE
      emojiShowContainer.visibility = View.VISIBLE
    }
  }

  /**
   * Apply scaled sizes to all views
   */
  fun applyEmojiSizes() {
    KeyboardLayoutHelper.setScaledTextSize(
      emojiTitle,
      DimenRes.ime_s11_emoji_text_size,
      mScale
    )

    KeyboardLayoutHelper.setScaledTextSize(
      emojiTip,
      DimenRes.ime_s11_emoji_text_size,
      mScale
    )

    KeyboardLayoutHelper.setScaledIconSize(
      emojiTipNormal,
      DimenRes.ime_s11_emoji_more_iv_size,
      scale = mScale
    )

    // The switch is sized through padding taken from the switch height and width dimensions.
    KeyboardLayoutHelper.setPaddingScaledNullable(
      view = quickSettingSwitcher,
      topPaddingDimenId = DimenRes.ime_s11_emoji_switch_height,
      startPaddingDimenId =  DimenRes.ime_s11_emoji_switch_width,
      scale = mScale
    )

    // The button and the divider use the same scaled end margin of 26, and the divider is 40 high
    // before scaling.
    customEmojiButton.apply {
      applyScale()
      setMarginsScaled(end = 26, scale = mScale)
    }

    divider.apply {
        setScaledHeight(40, scale = mScale)
        setMarginsScaled(end = 26, scale = mScale)
    }

  }

  fun isCustomEmojiVisible(): Boolean {
    // Reports the state set by the last setCustomEmojiVisible call.
    return customEmojiButton.visibility == View.VISIBLE
  }

  override fun onTouchEvent(event: MotionEvent?): Boolean {
    // Returning true consumes every touch on the bar, so it never falls through to views behind
    // it.
    return true
  }

  /** The name of the emoji type shown. */
  var title: String
    get() = emojiTitle.text.toString()
    set(typeName) {
      emojiTitle.text = typeName
    }

  fun onStart(pageState: Bundle?) {
    // Re-reads the stored switch state each time the board starts. The button stays hidden while
    // the custom-emoji state is active.
    quickSettingSwitcher.setCheck(ImeSettingUtil.isQuickSettingOn())
    refreshQuickSettingMode()
    setCustomEmojiVisible(!ImeCustomEmojiMgr.isCustomEmojiState())
    bindEvent()
  }

  override fun onClick(v: View?) {

    val viewId = v?.id
    // Tapping the compact icon leaves quick-setting mode, tapping the show container collapses the
    // switcher, and any other view or a null view is ignored.
    when (viewId) {
      HldResourceIds.emoji_quick_check_normal -> setQuickSettingMode(false)
      HldResourceIds.emoji_show_container -> collapseQuickSetting()
    }
  }

  fun onDetach() {
    // When quick setting is unsupported, the stored state is synced. When it is supported but off,
    // an emoji keyboard count of 3 is recorded. Either way the recorded flag is reset and the
    // event subscription is released.
    if (!ImeSettingUtil.isQuickSettingSupported()) {
      ImeSettingUtil.syncQuickSettingState(ImeSettingUtil.isQuickSettingOn())
    } else if (!ImeSettingUtil.isQuickSettingOn()) {
      FunctionGuideMgr.recordEmojiKeyboardCount(3)
    }
    FunctionGuideMgr.setEmojiCountRecorded(false)
    unbindEvent()
  }
}
