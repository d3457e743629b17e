/*
 * Holds every argument of one ColorGrid call and repeats that call when invoked with a composer.
 * The stored change flags are passed on with bit 0 set, and the second argument of i is ignored.
 */
package syleren;

import java.util.List;

/** Composes the tab row again with its last arguments. */
public final class ColorGridRestart implements cx {
    private final List<?> items;
    private final int selectedIndex;
    private final yw onSelect;
    private final ue0 modifier;
    private final y41 colors;
    private final float[] sizes;
    private final t1 alignment;
    private final int changed;

    public ColorGridRestart(List<?> items, int selectedIndex, yw onSelect, ue0 modifier, y41 colors, float itemWidth,
            float itemHeight, float rowHeight, float itemSpacing, float innerPadding, t1 alignment, int changed) {
        this.items = items;
        this.selectedIndex = selectedIndex;
        this.onSelect = onSelect;
        this.modifier = modifier;
        this.colors = colors;
        // Index 0 is width, 1 item height, 2 row height, 3 spacing and 4 inner padding. i reads
        // them back as s[0] to s[4], so the two orders must stay in step.
        sizes = new float[]{itemWidth, itemHeight, rowHeight, itemSpacing, innerPadding};
        this.alignment = alignment;
        this.changed = changed;
    }

    @Override
    public Object i(Object composer, Object unused) {
        float[] s = sizes;
        ComposeUiUtils.ColorGrid(items, selectedIndex, onSelect, modifier, colors, s[0], s[1], s[2], s[3], s[4],
                alignment, (vx) composer, changed | 1);
        return null;
    }
}
