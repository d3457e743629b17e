package com.tencent.wetype.plugin.keyboard.floatview;

import static org.junit.Assert.assertEquals;

import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import app.floatview.outline.LeftEdgeOutline;
import com.tencent.wetype.plugin.hld.model.Section;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The float view's outlines: each closes on the top edge y = 0 and ends at the shape's totalHeight.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FloatViewShapeTest {

    /** Corner radius 10, top part 40, curve 20 by 30 (not twice the radius), item margins 16. */
    private static FloatViewDimenConfig config() {
        return new FloatViewDimenConfig(1080, 16f, 10f, 8f, 8f, 40f, 20f, 30f,
                20, 36, 0, 0, 16, 110, 130, 8, 15, 16, 92, new Section(), 0f, 40);
    }

    @Test
    public void leftEdgeOutlineSpansZeroToTotalHeight() {
        LeftEdgeOutline shape = new LeftEdgeOutline(new Rect(0, 500, 200, 560), 300, config());
        Path path = new Path();
        shape.buildPath(path);
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);

        assertEquals(0f, bounds.top, 0.01f);
        assertEquals(shape.getTotalHeight(), bounds.bottom, 0.01f);
    }
}
