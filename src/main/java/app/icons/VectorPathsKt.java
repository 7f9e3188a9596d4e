/*
 * Static helpers that shorten Jetpack Compose vector path building by bundling fixed sequences of
 * PathBuilder calls. Each start method creates a new PathBuilder, moves to (x, y), draws a few
 * segments and returns the builder. The draw and reopen methods append to a builder the caller
 * passes in and return nothing. Most close methods add final edges, call close() and return
 * getNodes(), the node list of everything drawn on that builder. Parameters whose names begin with
 * d are offsets from the current point, and the others are absolute coordinates. Each call starts
 * from where the previous one left the current point, so a shape is built as start, then draw or
 * reopen, then close.
 */
package app.icons;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Shorthand helpers for building vector icon paths.
 */
public final class VectorPathsKt {
    /**
     * Example (2, 3, 4, 10, -4): moves to (2, 3), drops to (2, 7), runs to (10, 7) and rises to
     * (10, 3), where a close method takes over.
     */
    public static PathBuilder startRectangleOutline(float x, float y, float dy1, float x1, float dy2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x1);
        builder.verticalLineToRelative(dy2);
        return builder;
    }

    /**
     * Adds four relative edges from the current point, then close() draws the last edge back to
     * the subpath start; the returned list holds every node added to this builder, not only these.
     */
    public static List closeRectangleOutline(PathBuilder builder, float dx1, float dy1, float dx2, float dy2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineToRelative(dy2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Same as closeRectangleOutline except that y1 and y2 are absolute rows, so the vertical edges
     * land on fixed y values wherever the current point is.
     */
    public static List closeRectangleAbsOutline(PathBuilder builder, float dx1, float y1, float dx2, float y2) {
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        builder.verticalLineTo(y2);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Example (0, 0, 5, 4, 3): (0, 0) to (5, 0), down to (5, 4), then on to (8, 4).
     */
    public static PathBuilder startPathStep(float x, float y, float dx1, float y1, float dx2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx2);
        return builder;
    }

    /**
     * Runs dx1 along, cuts a diagonal by (dx2, dy), returns to absolute column x and closes back
     * to the subpath start.
     */
    public static List closeStepOutline(PathBuilder builder, float dx1, float dx2, float dy, float x) {
        builder.horizontalLineToRelative(dx1);
        builder.lineToRelative(dx2, dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Unlike the other start methods, this ends on an absolute diagonal to (x2, y2).
     */
    public static PathBuilder startPathLine(float x, float y, float y1, float x2, float y2) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(y1);
        builder.lineTo(x2, y2);
        return builder;
    }

    /**
     * Ends with the current point at (x + dx, y1), since the vertical edge is absolute and the
     * horizontal one relative.
     */
    public static PathBuilder startPathHook(float x, float y, float y1, float dx) {
        PathBuilder builder = new PathBuilder();
        builder.moveTo(x, y);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
        return builder;
    }

    /**
     * Diagonal by (dx, dy), then dx1 horizontally; close() adds the edge back to the subpath
     * start.
     */
    public static List closeTriangleRelOutline(PathBuilder builder, float dx, float dy, float dx1) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx1);
        builder.close();
        return builder.getNodes();
    }

    public static List closeTriangleOutline(PathBuilder builder, float dx, float dy, float x) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x);
        builder.close();
        return builder.getNodes();
    }

    /**
     * Two relative edges, then an absolute line to (x, y); close() adds the edge from (x, y) back
     * to the subpath start.
     */
    public static List closeLineOutline(PathBuilder builder, float dy, float dx, float x, float y) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.lineTo(x, y);
        builder.close();
        return builder.getNodes();
    }

    /**
     * close() comes first so the current outline ends closed before moveTo starts a new subpath at
     * (x, y); nothing is returned, so a close method must later finish the new subpath and fetch
     * the nodes.
     */
    public static void reopenRelative(PathBuilder builder, float x, float y, float dy, float x1) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x1);
    }

    /**
     * Like reopenRelative, but the new subpath's vertical edge ends at absolute y1 and its
     * horizontal edge runs dx.
     */
    public static void reopenAndDraw(PathBuilder builder, float x, float y, float y1, float dx) {
        builder.close();
        builder.moveTo(x, y);
        builder.verticalLineTo(y1);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * Order matters: horizontalLineTo(x) finishes the current subpath before close(), and the new
     * subpath from (x1, y1) is left open at (x1, y2).
     */
    public static void closeAndMoveDrop(PathBuilder builder, float x, float x1, float y1, float y2) {
        builder.horizontalLineTo(x);
        builder.close();
        builder.moveTo(x1, y1);
        builder.verticalLineTo(y2);
    }

    /**
     * Example from (0, 0) with (6, 2, 1, 1): to (6, 0), then (6, 2), then a diagonal to (7, 3).
     */
    public static void drawStepDownCorner(PathBuilder builder, float x, float dy, float dx1, float dy1) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(dx1, dy1);
    }

    public static void drawDropStep(PathBuilder builder, float dy, float x, float dx1, float dy1) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.lineToRelative(dx1, dy1);
    }

    /**
     * Relative run dx, diagonal (dx1, dy1), then a run to absolute column x, so the end column is
     * fixed whatever the earlier offsets.
     */
    public static void drawStepAcross(PathBuilder builder, float dx, float dx1, float dy1, float x) {
        builder.horizontalLineToRelative(dx);
        builder.lineToRelative(dx1, dy1);
        builder.horizontalLineTo(x);
    }

    public static void drawBridge(PathBuilder builder, float x, float dx, float dy, float x1) {
        builder.horizontalLineTo(x);
        builder.lineToRelative(dx, dy);
        builder.horizontalLineTo(x1);
    }

    public static void drawVerticalZigzag(PathBuilder builder, float dy, float x, float dy1, float dx) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx);
    }

    /**
     * Traces right by dx, down by dy, to absolute column x, then dy1 vertically; it does not close
     * the path.
     */
    public static void drawRectangleRel(PathBuilder builder, float dx, float dy, float x, float dy1) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy1);
    }

    public static void drawVerticalStepRel(PathBuilder builder, float dy, float dx1, float dy1, float y) {
        builder.verticalLineToRelative(dy);
        builder.lineToRelative(dx1, dy1);
        builder.verticalLineTo(y);
    }

    /**
     * Starts with an absolute vertical to y, whereas drawVerticalStepRel starts with a relative
     * one.
     */
    public static void drawVerticalStep(PathBuilder builder, float y, float dx, float dy, float dy1) {
        builder.verticalLineTo(y);
        builder.lineToRelative(dx, dy);
        builder.verticalLineToRelative(dy1);
    }

    public static void drawLineCorner(PathBuilder builder, float dx, float dy, float dx1, float y) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y);
    }

    public static void drawBracketStep(PathBuilder builder, float dx, float dy, float x) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x);
    }

    public static void drawHorizontalZigzag(PathBuilder builder, float x, float dy, float x1) {
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
        builder.horizontalLineTo(x1);
    }

    /**
     * Every endpoint is absolute: (x, cy), (x, y), (x1, y), (x1, y1), where cy is the current y.
     */
    public static void drawRectangleAbs(PathBuilder builder, float x, float y, float x1, float y1) {
        builder.horizontalLineTo(x);
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x1);
        builder.verticalLineTo(y1);
    }

    /**
     * Mixes relative horizontal runs with absolute vertical targets y and y1.
     */
    public static void drawStaircaseRel(PathBuilder builder, float dx, float y, float dx1, float y1) {
        builder.horizontalLineToRelative(dx);
        builder.verticalLineTo(y);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineTo(y1);
    }

    public static void drawStepUpCorner(PathBuilder builder, float y, float x, float dy) {
        builder.verticalLineTo(y);
        builder.horizontalLineTo(x);
        builder.verticalLineToRelative(dy);
    }

    public static void drawCornerRel(PathBuilder builder, float dx, float dy, float dx1, float dy1) {
        builder.lineToRelative(dx, dy);
        builder.horizontalLineToRelative(dx1);
        builder.verticalLineToRelative(dy1);
    }

    /**
     * Unlike the close methods near the top, this returns nothing; a caller needing the node list
     * must call getNodes() on the builder.
     */
    public static void closeRectangleRel(PathBuilder builder, float dy, float dx, float dy1, float x) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineTo(x);
        builder.close();
    }

    /**
     * Four relative edges, then close(); it also returns void, so the builder can take further
     * segments afterwards.
     */
    public static void closeVerticalRel(PathBuilder builder, float dy, float dx, float dy1, float dx1) {
        builder.verticalLineToRelative(dy);
        builder.horizontalLineToRelative(dx);
        builder.verticalLineToRelative(dy1);
        builder.horizontalLineToRelative(dx1);
        builder.close();
    }
}
