/*
 * Static debug helpers that start a segment detection run and translate between a segment's single
 * unique id and its category, subcategory and type, using the engine's Segment model.
 */
package com.dortelor.sdk.segments.api;

import androidx.annotation.Nullable;

import com.dortelor.multidecisionengine.models.Segment;
import com.dortelor.sdk.DontObfuscate;
import com.dortelor.sdk.inject.Injector;
import com.dortelor.sdk.ondevice.api.segment.SegmentCategory;
import com.dortelor.sdk.ondevice.api.segment.SegmentSubcategory;
import com.dortelor.sdk.ondevice.api.segment.SegmentType;
import com.dortelor.sdk.segments.SegmentDetector;

@DontObfuscate
class SegmentsDebugApi {

    public static void detectSegments() {
        // Passes true to detect; what that flag selects is left to SegmentDetector.
        Injector.get(SegmentDetector.class).detect(true);
    }

    public static Object[] getSegmentInfo(int segmentUniqueId) {
        Segment segment = Segment.Companion.of(segmentUniqueId);
        // The array order is fixed: category, subcategory, then type, each mapped from the
        // engine's ids by fromEngineCategory.
        return new Object[]{ SegmentCategory.fromEngineCategory(segment.getCategoryId().getUniqueId()),
                SegmentSubcategory.fromEngineCategory(segment.getSubCategoryId().getUniqueId()),
                SegmentType.fromEngineCategory(segment.getSegmentId().getUniqueId())
        };
    }

    public static @Nullable Integer getSegmentUidUniqueIndex(SegmentCategory category, SegmentSubcategory subcategory, SegmentType type) {
        // Checks every engine Segment in values() order and returns the uid of the first one whose
        // three ids all match; returns null if none does.
        for (Segment segment: Segment.values()) {
            boolean match = segment.getCategoryId().getUniqueId() == category.getUniqueId() &&
                    segment.getSubCategoryId().getUniqueId() == subcategory.getUniqueId() &&
                    segment.getSegmentId().getUniqueId() == type.getUniqueId();
            if (match) {
                return segment.getUid().getUniqueId();
            }
        }

        return null;
    }
}
