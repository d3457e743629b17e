package com.tencent.wetype.plugin.ime.view

/**
 * A key shown as its own view: its kind bits ([type], 2 marks a function key) and the function
 * it carries out ([functionCode]).
 */
interface KeyView {
    val type: Int
    val functionCode: Int
}
