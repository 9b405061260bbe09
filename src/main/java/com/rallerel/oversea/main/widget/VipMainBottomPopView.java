package com.rallerel.oversea.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import app.http.trace.HttpClient;

/**
 * The VIP promotion pop at the bottom of the main page. It stays hidden until a pop has been
 * shown; {@link #reVisible()} brings a shown pop back when the user returns to the main page.
 *
 * <p>The pop's content comes from a server request ({@link #requetPopStick}) whose address the
 * tree does not name; until it does, no pop is shown.
 */
public class VipMainBottomPopView extends FrameLayout {

    /** Whether a pop was shown and not closed. */
    public boolean shown;
    @Nullable
    public HttpClient client;

    public VipMainBottomPopView(Context context) {
        this(context, null);
    }

    public VipMainBottomPopView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setVisibility(GONE);
    }

    /**
     * Asks for the pop to show now, through the page's client.
     */
    public void requetPopStick(HttpClient client) {
        this.client = client;
    }

    /** Shows the pop again if one is open. */
    public void reVisible() {
        setVisibility(shown ? VISIBLE : GONE);
    }
}
