/*
 * Turns one object into a listener for many library callback interfaces by storing a target and a
 * kind number and sending each callback, with its arguments, to a static handler that takes the
 * target first. Methods whose interface has one handler ignore kind, while execute,
 * onNavigationItemSelected, onSuccess, run, the then overload taking a Task, and handle switch on
 * it and send every unmatched value to their default branch. Each branch casts target before
 * forwarding, so the kind given at construction must agree with the target's type and with the
 * interface the instance is registered under. Both fields are set once, so an instance keeps its
 * route for its whole life.
 */
package app.callbacks;

import app.paylater.control.ActionCallback;
import app.functions.TwoArgFunction;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.car.app.model.Toggle;
import androidx.car.app.navigation.model.NavigationTemplate;
import androidx.car.app.navigation.model.PanModeListener;
import androidx.core.os.CancellationSignal;
import androidx.core.view.accessibility.AccessibilityViewCommand;
import androidx.core.view.inputmethod.InputConnectionCompat;
import androidx.core.view.inputmethod.InputContentInfoCompat;
import androidx.fragment.app.FragmentKt;
import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.SpecialEffectsController;
import androidx.lifecycle.viewmodel.compose.SavedStateHandleSaverKt;
import androidx.navigation.NavController;
import androidx.navigation.ui.NavigationUI;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.work.impl.WorkDatabase;

import com.bralenor.driver.domain.device.ActivityUpdatesCallback;
import com.bralenor.driver.domain.device.ActivityUpdatesManager;
import com.bralenor.driver.domain.googlesdk.GoogleSdkManager;
import com.bralenor.driver.domain.messaging.FirebaseAuthManager;
import com.bralenor.driver.domain.messaging.MessageRepository;
import com.bralenor.driver.presentation.DriverFragment;
import com.bralenor.driver.util.helpers.MapSnapshotHelper;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.Uploader;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.mapsplatform.transportation.driver.api.base.data.DriverContext;
import com.google.android.material.bottomsheet.BottomSheetDragHandleView;
import com.google.android.material.canvas.CanvasCompat;
import com.google.android.material.carousel.MaskableFrameLayout;
import com.google.android.material.navigation.NavigationBarView;
import com.google.android.material.navigation.NavigationView;
import com.google.firebase.crashlytics.internal.CrashlyticsNativeComponentDeferredProxy;
import com.google.firebase.crashlytics.internal.CrashlyticsRemoteConfigListener;
import com.google.firebase.crashlytics.internal.RemoteConfigDeferredProxy;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.common.Utils;
import com.google.firebase.crashlytics.internal.concurrency.CrashlyticsWorker;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.google.firebase.firestore.core.Transaction;
import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.CountDownLatch;

import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.internal.Util;

/**
 * Shared callback for many interfaces: each call is forwarded to the handler
 * for {@code target}; {@code kind} picks the handler where an interface has several.
 */
public final class DispatchingCallback implements EventListener.Factory, Toggle.OnCheckedChangeListener, InputConnectionCompat.OnCommitContentListener, FragmentResultListener, CancellationSignal.OnCancelListener, ReadOnlyProperty, NavigationBarView.OnItemSelectedListener, SupportSQLiteOpenHelper.Factory, OnSuccessListener, DriverContext.DriverStatusListener, OnCompleteListener, GoogleMap.SnapshotReadyCallback, SynchronizationGuard.CriticalSection, AccessibilityViewCommand, CanvasCompat.CanvasOperation, Deferred.DeferredHandler, Continuation, SuccessContinuation {
  /**
   * Object every callback forwards to; each method casts it to the type its handler expects,
   * except getValue, which passes it uncast.
   */
  public final Object target;
  /**
   * Branch selector for the switching methods; the values those switches name are 6, 8, 9, 15 to
   * 17, 20 and 22 to 26, and any other value takes the default branch of whichever switch is
   * reached.
   */
  public final int kind;
  
