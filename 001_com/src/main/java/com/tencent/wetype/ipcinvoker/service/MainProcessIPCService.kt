package com.tencent.wetype.ipcinvoker.service

import app.log.AppContext2

/** The service of the app's main process, named after the package; IPC tasks sent to it run there. */
class MainProcessIPCService {
    companion object {
        @JvmStatic
        fun getProcessName(): String = AppContext2.getPackageName()
    }
}
