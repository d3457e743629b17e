package syleren;

import android.content.res.AssetManager;

/** Stand-in for Compose's asset font: where it is read from, its weight and variation settings. */
public final class a2 {
    public final AssetManager a;
    public final gw b;
    public final fw c;

    public a2(AssetManager assets, gw weight, fw variationSettings) {
        a = assets;
        b = weight;
        c = variationSettings;
    }
}
