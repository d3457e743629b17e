package com.tencent.wetype.plugin.hld.reactnative.module

import f2.a_2
import f2.c_2
import h2.j_2

class DefaultPolicy : j_2() {

    /**
     * a, b and d forward to j_2.e unchanged; c accepts every source.
     */
    override fun a(): Boolean {
        return j_2.e.a()
    }

    override fun b(): Boolean {
        return j_2.e.b()
    }

    override fun c(dataSource: a_2): Boolean {
        return true
    }

    override fun d(firstly: Boolean, source: a_2, callback: c_2): Boolean {
        return j_2.e.d(firstly, source, callback)
    }

}
