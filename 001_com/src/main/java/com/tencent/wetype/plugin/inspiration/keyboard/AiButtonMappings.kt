/*
 * Maps AI-related values to what the keyboard bar shows or records. The functions turn a content
 * type into an icon, an AI mode into an icon with a label, an integer code into an AI mode, and an
 * AI mode into a bit flag.
 */
package com.tencent.wetype.plugin.inspiration.keyboard

import app.abtest.ImeContentAbTestManager
import app.log.AppContext2.getContext
import com.tencent.wetype.plugin.resources.R

fun ContentType.toIconRes(): Int {
    return when(this) {
        // 0 means no icon, because Android never gives a resource that id.
        ContentType.None -> 0
        ContentType.Text -> R.drawable.icon_ai_share
        ContentType.Image_Send -> R.drawable.icon_ai_share
        ContentType.Image_Save -> R.drawable.icon_ai_save
        ContentType.Image_Add -> R.drawable.icon_ai_navbar_add
    }
}

fun AiMode.toIconAndLabel(): Pair<Int, String> {
    return when(this) {
        AiMode.TEXT_AI -> {
            val label = getContext().getString(R.string.ime_s10_inspiration)
            Pair(R.drawable.icon_bar_optimize, label)
        }
        AiMode.PIC_AI -> {
            var label = ImeContentAbTestManager.getTextPosterName()
            // A blank A/B test name falls back to the default string, so a blank label is never
            // returned here.
            if (label.isBlank()) label = getContext().getString(R.string.ime_s10_text_to_image)
            Pair(R.drawable.icon_bar_picture, label)
        }
        AiMode.SMART_AI -> {
            val label = getContext().getString(R.string.ime_s10_quick_send)
            Pair(R.drawable.icon_bar_intelligence, label)
        }
        else -> Pair(R.drawable.icon_ai_logo, "")
    }
}

/**
 * Codes 1 to 4 map in order, and any other value falls back to ASK_AI, so both 2 and 7 give
 * ASK_AI.
 */
fun Int.fromAiType(): AiMode {
    return when(this) {
        1 -> AiMode.TEXT_AI
        2 -> AiMode.ASK_AI
        3 -> AiMode.PIC_AI
        4 -> AiMode.SMART_AI
        else -> AiMode.ASK_AI
    }
}

// 生成AI相关功能的标记值
fun AiMode.toFlag(): Int {
    // Each flag is a single distinct bit, so several modes can be OR-ed into one value and tested
    // with a mask.
    return when(this) {
        AiMode.TEXT_AI -> 0x20000
        AiMode.ASK_AI -> 0x100000 //问答区
        AiMode.PIC_AI -> 0x2000000 // 图片生成
        AiMode.SMART_AI -> 0x400 // 智能回复
    }
}
