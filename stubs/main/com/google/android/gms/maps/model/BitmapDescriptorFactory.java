// Stand-in for the Maps SDK's BitmapDescriptorFactory, whose real one needs the Play services
// runtime: wraps the bitmap in the SDK's own BitmapDescriptor.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;
import com.google.android.gms.dynamic.ObjectWrapper;

public final class BitmapDescriptorFactory {
    private BitmapDescriptorFactory() {
    }

    public static BitmapDescriptor fromBitmap(Bitmap image) {
        return new BitmapDescriptor(ObjectWrapper.wrap(image));
    }
}
