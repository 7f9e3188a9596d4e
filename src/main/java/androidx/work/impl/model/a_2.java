/*
 * Adapts two static helpers of RawWorkInfoDao_Impl to the one-argument function type l. An integer
 * fixed at construction chooses the helper, and invoke casts its argument to HashMap before
 * forwarding it together with the stored DAO.
 */
package androidx.work.impl.model;

import java.util.HashMap;

import app.functions.l;

public final class a_2 implements l {
    public final int switching_field;
    public final RawWorkInfoDao_Impl ext_callee;

    public a_2(RawWorkInfoDao_Impl rawWorkInfoDao_Impl, int i) {
        this.switching_field = i;
        this.ext_callee = rawWorkInfoDao_Impl;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                return RawWorkInfoDao_Impl.b(this.ext_callee, (HashMap) obj);
            default:
                // Only selector 0 reaches b; every other value, including negatives, falls through
                // to a.
                return RawWorkInfoDao_Impl.a(this.ext_callee, (HashMap) obj);
        }
    }
}
