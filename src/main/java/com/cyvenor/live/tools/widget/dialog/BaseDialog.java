package com.cyvenor.live.tools.widget.dialog;

import android.app.Dialog;
import android.content.Context;

/**
 * The live module's dialogs' base: a dialog of the given theme, which keeps the context it was made
 * with for its subclasses.
 */
public class BaseDialog extends Dialog {
    protected Context mContext;

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }
}
