/*
 * Wraps two static WorkSpecDao_Impl helpers as one function of type l. The constructor's integer
 * picks which helper runs, and invoke forwards the stored DAO and the argument cast to HashMap.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import app.functions.l;

public final class b implements l {
    public final int switching_field;
    public final WorkSpecDao_Impl ext_callee;

    public b(WorkSpecDao_Impl workSpecDao_Impl, int i) {
        this.switching_field = i;
        this.ext_callee = workSpecDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return WorkSpecDao_Impl.b(this.ext_callee, (HashMap) obj);
            default:
                // Any selector other than 0 lands here.
                return WorkSpecDao_Impl.a(this.ext_callee, (HashMap) obj);
        }
    }
}
