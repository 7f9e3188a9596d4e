/*
 * Holds five untyped argument slots and a type code, and on run casts the slots and forwards them
 * to one of four static calls: a traced operation, a Firestore client setup, or one of two
 * data-sync upload handlers. Each case reads the slots in its own order, so the creator must fill
 * them in the layout that case expects. A mismatch is not caught at construction and fails with a
 * ClassCastException only when run executes.
 */
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import app.functions.ZeroArgFunction;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.core.ComponentProvider;
import com.google.firebase.firestore.core.FirestoreClient;
import com.google.firebase.firestore.remote.GrpcMetadataProvider;
import com.dortelor.sdk.ondevice.datasyncing.upload.DataSyncPayloadUploadRequest;
import com.dortelor.sdk.ondevice.datasyncing.upload.DataSyncRequestUploader;
import com.dortelor.sdk.ondevice.datasyncing.upload.e;

public final class DispatchRunnable implements Runnable {
   public final int type;
   public final Object first;
   public final Object second;
   public final Object third;
   public final Object fourth;
   public final Object fifth;

   public DispatchRunnable(Object first, Object second, Object third, Object fourth, Object fifth, int type) {
      this.type = type;
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }

   /**
    * Fixes the type at 2 and puts the label in the second slot and the source in the third,
    * swapped from their parameter order, because case 2 reads them back from those slots.
    */
   public DispatchRunnable(Exception exception, e source, String label, DataSyncRequestUploader uploader, DataSyncPayloadUploadRequest request) {
      this.type = 2;
      this.first = exception;
      this.third = source;
      this.second = label;
      this.fourth = uploader;
      this.fifth = request;
   }

   @Override
   public final void run() {
      // Any type other than 0, 1 or 2 takes the default branch, including negative values.
      switch(this.type) {
      case 0:
         Tracer tracer = (Tracer)this.first;
         String name = (String)this.second;
         ZeroArgFunction function = (ZeroArgFunction)this.third;
         OperationKt.b(tracer, name, function, (MutableLiveData)this.fourth, (CallbackToFutureAdapter.Completer)this.fifth);
         return;
      case 1:
         FirestoreClient client = (FirestoreClient)this.first;
         TaskCompletionSource completionSource = (TaskCompletionSource)this.second;
         Context context = (Context)this.third;
         ComponentProvider componentProvider = (ComponentProvider)this.fourth;
         GrpcMetadataProvider metadataProvider = (GrpcMetadataProvider)this.fifth;
         FirestoreClient.t(client, completionSource, context, componentProvider, metadataProvider);
         return;
      case 2:
         DataSyncRequestUploader failedUploader = (DataSyncRequestUploader)this.fourth;
         DataSyncPayloadUploadRequest failedRequest = (DataSyncPayloadUploadRequest)this.fifth;
         e failedSource = (e)this.third;
         String failedLabel = (String)this.second;
         e.d((Exception)this.first, failedSource, failedLabel, failedUploader, failedRequest);
         return;
      // Unlike case 2, this branch expects the source in the first slot and two strings in the
      // second and third. The typed constructor always sets type 2, so objects built with it never
      // reach here.
      default:
         DataSyncRequestUploader uploader = (DataSyncRequestUploader)this.fourth;
         DataSyncPayloadUploadRequest request = (DataSyncPayloadUploadRequest)this.fifth;
         e source = (e)this.first;
         String firstText = (String)this.second;
         String secondText = (String)this.third;
         e.e(source, firstText, secondText, uploader, request);
      }
   }
}
