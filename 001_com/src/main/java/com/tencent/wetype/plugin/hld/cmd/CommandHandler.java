/*
 * Declares a handler for remote commands flagged by cloud origin, plus a static helper that fills
 * in a default for that flag.
 */
package com.tencent.wetype.plugin.hld.cmd;

import com.tencent.wetype.pb.WtRemoteCommend;

public interface CommandHandler {
    void onCommandHandle(WtRemoteCommend.Command cmd, boolean fromCloud);

    final class CommandHandlerDefaults {
        // Bit 2 of the mask means fromCloud was left at its default (false).
        public static void onCommandHandle(CommandHandler handler, WtRemoteCommend.Command cmd, boolean fromCloud, int mask, Object defaultMarker) {
            if (defaultMarker != null) throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: onCommandHandle");
            // With mask 2 the passed value is ignored and false is sent.
            handler.onCommandHandle(cmd, (mask & 2) != 0 ? false : fromCloud);
        }
    }
}
