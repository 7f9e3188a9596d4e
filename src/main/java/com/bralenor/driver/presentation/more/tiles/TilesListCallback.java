/*
 * Wraps seven parameterless static methods of TilesListAdapter as one Kotlin Function0. The case
 * index given at construction picks which method runs, and its result is returned unchanged.
 */
package com.bralenor.driver.presentation.more.tiles;

import kotlin.jvm.functions.Function0;

public final class TilesListCallback implements Function0 {
    public final int caseIndex;
    public final TilesListAdapter adapter;

    public TilesListCallback(TilesListAdapter adapter, int i) {
        this.caseIndex = i;
        this.adapter = adapter;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Indices 0 to 5 each map to one named target, and 6 or any other value, negatives
        // included, run addTile$lambda$5. Index order does not follow the suffixes: index 1 runs
        // addTile$lambda$2 while index 3 runs addTile$lambda$3.
        switch (this.caseIndex) {
            case 0:
                return TilesListAdapter.whatsNewTile$lambda$1(this.adapter);
            case 1:
                return TilesListAdapter.addTile$lambda$2(this.adapter);
            case 2:
                return TilesListAdapter.supportTile$lambda$4(this.adapter);
            case 3:
                return TilesListAdapter.addTile$lambda$3(this.adapter);
            case 4:
                return TilesListAdapter.addFeedbackTile$lambda$13(this.adapter);
            case 5:
                return TilesListAdapter.addTile$lambda$118(this.adapter);
            default:
                return TilesListAdapter.addTile$lambda$5(this.adapter);
        }
    }
}
