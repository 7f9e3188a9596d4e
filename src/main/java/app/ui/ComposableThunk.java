/*
 * Captures the arguments of a button composable so it can later be run with only a composer and
 * the changed value. invoke passes the stored modifier, flag, title, content callback and both
 * stored integers, plus the call-time arguments, to one of two button builders chosen by kind.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.functions.TwoArgFunction;
import app.functions.ZeroArgFunction;

/** Bundles a Composable lambda + its captured args as a Function2. Kind selects build target. */
public final class ComposableThunk implements TwoArgFunction {
  /**
   * Kind 0 builds the primary button; every other value builds the label button.
   */
  public final int kind;
  public final Modifier modifier;
  public final boolean flag;
  public final String title;
  public final ZeroArgFunction content;
  public final int dollarsApprox;
  public final int composables;

  public ComposableThunk(
      Modifier modifier,
      boolean flag,
      String title,
      ZeroArgFunction content,
      int dollarsApprox,
      int composables,
      int kind) {
    this.kind = kind;
    this.modifier = modifier;
    this.flag = flag;
    this.title = title;
    this.content = content;
    this.dollarsApprox = dollarsApprox;
    this.composables = composables;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    switch (kind) {
      case 0:
        {
          Composer c = (Composer) composer;
          int d = dollarsApprox;
          int cm = composables;
          // The changed argument is cast to Integer for the last parameter, and the composer to
          // Composer.
          return ButtonsKt.runPrimaryButton(modifier, flag, title, content, d, cm, c, (Integer) changed);
        }
      default:
        {
          Composer c = (Composer) composer;
          int d = dollarsApprox;
          int cm = composables;
          return ButtonsKt.runLabelButton(modifier, flag, title, content, d, cm, c, (Integer) changed);
        }
    }
  }
}
