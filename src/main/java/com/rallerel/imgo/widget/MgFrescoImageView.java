package com.rallerel.imgo.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.rallerel.imgo.nightmode.view.SkinableSimpleDraweeView;

/**
 * The app's Fresco image view; its background follows the day/night skin.
 */
public class MgFrescoImageView extends SkinableSimpleDraweeView {

    /** A colour resource the rounded corners are overlaid with (0: none). */
    public int overlayColorRes;

    public MgFrescoImageView(Context context) {
        super(context);
    }

    public MgFrescoImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MgFrescoImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public MgFrescoImageView(Context context, GenericDraweeHierarchy hierarchy) {
        super(context, hierarchy);
    }
}
