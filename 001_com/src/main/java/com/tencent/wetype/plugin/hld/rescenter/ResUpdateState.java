/*
 * Tracks whether normal resources or the new hot dictionary are downloading and publishes the
 * combined flag through a read-only StateFlow. Each setter stores its flag and an elapsedRealtime
 * start time, then recomputes the flow as the OR of both flags. isUpdateNeeded reads the flow and,
 * when asked, treats downloads past their time limit as finished without clearing the stored
 * flags.
 */
package com.tencent.wetype.plugin.hld.rescenter;

import android.os.SystemClock;

import com.tencent.wetype.plugin.hld.utils.IntentLogger;
import com.tencent.wetype.plugin.hld.utils.TagProvider;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class ResUpdateState implements TagProvider {
    /**
     * Each flag and its start time are changed together by one setter; a start time is 0 whenever
     * its flag is false.
     */
    private boolean downloadingNewHotDict;
    private boolean downloadingNormalRes;
    private long newHotDictUpdateStartTime;
    private long normalResUpdateStartTime;
    /**
     * Starts false because both flags still hold their default false when this initializer runs;
     * later values come only from notifyUpdateState.
     */
    private final MutableStateFlow<Boolean> innerUpdateFlow = StateFlowKt.MutableStateFlow(this.downloadingNormalRes || this.downloadingNewHotDict);
    private final StateFlow<Boolean> updateFlow = FlowKt.asStateFlow(innerUpdateFlow);

    /**
     * The published value stays true until both setters have been called with false.
     */
    private final void notifyUpdateState() {
        MutableStateFlow<Boolean> mutableStateFlow = this.innerUpdateFlow;
        boolean updating = true;
        if (!this.downloadingNormalRes && !this.downloadingNewHotDict) {
            updating = false;
        }
        mutableStateFlow.setValue(Boolean.valueOf(updating));
        IntentLogger.w(this, "onUpdate isDownloadingNormalRes:" + this.downloadingNormalRes + ", isDownloadingNewHotDict:" + this.downloadingNewHotDict + ", innerIsDictUpdateValueFlow:" + this.innerUpdateFlow.getValue() + ", isDictUpdateValueFlow:" + this.updateFlow.getValue() + ", updateStartTimestamp:" + this.normalResUpdateStartTime + ", updateNewHotDictStartTimestamp:" + this.newHotDictUpdateStartTime);
    }

    public final StateFlow<Boolean> getUpdateFlow() {
        return this.updateFlow;
    }

    public final boolean isDownloadingNewHotDict() {
        return this.downloadingNewHotDict;
    }

    public final boolean isDownloadingNormalRes() {
        return this.downloadingNormalRes;
    }

    public final boolean isUpdateNeeded(boolean checkTimeout) {
        boolean booleanValue = this.updateFlow.getValue().booleanValue();
        // Logs only the state where the flow reads true while neither flag is set.
        if (booleanValue && !this.downloadingNormalRes && !this.downloadingNewHotDict) {
            IntentLogger.v(this, "isUpdate isDownloadingNormalRes:" + this.downloadingNormalRes + ", isDownloadingNewHotDict:" + this.downloadingNewHotDict + ", result:" + booleanValue);
        }
        if (checkTimeout && booleanValue) {
            // A download only counts as ongoing for 2 hours (normal res) or 1 hour (new hot dict) after it started
            boolean normalResInProgress = this.downloadingNormalRes && SystemClock.elapsedRealtime() - this.normalResUpdateStartTime < 7200000L;
            boolean newHotDictInProgress = this.downloadingNewHotDict && SystemClock.elapsedRealtime() - this.newHotDictUpdateStartTime < 3600000L;
            if (!normalResInProgress && !newHotDictInProgress) {
                booleanValue = false;
            }
        }
        return booleanValue;
    }

    /**
     * Default-argument bridge: when bit 0 of mask is set the caller left checkTimeout out, so it
     * becomes false and no timeout is applied.
     */
    public static boolean isUpdateNeeded$default(ResUpdateState resUpdateState, boolean checkTimeout, int mask, Object obj) {
        if ((mask & 1) != 0) {
            checkTimeout = false;
        }
        return resUpdateState.isUpdateNeeded(checkTimeout);
    }

    public final void setDownloadingNewHotDict(boolean downloading) {
        this.downloadingNewHotDict = downloading;
        // Calling with true again restarts the timer, so a repeated start also extends the
        // one-hour window.
        this.newHotDictUpdateStartTime = downloading ? SystemClock.elapsedRealtime() : 0L;
        notifyUpdateState();
    }

    @Override
    public String getTAG() {
        return "WxIme.ResUpdateState";
    }

    public final void setDownloadingNormalRes(boolean downloading) {
        this.downloadingNormalRes = downloading;
        this.normalResUpdateStartTime = downloading ? SystemClock.elapsedRealtime() : 0L;
        notifyUpdateState();
    }
}
