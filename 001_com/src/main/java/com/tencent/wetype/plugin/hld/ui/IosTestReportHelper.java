package com.tencent.wetype.plugin.hld.ui;

import app.beltalio.ExceptionType;
import com.tencent.mm.model.ServerClock;
import com.tencent.wetype.plugin.keyboard.model.report.ImeLogReporter;

public final class IosTestReportHelper {

    public static void reportIosTest() {
        // In a Kotlin $default call, the int selects which arguments take their defaults. With 22,
        // the 0L, null and second 0L placeholders are replaced, so only the exception type and the
        // server time are passed as given. The time comes from ServerClock, not the device clock.
        ImeLogReporter.reportKeyEvent$default(
                ImeLogReporter.INSTANCE,
                ExceptionType.exception_ios_test_report,
                0L,
                null,
                ServerClock.INSTANCE.getServerTime(),
                0L,
                22,
                null
        );
    }
}
