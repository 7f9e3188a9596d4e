/*
 * One five-slot holder serves three callback interfaces: a future resolver, a map camera listener
 * and a task continuation. Each callback casts the slots to the types it needs and passes them,
 * with its own argument, to a static call. The slot layouts differ per callback, so an instance
 * works only through the interface its creator filled it for.
 */
package androidx.work;

import android.content.Context;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.lifecycle.MutableLiveData;

import app.functions.ZeroArgFunction;

import com.bralenor.driver.util.helpers.MapSnapshotHelper;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.lang.ref.WeakReference;
import java.util.Date;
import java.util.Map;
import java.util.concurrent.Executor;

public final class ResolverCallback implements CallbackToFutureAdapter.Resolver, GoogleMap.OnCameraMoveStartedListener, Continuation {
   public final Object first;
   public final Object second;
   public final Object fourth;
   public final Object third;
   public final Object fifth;

   /**
    * Stores the context in the fourth slot and the tag in the third, which is the layout
    * onCameraMoveStarted reads. If attachCompleter were called on such an instance, it would cast
    * the helper in the first slot to Executor and fail with a ClassCastException.
    */
   public ResolverCallback(MapSnapshotHelper helper, GoogleMap map, Context context, String tag, WeakReference reference) {
      this.first = helper;
      this.second = map;
      this.fourth = context;
      this.third = tag;
      this.fifth = reference;
   }

   @Override
   public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
      MutableLiveData liveData = (MutableLiveData)this.fifth;
      Tracer tracer = (Tracer)this.second;
      String name = (String)this.third;
      ZeroArgFunction function = (ZeroArgFunction)this.fourth;
      return OperationKt.a((Executor)this.first, tracer, name, function, liveData, completer);
   }

   @Override
   public final void onCameraMoveStarted(int reason) {
      GoogleMap map = (GoogleMap)this.second;
      Context context = (Context)this.fourth;
      MapSnapshotHelper.scheduleSnapshot((MapSnapshotHelper)this.first, map, context, (String)this.third, (WeakReference)this.fifth, reason);
   }

   /**
    * Expects a ConfigFetchHandler, two tasks, a Date in the fourth slot and a Map, all filled
    * through the general constructor.
    */
   @Override
   public final Object then(Task task) {
      Date date = (Date)this.fourth;
      return ConfigFetchHandler.a((ConfigFetchHandler)this.first, (Task)this.second, (Task)this.third, date, (Map)this.fifth, task);
   }

   public ResolverCallback(Object first, Object second, Object third, Object fourth, Object fifth) {
      this.first = first;
      this.second = second;
      this.third = third;
      this.fourth = fourth;
      this.fifth = fifth;
   }
}
