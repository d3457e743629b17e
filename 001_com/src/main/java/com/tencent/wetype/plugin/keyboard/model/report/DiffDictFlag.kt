package com.tencent.wetype.plugin.keyboard.model.report

/** Whether the user dictionary changed what was sent; the voice send report's name for [ApplyStatus]. */
typealias DiffDictFlag = ApplyStatus
