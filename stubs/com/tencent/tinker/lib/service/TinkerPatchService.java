// Stand-in for the maker's patch engine: starts applying a patch file. The stand-in has no patch
// engine, so the request is logged and no patch is applied.
package com.tencent.tinker.lib.service;

import android.content.Context;
import android.util.Log;

public final class TinkerPatchService {
    private TinkerPatchService() {
    }

    public static void runPatchService(Context context, String patchPath, boolean sync) {
        Log.w("PatchService", "no patch engine; not applying " + patchPath);
    }
}
