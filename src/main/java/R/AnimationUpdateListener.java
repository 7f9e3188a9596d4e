/*
 * Routes each ValueAnimator update to one of four view handlers, chosen by the code fixed at
 * construction. Code 0 goes to the progress bar's primary update, 1 to applyDotScale, 2 to the
 * rounded-corner container helper, and any other value to the drawer helper. Each branch except 1
 * casts the held view to the type its handler takes.
 */
package R;

import android.animation.ValueAnimator;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.bralenor.driver.presentation.progress.HorizontalDotProgressBar;
import com.google.android.material.internal.ClippableRoundedCornerLayout;
import com.google.android.material.motion.MaterialMainContainerBackHelper;
import com.google.android.material.navigation.DrawerLayoutUtils;

public final class AnimationUpdateListener implements ValueAnimator.AnimatorUpdateListener {
  public final int action;

  public final View view;

  public AnimationUpdateListener(View paramView, int paramInt) {
    action = paramInt;
    view = paramView;
  }

  @Override
  public final void onAnimationUpdate(ValueAnimator paramValueAnimator) {
    switch (action) {
      case 2:
        MaterialMainContainerBackHelper.a((ClippableRoundedCornerLayout)view, paramValueAnimator);
        return;
      default:
        // The default branch takes every code other than 0, 1 and 2, so those codes need a
        // DrawerLayout view or the cast throws ClassCastException.
        DrawerLayoutUtils.a((DrawerLayout)view, paramValueAnimator);
        return;
      case 1:
        // Only this branch passes the view uncast, with the animator as the first argument.
        HorizontalDotProgressBar.applyDotScale(paramValueAnimator, view);
        return;
      case 0:
        break;
    }
    HorizontalDotProgressBar.onPrimaryAnimatorUpdate((HorizontalDotProgressBar)view, paramValueAnimator);
  }
}
