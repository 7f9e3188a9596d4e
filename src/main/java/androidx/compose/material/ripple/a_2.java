/*
 * Defers one call on a captured object until run() executes. The int given at construction picks
 * one of thirty branches. Each branch casts the object to the type that branch expects and invokes
 * a single static or instance method on it. The object and selector are fixed at construction, so
 * repeated run() calls repeat the same call. A selector that does not match the object's runtime
 * type fails only when run() executes, with ClassCastException.
 */
package androidx.compose.material.ripple;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.compose.ui.contentcapture.AndroidContentCaptureManager;
import androidx.compose.ui.text.input.TextInputServiceAndroid;
import androidx.constraintlayout.helper.widget.Carousel;
import androidx.fragment.app.DefaultSpecialEffectsController;
import androidx.fragment.app.Fragment;
import androidx.room.InvalidationTracker;
import androidx.window.area.WindowAreaControllerImpl;
import androidx.work.ListenableFutureKt;

import com.bralenor.driver.presentation.DriverActivity;
import com.bralenor.driver.presentation.login.StoreInputFragment;
import com.bralenor.driver.presentation.splash.SplashPresenter;
import com.bralenor.driver.presentation.voicecall.ActionCallFragment;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.datepicker.DateSelector;
import com.google.android.material.motion.MaterialBackOrchestrator;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.core.TransactionRunner;
import com.google.firebase.installations.FirebaseInstallations;
import com.newrelic.agent.android.harvest.HarvestTimer;
import com.dortelor.sdk.eventtimeline.transportsessionrecorder.e;
import com.dortelor.sdk.logging.ondemand.b;
import com.dortelor.sdk.movingstate.l;
import com.dortelor.sdk.payload.submission.PayloadSubmitter;

import java.util.ArrayList;

import kotlinx.coroutines.Job;

public final class a_2 implements Runnable {
    // Selects which target this runnable invokes with the captured object.
    public final int b_3;
    /**
     * Only cast when run() executes; it is never reassigned, and its runtime type must suit the
     * branch chosen by b_3.
     */
    public final Object a0;

    /**
     * Arguments arrive as (target, selector), the reverse of the field order; nothing is validated
     * here, so a mismatched pair is only detected inside run().
     */
    public a_2(Object o, int i) {
        this.b_3 = i;
        this.a0 = o;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Each branch returns right after its single call, so exactly one target runs per
        // invocation; for example, b_3 = 6 treats a0 as an InvalidationTracker.
        switch (this.b_3) {
            case 0:
                RippleHostView.a((RippleHostView) this.a0);
                return;
            case 1:
                AndroidContentCaptureManager.a((AndroidContentCaptureManager) this.a0);
                return;
            case 2:
                TextInputServiceAndroid.a((TextInputServiceAndroid) this.a0);
                return;
            case 3:
                Carousel.a((Carousel) this.a0);
                return;
            // Here the captured object is a list, not a controller instance; the static method
            // receives the ArrayList itself.
            case 4:
                DefaultSpecialEffectsController.g((ArrayList) this.a0);
                return;
            case 5:
                Fragment.a((Fragment) this.a0);
                return;
            case 6:
                InvalidationTracker.a((InvalidationTracker) this.a0);
                return;
            case 7:
                WindowAreaControllerImpl.RearDisplaySessionConsumer.b((WindowAreaControllerImpl.RearDisplaySessionConsumer) this.a0);
                return;
            // The captured object must be a coroutine Job for this branch.
            case 8:
                ListenableFutureKt.e((Job) this.a0);
                return;
            case 9:
                DriverActivity.runDeferredAction((DriverActivity) this.a0);
                return;
            // Branches 10 and 13 pass widget objects, an AutoCompleteTextView and a TextView, to
            // fragment static methods, so a0 is the view, not the fragment.
            case 10:
                StoreInputFragment.updateStoreInput((AutoCompleteTextView) this.a0);
                return;
            case 11:
                SplashPresenter.onSplashDelayElapsed((SplashPresenter) this.a0);
                return;
            case 12:
                ActionCallFragment.refreshMessaging((ActionCallFragment) this.a0);
                return;
            case 13:
                ActionCallFragment.hideToolTip((TextView) this.a0);
                return;
            case 14:
                WorkInitializer.b((WorkInitializer) this.a0);
                return;
            // Branches 15 and 17 likewise take plain View and EditText objects rather than an
            // instance of the class that owns the method.
            case 15:
                BottomAppBar.a((View) this.a0);
                return;
            case 16:
                CarouselLayoutManager.a((CarouselLayoutManager) this.a0);
                return;
            case 17:
                DateSelector.a((EditText) this.a0);
                return;
            // Branches 18 and 19 call instance methods directly on the cast object, so a null a0
            // throws NullPointerException here instead of reaching a static helper.
            case 18:
                ((MaterialBackOrchestrator) this.a0).startListeningForBackCallbacksWithPriorityOverlay();
                return;
            case 19:
                ((ListenerRegistration) this.a0).remove();
                return;
            case 20:
                TransactionRunner.b((TransactionRunner) this.a0);
                return;
            case 21:
                FirebaseInstallations.d((FirebaseInstallations) this.a0);
                return;
            case 22:
                HarvestTimer.a((HarvestTimer) this.a0);
                return;
            // Fully qualified because this class's simple name, a_2, is the same as the target's.
            case 23:
                com.dortelor.sdk.appsession.a_2.c((com.dortelor.sdk.appsession.a_2) this.a0);
                return;
            case 24:
                e.e((e) this.a0);
                return;
            case 25:
                com.dortelor.sdk.logging.d_2.b((com.dortelor.sdk.logging.d_2) this.a0);
                return;
            case 26:
                b.g((b) this.a0);
                return;
            case 27:
                l.g((l) this.a0);
                return;
            // Fully qualified because the simple name e is already taken by the import used in
            // branch 24.
            case 28:
                com.dortelor.sdk.ondevice.datasyncing.upload.e.c((com.dortelor.sdk.ondevice.datasyncing.upload.e) this.a0);
                return;
            // Catches 29 and every value not listed, negatives included, so b_3 = -1 and b_3 = 40
            // both submit through PayloadSubmitter.j.
            default:
                PayloadSubmitter.j((PayloadSubmitter) this.a0);
                return;
        }
    }
}
