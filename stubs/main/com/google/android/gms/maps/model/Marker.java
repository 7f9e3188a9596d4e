// Stand-in for the Maps SDK's Marker (see GoogleMap): a marker shown as a row of the map pane; its
// info window shows the snippet under the title.
package com.google.android.gms.maps.model;

import android.widget.TextView;

public class Marker {
    private final MarkerOptions options;
    private final TextView row;
    private boolean infoWindowShown;

    public Marker(MarkerOptions options, TextView row) {
        this.options = options;
        this.row = row;
    }

    public void showInfoWindow() {
        if (!infoWindowShown && options.getSnippet() != null) row.append("\n" + options.getSnippet());
        infoWindowShown = true;
    }
}
