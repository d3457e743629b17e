package com.tencent.wetype.plugin.hld.jsapi

// Marks on JsApi methods, read by reflection (JsApiHandler and ImeJsApi.getAppInfo), so they are
// kept at run time.

/** Exposed only while AppContext2's private api switch is on. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PrivateApi

/** Exposed only while AppContext2's public api switch is on. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class PublicApi

/** Exposed only in the debug scene. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class DebugOnlyApi

/** Listed as a supported bridge only inside a third-party app or the reading app. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ThirdPartyJsApi

/** A bridge that opens a modal sheet over the page. */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class ModalJsApi
