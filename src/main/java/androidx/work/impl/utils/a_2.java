/*
 * Defers one of two cancellation routines into a Runnable. Each constructor fixes the selector and
 * stores the matching target, so run can cast target back to the type that constructor accepted.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

import java.util.UUID;

public final class a_2 implements Runnable {
    // 0: cancel all work, 1: cancel work by id
    public final int switching_field;
    /**
     * Holds a WorkDatabase when the selector is 0 and a UUID when it is 1; run's casts depend on
     * this pairing, which only the two constructors set up.
     */
    public final Object target;
    public final WorkManagerImpl manager;

    public a_2(WorkDatabase workDatabase, WorkManagerImpl workManagerImpl) {
        this.switching_field = 0;
        this.target = workDatabase;
        this.manager = workManagerImpl;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                CancelWorkRunnable$forAll$1.a((WorkDatabase) this.target, this.manager);
                return;
            // Reached only through the UUID constructor, which sets the selector to 1.
            default:
                CancelWorkRunnable$forId$1.a(this.manager, (UUID) this.target);
                return;
        }
    }

    public a_2(WorkManagerImpl workManagerImpl, UUID uuid) {
        this.switching_field = 1;
        this.manager = workManagerImpl;
        this.target = uuid;
    }
}
