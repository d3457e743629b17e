package syleren;

import android.content.Context;
import android.content.res.Configuration;

/** Stand-in for the minified Compose class that holds isSystemInDarkTheme (ext.C). */
public final class app {
    public static final class ext {
        public static boolean C(vx composer) {
            Context context = (Context) composer.j(l3.b);
            return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                    == Configuration.UI_MODE_NIGHT_YES;
        }
    }
}
