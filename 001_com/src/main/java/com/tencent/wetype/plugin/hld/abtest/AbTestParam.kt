package com.tencent.wetype.plugin.hld.abtest

/**
 * A parameter looked up by key in the experiment response; value is null when no item holds it.
 */
class AbTestParam(val value: String?)
