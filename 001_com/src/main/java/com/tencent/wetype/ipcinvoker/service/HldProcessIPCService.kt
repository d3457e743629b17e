package com.tencent.wetype.ipcinvoker.service

import app.log.AppContext2

/** The service of the keyboard process (":hld"); IPC tasks sent to its process name run there. */
class HldProcessIPCService {
    companion object {
        @JvmStatic
        fun getProcessName(): String = AppContext2.getPackageName() + ":hld"
    }
}
