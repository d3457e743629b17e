/*
 * Handles a remote command by turning data logging off in ImeConfig, reporting that as an event
 * and clearing the command; the args are only logged, never read.
 */
package com.tencent.wetype.plugin.hld.cmd

import app.log.Logger2
import com.tencent.wetype.pb.WtRemoteCommend
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter
import com.tencent.wetype.plugin.hld.utils.ImeConfig
import app.beltalio.ExceptionType

class CloseDataLogCmdObserver : CommandHandler {

    override fun onCommandHandle(cmd: WtRemoteCommend.Command?, hasToast: Boolean) {
        Logger2.info("WxIme.CloseDataLogCmdObserver", "onCommandHandle byteString:${cmd?.args?.size()}, hasToast:$hasToast")
        ImeConfig.setDataLogEnabled(false)
        //上报
        ImeLogReporter.reportTypeEvent(ExceptionType.exception_close_data_log)
        // Cleared with an empty message, whatever the args held.
        RemoteCommandManager.clearCmd(WtRemoteCommend.CommandType.CloseDataLog, hasToast, "")
        Logger2.info("WxIme.CloseDataLogCmdObserver", "close data log command end")
    }
}
