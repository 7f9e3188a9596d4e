/*
 * Routes a two-argument call to one of fifteen branches, chosen by the tag fixed at construction.
 * Most branches treat the arguments as a composer and a changed value and call pieces of the
 * payment and tips screens, such as headers, icons and buttons. Tags 11 and 12 instead cast both
 * arguments to coroutine-context types, so the caller must pass arguments that match the tag it
 * built.
 */
package app.ui;

import app.paylater.control.TextComposables;
import app.paylater.screens.PaymentInfoScreenSingletons;
import app.paylater.screens.TipsScreenSingletons;

import androidx.compose.runtime.Composer;

import composables.ComposableBinder;

import kotlin.coroutines.CombinedContext;
import kotlin.coroutines.CoroutineContext;

import app.functions.TwoArgFunction;

/** Two-argument function whose body is selected by tag. */
public final class ComposeDispatcher implements TwoArgFunction {
  /**
   * Tags 0 to 13 each pick a branch; any other value uses the default branch.
   */
  public final int tag;

  public ComposeDispatcher(int tag) {
    this.tag = tag;
  }

  @Override
  public Object invoke(Object composer, Object changed) {
    switch (tag) {
      case 0:
        // The unqualified ButtonComposables resolves to the class in this package, while tag 6
        // names the paylater screens class explicitly.
        return ButtonComposables.backButton((Composer) composer, (Integer) changed);
      case 1:
        return TextComposables.textContent((Composer) composer, (Integer) changed);
      case 2:
        return PaymentInfoScreenSingletons.paymentIcon((Composer) composer, (Integer) changed);
      case 3:
        return PaymentInfoScreenSingletons.amountLabel((Composer) composer, (Integer) changed);
      case 4:
        return PaymentInfoScreenSingletons.amountHeader((Composer) composer, (Integer) changed);
      case 5:
        return PaymentInfoScreenSingletons.dollarSign((Composer) composer, (Integer) changed);
      case 6:
        return app.paylater.screens.ButtonComposables.buttonContent((Composer) composer, (Integer) changed);
      case 7:
        return TipsScreenSingletons.moreIcon((Composer) composer, (Integer) changed);
      case 8:
        return TipsScreenSingletons.deleteTip((Composer) composer, (Integer) changed);
      case 9:
        return TipsScreenSingletons.amountHeader((Composer) composer, (Integer) changed);
      case 10:
        return TipsScreenSingletons.dollarSign((Composer) composer, (Integer) changed);
      case 11:
        // This branch needs a String as the first argument and a context element as the second.
        return CombinedContext.a((String) composer, (CoroutineContext.Element) changed);
      case 12:
        // This branch needs a CoroutineContext as the first argument and a context element as the
        // second.
        return CoroutineContext.a_2.a((CoroutineContext) composer, (CoroutineContext.Element) changed);
      case 13:
        return ComposableBinder.firstContent((Composer) composer, (Integer) changed);
      default:
        return ComposableBinder.secondContent((Composer) composer, (Integer) changed);
    }
  }
}
