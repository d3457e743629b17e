package com.tencent.wetype.plugin.hld.bus

/**
 * How EventBus delivers an event class. With backPressureDrop (the default) a subscriber still
 * busy with an event has that handling cancelled when a newer one arrives; with false every event
 * is handled. A sticky event is kept and handed to each later subscriber.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class BackPressure(
    val backPressureDrop: Boolean = true,
    val sticky: Boolean = false
)
