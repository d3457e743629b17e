/*
 * Each test grants the network-state permission and starts the keyboard. It then turns plus mode
 * on through the settings panel, in the clipboard tests after first switching on the shared
 * clipboard. Next it plays PC-side actions through the driver and reads the group record from
 * ImeSettingUtil. The checks rest on that record's version counters, device list and function
 * switch changing as copies, word edits and binding changes arrive.
 */
package com.tencent.wetype.plugin.hld.group;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import com.tencent.wetype.KeyboardDriver;
import com.tencent.wetype.ProcessRoleShadow;
import com.tencent.wetype.plugin.hld.utils.ImeSettingUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/**
 * The device group: plus mode on asks the gateway's server for it, which holds this device with
 * the shared clipboard on; with clipboard history on, a copy is sent to the group. (Its own class:
 * plus mode and the clipboard switch stay on in the app's stores for the rest of a test class.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ProcessRoleShadow.Hld.class, qualifiers = "w360dp-h780dp-port-xxhdpi")
public class ImeGroupMgrTest {
    private KeyboardDriver d;

    @After
    public void destroyService() {
        d.service.onDestroy();
    }

    @Test
    public void copyWithPlusModeIsSentToTheDeviceGroup() {
        // Granted before the driver starts, so the permission already holds when the service comes
        // up.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // Opens the clipboard screen and taps its '开启剪贴板' switch by text. It then goes back to the
        // panel for the plus-mode item and its finish button.
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_clip_board][text:开启剪贴板][setting_back_iv][s10_plus_translating_while_writing][finish_bt]")) {
            d.act(action);
        }
        // A nonzero group id shows the server's group reached the store. Nothing has been copied
        // yet, so the clipboard version is still 0.
        assertTrue(ImeSettingUtil.INSTANCE.getGroupInfo().getGroupId() != 0);
        assertEquals(0L, ImeSettingUtil.INSTANCE.getGroupInfo().getClipboardMsg().getVersion());
        d.act("[cut:hello group]");
        // Four settle passes let chained posted work run before the version is read again.
        for (int i = 0; i < 4; i++) KeyboardDriver.settle();
        assertTrue(ImeSettingUtil.INSTANCE.getGroupInfo().getClipboardMsg().getVersion() > 0);
    }

    @Test
    public void aTextCopiedOnThePcReachesThisPhonesClipboard() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // The pc copy action plays a copy made on the PC into the group, and paste:editor pastes
        // the phone's clipboard into the field.
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_clip_board][text:开启剪贴板][setting_back_iv][s10_plus_translating_while_writing][finish_bt][pc:copy,hello from pc][paste:editor]")) {
            d.act(action);
        }
        assertEquals("hello from pc", d.editText.getText().toString());
    }

    @Test
    public void commonWordsEditedOnThePcAreStored() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt]")) {
            d.act(action);
        }
        // Read before the edit, so the check holds whatever version the boot left behind.
        long before = ImeSettingUtil.INSTANCE.getGroupInfo().getUserHotWords().getVersion();
        d.act("[pc:words,brb]");
        assertTrue(ImeSettingUtil.INSTANCE.getGroupInfo().getUserHotWords().getVersion() > before);
    }

    @Test
    public void theGroupFollowsThePcBindingRenamingSwitchingAndUnbinding() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_NETWORK_STATE);
        d = new KeyboardDriver().start();
        // Binds a PC, renames it 'Desk', then sets the function switch to 0.
        for (String action : KeyboardDriver.actions("[setting_back_iv][s10_plus_translating_while_writing][finish_bt][pc:bind][pc:rename,Desk][pc:switch,0]")) {
            d.act(action);
        }
        // The bound PC is second in the list, after this device.
        assertEquals("Desk", ImeSettingUtil.INSTANCE.getGroupInfo().getList(1).getDeviceInfo().getName());
        assertEquals(0L, ImeSettingUtil.INSTANCE.getGroupInfo().getFuncSwitch());
        // Switches back to 1 before unbinding. Afterwards only this device remains, so the count
        // is 1.
        d.act("[pc:switch,1]");
        d.act("[pc:unbind]");
        assertEquals(1, ImeSettingUtil.INSTANCE.getGroupInfo().getListCount());
    }
}
