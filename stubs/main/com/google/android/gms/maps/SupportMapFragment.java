// Stand-in for the Maps SDK's SupportMapFragment (play-services-maps): the real one loads Google's
// map renderer from the Play services runtime, which the JVM host does not have. This one shows a
// plain pane in which GoogleMap lists its markers, and hands its map to getMapAsync callbacks.
package com.google.android.gms.maps;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout pane = new LinearLayout(inflater.getContext());
        pane.setOrientation(LinearLayout.VERTICAL);
        pane.setBackgroundColor(Color.rgb(0xDD, 0xE8, 0xD0));
        map = new GoogleMap(pane);
        return pane;
    }

    /** Like the SDK, the map is handed over on the main thread once the fragment's view exists. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (map != null) callback.onMapReady(map);
        });
    }
}
