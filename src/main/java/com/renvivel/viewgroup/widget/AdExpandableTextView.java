package com.renvivel.viewgroup.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Layout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseBooleanArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.nightmode.view.SkinnableLinearLayout;

import app.resource.ResourceIds;

import app.util6.DensityUtils;

/**
 * A vertical container whose text view can be expanded and collapsed with an animation.
 */
public class AdExpandableTextView extends SkinnableLinearLayout implements View.OnClickListener {

    /**
     * Tag for log output; not read by the code in this class.
     */
    @SuppressWarnings("unused")
    public static final String TAG = "AdExpandableTextView";


    /**
     * @see android.view.animation.Animation#setDuration(long)
     */
    public int animationDuration;

    /**
     * Text alpha at the start of each animation; each frame raises it linearly to 1. At exactly
     * 1.0 the per-frame alpha update is skipped.
     */
    public float animAlphaStart;

    /**
     * True while the expand/collapse animation runs; touch events are intercepted meanwhile.
     */
    public boolean animating;

    /**
     * View for expanding/collapsing.
     *
     */
    public View toggleView;

    /**
     * Current state of the TextView.
     */
    public boolean expanded = true;

    /**
     * When needsMeasure and this view is not {@link View#GONE},
     * re-measure the text and the toggle.
     */
    public boolean needsMeasure;

    /**
     * Measured height of this view when collapsed.
     */
    public int collapsedHeight;

    /**
     * Height of the child {@link TextView} when it is fully expanded, including its
     * compound padding.
     */
    public int fullHeight;

    /**
     * Difference between the height of this view and the height of the child TextView.
     *
     * Ex. {@code height = textView.getHeight() - offset;}
     */
    public int animationOffset;

    /**
     * Maximum lines to show when collapsed.
     */
    public int maxCollapsedLines;

    /**
     * Position in the adapter. Used to identify which state to toggle
     * when a TextView is clicked.
     */
    public int position;

    /**
     * Found by textId in onFinishInflate, so it is null until inflation finishes.
     */
    public TextView textView;

    /**
     * Built from the xml attributes in initAttributes, so it is set from construction on.
     */
    public ExpandToggle toggle;

    /**
     * Notified when the expanded/collapsed state changes.
     */
    public OnExpandStateChangeListener listener;

    /**
     * Whether a click on the text also expands or collapses the TextView.
     */
    public boolean expandToggleOnTextClick;

    /**
     * Values of the adexpandToggleType attribute; createToggle throws for any other value.
     */
    public static final int TOGGLE_TYPE_IMAGE = 0;
    public static final int TOGGLE_TYPE_TEXT = 1;

    public static final int DEFAULT_TOGGLE_TYPE = TOGGLE_TYPE_IMAGE;
    /**
     * Used when the attribute is absent.
     */
    public static final int DEFAULT_MAX_COLLAPSED_LINES = 8;
    public static final int DEFAULT_ANIM_DURATION = 300;
    public static final float DEFAULT_ANIM_ALPHA_START = 0.7f;

    /**
     * Keeps track of expanded/collapsed state of the TextViews.
     * The boolean values returned by {@link android.util.SparseBooleanArray#get(int)} will be {@code true}
     * if the text is expanded
     */
    public SparseBooleanArray collapsedStates;

    /**
     * Interface definition for a callback to be invoked when a {@link AdExpandableTextView}'s
     * expanded/collapsed state changes.
     */
    public interface OnExpandStateChangeListener {
        /**
         * Called when the expand/collapsed animation has finished.
         *
         * @param textView TextView being expanded/collapsed.
         * @param isExpanded The new expanded state of the TextView.
         */
        void onExpandStateChanged(TextView textView, boolean isExpanded);
    }

    public AdExpandableTextView(Context context) {
        this(context, null);
    }

