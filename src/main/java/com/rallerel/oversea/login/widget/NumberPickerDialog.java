/*
 * Wheel dialog for choosing one string from a list. Callers chain setters for items, start index,
 * confirm text, cancel flags and a PickListener, then call showIfPossible, which builds the
 * NumberPicker and shows the dialog full screen, or clears state and returns false. On close,
 * dismiss records the wheel value when no confirm button is shown and then runs reset; the dismiss
 * listener then reports selectedIndex. Because reset drops the items, setItems must be called
 * again before each show.
 */
package com.rallerel.oversea.login.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

import login.AppResources;

/**
 * 滚轮数字选择器Dialog
 */
public final class NumberPickerDialog extends Dialog {

    /**
     * Reset leaves this alone, so a reopened dialog starts at the last picked index; buildPicker
     * replaces it with 0 when it is out of range.
     */
    public int selectedIndex;
    public boolean cancelable = true;
    public boolean canceledOnTouchOutside = false;

    @Nullable
    public NumberPicker picker;
    @Nullable
    public View confirmFrame;
    @Nullable
    public TextView confirmText;
    @Nullable
    public PickListener pickListener;

    @Nullable
    public String confirmMessage;

    @Nullable
    public List<String> items;

    public NumberPickerDialog(@NonNull Context context) {
        super(context, AppResources.StyleIds.MGTransparentDialog);
    }

    @Override
    public void dismiss() {
        // Without a visible confirm area, any close records the wheel value; with one, only the
        // confirm tap does, so a back press keeps the previous index.
        if (null != picker && null != confirmFrame && confirmFrame.getVisibility() != View.VISIBLE) {
            selectedIndex = picker.getValue();
        }
        // Reset runs before super.dismiss, so the dismiss listener sees picker as null and reports
        // the index recorded here.
        reset();
        super.dismiss();
    }

    public boolean showIfPossible() {
        Context context = getContext();
        // A finishing activity gets no dialog; state is cleared and false is returned.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            reset();
            return false;
        }
        Window window = getWindow();
        if (window == null) {
            reset();
            return false;
        }
        if (buildPicker()) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            setCancelable(cancelable);
            setCanceledOnTouchOutside(canceledOnTouchOutside);
            show();
            return true;
        }
        reset();
        return false;
    }

    public final boolean buildPicker() {
        // Also catches a list emptied by setItems filtering, in which case nothing is shown.
        if (items == null || items.isEmpty()) {
            return false;
        }
        int maxIndex = items.size() - 1;
        String[] wheelItems = new String[items.size()];
        for (int i = 0; i < wheelItems.length; ++i) {
            wheelItems[i] = items.get(i);
        }
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View view = inflater.inflate(AppResources.LayoutIds.layout_imgo_login_picker_dlg, null);
        setContentView(view);
        picker = view.findViewById(AppResources.IdRes2.picker);
        picker.setMinValue(0);
        picker.setMaxValue(maxIndex);
        picker.setDisplayedValues(wheelItems);
        // With 3 items the highest index is 2, so a start index of 5 or -1 becomes 0.
        if (selectedIndex < 0 || selectedIndex > maxIndex) {
            selectedIndex = 0;
        }
        picker.setValue(selectedIndex);
        confirmFrame = view.findViewById(AppResources.IdRes2.confirmFrame);
        // A GONE confirm area is the signal that dismiss uses to record the wheel value on any
        // close.
        if (TextUtils.isEmpty(confirmMessage)) {
            confirmFrame.setVisibility(View.GONE);
        } else {
            confirmText = confirmFrame.findViewById(AppResources.IdRes2.tvConfirm);
            confirmText.setText(confirmMessage);
            confirmText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (null != picker) {
                        // Recorded before dismiss because dismiss skips recording while the
                        // confirm area is visible.
                        selectedIndex = picker.getValue();
                    }
                    dismiss();
                }
            });
        }
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (null != pickListener) {
                    if (null != picker && null != confirmFrame && confirmFrame.getVisibility() != View.VISIBLE) {
                        selectedIndex = picker.getValue();
                    }
                    // Fires on every close, including a cancel, with whatever selectedIndex holds
                    // at that moment.
                    pickListener.onPick(dialog, selectedIndex);
                }
            }
        });
        return true;
    }

    public final void reset() {
        // Drops the view references and the internal item copy; the caller's list is untouched
        // because setItems copied it.
        picker = null;
        confirmFrame = null;
        if (null != confirmText) {
            confirmText.setOnClickListener(null);
            confirmText = null;
        }
        if (null != items) {
            items.clear();
            items = null;
        }
    }

    public NumberPickerDialog setConfirmText(@Nullable String text) {
        confirmMessage = text;
        return this;
    }

    public NumberPickerDialog setCancelableFlag(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public NumberPickerDialog setOutsideTouchCancelable(boolean cancelOnTouchOutside) {
        canceledOnTouchOutside = cancelOnTouchOutside;
        return this;
    }

    public NumberPickerDialog setPickListener(PickListener listener) {
        pickListener = listener;
        return this;
    }

    public NumberPickerDialog setSelectedIndex(int index) {
        selectedIndex = index;
        return this;
    }

    public NumberPickerDialog setItems(@Nullable List<String> items) {
        if (null != this.items) {
            this.items.clear();
            this.items = null;
        }
        // Copies only non-empty strings, so ["a", "", "b"] becomes ["a", "b"] and picked indices
        // refer to the filtered list; null or empty input leaves items null.
        if (null != items && !items.isEmpty()) {
            this.items = new ArrayList<>();
            for (String item : items) {
                if (TextUtils.isEmpty(item)) {
                    continue;
                }
                this.items.add(item);
            }
        }
        return this;
    }


    /* --------------------------------------------------------- Interface --------------------------------------------------------- */

    public interface PickListener {
        void onPick(DialogInterface dialog, int pickedIndex);
    }
}
