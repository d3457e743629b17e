// Stand-in for the maker's thread-pool library: the context and config the pool was set up with.
package hook;

import android.content.Context;

import app.thread.ThreadConfig;

public final class ThreadEnvironment {
    public final Context context;
    public final ThreadConfig config;

    public ThreadEnvironment(Context context, ThreadConfig config) {
        this.context = context;
        this.config = config;
    }
}
