/*
 * TextView that, when measured while ellipsisAdded is false, cuts text running past maxShowLines
 * lines down to that many lines and ends it with an ellipsis and a clickable label. onMeasure
 * calls addEllipsisAndAllAtEnd, which runs the static appendEllipsisAndAllLink inside a try-catch
 * aspect by way of ShowAllTextViewClosure. A true result makes onMeasure measure again for the
 * shortened text. The ellipsisAdded flag keeps truncation to one attempt per text. onTouchEvent
 * and findClickableSpan handle presses on the label span themselves: they toggle its pressed look
 * and call its onClick on release.
 */
package com.cyvenor.ui.channel.widget;

import android.content.Context;
import android.graphics.Paint;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rallerel.imgo.activity.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

public class ShowAllTextView extends AppCompatTextView {
    private static final String TAG = "ShowAllTextView";
    private static final String ELLIPSIS = "...";
    /**
     * Built once in the static initializer and reused for the join point of every
     * addEllipsisAndAllAtEnd call.
     */
    private static JoinPoint.StaticPart addEllipsisStaticPart;
    // 可以显示全部文字的最大行数，默认为两行
    private int maxShowLines = 2;
    /**
     * Once true, onMeasure stops trying to truncate. Only setMText resets it, so text set through
     * plain setText or append is never truncated, and the setText and append calls inside the
     * truncation do not set off another attempt.
     */
    private boolean ellipsisAdded;
    private String fullTextLabel = getContext().getString(R.string.channel_zhuanlan_full_text);

    private AllTextSpan.OnAllTextClickListener allTextClickListener;
    // 记录当前被按下的span
    private ClickableSpan pressedSpan = null;
    // 记录当前span是否处于按下状态
    private boolean spanPressed = false;

    static {
        initStaticParts();
    }

