package com.tencent.wetype.plugin.hld.feature;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tencent.wetap.business.WetapBusinessApi;
import com.tencent.wetype.pb.WtGetFeatures;
import com.tencent.wetype.plugin.hld.ui.permission.PermissionSettingFeatureMgr;

import app.log.KvStore;
import ime.storage.ImeKvStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A feature stored by the fetch is reloaded by the app's own reload and handed to its listeners:
 * the permission page's config leaves out the voice item, so that item is switched off.
 */
@RunWith(RobolectricTestRunner.class)
public class ImeFeatureMgrTest {
    private static final String ALL_ITEMS = "{\\\"active_item\\\":{},\\\"voice_item\\\":{},"
            + "\\\"personal_dictionary_item\\\":{},\\\"add_image_item\\\":{}}";

    @Test
    public void aStoredFeatureReachesItsListener() throws Exception {
        KvStore store = ImeKvStore.INSTANCE.getWxkbStore();
        // The boot's own fetch stores what the gateway answered; wait for it so it cannot overwrite.
        for (int i = 0; i < 100 && !store.containsKey("ime_feature_keyboard"); i++) {
            Thread.sleep(50);
        }
        store.putString("ime_feature_keyboard",
                "{\"permission_setting_config\":\"{\\\"active_item\\\":{}}\"}");
        ImeFeatureMgr.INSTANCE.notifyOtherProcess();
        for (int i = 0; i < 100 && PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled(); i++) {
            Thread.sleep(50);
        }
        assertFalse(PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled());
        assertTrue(PermissionSettingFeatureMgr.INSTANCE.getActiveEnabled());

        store.putString("ime_feature_keyboard", "{\"permission_setting_config\":\"" + ALL_ITEMS + "\"}");
        ImeFeatureMgr.INSTANCE.notifyOtherProcess();
        for (int i = 0; i < 100 && !PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled(); i++) {
            Thread.sleep(50);
        }
        assertTrue(PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled());
    }

    /** The features the server answers are stored by the app's own handler, which hands them on. */
    @Test
    public void theServersFeaturesReachTheirListener() throws Exception {
        KvStore store = ImeKvStore.INSTANCE.getWxkbStore();
        for (int i = 0; i < 100 && !store.containsKey("ime_feature_keyboard"); i++) {
            Thread.sleep(50);
        }
        WetapBusinessApi.serve(4814, 13, WtGetFeatures.GetKBFeaturesRsp.newBuilder().setSynckey(7)
                .setFeatures("{\"permission_setting_config\":\"{\\\"active_item\\\":{}}\"}").build().toByteArray());
        ImeFeatureMgr.INSTANCE.applyFeatures(true);
        for (int i = 0; i < 100 && PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled(); i++) {
            Thread.sleep(50);
        }
        assertFalse(PermissionSettingFeatureMgr.INSTANCE.getVoiceEnabled());
        assertTrue(PermissionSettingFeatureMgr.INSTANCE.getActiveEnabled());
    }
}
