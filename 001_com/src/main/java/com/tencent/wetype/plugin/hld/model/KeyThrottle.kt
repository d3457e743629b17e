package com.tencent.wetype.plugin.hld.model

/**
 * 键盘节流器
 * 
 * 该类跟踪已处理过的按键值，对重复出现的按键计算距事件时间 700 毫秒内剩余需要延迟的时间
 */
class KeyThrottle {
    /**
     * 存储已处理过的按键值集合
     */
    private val seenKeys = HashSet<String>()

    /**
     * 标记按键为已处理状态
     * 
     * @param key 要标记的按键值
     * @return 如果按键已经被标记为已处理则返回true，否则标记后返回false
     */
    private fun markSeen(key: String?): Boolean {
        // A null key is never recorded, so it never causes a delay.
        if (key == null) return false
        // A key stays recorded until reset(), so every later repeat takes the delay path.
        return if (seenKeys.contains(key)) {
            true
        } else {
            seenKeys.add(key)
            false
        }
    }

    /**
     * 计算按键需要延迟的时间
     * 
     * 如果按键是新的（之前未处理过），则返回0不延迟
     * 如果按键是已处理过的，则根据设定的延迟时间和事件时间计算需要延迟的毫秒数
     * 
     * @param key 按键值
     * @param eventTimeMs 事件发生的时间戳（毫秒）
     * @return 需要延迟的毫秒数
     */
    fun delayFor(key: String?, eventTimeMs: Long): Long {
        return if (markSeen(key)) {
            // Remaining wait from the event time. Event at 1000, now 1300: 700 - 300 = 400 ms.
            // After more than 700 ms the negative result becomes 0.
            val delay = DELAY_MS - (System.currentTimeMillis() - eventTimeMs)
            delay.coerceAtLeast(0)
        } else {
            0
        }
    }

    /**
     * 重置按键节流状态
     * 清空已处理的按键记录，使所有按键都恢复为未处理状态
     */
    fun reset() {
        seenKeys.clear()
    }

    /**
     * 包含常量定义的伴生对象
     */
    companion object {
        /**
         * 延迟时间常量(毫秒)
         */
        private const val DELAY_MS = 700L
    }
}
