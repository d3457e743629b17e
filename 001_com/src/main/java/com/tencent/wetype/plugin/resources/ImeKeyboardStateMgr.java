/*
 * Empty final class that implements XlogSetup.LogCleanupTask without declaring any members of its
 * own.
 */
package com.tencent.wetype.plugin.resources;

import xlog.XlogSetup;

public final class ImeKeyboardStateMgr implements XlogSetup.LogCleanupTask {
}
