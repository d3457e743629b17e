/*
 * Lays out one cell per item: for each index it adds a node built from e01.b with the item height
 * and passed through padAll with innerPadding, whose content draws the item as a text row. After
 * each cell it emits an element built from the item spacing. The selected flag compares each index
 * with selectedIndex and picks colors.d over colors.b.
 */
package syleren;

import java.util.List;

/** The tab row's content: one tab per item, the selected one in the primary colour. */
public final class ColorGridContent implements cx {
    private final List<?> items;
    private final float itemWidth;
    private final float itemHeight;
    private final float itemSpacing;
    private final float innerPadding;
    private final int selectedIndex;
    private final eu0 shape;
    private final y41 colors;
    private final yg0 onSelectState;
    private final t1 alignment;

    public ColorGridContent(List<?> items, float itemWidth, float itemHeight, float itemSpacing, float innerPadding,
            int selectedIndex, eu0 shape, y41 colors, yg0 onSelectState, t1 alignment) {
        this.items = items;
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
        this.itemSpacing = itemSpacing;
        this.innerPadding = innerPadding;
        this.selectedIndex = selectedIndex;
        this.shape = shape;
        this.colors = colors;
        this.onSelectState = onSelectState;
        this.alignment = alignment;
    }

    @Override
    public Object i(Object composer, Object unused) {
        vx c = (vx) composer;
        for (int index = 0; index < items.size(); index++) {
            // Copies the loop index into an effectively final local so each lambda keeps its own
            // row's index. A selectedIndex outside 0 to size-1 leaves every row unselected.
            int item = index;
            boolean selected = index == selectedIndex;
            c.node(null, ComposeUiUtils.padAll(e01.b(re0.a, itemHeight), innerPadding), (x, y) -> {
                // Each item is cast to String, so the list must hold strings. The callback is read
                // from onSelectState when the row is tapped, not when it is composed.
                ComposeUiUtils.TextRow((String) items.get(item), selected,
                        () -> ((yw) onSelectState.getValue()).k(item), shape, itemWidth,
                        selected ? colors.d : colors.b, alignment, c, 0);
                return null;
            });
            // This element follows every item, the last one included.
            fv.e(c, e01.g(re0.a, itemSpacing));
        }
        return null;
    }
}
