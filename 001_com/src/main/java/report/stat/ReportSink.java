/*
 * Receives one statistics report: uin, an id and key pair, and an isOfficial flag.
 */
package report.stat;

public interface ReportSink {
    void report(long uin, long id, long key, boolean isOfficial);
}
