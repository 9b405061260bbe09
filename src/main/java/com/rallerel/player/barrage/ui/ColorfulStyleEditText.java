/*
 * Text field that paints its whole text with a given CharacterStyle by applying the style to the
 * view's own paint just before each draw. When the text is empty or no style is set, the shader
 * captured at construction is put back. Below Lollipop, a gradient style clears all input filters;
 * any other style installs a filter that strips emoji-range characters. Selection changes are also
 * passed to an optional listener.
 */
package com.rallerel.player.barrage.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Shader;
import android.os.Build;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.style.CharacterStyle;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.rallerel.player.barrage.manager.ColorManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ColorfulStyleEditText extends AppCompatEditText {
    private OnSelectionChangedListener selectionListener;

    interface OnSelectionChangedListener {
        void onSelectionChanged(int selStart, int selEnd);
    }

    /**
     * Applied to the whole paint in onDraw, not attached as a span, so it colours every character
     * alike.
     */
    private CharacterStyle characterStyle;

    private InputFilter emojiFilter ;
    /**
     * Captured before any style touches the paint, so onDraw can undo a shader that the style left
     * behind.
     */
    private Shader originalShader ;

    /**
     * Matches the symbol block U+2600–U+27FF and supplementary characters U+1F000–U+1F7FF, written
     * as surrogate pairs.
     */
    private static final Pattern emojiPattern = Pattern.compile(
            "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                    Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

    public ColorfulStyleEditText(Context context) {
        super(context);
        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ColorfulStyleEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @WithTryCatchRuntime
    private void init(){
        originalShader = getPaint().getShader();
        emojiFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                Matcher matcher = emojiPattern.matcher(source.subSequence(start, end));
                // Returning null keeps the input as typed. Otherwise the changed range is returned
                // with every match removed.
                if (matcher.find() ){
                    // Returns a plain String, so spans on the inserted text are dropped; typing
                    // "a☀b" inserts "ab".
                    return matcher.replaceAll("");
                }
                return null;
            }
        };
    }

    @WithTryCatchRuntime
    public void setCharacterStyle(CharacterStyle style) {
        // On Lollipop and later, only the style changes and the existing filters are left as they
        // are.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            if(style instanceof ColorManager.LinearGradientFontSpan && ((ColorManager.LinearGradientFontSpan) style).isGradient()) {
                this.characterStyle = null;
                // setFilters replaces the whole array, so both branches drop any filter set
                // earlier, such as a length limit.
                setFilters(new InputFilter[]{});
            } else {
                this.characterStyle = style;
                setFilters(new InputFilter[]{emojiFilter});
            }
        } else {
            this.characterStyle = style;
        }
    }


    @Override
    @WithTryCatchRuntime
    protected void onDraw(Canvas canvas) {
        if(getText() != null) {
            if(getText().toString().length() == 0 || characterStyle == null ) {
                getPaint().setShader(originalShader);
            } else {
                // Must run before super.onDraw so the text is drawn with the paint the style has
                // just changed.
                characterStyle.updateDrawState(this.getPaint());
            }
        }

        super.onDraw(canvas);
    }

    @Override
    @WithTryCatchRuntime
    protected void onSelectionChanged(int selStart, int selEnd) {
        super.onSelectionChanged(selStart, selEnd);
        // Called after super, so the listener sees the selection already updated.
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(selStart, selEnd);
        }
    }

    @WithTryCatchRuntime
    public void setOnSelectionChangedListener(OnSelectionChangedListener listener) {
        selectionListener = listener;
    }
}
