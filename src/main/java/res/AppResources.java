package res;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class AppResources {

    private AppResources() {
    }

    /** Styleable resources. */
    public static final class Styleable {
        public static final int[] RoundBackground = R.styleable.RoundBackground;
        public static final int RoundBackground_rv_clipPath = R.styleable.RoundBackground_rv_clipPath;
        public static final int RoundBackground_rv_colorDisable = R.styleable.RoundBackground_rv_colorDisable;
        public static final int RoundBackground_rv_colorDisableDark = R.styleable.RoundBackground_rv_colorDisableDark;
        public static final int RoundBackground_rv_colorDisableEnd = R.styleable.RoundBackground_rv_colorDisableEnd;
        public static final int RoundBackground_rv_colorDisableEndDark = R.styleable.RoundBackground_rv_colorDisableEndDark;
        public static final int RoundBackground_rv_colorDisableStart = R.styleable.RoundBackground_rv_colorDisableStart;
        public static final int RoundBackground_rv_colorDisableStartDark = R.styleable.RoundBackground_rv_colorDisableStartDark;
        public static final int RoundBackground_rv_colorDisableText = R.styleable.RoundBackground_rv_colorDisableText;
        public static final int RoundBackground_rv_colorDisableTextDark = R.styleable.RoundBackground_rv_colorDisableTextDark;
        public static final int RoundBackground_rv_colorNormal = R.styleable.RoundBackground_rv_colorNormal;
        public static final int RoundBackground_rv_colorNormalDark = R.styleable.RoundBackground_rv_colorNormalDark;
        public static final int RoundBackground_rv_colorNormalEnd = R.styleable.RoundBackground_rv_colorNormalEnd;
        public static final int RoundBackground_rv_colorNormalEndDark = R.styleable.RoundBackground_rv_colorNormalEndDark;
        public static final int RoundBackground_rv_colorNormalStart = R.styleable.RoundBackground_rv_colorNormalStart;
        public static final int RoundBackground_rv_colorNormalStartDark = R.styleable.RoundBackground_rv_colorNormalStartDark;
        public static final int RoundBackground_rv_colorNormalText = R.styleable.RoundBackground_rv_colorNormalText;
        public static final int RoundBackground_rv_colorNormalTextDark = R.styleable.RoundBackground_rv_colorNormalTextDark;
        public static final int RoundBackground_rv_colorPressed = R.styleable.RoundBackground_rv_colorPressed;
        public static final int RoundBackground_rv_colorPressedDark = R.styleable.RoundBackground_rv_colorPressedDark;
        public static final int RoundBackground_rv_colorPressedEnd = R.styleable.RoundBackground_rv_colorPressedEnd;
        public static final int RoundBackground_rv_colorPressedEndDark = R.styleable.RoundBackground_rv_colorPressedEndDark;
        public static final int RoundBackground_rv_colorPressedStart = R.styleable.RoundBackground_rv_colorPressedStart;
        public static final int RoundBackground_rv_colorPressedStartDark = R.styleable.RoundBackground_rv_colorPressedStartDark;
        public static final int RoundBackground_rv_colorPressedText = R.styleable.RoundBackground_rv_colorPressedText;
        public static final int RoundBackground_rv_colorPressedTextDark = R.styleable.RoundBackground_rv_colorPressedTextDark;
        public static final int RoundBackground_rv_colorRippleNormal = R.styleable.RoundBackground_rv_colorRippleNormal;
        public static final int RoundBackground_rv_colorRippleNormalDark = R.styleable.RoundBackground_rv_colorRippleNormalDark;
        public static final int RoundBackground_rv_colorRipplePressed = R.styleable.RoundBackground_rv_colorRipplePressed;
        public static final int RoundBackground_rv_colorRipplePressedDark = R.styleable.RoundBackground_rv_colorRipplePressedDark;
        public static final int RoundBackground_rv_cornerRadius = R.styleable.RoundBackground_rv_cornerRadius;
        public static final int RoundBackground_rv_gradientOrientation = R.styleable.RoundBackground_rv_gradientOrientation;
        public static final int RoundBackground_rv_isRadiusHalfHeight = R.styleable.RoundBackground_rv_isRadiusHalfHeight;
        public static final int RoundBackground_rv_isRippleEnable = R.styleable.RoundBackground_rv_isRippleEnable;
        public static final int RoundBackground_rv_radius_BL = R.styleable.RoundBackground_rv_radius_BL;
        public static final int RoundBackground_rv_radius_BR = R.styleable.RoundBackground_rv_radius_BR;
        public static final int RoundBackground_rv_radius_TL = R.styleable.RoundBackground_rv_radius_TL;
        public static final int RoundBackground_rv_radius_TR = R.styleable.RoundBackground_rv_radius_TR;
        public static final int RoundBackground_rv_strokeColor = R.styleable.RoundBackground_rv_strokeColor;
        public static final int RoundBackground_rv_strokeColorDark = R.styleable.RoundBackground_rv_strokeColorDark;
        public static final int RoundBackground_rv_strokeDisableColor = R.styleable.RoundBackground_rv_strokeDisableColor;
        public static final int RoundBackground_rv_strokeDisableColorDark = R.styleable.RoundBackground_rv_strokeDisableColorDark;
        public static final int RoundBackground_rv_strokePressColor = R.styleable.RoundBackground_rv_strokePressColor;
        public static final int RoundBackground_rv_strokePressColorDark = R.styleable.RoundBackground_rv_strokePressColorDark;
        public static final int RoundBackground_rv_strokeWidth = R.styleable.RoundBackground_rv_strokeWidth;
    }
}
