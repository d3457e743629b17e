package com.tencent.wetype

import android.app.Application
import android.content.Context
import app.log.Logger2
import com.tencent.tinker.entry.ApplicationLifeCycle

/** The per-process part of the app's start in the keyboard process (":hld"). */
class MMHldApplicationWrapper(private val application: Application, private val processName: String) :
    ApplicationLifeCycle {

    override fun onBaseContextAttached(base: Context) {
        Logger2.i("WxIme.MMHldApplicationWrapper", "onBaseContextAttached process:$processName app:${application.packageName}")
    }

    override fun toString(): String = "MMHldApplicationWrapper($processName)"
}
