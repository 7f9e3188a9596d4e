/*
 * Exposes four parameterless static methods of EditFavoriteFragment as one Kotlin Function0,
 * choosing the target by a case index fixed at construction and returning its result.
 */
package com.bralenor.driver.presentation.profile;

import kotlin.jvm.functions.Function0;

public final class ProfileDataProvider implements Function0 {
    public final int caseIndex;
    public final EditFavoriteFragment editor;

    public ProfileDataProvider(EditFavoriteFragment fragment, int i) {
        this.caseIndex = i;
        this.editor = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0, 1 and 2 call init$lambda$2, init$lambda$1 and init$lambda$0 in that order,
        // and every other index calls init$lambda$3.
        switch (this.caseIndex) {
            case 0:
                return EditFavoriteFragment.init$lambda$2(this.editor);
            case 1:
                return EditFavoriteFragment.init$lambda$1(this.editor);
            case 2:
                return EditFavoriteFragment.init$lambda$0(this.editor);
            default:
                return EditFavoriteFragment.init$lambda$3(this.editor);
        }
    }
}
