/*
 * Forwards each scroll change, along with the view itself, to one optional listener after
 * ScrollView has handled it.
 */
package com.cyvenor.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MgScrollView extends ScrollView {

    public interface ScrollListener{
        public void onScrollChanged2(MgScrollView scrollview, int x, int y, int oldx, int oldy);
    }

    public MgScrollView(Context context) {
        super(context);
    }

    public MgScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
   
    /**
     * Only one listener is kept; setOnScrollViewListener replaces it, and null stops forwarding.
     */
    public ScrollListener listener = null;
   

    @Override
    public void onScrollChanged(int x, int y, int oldx, int oldy) {
    	super.onScrollChanged(x, y, oldx, oldy);
    	// Called after super, so the scroll position reported is already applied.
    	if (listener != null){
    		listener.onScrollChanged2(this, x, y, oldx, oldy);
    	}
    }
    
    public void setOnScrollViewListener(ScrollListener aListener){
    	listener = aListener;
    }
    
}
