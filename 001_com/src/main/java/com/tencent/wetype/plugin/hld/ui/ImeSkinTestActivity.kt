/*
 * A debug screen that shows skin-tinted text and icons around a centered Lottie animation. The
 * views are built in code inside a ConstraintLayout, and each gets an id so that siblings can be
 * anchored to it. Clicking the first text plays the whole animation. The second text and the two
 * images each play a different frame range. The second text also shows the composition's width and
 * height in a toast. Every animation frame and the horizontal margin dimension are written to the
 * log.
 */
package com.tencent.wetype.plugin.hld.ui

import android.animation.ValueAnimator
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.airbnb.lottie.LottieAnimationView
import com.tencent.mm.ui.HostActivity
import com.tencent.mm.ui.widget.imageview.WeImageView
import com.tencent.wetype.plugin.resources.AttrIds
import com.tencent.wetype.plugin.resources.DimenRes
import com.tencent.wetype.plugin.resources.DrawableIds
import com.tencent.wetype.plugin.resources.ResourceIds
import com.tencent.wetype.plugin.hld.utils.WxImeUIUtil
import com.tencent.wetype.plugin.hld.utils.assignViewId
import com.tencent.wetype.plugin.hld.utils.centerInParent
import com.tencent.wetype.plugin.hld.utils.dpToPx
import com.tencent.wetype.plugin.hld.utils.getColorCompat
import com.tencent.wetype.plugin.hld.utils.onClick
import com.tencent.wetype.plugin.hld.utils.showToast
import com.tencent.wetype.skin.utils.skin
import logging.LogUtil
import com.tencent.wetype.plugin.hld.utils.TagProvider as SkinTagProvider

class ImeSkinTestActivity : HostActivity(), SkinTagProvider {
    /**
     * Set in createContentView.
     */
    private lateinit var rootLayout: ConstraintLayout
    /**
     * Holds the Lottie view built in createContentView; the click handlers use it only when
     * clicked, after it has been assigned.
     */
    private lateinit var mLottieAnimationView: LottieAnimationView
    override fun getMenuResId(): Int {
        // A value of -1 is handed to HostActivity as the menu resource id.
        return -1
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Finishes the activity when the back button is pressed, and the handler returns true.
        setBackButtonClickListener {
            finish()
            true
        }
        initActionBar()
        setActionBarTitle("skin test")

        // The action bar and status bar take the same ime_color_15 attribute that
        // SkinColor15Applier uses for the first text.
        setActionBarColor(getActivity().getColorCompat(AttrIds.ime_color_15))
        setStatusBarColor(getColorCompat(AttrIds.ime_color_15))
        setContentView(createContentView())
    }

    /**
     * Called on every animator update, so it logs one line per frame while the animation runs.
     */
    private fun logAnimatorUpdate(it: ValueAnimator) {
        LogUtil.log(
            this, "addAnimatorUpdateListener it.animatedValue = ${it.animatedValue}"
        )
    }

    /**
     * Each view calls assignViewId before it is added, because the constraints below refer to
     * sibling ids such as testView.id.
     */
    private fun createContentView(): ConstraintLayout {

        val testView = TextView(getActivity())
        testView.assignViewId()
        testView.text = "这里是测试skin的testView"
        testView.textSize = 16f
        testView.skin(block = SkinColor15Applier)
        // No frame range has been set on this path, so before any other click this plays the full
        // animation. Once another view has set a range, that range stays in effect.
        testView.onClick {
            mLottieAnimationView.playAnimation()
        }

        val testView2 = TextView(getActivity())
        testView2.assignViewId()
        testView2.text = "白色模式"
        testView2.textSize = 16f
        testView2.skin(block = SkinColor17Applier)
        testView2.onClick {
            mLottieAnimationView.setMinAndMaxFrame(0, 1)
            mLottieAnimationView.playAnimation()
            // composition is null until the animation has loaded, so the toast can read "width:
            // null, height: null".
            val width = mLottieAnimationView.composition?.bounds?.width()
            val height = mLottieAnimationView.composition?.bounds?.height()
            showToast("width: $width, height: $height")
        }

        val imageView = AppCompatImageView(getActivity())
        imageView.assignViewId()
        imageView.setImageResource(DrawableIds.icon_upglide_search)
        imageView.skin(block = SkinColor14Applier)
        imageView.onClick {
            // Plays only frames 2 to 7, while the second text plays 0 to 1 and imageView1 plays 8
            // to 14.
            mLottieAnimationView.setMinAndMaxFrame(2, 7)
            mLottieAnimationView.playAnimation()
        }

        val imageView1 = WeImageView(getActivity())
        imageView1.assignViewId()
        imageView1.setImageResource(DrawableIds.icon_upglide_send)
        imageView1.skin(block = SkinColor19Applier)
        imageView1.onClick {
            mLottieAnimationView.setMinAndMaxFrame(8, 14)
            mLottieAnimationView.playAnimation()
        }

        val lottieView = LottieAnimationView(getActivity())
        lottieView.assignViewId()
        lottieView.setAnimation(ResourceIds.test_keystroke_effect_bubble)
        // The update listener is attached before the view is stored, so it is in place for the
        // first playback.
        lottieView.addAnimatorUpdateListener {
            logAnimatorUpdate(it)
        }
        this.mLottieAnimationView = lottieView
        val cardMittedDimensionPixelSize =
            WxImeUIUtil.getResDimensionPixelSize(DimenRes.ime_setting_group_margin_horizontal)
        LogUtil.log(
            this,
            "WxImeUIUtil.getResDimensionPixelSize(R.dimen.ime_setting_group_margin_horizontal) = $cardMittedDimensionPixelSize"
        )

        val layout = ConstraintLayout(getActivity())
        layout.assignViewId()
        layout.setFitsSystemWindows(false)
        layout.skin(block = SkinColor13Applier)

        layout.addView(
            testView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = layout.dpToPx(20)
                // Only testView takes its left margin from this shared dimension; the other views
                // use a fixed 20dp.
                leftMargin = WxImeUIUtil.getResDimensionPixelSize(DimenRes.ime_setting_group_margin_horizontal)
            })

        layout.addView(
            testView2, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                topToBottom = testView.id
                topMargin = layout.dpToPx(20)
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                leftMargin = layout.dpToPx(20)
            })

        layout.addView(
            imageView, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Anchored below testView on the right edge, so it sits on the same row as
                // testView2, which is on the left.
                topToBottom = testView.id
                rightToRight = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = layout.dpToPx(20)
                rightMargin = layout.dpToPx(20)
            })

        layout.addView(
            imageView1, ConstraintLayout.LayoutParams(
                ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT
            ).apply {
                // Stacked below testView2 on the left, giving two rows under the first text.
                topToBottom = testView2.id
                leftToLeft = ConstraintLayout.LayoutParams.PARENT_ID
                topMargin = layout.dpToPx(20)
                leftMargin = layout.dpToPx(20)
            })

        layout.addView(
            lottieView, ConstraintLayout.LayoutParams(
                layout.dpToPx(300), layout.dpToPx(128)
            ).apply {
                centerInParent()
            })

        // Saved only after every child has been added, so rootLayout always refers to the fully
        // built layout.
        rootLayout = layout
        return layout
    }

    override val TAG: String get() {
        return "ImeSkinTestActivity"
    }
}
