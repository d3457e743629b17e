/*
 * Supplies a new DownloadBuilder bound to the given context, with no further setup.
 */
package patch.factory;

import android.content.Context;

import download.DownloadBuilder;

public class PatchFactory {
    public static DownloadBuilder create(Context ctx) {
        return new DownloadBuilder(ctx);
    }
}
