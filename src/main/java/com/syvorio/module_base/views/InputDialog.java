package com.syvorio.module_base.views;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.syvorio.module_base.R;
import com.syvorio.module_base.utils.Money;

/**
 * Box that edits one value. Built with the setters, then show(). OK passes the field to
 * {@link OnInputListener#onCheck}, which may rewrite it and veto; an accepted text goes to
 * {@link OnInputListener#onInput} and closes the box.
 */
public class InputDialog extends Dialog {
    private String name;
    private String text;
    private Integer inputType;
    private int inputLength;
    private boolean money;
    private Boolean singleLine;
    private OnInputListener listener;

    public InputDialog(Context context) {
        super(context, R.style.boxDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_input_layout);
        TextView name_tv = findViewById(R.id.name_tv);
        final EditText input_et = findViewById(R.id.input_et);

        name_tv.setText(name);
        if (inputType != null) input_et.setInputType(inputType);
        if (singleLine != null) input_et.setSingleLine(singleLine);
        if (money) Money.setPricePoint(input_et);
        if (inputLength > 0) {
            InputFilter[] old = input_et.getFilters();
            InputFilter[] filters = new InputFilter[old.length + 1];
            System.arraycopy(old, 0, filters, 0, old.length);
            filters[old.length] = new InputFilter.LengthFilter(inputLength);
            input_et.setFilters(filters);
        }
        if (text != null) {
            input_et.setText(text);
            input_et.setSelection(input_et.getText().length());
        }
        input_et.requestFocus();
        if (getWindow() != null) {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        }

        findViewById(R.id.cancel_btn).setOnClickListener(v -> dismiss());
        findViewById(R.id.ok_btn).setOnClickListener(v -> {
            if (listener != null) {
                if (!listener.onCheck(input_et)) return;
                listener.onInput(input_et.getText().toString());
            }
            dismiss();
        });
    }

    /** Label of the value. */
    public InputDialog setName(String name) {
        this.name = name;
        return this;
    }

    /** Initial text. */
    public InputDialog setEditText(String text) {
        this.text = text;
        return this;
    }

    public InputDialog setInputType(int inputType) {
        this.inputType = inputType;
        return this;
    }

    /** Maximum number of characters. */
    public InputDialog setInputLength(int length) {
        this.inputLength = length;
        return this;
    }

    /** Amount of money: decimal number with at most 2 decimals. */
    public InputDialog setInputMoney() {
        this.money = true;
        this.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        return this;
    }

    /** Decimal number. */
    public InputDialog setInputFloat() {
        this.inputType = InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL;
        return this;
    }

    public InputDialog setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        return this;
    }

    public InputDialog setOnInputListener(OnInputListener listener) {
        this.listener = listener;
        return this;
    }

    public interface OnInputListener {
        /**
         * Checks (and may rewrite) the entered text; false keeps the box open.
         */
        boolean onCheck(EditText input_et);

        void onInput(String value);
    }
}
