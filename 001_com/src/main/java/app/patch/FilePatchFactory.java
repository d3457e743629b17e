/*
 * Chooses the patcher: the registry's custom patcher when one is set and the caller is on the UI
 * thread; otherwise a new BsFilePatch on each call.
 */
package app.patch;

import android.content.Context;
import android.util.Log;

import registry.PluginRegistry;

public class FilePatchFactory {

    public static FilePatch createPatcher(Context context, boolean isOnUIThread){
        if(PluginRegistry.getInstance(context).getCustomPatcher() != null && isOnUIThread){
            Log.i("MicroMsg.FilePatchFactory","CustomPatcher");
            return PluginRegistry.getInstance(context).getCustomPatcher();
        }else{
            Log.i("MicroMsg.FilePatchFactory","BsFilePatch");
            return new BsFilePatch();
        }
    }
}
