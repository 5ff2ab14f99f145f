package com.syvorio.module_base.views.dropchoose;

import android.app.AlertDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import java.util.ArrayList;
import java.util.List;

/**
 * Button that picks one entry of a list: a tap opens the list, the chosen entry's text becomes the
 * button text. Only a pick by the user is reported to the listener; setCheckedValue is silent.
 * With nothing selected the button shows the text the caller set (e.g. "click to select").
 */
public class DropButton extends AppCompatButton {
    private final List<ICheckedDisplay> items = new ArrayList<>();
    private ICheckedDisplay selected;
    private CharSequence placeholder;
    private boolean settingItemText;
    private SelectedChangedListener listener;

    public DropButton(Context context) {
        super(context);
        init();
    }

    public DropButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DropButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        placeholder = getText();
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showChoices();
            }
        });
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // Text set by the caller while nothing is selected is the placeholder.
        if (!settingItemText && selected == null) {
            placeholder = text;
        }
    }

    /**
     * New entries; the old selection is dropped.
     */
    public void setDateSource(List<? extends ICheckedDisplay> source) {
        items.clear();
        if (source != null) items.addAll(source);
        clearSelected();
    }

    /**
     * Selects the entry with this value (none when no entry has it), without notifying.
     */
    public void setCheckedValue(String value) {
        ICheckedDisplay found = null;
        for (ICheckedDisplay item : items) {
            if (TextUtils.equals(item.getValue(), value)) {
                found = item;
                break;
            }
        }
        select(found);
    }

    /**
     * The selected entry, null when none.
     */
    public ICheckedDisplay selectItem() {
        return selected;
    }

    public void clearSelected() {
        select(null);
    }

    public void setOnSelectedChangedListener(SelectedChangedListener listener) {
        this.listener = listener;
    }

    private void select(ICheckedDisplay item) {
        selected = item;
        settingItemText = true;
        setText(item == null ? placeholder : item.getDisplay());
        settingItemText = false;
    }

    private void showChoices() {
        if (items.isEmpty()) return;
        String[] displays = new String[items.size()];
        int checked = -1;
        for (int i = 0; i < items.size(); i++) {
            displays[i] = items.get(i).getDisplay();
            if (items.get(i) == selected) checked = i;
        }
        new AlertDialog.Builder(getContext())
                .setSingleChoiceItems(displays, checked, (dialog, which) -> {
                    dialog.dismiss();
                    select(items.get(which));
                    if (listener != null) listener.selectedChanged(selected);
                })
                .show();
    }

    public interface SelectedChangedListener {
        void selectedChanged(ICheckedDisplay item);
    }
}
