/*
 * An empty final class with no members, state or behavior.
 */
package com.tencent.wetype.plugin.hld.view.settingkeyboard;

public final class SettingKeyboardHelper {
}
