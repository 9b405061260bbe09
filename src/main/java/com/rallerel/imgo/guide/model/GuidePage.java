package com.rallerel.imgo.guide.model;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: a background over the screen with the highlighted areas cut out of it and
 * their tips beside them. A page that is cancelable everywhere goes on to the next page (or ends
 * the guide) at a touch anywhere.
 */
public class GuidePage {

    public final List<ViewHighLight> highLights = new ArrayList<>();
    /** Half-transparent black unless the page sets its own colour. */
    public int backgroundColor = 0xB2000000;
    public boolean cancelableEverywhere = true;

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    /**
     * Highlights the view's bounds as a rectangle.
     */
    public GuidePage addHighLight(View view, GuideConfig config) {
        return addShapedHighLight(view, HighLight.Shape.ROUND_RECTANGLE, 0, 0, config);
    }

    public GuidePage addShapedHighLight(View view, HighLight.Shape shape, int round, int padding, GuideConfig config) {
        highLights.add(new ViewHighLight(view, shape, round, padding, config));
        return this;
    }

    public GuidePage setBackgroundColor(int color) {
        this.backgroundColor = color;
        return this;
    }

    public GuidePage setCancelableEverywhere(boolean cancelable) {
        this.cancelableEverywhere = cancelable;
        return this;
    }
}
