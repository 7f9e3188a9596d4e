/*
 * Defers a call on a shared AtomicBoolean, passing it to ListenableFutureKt.c when the type is 0
 * and to WorkerKt.b for any other type.
 */
package androidx.work;

import java.util.concurrent.atomic.AtomicBoolean;

public final class FlagRunnable implements Runnable {
   public final int type;
   public final AtomicBoolean flag;

   public FlagRunnable(AtomicBoolean flag, int type) {
      this.type = type;
      this.flag = flag;
   }

   @Override
   public final void run() {
      switch(this.type) {
      case 0:
         ListenableFutureKt.c(this.flag);
         return;
      default:
         WorkerKt.b(this.flag);
      }
   }
}
