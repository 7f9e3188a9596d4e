/*
 * Lets one three-argument function class render either of two composables, chosen by the
 * constructor's int, forwarding the modifier, composer and int it receives.
 */
package com.bralenor.driver.presentation.map;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.ThreeArgFunction;

import composables.FloatingSnackBarComposables;

import kotlin.Unit;

public final class MapComposeDispatcher implements ThreeArgFunction {
    public final int opcode;

    public MapComposeDispatcher(int i) {
        this.opcode = i;
    }

    @Override // app.functions.ThreeArgFunction
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        int intValue = this.opcode;
        Modifier modifier = (Modifier) obj;
        Composer composer = (Composer) obj2;
        // The third argument is unboxed from Integer, so a null there throws NullPointerException
        // before any composable runs.
        int intValue2 = (Integer) obj3;
        // 0 draws the app logo; any other value draws the floating snackbar; both return Unit.
        switch (intValue) {
            case 0:
                MapFragmentComposables.INSTANCE.AppLogo(modifier, composer, intValue2);
                return Unit.INSTANCE;
            default:
                FloatingSnackBarComposables.INSTANCE.invoke(modifier, composer, intValue2);
                return Unit.INSTANCE;
        }
    }
}
