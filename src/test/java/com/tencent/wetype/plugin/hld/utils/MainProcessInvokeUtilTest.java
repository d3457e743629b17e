package com.tencent.wetype.plugin.hld.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tencent.wetype.pb.ImeLocalCloudDictsOuterClass.ImeLocalCloudDicts;
import com.tencent.wetype.plugin.hld.rescenter.offlineVoice.WxImeOfflineVoiceUtil;

import app.log.AppContext2;

import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The main process asks the keyboard process for the offline voice dictionaries it uses: the task
 * runs as the keyboard process (which answers from its own state instead of asking again) and its
 * answer comes back to the main process.
 */
@RunWith(RobolectricTestRunner.class)
public class MainProcessInvokeUtilTest {
    @Test
    public void aTaskForTheKeyboardProcessRunsThereAndAnswers() throws Exception {
        assertTrue(AppContext2.isMainProcess());
        ImeLocalCloudDicts dicts = Executors.newSingleThreadExecutor()
                .submit(() -> WxImeOfflineVoiceUtil.INSTANCE.getCurrentUsingOffVoiceInfo(false, false))
                .get(10, TimeUnit.SECONDS);
        assertEquals(0, dicts.getCloudDictsCount());
        assertTrue(AppContext2.isMainProcess());
    }
}
