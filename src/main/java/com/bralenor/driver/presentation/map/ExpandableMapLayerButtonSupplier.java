/*
 * Calls one of three ExpandableMapLayerButton static handlers, picked by the constructor's int,
 * with the stored supplier and button.
 */
package com.bralenor.driver.presentation.map;

import app.functions.ZeroArgFunction;

public final class ExpandableMapLayerButtonSupplier implements ZeroArgFunction {
    public final int opcode;
    public final ZeroArgFunction supplier;
    public final ExpandableMapLayerButton button;

    public ExpandableMapLayerButtonSupplier(ZeroArgFunction zeroArgFunction, ExpandableMapLayerButton expandableMapLayerButton, int i) {
        this.opcode = i;
        this.supplier = zeroArgFunction;
        this.button = expandableMapLayerButton;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // 0 is the default layer, 1 hybrid, and any other value satellite; MapFragmentMapSupplier
        // numbers satellite and hybrid the other way round, so the two opcodes do not line up.
        switch (opcode) {
            case 0:
                return ExpandableMapLayerButton.onDefaultLayerClick(supplier, button);
            case 1:
                return ExpandableMapLayerButton.onHybridLayerClick(supplier, button);
            default:
                return ExpandableMapLayerButton.onSatelliteLayerClick(supplier, button);
        }
    }
}
