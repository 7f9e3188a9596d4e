/*
 * Defers one of two cancellation routines that both take a database, a string and a
 * WorkManagerImpl. The caller's integer picks the routine, and the same three stored values go to
 * either one unchanged.
 */
package androidx.work.impl.utils;

import androidx.work.impl.WorkDatabase;
import androidx.work.impl.WorkManagerImpl;

public final class b implements Runnable {
    public final int switching_field;
    public final WorkDatabase database;
    public final String tag;
    public final WorkManagerImpl manager;

    /**
     * Unlike the other Runnable here, the selector comes straight from the caller and is not
     * checked, so any value other than 0 selects the second routine.
     */
    public b(WorkDatabase workDatabase, String str, WorkManagerImpl workManagerImpl, int i) {
        this.switching_field = i;
        this.database = workDatabase;
        this.tag = str;
        this.manager = workManagerImpl;
    }

    @Override
    public final void run() {
        switch (this.switching_field) {
            case 0:
                WorkManagerImpl workManagerImpl = this.manager;
                CancelWorkRunnable$forTag$1.a(this.database, this.tag, workManagerImpl);
                return;
            default:
                WorkManagerImpl workManagerImpl2 = this.manager;
                CancelWorkRunnable.a(this.database, this.tag, workManagerImpl2);
                return;
        }
    }
}
