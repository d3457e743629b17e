package app.report;

import com.tencent.rmonitor.base.plugin.listener.IBaseListener;

import java.util.List;

import records.CollectedRecord;

/**
 * Extends the vellevel base listener so it can receive collected records.
 */
public interface RecordListener extends IBaseListener
{

    void onRecordsReady(List<CollectedRecord> records);
}
