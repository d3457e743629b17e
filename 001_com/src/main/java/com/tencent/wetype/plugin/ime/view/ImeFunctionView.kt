package com.tencent.wetype.plugin.ime.view

/** A function key drawn as a view (its type and function code), the name the key feedback reads it by. */
typealias ImeFunctionView = ImeKeyButton
