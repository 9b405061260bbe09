package com.rallerel.imgo.guide.model;

import android.graphics.Canvas;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import app.guide.HighLightTip;

/**
 * How one highlighted area of a guide page is dressed: the tip laid out beside it and, optionally,
 * what is drawn over it once the area is cut out of the page's background.
 */
public class GuideConfig {

    /**
     * Draws over a highlighted area; {@code rect} is the area in the guide layout's coordinates.
     */
    public interface HighlightDrawer {
        void draw(Canvas canvas, RectF rect);
    }

    @Nullable
    public final HighLightTip guideStep;
    @Nullable
    public final HighlightDrawer highlightDrawer;

    private GuideConfig(Builder builder) {
        this.guideStep = builder.guideStep;
        this.highlightDrawer = builder.highlightDrawer;
    }

    public static class Builder {
        private HighLightTip guideStep;
        private HighlightDrawer highlightDrawer;

        public Builder setGuideStep(HighLightTip guideStep) {
            this.guideStep = guideStep;
            return this;
        }

        public Builder setHighlightDrawer(HighlightDrawer highlightDrawer) {
            this.highlightDrawer = highlightDrawer;
            return this;
        }

        public GuideConfig build() {
            return new GuideConfig(this);
        }
    }
}
