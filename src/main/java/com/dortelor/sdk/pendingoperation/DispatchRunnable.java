/*
 * Packs a deferred static call and its two arguments into one Runnable. The int action picks which
 * call runs, and first and second are cast to that call's parameter types. A caller must therefore
 * pair each action with matching argument objects, or run throws ClassCastException.
 */
package com.dortelor.sdk.pendingoperation;

import android.app.job.JobParameters;
import android.database.sqlite.SQLiteFullException;

import androidx.fragment.app.strictmode.FragmentStrictMode;
import androidx.fragment.app.strictmode.Violation;

import com.dortelor.sdk.reset.ResetController;
import com.dortelor.sdk.reset.ResetFailureReason;
import com.dortelor.sdk.task.SdkJobTaskService;
import com.dortelor.sdk.util.database.DatabaseOptions;

/**
 * Runs one of several deferred calls, selected by {@link #action}, with the
 * two stored arguments.
 */
public final class DispatchRunnable implements Runnable {
   public final int action;
   public final Object first;
   public final Object second;

   /**
    * The constructor takes the arguments before the action code, unlike the field order.
    */
   public DispatchRunnable(Object first, Object second, int action) {
      this.action = action;
      this.first = first;
      this.second = second;
   }

   @Override
   public final void run() {
      switch (this.action) {
      case 0:
         PendingOperation.notifySuccessListener((PendingOperation) this.first, (OnSuccessListener) this.second);
         break;
      case 1:
         ResetController.notifyResetFailed((ResetController) this.first, (ResetFailureReason) this.second);
         break;
      case 2:
         SdkJobTaskService.completeJob((SdkJobTaskService) this.first, (JobParameters) this.second);
         break;
      case 3:
         DatabaseOptions.notifyStorageFull((DatabaseOptions.StorageFullListener) this.first, (SQLiteFullException) this.second);
         break;
      case 4:
         FragmentStrictMode.b((FragmentStrictMode.Policy) this.first, (Violation) this.second);
         break;
      // Every action code other than 0 through 4 lands here, with first cast to String.
      default:
         FragmentStrictMode.a((String) this.first, (Violation) this.second);
      }

   }
}