  /**
   * Stores the pair without checking it, so a kind that does not fit the target shows up only
   * later, as a ClassCastException at the first callback that casts.
   */
  public DispatchingCallback(final Object target, final int kind) {
    super();
    
    this.kind = kind;
    this.target = target;
  }
  
  @Override
  public final Object execute() {
    // Example: with kind 16 the target must be an EventStore and the value of cleanUp is returned
    // to the caller of execute; kind 15 loads client metrics instead, and any kind outside 15 to
    // 17 treats target as a WorkInitializer.
    switch (this.kind) {
      case 15: {
        ClientHealthMetricsStore metricsStore = (ClientHealthMetricsStore) this.target;
        return metricsStore.loadClientMetrics();
      }
      case 16: {
        EventStore eventStore = (EventStore) this.target;
        return eventStore.cleanUp();
      }
      case 17: {
        Uploader uploader = (Uploader) this.target;
        return Uploader.d(uploader);
      }
      default: {
        WorkInitializer initializer = (WorkInitializer) this.target;
        return WorkInitializer.a(initializer);
      }
    }
  }
  
  @Override
  public final void onCancel() {
    SpecialEffectsController.Operation operation = (SpecialEffectsController.Operation) this.target;
    SpecialEffectsController.Operation.a(operation);
  }
  
  @Override
  public final void onCheckedChange(final boolean it) {
    PanModeListener listener = (PanModeListener) this.target;
    NavigationTemplate.Builder.a(listener, it);
  }
  
  @Override
  public final boolean onCommitContent(final InputContentInfoCompat inputContentInfo, final int flags, final Bundle opts) {
    View view = (View) this.target;
    // The helper's boolean is returned unchanged as this listener's result for the committed
    // content.
    return InputConnectionCompat.a(view, inputContentInfo, flags, opts);
  }
  
  @Override
  public final void onComplete(final Task task) {
    FirebaseAuthManager authManager = (FirebaseAuthManager) this.target;
    FirebaseAuthManager.onSignInComplete(authManager, task);
  }
  
  @Override
  public final void onFragmentResult(final String requestKey, final Bundle result) {
    TwoArgFunction listener = (TwoArgFunction) this.target;
    FragmentKt.a(listener, requestKey, result);
  }
  
  @Override
  public final boolean onNavigationItemSelected(final MenuItem it) {
    // Kind 6 expects a NavController target; every other kind treats target as the driver
    // fragment, and the handler's boolean is passed back unchanged to the navigation bar.
    switch (this.kind) {
      case 6: {
        NavController navController = (NavController) this.target;
        return NavigationUI.e(navController, it);
      }
      default: {
        DriverFragment fragment = (DriverFragment) this.target;
        return DriverFragment.onNavigationItemSelected(fragment, it);
      }
    }
  }
  
  @Override
  public final void onSnapshotReady(final Bitmap mapBitmap) {
    MapSnapshotHelper.SnapshotTask snapshotTask = (MapSnapshotHelper.SnapshotTask) this.target;
    MapSnapshotHelper.SnapshotTask.onSnapshotReady(snapshotTask, mapBitmap);
  }
  
  @Override
  public final void onSuccess(final Object it) {
    // Kinds 8 and 9 both need an ActivityUpdatesCallback target, so here only the kind tells the
    // remove result from the request result; swapping them would report one operation's outcome as
    // the other's. Any other kind expects an ActionCallback.
    switch (this.kind) {
      case 8: {
        ActivityUpdatesCallback callback = (ActivityUpdatesCallback) this.target;
        ActivityUpdatesManager.onRemoveActivityUpdatesResult(callback, it);
        return;
      }
      case 9: {
        ActivityUpdatesCallback callback = (ActivityUpdatesCallback) this.target;
        ActivityUpdatesManager.onRequestActivityUpdatesResult(callback, it);
        return;
      }
      default: {
        ActionCallback callback = (ActionCallback) this.target;
        MessageRepository.onSendMessageSuccess(callback, it);
        return;
      }
    }
  }
  