    public AdExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(attrs);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public AdExpandableTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(attrs);
    }

    private void initAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, ResourceIds.Styleable.AdExpandableTextView);
        maxCollapsedLines = typedArray.getInt(
                ResourceIds.Styleable.AdExpandableTextView_admaxCollapsedLines, DEFAULT_MAX_COLLAPSED_LINES);
        animAlphaStart = typedArray.getFloat(
                ResourceIds.Styleable.AdExpandableTextView_adanimAlphaStart, DEFAULT_ANIM_ALPHA_START);
        animationDuration = DEFAULT_ANIM_DURATION;
        textId = typedArray.getResourceId(
                ResourceIds.Styleable.AdExpandableTextView_adexpandableTextId, ResourceIds.Id.expandable_text);
        toggleId = typedArray.getResourceId(
                ResourceIds.Styleable.AdExpandableTextView_adexpandCollapseToggleId, ResourceIds.Id.expand_collapse);
        expandToggleOnTextClick = typedArray.getBoolean(
                ResourceIds.Styleable.AdExpandableTextView_adexpandToggleOnTextClick, false);
        // Must run before recycle, since createToggle still reads from the same TypedArray.
        toggle = createToggle(getContext(), typedArray);
        typedArray.recycle();

        // enforce vertical orientation
        setOrientation(LinearLayout.VERTICAL);

        // hide the container until text is set
        setVisibility(GONE);

    }

    /**
     * Java runs field initializers right after super(...) returns and before initAttributes, so
     * the values read from xml overwrite these and are kept.
     */
    @IdRes public int textId = ResourceIds.Id.expandable_text;
    @IdRes public int toggleId = ResourceIds.Id.expand_collapse;

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Children exist only after inflation, so binding cannot happen in the constructor.
        bindViews();
    }

    private void bindViews() {
        // The layout must contain a TextView with textId and a view with toggleId; if either is
        // missing, the calls below throw a NullPointerException.
        textView = (TextView) findViewById(textId);
        if(expandToggleOnTextClick){
            textView.setOnClickListener(this);
        }else{
            textView.setOnClickListener(null);
        }
        toggleView = findViewById(toggleId);
        // The toggle must get its view before updateState, which draws into that view.
        toggle.setView(toggleView);
        toggle.updateState(expanded);
        toggleView.setOnClickListener(this);
    }

    /**
     * @param context Context from which to retrieve resources
     * @param typedArray the TypedArray containing the xml attributes
     * @return a nonnull ExpandToggle instance
     */
    public static @NonNull ExpandToggle createToggle(@NonNull Context context, TypedArray typedArray){
        ExpandToggle toggle = null;
        final int toggleType = typedArray.getInt(ResourceIds.Styleable.AdExpandableTextView_adexpandToggleType, DEFAULT_TOGGLE_TYPE);
        switch (toggleType){
            case TOGGLE_TYPE_IMAGE:
                //直接是图片
                final Drawable expandImage =
                        typedArray.getDrawable(ResourceIds.Styleable.AdExpandableTextView_adexpandIndicator);
                // getDrawable returns null when the attribute is unset; the image toggle then
                // shows no image for that state.
                final Drawable colappseImage =
                        typedArray.getDrawable(ResourceIds.Styleable.AdExpandableTextView_adcollapseIndicator);
                toggle = new ImageToggle(expandImage, colappseImage);
                break;
            case TOGGLE_TYPE_TEXT:
                //文字
                final String expandText = typedArray.getString(ResourceIds.Styleable.AdExpandableTextView_adexpandIndicator);
                final String colappstText = typedArray.getString(ResourceIds.Styleable.AdExpandableTextView_adcollapseIndicator);
                toggle = new TextToggle(context, expandText, colappstText);
                break;
            default:
                // Reached for any adexpandToggleType value other than 0 or 1.
                throw new IllegalStateException("Must be of enum: " +
                        "AdExpandableTextView_expandToggleType, one of " +
                        "EXPAND_INDICATOR_IMAGE_BUTTON or EXPAND_INDICATOR_TEXT_VIEW.");
        }
        return toggle;
    }

    /**
     * Toggle the expanded state of this view.
     */
    @Override
    public void onClick(View view) {

        // The toggle is hidden when the text fits in maxCollapsedLines (see onMeasure), so the
        // click is ignored.
        if(toggleView.getVisibility() != View.VISIBLE){
            return ;
        }

        // Flipped before animating so the indicator and the stored adapter state switch at once.
        expanded = !expanded;
        toggle.updateState(expanded);
        if (collapsedStates != null) {
            collapsedStates.put(position, expanded);
        }
        animating = true;

        Animation animation;
        // Here expanded == true is the state where onMeasure caps the text at maxCollapsedLines,
        // so flipping to true shrinks the view back to collapsedHeight.
        if (expanded) {
            animation = new ExpandAnimation(this, getHeight(), collapsedHeight);
        } else {
            // Grows by the text's hidden part. Example: container 200, text 160, fullHeight 400
            // gives 200 + 400 - 160 = 440.
            animation = new ExpandAnimation(this, getHeight(),
                    getHeight() + fullHeight - textView.getHeight());
        }
        animation.setFillAfter(true);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                applyAlphaAnimation(textView, animAlphaStart);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                clearAnimation();
                animating = false;
                if(listener!=null){
                    // Passes !expanded, which is true when the text shows all its lines.
                    listener.onExpandStateChanged(textView, !expanded);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });

        // Cancels any animation still running so only one drives the height.
        clearAnimation();
        startAnimation(animation);
    }

    /** @return true if the TextView is in the process of animating */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While animating, touches go to this container and not to the text or the toggle, so no
        // second toggle starts mid-animation.
        return animating;
    }

    /**
     * Set a listener that will be invoked every time the TextView's expanded/collapsed
     * state changes. Not invoked when {@link AdExpandableTextView#setText(CharSequence)} is used
     * @param listener listener
     */
    public void setOnExpandStateChangeListener(@Nullable OnExpandStateChangeListener listener){
        this.listener = listener;
    }

    /**
     * Binds this TextView to an array of state data.
     *
     * @param text CharSequence to display
     * @param expanded Initial collapsed/expanded state values
     * @param position The current position in the adapter backing the list.
     */
    public void bind(@Nullable CharSequence text, @NonNull SparseBooleanArray expanded, int position){
        this.collapsedStates = expanded;
        this.position = position;
        // Positions not yet in the array default to true, the capped state.
        boolean isExpanded = expanded.get(position, true);
        clearAnimation();
        this.expanded = isExpanded;
        toggle.updateState(isExpanded);
        setText(text);
    }

    /**
     * Set the TextView text
     * @param text CharSequence to display
     */
    public void setText(@Nullable CharSequence text){
        needsMeasure = true;
        textView.setText(text);
        // Null or empty text hides the whole view; onMeasure then skips the line count, and
        // needsMeasure stays set until the view is visible again.
        setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        clearAnimation();
        // Undoes the fixed height ExpandAnimation writes into the layout params; needs the view to
        // already have layout params from a parent.
        getLayoutParams().height = LayoutParams.WRAP_CONTENT;
        requestLayout();
    }

    /**
     * Returns the TextView text
     * @return CharSequence of the TextView or an empty String if no text is set
     */
    public @Nullable CharSequence getText(){
        // Before inflation there is no TextView, so "" is returned.
        return textView == null ? "" : textView.getText();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The line count is redone only once per setText; otherwise the normal measure runs.
        if (!needsMeasure || getVisibility() == View.GONE) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        needsMeasure = false;
        // First pass with the toggle hidden and no line cap, to get the full line count and
        // height.
        toggleView.setVisibility(View.GONE);
        textView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Text fits, so the toggle stays GONE and clicks do nothing.
        if (textView.getLineCount() <= maxCollapsedLines) {
            return;
        }


        // Despite the method name, this is the full text height from the uncapped pass.
        fullHeight = getCollapsedHeight(textView);

        //如果是展开目前状态就替换容器显示高度
        if (expanded) {
            textView.setMaxLines(maxCollapsedLines);
        }
        toggleView.setVisibility(View.VISIBLE);

        // Second pass with the toggle shown and, in the capped state, the lines capped.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        if (expanded) {
            // getHeight is only valid after layout, so the offset is taken after this pass is laid
            // out.
            textView.post(new Runnable() {
                @Override
                public void run() {
                    animationOffset = getHeight() - textView.getHeight();
                }
            });
            // The capped state records collapsedHeight directly; the animation back to it uses this
            // value.
            collapsedHeight = getMeasuredHeight();
        } else {
            // Uncapped: derive the capped height from the text layout so the first collapse has a
            // target.
            animationOffset = getMeasuredHeight() - textView.getMeasuredHeight();
            collapsedHeight = animationOffset
                    + textView.getLayout().getLineTop(maxCollapsedLines)
                    + textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
        }


    }

    public static int getCollapsedHeight(@NonNull TextView textView){
        final int paddingTop = textView.getCompoundPaddingTop();
        final int paddingBottom = textView.getCompoundPaddingBottom();
        final int lineCount = textView.getLineCount();
        final Layout layout = textView.getLayout();
        // getLineTop(lineCount) is the bottom of the last line. Example: 10 lines of 40px and
        // padding 8 + 8 give 400 + 16 = 416. Needs a layout, so call it only after the TextView is
        // measured.
        final int lastLineTop = layout.getLineTop(lineCount);
        return lastLineTop + (paddingTop + paddingBottom);
    }






    /**
     * {@inheritDoc}
     */
    @Override
    public void setOrientation(int orientation) {
        // Only horizontal is refused; initAttributes sets vertical.
        if (LinearLayout.HORIZONTAL == orientation) {
            throw new IllegalArgumentException("AdExpandableTextView only supports Vertical Orientation.");
        }
        super.setOrientation(orientation);
    }

    /**
     * Performs the expand/collapse animation.
     */
    public class ExpandAnimation extends Animation {

        public final int startHeight;
        public final int endHeight;
        public final View target;

        public ExpandAnimation(View target, int startHeight, int endHeight) {
            this.target = target;
            this.startHeight = startHeight;
            this.endHeight = endHeight;
            // Read once here, so a later change to animationDuration does not affect an animation
            // already made.
            this.setDuration(animationDuration);
        }

        @Override
        public void applyTransformation(float interpolatedTime, Transformation transformation) {
            // Linear step. Example: from 200 to 440 at t = 0.5 gives 320.
            final int newHeight = (int) (startHeight + (endHeight - startHeight) * interpolatedTime);
            // The text is clipped to the container height minus the non-text part, so it grows and
            // shrinks with the container.
            textView.setMaxHeight(newHeight - animationOffset);

            if (Float.compare(animAlphaStart, 1.0f) != 0) {
                // Example with start 0.7: alpha 0.7 at t = 0, 0.85 at t = 0.5, 1.0 at t = 1.
                applyAlphaAnimation(textView, animAlphaStart + interpolatedTime * (1.0f - animAlphaStart));
            }
            // Sets a fixed height each frame; setText resets it to WRAP_CONTENT.
            target.getLayoutParams().height = newHeight;
            target.requestLayout();
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
        }

        @Override
        public boolean willChangeBounds() {
            return true;
        }
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static void applyAlphaAnimation(View view, float alpha){
        // API 11 and up set alpha directly; older versions fake it with a zero-length
        // AlphaAnimation that keeps its value, which replaces any animation on the view.
        if(isHoneycomb()){
            view.setAlpha(alpha);
        }else{
            final AlphaAnimation animation = new AlphaAnimation(alpha, alpha);
            animation.setDuration(0);
            animation.setFillAfter(true);
            view.startAnimation(animation);
        }
    }

    public static boolean isHoneycomb(){
        return android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    public interface ExpandToggle {
        void updateState(boolean expanded);
        void setView(View view);
    }

    /**
     * 基于ImageButton展开/收缩
     */
    public static class ImageToggle implements ExpandToggle {

        public final Drawable expandIndicator;
        public final Drawable collapseIndicator;

        public ImageButton indicatorView;

        public ImageToggle(Drawable expandIndicator, Drawable collapseIndicator) {
            this.expandIndicator = expandIndicator;
            this.collapseIndicator = collapseIndicator;
        }

        @Override
        public void updateState(boolean expanded) {
            Drawable drawable = expanded ? expandIndicator : collapseIndicator;
            // setView must have been called first, or this throws.
            indicatorView.setImageDrawable(drawable);
        }

        @Override
        public void setView(View view) {
            // The toggle view must be an ImageButton, or this cast throws.
            indicatorView = (ImageButton) view;
        }

    }

    /**
     * 基于TextView展开/收缩
     */
    public static class TextToggle implements ExpandToggle {


        public TextView textView;
        public final String expandText;
        public final String collapseText;

        public Context context;

        public TextToggle(Context context, String expandText, String collapseText) {
            this.expandText = expandText;
            this.collapseText = collapseText;
            this.context = context;
        }

        @Override
        public void updateState(boolean expanded) {

            // Either text may be null when its attribute is unset.
            textView.setText( (expanded) ? expandText : collapseText);

            //添加指示器
            Drawable indicator = getDrawableCompat(context, ResourceIds.Drawable2.inner_down);
            // The indicator must be a BitmapDrawable for the rotation cast to work. Its bounds are
            // set by hand because setCompoundDrawables does not size the drawable.
            if(!expanded){
                indicator = rotateBitmapDrawable(indicator, 180f);
            }

            //设置大小
            indicator.setBounds(0,0, DensityUtils.dpToPx(context, 14), DensityUtils.dpToPx(context, 9));
            //暂放置于右侧
            textView.setCompoundDrawables(null, null, indicator, null);
        }

        @Override
        public void setView(View view) {
            textView = (TextView) view;
        }

    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public static Drawable getDrawableCompat(@NonNull Context context, @DrawableRes int drawableRes){
        final Resources resources = context.getResources();
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // From API 21 the theme is passed so themed drawables resolve.
            return resources.getDrawable(drawableRes, context.getTheme());
        }else{
            return resources.getDrawable(drawableRes);
        }
    }

    /**
     * Rotates a BitmapDrawable
     * @param drawable BitmapDrawable to rotate
     * @param degree Angle of the rotation
     * @return a rotated Drawable
     */
    public static Drawable rotateBitmapDrawable(Drawable drawable, float degree){
        final Matrix matrix = new Matrix();
        final Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
        matrix.setRotate(degree);
        // Rotates the whole bitmap; filtering smooths the result.
        final Bitmap rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        return new BitmapDrawable(rotatedBitmap);
    }

}
