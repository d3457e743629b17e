package syleren;

import android.content.Context;

/** Stand-in for emoji2's font-request loader: the context and request it loads with. */
public final class vv {
    public final Context a;
    public final uv b;

    public vv(Context context, uv request) {
        a = context.getApplicationContext();
        b = request;
    }
}
