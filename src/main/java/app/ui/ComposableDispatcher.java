/*
 * Adapts a fixed set of preview composables to a two-argument function. Each instance stores a tag
 * and an integer; invoke passes that integer, the composer and the changed value to the function
 * the tag selects.
 */
package app.ui;

import app.paylater.control.SegmentedControlKt;

import androidx.compose.runtime.Composer;

import app.functions.TwoArgFunction;

import composables.FloatingSnackBarKt;
import composables.TwoSidedRowKt;

/** Generic pass-through composable dispatcher. Tag identifies which function to forward to. */
public final class ComposableDispatcher implements TwoArgFunction {
  /**
   * Tags 0 to 6 pick specific previews; any other value, including a negative one, falls to the
   * default row preview.
   */
  public final int tag;
  public final int dollarsApprox;

  public ComposableDispatcher(int dollarsApprox, int tag) {
    this.tag = tag;
    this.dollarsApprox = dollarsApprox;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    Composer c = (Composer) composer;
    // The stored dollarsApprox is passed unchanged as the first argument, whichever branch runs.
    int d = dollarsApprox;
    switch (tag) {
      case 0:
        return ButtonsKt.runPrimaryButtonPreviewDisabled(d, c, (Integer) changed);
      case 1:
        return ButtonsKt.runSecondaryButtonPreviewDisabled(d, c, (Integer) changed);
      case 2:
        return ButtonsKt.runPrimaryButtonPreview(d, c, (Integer) changed);
      case 3:
        return ButtonsKt.runLabelButtonPreview(d, c, (Integer) changed);
      case 4:
        return ButtonsKt.runSecondaryButtonPreview(d, c, (Integer) changed);
      case 5:
        return SegmentedControlKt.previewSegmentedControl(d, c, (Integer) changed);
      case 6:
        return FloatingSnackBarKt.invokeSnackBarPreview(d, c, (Integer) changed);
      default:
        return TwoSidedRowKt.invokeTwoSideRowPreview(d, c, (Integer) changed);
    }
  }
}
