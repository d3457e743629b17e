/*
 * Holds a list of strings in dicts and an integer in dicts_type.
 */
package com.tencent.wetype.plugin.hld.cmd

internal data class QuickUpdateDicts(var dicts: List<String>, var dicts_type: Int)
