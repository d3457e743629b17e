/*
 * Singleton sink that logs every id-key report and forwards it to a delegate, which starts as a
 * DummyReportService.
 */
package report.stat;

import app.log.Logger2;

public enum ReportService implements ReportSink {
    INSTANCE;

    private ReportSink mInstance = new DummyReportService();

    public void report(long uin, long id, long key, boolean isOfficial) {
        Logger2.i("MicroMsg.ReportService", "idkeyStat [%d, %d] -> %d", Long.valueOf(uin), Long.valueOf(id), Long.valueOf(key));
        mInstance.report(uin, id, key, isOfficial);
    }

    /**
     * Placeholder sink that writes a fixed log line and discards the report values.
     */
    private static class DummyReportService implements ReportSink {
        public void report(long uin, long id, long key, boolean isOfficial) {
            Logger2.o("MicroMsg.ReportService", "this is DummyReportService");
        }
    }
}
