/*
 * Turns a click into a call to one of two static methods of ChangePhotoFragment, picked by the
 * case index fixed at construction, passing the fragment and the clicked view.
 */
package com.bralenor.driver.presentation.profile;

import android.view.View;

public final class ProfileClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ChangePhotoFragment actions;

    public ProfileClickListener(ChangePhotoFragment fragment, int i) {
        this.caseIndex = i;
        this.actions = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 runs init$lambda$3, and any other value runs init$lambda$4.
        switch (this.caseIndex) {
            case 0:
                ChangePhotoFragment.init$lambda$3(this.actions, view);
                return;
            default:
                ChangePhotoFragment.init$lambda$4(this.actions, view);
                return;
        }
    }
}
