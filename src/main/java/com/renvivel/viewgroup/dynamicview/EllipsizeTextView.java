/*
 * A TextView that trims originText to maxLines and appends an ellipsis plus a clickable suffix
 * label, rebuilding its text from onDraw. setOriginText stores the text and clears spanApplied.
 * The next onDraw, while needCut is set and needsRelayout is clear, calls applyText. applyText
 * either shows the whole text with the suffix or shortens it through buildSpannable and
 * ellipsizeText, measuring each candidate with a StaticLayout of the current content width. The
 * shortened prefix is kept in cachedText, so later draws rebuild the spannable from it without
 * measuring again. The expandClick span flips expanded, notifies the callback and lets the next
 * draw rerun applyText.
 */
package com.renvivel.viewgroup.dynamicview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.renvivel.mgutil.StringUtils;

public class EllipsizeTextView extends TextView {
    public static final String TAG = "EllipsizeTextView";

    public interface EllipsizeCallback {
        void onExpandStateChanged(boolean expand);
        void onCollapseStateChanged(boolean expand);
    }

    public final static String ELLIPSIS = "...";

    /**
     * When suffixText equals this value, the suffix is stripped from the shown text and gets no
     * expand span.
     */
    public static String CUT_PLACEHOLDER = "\u2014\u2014\u2014\u2014\u2014\u2014";
    public static final String COLLAPSE_LABEL = "收起";
    public static final String EXPAND_LABEL = "展开";
    public EllipsizeCallback clickCallback;
    /**
     * Must be set to at least 1 before text is measured, because onMeasure and ellipsizeText both
     * call getLineEnd(maxLines - 1).
     */
    public int maxLines;
    /**
     * False until applyText has trimmed once; after that, draws rebuild the text from cachedText.
     */
    public boolean spanApplied = false;
    public int tailColor;
    public int tailLinkColor;
    public String originText,cachedText;
    public String suffixText = EXPAND_LABEL;
    public boolean expanded = false;
    /**
     * onDraw sets this to true after every draw, and setText, refresh and expandClick clear it, so
     * applyText runs only on the draw that follows one of those.
     */
    public boolean needsRelayout = false;
    /**
     * Only the first ellipsizeText call can take the shortcut that shows the whole text; nothing
     * in this class sets it back to true.
     */
    public boolean firstPass = true;
    public boolean needCut = true;
    public boolean needSpan = true;
    public float lineSpacingMultiplier = 1.0f;
    public float lineSpacingAdd = 0.0f;

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initColors();
    }

    public EllipsizeTextView(Context context) {
        super(context,null);
        initColors();
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initColors();
    }

    public ClickableSpan expandClick = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            expanded = !expanded;
            needsRelayout = false;
            if (clickCallback != null) {
                clickCallback.onExpandStateChanged(expanded);
            }
            invalidate();
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setColor(tailColor);
            }
        }
    };

    /**
     * Covers the body text and reports the current expanded value without changing it.
     */
    public ClickableSpan collapseClick = new ClickableSpan() {

        @Override
        public void onClick(View widget) {
            if (clickCallback != null) {
                clickCallback.onCollapseStateChanged(expanded);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            if (ds != null) {
                ds.setColor(tailLinkColor);
            }
        }
    };

    public final Layout buildLayout(String text) {
        // Content width is the view width minus horizontal padding, and the stored line spacing is
        // used so the line count matches what is drawn.
        return new StaticLayout(text, this.getPaint(), this.getWidth()-
                this.getPaddingLeft() - this.getPaddingRight(), Layout.Alignment.ALIGN_NORMAL, this.lineSpacingMultiplier,
                this.lineSpacingAdd, true);

    }

    /**
     * 创建string的span
     */
    public final SpannableString buildSpannable(String strSource) {
        // With a null suffixText the untrimmed source is returned, although ellipsizeText has
        // already run and may have updated firstPass and cachedText.
        String str = ellipsizeText(strSource);
        if (suffixText == null) {
            return new SpannableString(strSource);
        }
        return applySpan(str);
    }

    public final String ellipsizeText(String strSource) {
        Layout layout;
        //最理想的状况
        String strFull = originText + " " + suffixText;
        layout = buildLayout(strFull);
        if (firstPass && layout.getLineCount() <= maxLines) {
            //未超过最大行，不需要省略号
            cacheText(strSource);
            if (CUT_PLACEHOLDER.equals(suffixText)) {
                return strFull.replace(CUT_PLACEHOLDER, "");
            }
            return strFull;
        }
        firstPass = false;
        strFull = strSource + ELLIPSIS + suffixText;
        layout = buildLayout(strFull);
        int numLines = layout.getLineCount();

        if (numLines > maxLines) {
            int lineEndOfLast;
            lineEndOfLast = layout.getLineEnd(maxLines - 1);

            // Clamping keeps the substring inside strSource when the last allowed line ends inside
            // the appended ellipsis or suffix.
            if (strSource.length() < lineEndOfLast){
                lineEndOfLast = strSource.length();
            }

            // With one character or fewer left, the source is returned with no ellipsis or suffix.
            if(lineEndOfLast > 1){
                return ellipsizeText(strSource.substring(0, lineEndOfLast - 1));
            }

         return strSource;

        } else {
           cacheText(strSource);
            if (CUT_PLACEHOLDER.equals(suffixText)) {
                return strFull.replace(CUT_PLACEHOLDER, "");
            }
            return strFull;
        }
    }

    public final SpannableString applySpan(String str) {
        SpannableString sh = new SpannableString(str);
        if (!needSpan) {
            return sh;
        }
        // The suffix span covers the last suffixText.length() characters, clamped to 0 for short
        // strings. The cut placeholder is not in the shown text, so it gets no suffix span.
        int s = str.length() - (CUT_PLACEHOLDER.equals(suffixText) ? 0 : suffixText.length());

        if (s < 0) {
            s = 0;
        }
        int e = str.length();

        if (s < e) {
            sh.setSpan(expandClick, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        try {
            // If setSpan throws, the failure is swallowed and the string is returned without the
            // body span.
            sh.setSpan(collapseClick, 0, s, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Throwable e1) {
        }
        return sh;
    }

    public final void initColors(){
        try {
            tailColor = Color.parseColor("#FF8C37");
            tailLinkColor = Color.parseColor("#ffffff");
        } catch (Throwable e) {
        }
    }


    @Override
    public void invalidate() {
        super.invalidate();
    }

    public void refresh(){
        needsRelayout = false;
        invalidate();
    }

    public final void applyText() {
        String str;
        SpannableString ss;
        // With no originText, draws leave the current text untouched.
        if (null == originText) {
            return;
        }

        str = originText + " " + suffixText;
        Layout layout = buildLayout(str);

        // The whole text plus suffix fits, so it is shown without trimming and the cache is not
        // touched.
        if (layout.getLineCount() <= maxLines) {
                            if (CUT_PLACEHOLDER.equals(suffixText)) {
                                str = str.replace(CUT_PLACEHOLDER, "");
            }
            ss = applySpan(str);
            setText(ss);
            // LinkMovementMethod is what routes taps to the clickable spans.
            setMovementMethod(LinkMovementMethod.getInstance());
            return;
        }

        if (spanApplied) {
            ss = buildEllipsizedSpannable(cachedText);
        } else {
            //创建string的 span
            ss = buildSpannable(originText);
            spanApplied = true;
        }
        setText(ss);
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public final void cacheText(String text) {
        cachedText = text;

    }

    /**
     * Rebuilds the trimmed text from the cached prefix, skipping the suffix when it is the cut
     * placeholder.
     */
    public final SpannableString buildEllipsizedSpannable(String text) {
        String str;

                if (CUT_PLACEHOLDER.equals(suffixText)) {
            str = text + ELLIPSIS;
        } else {
            str = text + ELLIPSIS + suffixText;
        }
        return applySpan(str);
    }

    @Override
    public void onDraw(Canvas canvas) {
        // applyText calls setText, which clears needsRelayout, but the assignment after
        // super.onDraw sets it back, so the redraw this triggers skips applyText.
        if (needCut && !needsRelayout) {
            applyText();
        }
        super.onDraw(canvas);
        needsRelayout = true;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Example: with maxLines=3 and a 5-line layout, the height is cut to the height of the
        // first three lines plus vertical padding; this only happens before the first trim.
        if (needCut && !spanApplied) {
            Layout textLayout = this.getLayout();
            Layout layout;

            if (textLayout != null) {
                if (maxLines < textLayout.getLineCount()) {
                    int lineEndOfLast = textLayout.getLineEnd(maxLines - 1);
                    if (lineEndOfLast > 0) {
                        String strCutLine = this.getText().subSequence(0,lineEndOfLast).toString();
                        Log.d(TAG, "strCutLine-->" + strCutLine);
                        //判断宽和高
                        layout = buildLayout(strCutLine);
                        int height = layout.getHeight() + this.getPaddingTop() + this.getPaddingBottom();
                        setMeasuredDimension(getMeasuredWidth(),height);
                    }
                }
            }
        }
    }

    public void setClickBack(EllipsizeCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setEllipsizeText(String aSuffixText) {
        suffixText = aSuffixText;
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        this.lineSpacingAdd = add;
        this.lineSpacingMultiplier = mult;
        super.setLineSpacing(add, mult);
    }

    public void setMaxLine(int maxLine) {
        this.maxLines = maxLine;
    }

    public void setNeedCut(boolean needCut){
        this.needCut = needCut;
    }

    public void setNeedSpan(boolean needSpan){
        this.needSpan = needSpan;
    }

    public void setOriginText(String text) {
        // Resetting cachedText and spanApplied makes the next draw trim from scratch instead of
        // reusing the old prefix.
        originText = text;
        cachedText = originText;
        spanApplied = false;
        setText(originText);
    }

    public void setTailColor(String tailColor) {
        try {
            this.tailColor = StringUtils.parseColor(tailColor);
        } catch (Throwable e) {
        }
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Every text change, including the one made by applyText, lets the next draw re-evaluate
        // the trimming.
        needsRelayout = false;
        super.setText(text, type);
    }
}
