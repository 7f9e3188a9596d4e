/*
 * Shares one View.OnClickListener type among three HomeFragment click handlers. The classId, fixed
 * when the listener is built, chooses which handler receives the fragment and the clicked view.
 */
package com.bralenor.driver.presentation.home;

import android.view.View;

public final class HomeClickListener implements View.OnClickListener {
    // Selects which click handler this shared listener forwards to.
    public final int classId;
    public final HomeFragment fragment;

    public HomeClickListener(HomeFragment homeFragment, int classId) {
        this.classId = classId;
        this.fragment = homeFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0 and 1 pick the profile and today-tip handlers. Every other value, including negatives,
        // goes to the map handler.
        switch (this.classId) {
            case 0:
                HomeFragment.onProfileClick(this.fragment, view);
                return;
            case 1:
                HomeFragment.onTodayTipClick(this.fragment, view);
                return;
            default:
                HomeFragment.onMapClick(this.fragment, view);
                return;
        }
    }
}
