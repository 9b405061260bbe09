/*
 * Subclass of ImgoAdWebView that adds nothing of its own. Each constructor passes its arguments
 * straight up, so it gets the same settings, JavaScript handlers and URL handling.
 */
package com.renvivel.brower;

import android.content.Context;
import android.util.AttributeSet;

public class InteractAdWebView extends ImgoAdWebView {

	public InteractAdWebView(Context context) throws Exception {
        super(context);
    }

	public InteractAdWebView(Context context, AttributeSet attrs) throws Exception {
        super(context, attrs);
    }
    
    public InteractAdWebView(Context context, AttributeSet attrs, int defStyle) throws Exception {
        super(context, attrs, defStyle);
    }
}
