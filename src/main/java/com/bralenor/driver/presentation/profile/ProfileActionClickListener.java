/*
 * Turns a click into a call to one of two static methods of EditFavoriteFragment, picked by the
 * case index fixed at construction, passing the fragment and the clicked view.
 */
package com.bralenor.driver.presentation.profile;

import android.view.View;

public final class ProfileActionClickListener implements View.OnClickListener {
    public final int caseIndex;
    public final EditFavoriteFragment editor;

    public ProfileActionClickListener(EditFavoriteFragment fragment, int i) {
        this.caseIndex = i;
        this.editor = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Index 0 runs init$lambda$5, and any other index runs init$lambda$4.
        switch (this.caseIndex) {
            case 0:
                EditFavoriteFragment.init$lambda$5(this.editor, view);
                return;
            default:
                EditFavoriteFragment.init$lambda$4(this.editor, view);
                return;
        }
    }
}
