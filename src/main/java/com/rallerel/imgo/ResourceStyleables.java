package com.rallerel.imgo;

import com.rallerel.imgo.activity.inter.R;

/**
 * Resource ids of this module, grouped by kind. Each field is the id from the generated R class,
 * so the values are compile-time constants and can serve as switch labels.
 */
public final class ResourceStyleables {

    private ResourceStyleables() {
    }

    /** Styleable resources. */
    public static final class Styleables {
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
    }

    /** Styleable resources. */
    public static final class styleable {
        public static final int[] SkinnableButton = R.styleable.SkinnableButton;
        public static final int SkinnableButton_android_textColor = R.styleable.SkinnableButton_android_textColor;
        public static final int[] SkinnableImageView = R.styleable.SkinnableImageView;
        public static final int SkinnableImageView_android_src = R.styleable.SkinnableImageView_android_src;
        public static final int[] SkinnableTextView = R.styleable.SkinnableTextView;
        public static final int SkinnableTextView_android_textColor = R.styleable.SkinnableTextView_android_textColor;
        public static final int[] SkinnableView = R.styleable.SkinnableView;
        public static final int SkinnableView_android_background = R.styleable.SkinnableView_android_background;
        public static final int SkinnableView_backgroundTint = R.styleable.SkinnableView_backgroundTint;
        public static final int[] Toolbar = R.styleable.Toolbar;
        public static final int Toolbar_subtitleTextAppearance = R.styleable.Toolbar_subtitleTextAppearance;
        public static final int Toolbar_titleTextAppearance = R.styleable.Toolbar_titleTextAppearance;
    }
}
