package com.tencent.wetype.plugin.hld.ui;

import app.beltalio.ExceptionType;
import com.tencent.mm.model.ServerClock;
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter;

public final class IosTestReportHelper {

    public static void reportIosTest() {
        // Only the exception type and the server time are sent; the time comes from ServerClock,
        // not the device clock.
        ImeLogReporter.INSTANCE.reportExceptionEventAt(
                ExceptionType.exception_ios_test_report, 0L, "", ServerClock.INSTANCE.getServerTime(), 0L);
    }
}