    // 为addEllipsisAndAllAtEnd的切面准备连接点信息
    private static void initStaticParts() {
        Factory factory = new Factory("ShowAllTextView.java", ShowAllTextView.class);
        addEllipsisStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "addEllipsisAndAllAtEnd", "com.cyvenor.ui.channel.widget.ShowAllTextView", "", "", "", "boolean"),
                70);
    }

    static final boolean appendEllipsisAndAllLink(ShowAllTextView view, JoinPoint joinPoint) {
        // 达到这个行数时，校验尾缀。
        if (view.maxShowLines > 0 && view.maxShowLines < view.getLineCount()) {
            try {
                // The space kept free is the width of the ellipsis plus the label appended later.
                String suffix = ELLIPSIS + view.getContext().getString(R.string.fantuan_starinfo_converge_full);
                // Integer width from measureTextWidth, compared with the layout width to decide
                // whether the suffix fits on the last kept line.
                int lastCharacterRight = view.measureTextWidth(view.getPaint(), suffix);

                // Character range [startPos, endPos) of the last kept line; endPos is exclusive.
                int startPos = view.getLayout().getLineStart(view.maxShowLines - 1);
                int endPos = view.getLayout().getLineEnd(view.maxShowLines - 1);

                // X coordinate where the drawn text of that line ends, which can be well short of
                // the layout width on a short line.
                float lastCharacterRightPos = view.getLayout().getLineRight(view.maxShowLines - 1);

                //判断是否可以直接追加文本
                if (lastCharacterRightPos + lastCharacterRight >= view.getLayout().getWidth()) {
                    //不可以直接追加文本则需要先裁剪文本
                    TextPaint paint = view.getPaint();
                    // Float width of the same suffix, used as the width budget for breakText.
                    float partFull = paint.measureText(suffix);

                    // Measuring backwards from endPos counts how many tail characters fit in the
                    // suffix's width. breakPos is where that tail begins.
                    int breakPos = endPos - paint.breakText(view.getText(), startPos, endPos, false, partFull, null);
                    // The cut ends at breakPos - 1, one character before the measured tail. For
                    // example, endPos 40 with a 6-character tail gives breakPos 34, and
                    // subSequence(0, 33) keeps characters 0 to 32.
                    view.setText(view.getText().subSequence(0, breakPos - 1));
                } else {
                    // The suffix fits after the line, so the text simply ends where the last kept
                    // line ends.
                    view.setText(view.getText().subSequence(0, endPos));
                }
                // The ellipsis goes first so that the label span added next covers only the label
                // text.
                view.append(ELLIPSIS);

                // This is the same string that was measured into suffix, so the space reserved
                // above matches what gets drawn.
                SpannableString fullText = new SpannableString(view.getContext().getString(R.string.fantuan_starinfo_converge_full));
                //设置不同状态下color
                fullText.setSpan(new AllTextSpan(view.getContext(), view.allTextClickListener), 0, fullText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                view.append(fullText);
                // Returning true tells onMeasure that the text changed and the view must be
                // measured again.
                view.ellipsisAdded = true;
                return true;
            } catch (Exception e) {
                // Only logged; control falls through to the common exit below, which returns
                // false.
                Log.i(TAG, "addEllipsisAndAllAtEnd ---> Exception: " + e.getMessage());
            }
        }
        // Reached when no truncation is needed or after an exception; setting the flag stops
        // onMeasure from retrying on every pass.
        view.ellipsisAdded = true;
        return false;
    }

    // 通过LibTryCatchRuntimeAspect包裹执行appendEllipsisAndAllLink
    @WithTryCatchRuntime
    private boolean addEllipsisAndAllAtEnd() {
        // The state array puts the view at index 0 and the join point at index 1, matching the
        // casts in ShowAllTextViewClosure.run. The aspect returns the closure's result, and
        // booleanValue unboxes it.
        try {
            JoinPoint joinPoint = Factory.makeJP(addEllipsisStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            return Conversions.booleanValue(aspect.excuteWithTryCatch(new ShowAllTextViewClosure(state).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            // sneakyThrow rethrows any Throwable unchanged without declaring it; the throw keyword
            // here only satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Adds up per-character widths. Because textWidth is an int, each += truncates the running
     * total: widths 7.6 and 7.6 give 7 and then 14, not 15.2.
     */
    private int measureTextWidth(Paint paint, String text) {
        float[] widths = new float[text.length()];
        paint.getTextWidths(text, widths);
        int textWidth = 0;
        for (int i = 0, len = widths.length; i < len; i++) {
            textWidth += widths[i];
        }
        return textWidth;
    }

    public ShowAllTextView(Context context) {
        super(context);
    }

    public ShowAllTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Clearing the flag before setting the text lets the next onMeasure truncate the new text.
     */
    public void setMText(CharSequence text) {
        ellipsisAdded = false;
        super.setText(text);
    }

    public void setMText(int resid) {
        setMText(getContext().getResources().getText(resid));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // After truncation the height is measured again as UNSPECIFIED so it fits the shortened
        // text. The nested measure calls onMeasure again, but ellipsisAdded is already true there,
        // so it does not loop.
        if (!ellipsisAdded && addEllipsisAndAllAtEnd()) {
            measure(widthMeasureSpec, View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            setMeasuredDimension(getMeasuredWidth(), getMeasuredHeight());
        }
    }

    /**
     * Read only when the label span is created during truncation.
     */
    public void setOnAllTextClickListener(AllTextSpan.OnAllTextClickListener listener) {
        this.allTextClickListener = listener;
    }

    /**
     * 存储最大可以显示全部文字的最大行数
     */
    public void setMaxShowLines(int lines) {
        // Zero or a negative value turns truncation off, because of the maxShowLines > 0 check. A
        // new value applies only to the next truncation attempt, after setMText.
        maxShowLines = lines;
    }

    /**
     * Never calls super, so the usual TextView touch handling does not run. The return value comes
     * from spanPressed, which only ACTION_DOWN sets, so a gesture is consumed only when it starts
     * on the label span.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 记录当前范围的android.text.Spanned对象
        CharSequence text = getText();
        // 生成一个范围样式对象
        Spannable spannable = Spannable.Factory.getInstance().newSpannable(text);
        // 记录一个span被按下的状态
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 如果手指点击到span上，则记录
                pressedSpan = findClickableSpan(this, spannable, event);

                // The pressed background is set on touch down and cleared on move-away or release;
                // the span's onClick fires only on release.
                if (pressedSpan != null) {
                    if (pressedSpan instanceof AllTextSpan) {
                        ((AllTextSpan) pressedSpan).setPressed(true);
                    }
                    Selection.setSelection(spannable, spannable.getSpanStart(pressedSpan),
                            spannable.getSpanEnd(pressedSpan));
                    spanPressed = true;
                } else {
                    spanPressed = false;
                }
                break;

            // 考虑手指移动到别的span上了
            case MotionEvent.ACTION_MOVE:
                ClickableSpan currentSpan = findClickableSpan(this, spannable, event);
                // Moving off the span cancels the press, so the ACTION_UP that follows finds
                // pressedSpan null and no click fires.
                if (pressedSpan != null && pressedSpan != currentSpan) {
                    if (pressedSpan instanceof AllTextSpan) {
                        ((AllTextSpan) pressedSpan).setPressed(false);
                    }
                    pressedSpan = null;
                    Selection.removeSelection(spannable);
                }
                break;

            case MotionEvent.ACTION_UP:
                // A click fires only if the finger never left the span it went down on.
                if (pressedSpan != null) {
                    if (pressedSpan instanceof AllTextSpan) {
                        ((AllTextSpan) pressedSpan).setPressed(false);
                    }
                    pressedSpan.onClick(this);
                }
                pressedSpan = null;
                Selection.removeSelection(spannable);
                break;
        }
        return spanPressed;
    }

    /**
     * Converts touch coordinates into layout coordinates by taking off the total padding and
     * adding the scroll: a touch at x 50 with left padding 10 and no scroll becomes x 40. It then
     * maps the point to a line and a character offset. Only AllTextSpan instances are looked up,
     * and the first one at that offset is returned.
     */
    private ClickableSpan findClickableSpan(TextView textView, Spannable spannable, MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        x -= textView.getTotalPaddingLeft();
        y -= textView.getTotalPaddingTop();
        x += textView.getScrollX();
        y += textView.getScrollY();
        Layout layout = getLayout();
        int line = layout.getLineForVertical(y);
        int off = layout.getOffsetForHorizontal(line, x);
        AllTextSpan[] linkSpans = spannable.getSpans(off, off, AllTextSpan.class);
        if (null != linkSpans && linkSpans.length > 0) {
            return linkSpans[0];
        }
        return null;
    }

    /**
     * Generic erasure turns the cast into a no-op, so a checked Throwable passes through as if it
     * were unchecked.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
