/*
 * Binds a view model to one of nine no-argument actions and runs that action when invoked.
 * Selectors 0 to 7 each map to one handler on TipDao or the payment, summary and tips screens.
 * Every other value, negative ones included, falls through to resolving the tip.
 */
package app.paylater.screens;

import app.functions.ZeroArgFunction;

import com.bralenor.driver.features.paylater.presentation.PayLaterViewModel;

public final class PayLaterViewModelSupplier implements ZeroArgFunction {
    public final int selector;
    public final PayLaterViewModel model;

    public PayLaterViewModelSupplier(PayLaterViewModel model, int selector) {
        this.selector = selector;
        this.model = model;
    }

    @Override // app.functions.ZeroArgFunction
    public final Object invoke() {
        // The selector is fixed at construction, so one instance triggers the same handler on
        // every call.
        switch (this.selector) {
            case 0:
                return TipDao.handleAction(this.model);
            case 1:
                return PaymentScreensKt.onEventDispatched(this.model);
            case 2:
                return PaymentScreensKt.onAddPaymentMethodClick(this.model);
            case 3:
                return SummaryScreenKt.onSecondaryAction(this.model);
            case 4:
                return SummaryScreenKt.onPrimaryAction(this.model);
            case 5:
                return TipsScreenKt.onSecondaryButtonClicked(this.model);
            case 6:
                return TipsScreenKt.onAddTipClicked(this.model);
            case 7:
                return TipsScreenKt.onPrimaryButtonClicked(this.model);
            default:
                return PayLaterViewModel.resolveTip(this.model);
        }
    }
}
