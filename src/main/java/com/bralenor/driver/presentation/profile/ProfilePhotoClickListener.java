/*
 * Routes clicks to one of five static methods of ProfilePhotoFragment, chosen by a case index
 * fixed at construction. Each call gets the fragment and the clicked view, so one listener class
 * can serve several views, each with its own index.
 */
package com.bralenor.driver.presentation.profile;

import android.view.View;

public final class ProfilePhotoClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final ProfilePhotoFragment fragment;

    public ProfilePhotoClickListener(ProfilePhotoFragment fragment, int i) {
        this.caseIndex = i;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Indices 0 to 3 call init$lambda$12, $10, $8 and $3 in that order, and index 4 or any
        // other value calls init$lambda$2.
        switch (this.caseIndex) {
            case 0:
                ProfilePhotoFragment.init$lambda$12(this.fragment, view);
                return;
            case 1:
                ProfilePhotoFragment.init$lambda$10(this.fragment, view);
                return;
            case 2:
                ProfilePhotoFragment.init$lambda$8(this.fragment, view);
                return;
            case 3:
                ProfilePhotoFragment.init$lambda$3(this.fragment, view);
                return;
            default:
                ProfilePhotoFragment.init$lambda$2(this.fragment, view);
                return;
        }
    }
}
