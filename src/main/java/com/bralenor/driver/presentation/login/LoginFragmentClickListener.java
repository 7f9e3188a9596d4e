/*
 * Forwards a click to one of four BaseLoginFragment handlers, chosen by the constructor's int,
 * passing the fragment, the captured text and the clicked view.
 */
package com.bralenor.driver.presentation.login;

import android.view.View;

public final class LoginFragmentClickListener implements View.OnClickListener {
    public final int opcode;
    public final BaseLoginFragment fragment;
    /**
     * Given unchanged to whichever handler runs; this class neither reads nor checks it.
     */
    public final String text;

    public LoginFragmentClickListener(BaseLoginFragment loginFragment, String str, int i) {
        this.opcode = i;
        fragment = loginFragment;
        text = str;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // 0, 1 and 2 each pick one handler; any other value, negatives included, reaches the
        // privacy-policy handler.
        switch (opcode) {
            case 0:
                BaseLoginFragment.onNavigateLinkClicked(fragment, text, view);
                return;
            case 1:
                BaseLoginFragment.onOpenUrlClicked(fragment, text, view);
                return;
            case 2:
                BaseLoginFragment.onTermsOfUseClicked(fragment, text, view);
                return;
            default:
                BaseLoginFragment.onPrivacyPolicyLinkClicked(fragment, text, view);
                return;
        }
    }
}
