/*
 * Static init hook taking an IRStorage; its body is empty, so calling it changes no state.
 */
package app.storage;

import com.tencent.raft.standard.storage.IRStorage;

public final class StorageInitializer {

    public static void init(final IRStorage context) {
    }
}
