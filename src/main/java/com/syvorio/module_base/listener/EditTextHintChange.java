package com.syvorio.module_base.listener;

import android.view.View;
import android.widget.EditText;

/**
 * Hides an EditText's hint while it has the focus and puts it back when the focus leaves.
 */
public class EditTextHintChange implements View.OnFocusChangeListener {

    private final EditText editText;
    private CharSequence hint;

    public EditTextHintChange(EditText editText) {
        this.editText = editText;
        this.hint = editText.getHint();
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            hint = editText.getHint();
            editText.setHint("");
        } else {
            editText.setHint(hint);
        }
    }
}
