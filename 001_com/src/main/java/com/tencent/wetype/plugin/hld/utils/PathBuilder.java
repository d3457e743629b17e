/*
 * Builds triangle and rounded-rectangle paths into two shared Path objects, one per shape, so no
 * new Path is created per call.
 */
package com.tencent.wetype.plugin.hld.utils;

import android.graphics.Path;
import android.graphics.RectF;

public final class PathBuilder {

    public static final PathBuilder INSTANCE = new PathBuilder();

    private static final Path roundRectPath = new Path();

    private static final Path trianglePath = new Path();

    private PathBuilder() {
    }

    // The shared path is reused on every call.
    public static Path buildTriangle(float x, float y, float size, boolean pointUp) {
        Path path = trianglePath;
        path.reset();
        path.moveTo(x, y);
        // The base runs from (x, y) to (x + 2*size, y), and the apex sits size above or below its
        // midpoint. Example: x 0, y 10, size 4, pointing up gives (0,10), (8,10), (4,6).
        path.lineTo((2.0f * size) + x, y);
        if (pointUp) {
            path.lineTo(x + size, y - size);
        } else {
            path.lineTo(x + size, y + size);
        }
        path.close();
        return path;
    }

    public static Path buildRoundRect(float left, float top, float width, float height, float radius) {
        Path path = roundRectPath;
        path.reset();
        path.addRoundRect(new RectF(left, top, width + left, height + top), radius, radius, Path.Direction.CW);
        return path;
    }
}
