/*
 * Captures three arguments for a scoped composable and later runs it with a layout scope, a
 * composer and the changed value. The kind picks one of four targets, and each target casts the
 * scope and the three stored objects to different types. The stored values must therefore match
 * the kind they were built with. The second constructor fixes kind 0 for the button content.
 */
package app.ui;

import app.paylater.control.SegmentedControlKt;

import app.paylater.screens.PaymentScreensKt;
import app.paylater.screens.TipsScreenKt;

import androidx.compose.animation.AnimatedVisibilityScope;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

import payment.PaymentOptionContent;
import payment.TipsContent;

import java.util.List;

import app.functions.OneArgFunction;
import app.functions.ThreeArgFunction;
import app.functions.TwoArgFunction;

/** Bundles a (scope, Composer, int) lambda + captured args as a Function3. Kind picks the build target. */
public final class ScopedComposableThunk implements ThreeArgFunction {
  public final int kind;
  /**
   * The meaning of each Object field depends on kind: primary is a List for kinds 1 and 2 and a
   * view model for kinds above 2.
   */
  public final Object primary;
  public final Object tertiary;
  public final Object secondary;

  /**
   * The parameter order (primary, kind, tertiary, secondary) differs from the field order, so
   * callers must pass tertiary before secondary.
   */
  public ScopedComposableThunk(Object primary, int kind, Object tertiary, Object secondary) {
    this.kind = kind;
    this.primary = primary;
    this.tertiary = tertiary;
    this.secondary = secondary;
  }

  /**
   * p2 goes to secondary and p3 to tertiary, matching how kind 0 reads them back.
   */
  public ScopedComposableThunk(ImageVector p1, String p2, ImageVector p3) {
    this.kind = 0;
    this.primary = p1;
    this.secondary = p2;
    this.tertiary = p3;
  }

  @Override
  public Object invoke(Object columnScope, Object composer, Object changed) {
    switch (kind) {
      case 0:
        {
          // Kind 0 needs a RowScope, kinds 1 and 3 a ColumnScope, and kind 2 an
          // AnimatedVisibilityScope.
          RowScope n0 = (RowScope) columnScope;
          Composer c = (Composer) composer;
          // The changed value is unboxed to int here, so a null value throws NullPointerException.
          int d = (Integer) changed;
          String n2 = (String) secondary;
          ImageVector n3 = (ImageVector) tertiary;
          return ButtonsKt.runBaseButtonContent((ImageVector) primary, n2, n3, n0, c, d);
        }
      case 1:
        {
          ColumnScope n0 = (ColumnScope) columnScope;
          Composer c = (Composer) composer;
          int d = (Integer) changed;
          OneArgFunction n2 = (OneArgFunction) tertiary;
          MutableState n3 = (MutableState) secondary;
          return SegmentedControlKt.dropdownMenuItems((List) primary, n2, n3, n0, c, d);
        }
      case 2:
        {
          AnimatedVisibilityScope n0 = (AnimatedVisibilityScope) columnScope;
          Composer c = (Composer) composer;
          int d = (Integer) changed;
          PaymentOptionContent n2 = (PaymentOptionContent) tertiary;
          TwoArgFunction n3 = (TwoArgFunction) secondary;
          return PaymentScreensKt.renderCardTypeDropdown((List) primary, n2, n3, n0, c, d);
        }
      // Any kind other than 0, 1 or 2 reaches this branch.
      default:
        {
          ColumnScope n0 = (ColumnScope) columnScope;
          Composer c = (Composer) composer;
          int d = (Integer) changed;
          TipsContent n2 = (TipsContent) tertiary;
          MutableState n3 = (MutableState) secondary;
          return TipsScreenKt.TipMenuItemContent((PayLaterViewModel) primary, n2, n3, n0, c, d);
        }
    }
  }
}
