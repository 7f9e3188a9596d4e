/*
 * Binds a BaseLoginFragment and a text value into a zero-argument function that calls one of two
 * static handlers with both.
 */
package com.bralenor.driver.presentation.login;

import app.functions.ZeroArgFunction;

public final class LoginFragmentTextSupplier implements ZeroArgFunction {
    public final int opcode;
    public final BaseLoginFragment fragment;
    public final String text;

    public LoginFragmentTextSupplier(BaseLoginFragment loginFragment, String str, int i) {
        this.opcode = i;
        fragment = loginFragment;
        text = str;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // 0 selects the terms-and-conditions action and any other int the privacy-link action; the
        // handler's result is returned as is.
        switch (opcode) {
            case 0:
                return BaseLoginFragment.onTermsAndConditionsAction(fragment, text);
            default:
                return BaseLoginFragment.onPrivacyLinkAction(fragment, text);
        }
    }
}
