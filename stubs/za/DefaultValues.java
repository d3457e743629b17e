// Stand-in for the maker's downloader SDK behind halley.HalleyAgent: where a task saves its file
// when the app names no directory.
package za;

import android.content.Context;

import java.io.File;

import ga.CommonConfig;

public final class DefaultValues {
    private DefaultValues() {
    }

    public static String getDefaultDir() {
        Context context = CommonConfig.get().getContext();
        File dir = context.getExternalFilesDir("halley");
        return (dir != null ? dir : new File(context.getFilesDir(), "halley")).getAbsolutePath();
    }
}