  @Override
  public final boolean perform(final View it, final AccessibilityViewCommand.CommandArguments arguments) {
    BottomSheetDragHandleView dragHandleView = (BottomSheetDragHandleView) this.target;
    return BottomSheetDragHandleView.a(dragHandleView, it, arguments);
  }
  
  @Override
  public final void run(final Canvas canvas) {
    // Kind 20 expects a MaskableFrameLayout target; any other kind treats target as a
    // NavigationView, and both handlers receive the same canvas.
    switch (this.kind) {
      case 20: {
        MaskableFrameLayout layout = (MaskableFrameLayout) this.target;
        MaskableFrameLayout.b(layout, canvas);
        return;
      }
      default: {
        NavigationView navigationView = (NavigationView) this.target;
        NavigationView.a(navigationView, canvas);
        return;
      }
    }
  }
  
  @Override
  public final Task then(final Object response) {
    ConfigFetchHandler.FetchResponse fetchResponse = (ConfigFetchHandler.FetchResponse) this.target;
    return ConfigFetchHandler.b(fetchResponse, (ConfigContainer) response);
  }
  
  @Override
  public final void updateStatus(final DriverContext.DriverStatusListener.StatusLevel level, final DriverContext.DriverStatusListener.StatusCode statusCode, final String message, final Throwable throwable) {
    GoogleSdkManager sdkManager = (GoogleSdkManager) this.target;
    GoogleSdkManager.onDriverStatusChanged(sdkManager, level, statusCode, message, throwable);
  }
  
  @Override
  public final EventListener create(final Call call) {
    EventListener listener = (EventListener) this.target;
    return Util.a(listener, call);
  }
  
  @Override
  public final Object then(final Task task) {
    // Kind 24 expects a session coordinator, 25 a CountDownLatch, 26 a SuccessContinuation, and
    // any other kind a Firestore Transaction; whatever the handler returns becomes the
    // continuation's result.
    switch (this.kind) {
      case 24: {
        SessionReportingCoordinator coordinator = (SessionReportingCoordinator) this.target;
        return SessionReportingCoordinator.b(coordinator, task);
      }
      case 25: {
        CountDownLatch latch = (CountDownLatch) this.target;
        return Utils.a(latch, task);
      }
      case 26: {
        SuccessContinuation continuation = (SuccessContinuation) this.target;
        return CrashlyticsWorker.e(continuation, task);
      }
      default: {
        Transaction transaction = (Transaction) this.target;
        return Transaction.a(transaction, task);
      }
    }
  }
  
  @Override
  public final void handle(final Provider provider) {
    // For kind 23 the target is cast to CrashlyticsRemoteConfigListener but the static method
    // belongs to RemoteConfigDeferredProxy, so it is the target's type that must match, not the
    // class owning the handler. Unmatched kinds expect a FirebaseAuthCredentialsProvider.
    switch (this.kind) {
      case 22: {
        CrashlyticsNativeComponentDeferredProxy proxy = (CrashlyticsNativeComponentDeferredProxy) this.target;
        CrashlyticsNativeComponentDeferredProxy.b(proxy, provider);
        return;
      }
      case 23: {
        CrashlyticsRemoteConfigListener listener = (CrashlyticsRemoteConfigListener) this.target;
        RemoteConfigDeferredProxy.a(listener, provider);
        return;
      }
      default: {
        FirebaseAuthCredentialsProvider credentialsProvider = (FirebaseAuthCredentialsProvider) this.target;
        FirebaseAuthCredentialsProvider.b(credentialsProvider, provider);
        return;
      }
    }
  }
  
  @Override
  public final Object getValue(final Object instance, final KProperty property) {
    // Property-delegate read: target goes through uncast together with the owning instance and the
    // property metadata, so this path accepts a target of any type.
    return SavedStateHandleSaverKt.e(this.target, instance, property);
  }
  
  @Override
  public final SupportSQLiteOpenHelper create(final SupportSQLiteOpenHelper.Configuration it) {
    WorkDatabase.Companion companion = (WorkDatabase.Companion) null;
    final Context context = (Context) this.target;
    return companion.a(context, it);
  }
}
