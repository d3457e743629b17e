package com.tencent.wetype.plugin.hld.floating

import android.graphics.Rect
import com.tencent.wetype.plugin.hld.coroutine.ConcurrencyShare
import com.tencent.wetype.plugin.hld.utils.TagProvider

object FloatingKeyboardManager : TagProvider {

    /**
     * Returns an empty Rect when the content view is uninitialized or detached, or when any step
     * throws. It also updates minBottomPadding as a side effect.
     */
    val visibleFrameProvider = {
        val result = Rect()
        try {
            // 内容视图尚未初始化时直接返回空 result
            if (::floatingKeyboardContentView.isInitialized) {
                val contentView = floatingKeyboardContentView
                if (contentView.rootView.isAttachedToWindow) {
                    // 先拿到原始 visibleFrame
                    contentView.rootView.getWindowVisibleDisplayFrame(result)

                    //  动态计算 bottom padding
                    val controller = floatingKeyboardController
                    if (controller.isAttachedToWindow) {
                        val location = IntArray(2)
                        controller.getLocationOnScreen(location)

                        // controllerBottom = Y坐标 + 高度
                        val controllerBottom = location[1] + controller.height

                        // 计算：可见边界 - controller底部
                        val dynamicPadding = result.bottom - controllerBottom
                        // Clamped to 0..100. For example, a visible bottom of 2200 and a
                        // controller bottom of 2150 gives 50, and any negative gap becomes 0.
                        minBottomPadding = dynamicPadding.coerceAtLeast(0).coerceAtMost(100)
                    }
                }
            }
        } catch (ignore: Throwable) {
            //  异常, 返回默认result
        }

        result
    }

    class UpdateKeyboardSpecsCoroutine {
        suspend operator fun invoke() {
            // Calls that pass this same key string share one screenshot-update job.
            ConcurrencyShare.mainLazy.joinPreviousOrRun(
                "updateFloatingKeyboardSpecs-updateKeyboardScreenShotBitmap"
            ) {
                updateKeyboardScreenShotBitmap()
            }
        }
    }
}
