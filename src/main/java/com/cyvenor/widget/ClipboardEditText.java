/*
 * A read-only text field that, on a tap, selects everything after the first full-width colon "："
 * and offers to copy it. The tap stores selectionStart and selectionEnd, showCopyMenu reads them
 * back through getSelectedText, and the copy goes to the clipboard through ViewUtils with a toast.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.AppCompatEditText;
import android.text.Selection;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.PopupMenu;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.imgo.util.ViewUtils;
import app.core.AppContext;

/**
 * Clipboard editText
 */
public final class ClipboardEditText extends AppCompatEditText {

    /**
     * Set only on ACTION_UP; getSelectedText reads these rather than the live selection.
     */
    private int selectionStart, selectionEnd;

    public ClipboardEditText(Context context) {
        super(context);
    }

    public ClipboardEditText(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ClipboardEditText(Context context, AttributeSet attributeSet, int defStyle) {
        super(context, attributeSet, defStyle);
    }

    @Override
    public boolean getDefaultEditable() {
        // Returning false keeps the text from being edited.
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true without calling super, so the default cursor placement and
        // long-press selection never run.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                requestFocus();
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (getText().toString().indexOf("：") > -1) {
                    //后面要开始选取了
                    selectionStart = getText().toString().indexOf("：") + 1;
                    selectionEnd = getText().toString().length();
                    // For "Version：1.2.3" the colon is at 7, so the range is 8 to 13 and "1.2.3"
                    // is selected. If the colon is the last character, the range is empty and an
                    // empty string is copied.
                    Selection.setSelection(getEditableText(), selectionStart, selectionEnd);

                    showCopyMenu();
                }
                break;
            }
        }

        return true;
    }

    private void showCopyMenu() {
        // SDK >= 11 才有PopupMenu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            PopupMenu popupMenu = new PopupMenu(getContext(), this);
            popupMenu.inflate(R.menu.me_setting_about_menu_clipboard);
            // Any item in the menu copies the stored range.
            popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @Override
                public boolean onMenuItemClick(MenuItem menuItem) {
                    copyToClipboard(getSelectedText());
                    return true;
                }
            });
            popupMenu.setOnDismissListener(new PopupMenu.OnDismissListener() {
                @Override
                public void onDismiss(PopupMenu menu) {
                    // Clears the highlight whether or not a copy happened.
                    Selection.removeSelection(getText());
                }
            });
            popupMenu.show();
        } else {
            // Without PopupMenu the range is copied at once.
            copyToClipboard(getSelectedText());
        }
    }

    private String getSelectedText() {
        int minPos = Math.min(selectionStart, selectionEnd);
        int maxPos = Math.max(selectionStart, selectionEnd);
        // min and max order the bounds, so the array length equals the number of selected
        // characters.
        char[] chars = new char[maxPos - minPos];
        getText().getChars(minPos, maxPos, chars, 0);
        return new String(chars);
    }

    private void copyToClipboard(String message) {
        // Uses the application context rather than the view's.
        ViewUtils.copyToClipboard(AppContext.getContext(), message);
        ToastUtil.show(R.string.me_setting_about_copy_toast);
    }
}
