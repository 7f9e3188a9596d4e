/*
 * Routes a no-argument call to one of twenty-nine static providers, chosen by the tag fixed at
 * construction. The providers cover button callbacks, object mapper factories, fragment and view
 * model values, AndroidX lifecycle, navigation and saved-state helpers, and several library
 * functions. Each branch returns whatever its provider returns, so the caller must know which tag
 * it built and cast the result to match.
 */
package app.ui;

import androidx.lifecycle.ViewModelLazy;
import androidx.lifecycle.compose.LocalLifecycleOwnerKt;
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner;
import androidx.navigation.internal.NavBackStackEntryImpl;
import androidx.savedstate.internal.SavedStateRegistryImpl;

import com.bralenor.driver.config.AssetsDataSource;
import com.bralenor.driver.features.paylater.presentation.PayLaterFragment;
import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;
import com.bralenor.driver.offline.OfflineConfigDataSource;
import com.bralenor.driver.presentation.custom.EmergencyCallLoaderLayout;
import com.bralenor.driver.presentation.debug.DebugSettingsFragment;
import com.bralenor.driver.presentation.faq.FAQFragment;
import com.bralenor.driver.presentation.fixlocation.NoInternetActivity;
import com.bralenor.driver.presentation.login.StoreInputFragment;
import com.bralenor.driver.presentation.tutorial.TutorialListFragment;
import com.bralenor.driver.presentation.tutorial.TutorialWelcomeFragment;
import com.bralenor.driver.viewmodels.DriverActivityViewModel;

import kotlinx.serialization.json.k;

import app.functions.ZeroArgFunction;

/** Zero-argument function whose body is selected by tag. */
public final class ProviderDispatch implements ZeroArgFunction {
  /**
   * Values 0 to 27 select a branch; anything else, including negatives, goes to the default.
   */
  public final int tag;

  public ProviderDispatch(int tag) {
    this.tag = tag;
  }

  @Override
  public Object invoke() {
    switch (tag) {
      case 0:
        // Tags 0 to 4 call into this package's button classes.
        return ButtonsKt.noOpPrimaryButtonPreview();
      case 1:
        return ButtonsKt.noOpPrimaryButtonPreviewDisabled();
      case 2:
        return ButtonsKt.noOpSecondaryButtonPreviewDisabled();
      case 3:
        return ButtonsKt.noOpSecondaryButtonPreview();
      case 4:
        return ButtonComposables.emptyAction();
      case 5:
        // Tags 5, 13 and 20 each call a createObjectMapper on a different class, so their results
        // need not be alike.
        return OfflineConfigDataSource.createObjectMapper();
      case 6:
        return DebugSettingsFragment.unitResult();
      case 7:
        // Tags 7 to 12 call into AndroidX lifecycle, navigation and saved-state classes.
        return ViewModelLazy.a();
      case 8:
        return LocalLifecycleOwnerKt.a();
      case 9:
        return LocalViewModelStoreOwner.a();
      case 10:
        return NavBackStackEntryImpl.c();
      case 11:
        return NavBackStackEntryImpl.b();
      case 12:
        return SavedStateRegistryImpl.b();
      case 13:
        return AssetsDataSource.createObjectMapper();
      case 14:
        return PayLaterFragment.provideValue();
      case 15:
        return PayLaterViewModel.readSessionTipsEnabled();
      case 16:
        return EmergencyCallLoaderLayout.createCoroutineScope();
      case 17:
        return FAQFragment.popBackStackAction();
      case 18:
        return NoInternetActivity.provideValue();
      case 19:
        return StoreInputFragment.provideValue();
      case 20:
        return TutorialListFragment.createObjectMapper();
      case 21:
        return TutorialListFragment.popBackStackOnError();
      case 22:
        return TutorialWelcomeFragment.navigateToTutorialList();
      case 23:
        return DriverActivityViewModel.mainHandler();
      case 24:
        // Tags 24 to 27 and the default branch all call into the same imported class.
        return k.b();
      case 25:
        return k.c();
      case 26:
        return k.d();
      case 27:
        return k.e();
      default:
        return k.f();
    }
  }
}
