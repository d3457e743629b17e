package com.tencent.wetype.plugin.hld.bus

/**
 * How EventBus treats an event class: backPressureDrop lets a busy subscriber drop events it cannot
 * keep up with (an event class without the annotation is dropped that way too); sticky keeps the
 * latest event for subscribers that come later.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.CLASS)
annotation class BackPressure(
    val backPressureDrop: Boolean = true,
    val sticky: Boolean = false,
)
