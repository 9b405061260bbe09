package com.rallerel.oversea.play.vod.widget.subtitlepicker.contrarywind.view;

import android.content.Context;

/**
 * The subtitle picker's wheel: the picker library's wheel (items, current item, selection
 * listener), with the divider styles its options name.
 */
public class WheelView extends com.bigkoo.pickerview.lib.WheelView {

    /** The divider lines around the centre item: across the whole wheel, or as wide as its text. */
    public enum DividerType {
        FILL, WRAP
    }

    public WheelView(Context context) {
        super(context);
    }
}
