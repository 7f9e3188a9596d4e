/*
 * Wraps platform text segmentation in static calls, building a grapheme-cluster finder from text
 * and its paint, or casting a plain object to the segment-finder type.
 */
package androidx.compose.foundation.text.input.internal;

import android.text.GraphemeClusterSegmentFinder;
import android.text.SegmentFinder;
import android.text.TextPaint;

public final class e {
    public static void t() {
    }

    public static GraphemeClusterSegmentFinder l(CharSequence charSequence, TextPaint textPaint) {
        return new GraphemeClusterSegmentFinder(charSequence, textPaint);
    }

    /**
     * The cast throws ClassCastException when obj is not a SegmentFinder; a null obj passes
     * through as null.
     */
    public static SegmentFinder m(Object obj) {
        return (SegmentFinder) obj;
    }
}
