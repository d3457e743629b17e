package syleren;

import android.content.Context;

/** Effect of the settings screen shown inside the keyboard app: records that the hook runs. */
public final class MarkHookActiveEffect implements cx {
    private final Context context;

    public MarkHookActiveEffect(Context context, Object continuation, int kind) {
        this.context = context;
    }

    @Override
    public Object i(Object scope, Object continuation) {
        ModuleStatusStore.markActive(context);
        return null;
    }
}
