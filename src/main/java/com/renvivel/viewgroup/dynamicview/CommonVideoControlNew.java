/*
 * Same control bar as CommonVideoControl, inflated from a different layout; the override is read
 * during the superclass constructor, so it returns a constant and uses no fields of this class.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.util.AttributeSet;

import app.resource.ResourceIds;

public class CommonVideoControlNew extends CommonVideoControl {

    public CommonVideoControlNew(Context context) {
        super(context);
    }

    public CommonVideoControlNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CommonVideoControlNew(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public int getLayoutResource() {
        return ResourceIds.Layout2.mgmi_common_video_control_new;
    }
}
