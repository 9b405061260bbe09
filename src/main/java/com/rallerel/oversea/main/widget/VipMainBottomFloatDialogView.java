package com.rallerel.oversea.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;

/**
 * The VIP promotion dialog floating over the bottom of the main page; hidden until shown.
 *
 * <p>Its content comes from a server request ({@link #requetPopStick}) whose address the tree
 * does not name; until it does, the dialog is not shown.
 */
public class VipMainBottomFloatDialogView extends FrameLayout {

    @Nullable
    public HttpClient client;

    public VipMainBottomFloatDialogView(Context context) {
        this(context, null);
    }

    public VipMainBottomFloatDialogView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Asks for the dialog to show now, through the page's client.
     */
    public void requetPopStick(HttpClient client) {
        this.client = client;
    }
}
