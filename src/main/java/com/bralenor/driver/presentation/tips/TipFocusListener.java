package com.bralenor.driver.presentation.tips;

import android.view.View;
import android.widget.EditText;

import com.google.android.material.datepicker.DateSelector;

// Shared focus listener: the type selects between the tip input view and the date selector's edit texts.
public final class TipFocusListener implements View.OnFocusChangeListener {

    public final int type;
    public final Object target;

    /**
     * The target must match the type: a TipInputView for 0 and an EditText array for any other
     * value. Otherwise the cast in onFocusChange throws ClassCastException.
     */
    public TipFocusListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.type;
        Object obj = this.target;
        switch (i) {
            case 0:
                TipInputView.handleFocusChange((TipInputView) obj, view, hasFocus);
                return;
            default:
                DateSelector.b((EditText[]) obj, view, hasFocus);
                return;
        }
    }
}
