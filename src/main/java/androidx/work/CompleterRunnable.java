/*
 * Packs a shared flag, a future completer and a zero-argument function so that one of two static
 * handlers can run them later. The type code picks the handler: 0 goes to ListenableFutureKt.a and
 * any other value goes to WorkerKt.a, and both receive the same three arguments in the same order.
 */
package androidx.work;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import app.functions.ZeroArgFunction;

import java.util.concurrent.atomic.AtomicBoolean;

public final class CompleterRunnable implements Runnable {
   public final int type;
   public final CallbackToFutureAdapter.Completer completer;
   public final AtomicBoolean flag;
   public final ZeroArgFunction function;

   public CompleterRunnable(AtomicBoolean flag, CallbackToFutureAdapter.Completer completer, ZeroArgFunction function, int type) {
      this.type = type;
      this.flag = flag;
      this.completer = completer;
      this.function = function;
   }

   @Override
   public final void run() {
      // No type value is rejected, so an unknown code falls through to the worker path.
      switch(this.type) {
      case 0:
         CallbackToFutureAdapter.Completer futureCompleter = this.completer;
         ListenableFutureKt.a(this.flag, futureCompleter, this.function);
         return;
      default:
         CallbackToFutureAdapter.Completer workerCompleter = this.completer;
         WorkerKt.a(this.flag, workerCompleter, this.function);
      }
   }
}
