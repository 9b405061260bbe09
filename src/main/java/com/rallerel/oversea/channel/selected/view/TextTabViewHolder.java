/*
 * Binds one channel tab: it writes the title into a TextView, sets edge margins, marks selection
 * with fake bold text and a visible indicator, and recolours text, shadow and indicator. Each
 * public override only builds a JoinPoint and an argument array and hands an invoker closure to
 * LibTryCatchRuntimeAspect; that closure calls the matching static apply method, which does the
 * real work. The selected flag written by applySelected decides which colours applyRefreshColor
 * picks, so colours match the selection only when refreshViewColor runs after setSelected.
 */
package com.rallerel.oversea.channel.selected.view;

import android.content.res.ColorStateList;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import app.core.AppContext;
import com.rallerel.imgo.nightmode.view.SkinnableTextView;
import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import device.DensityUtils;
import reflect.JoinPointFactory;
import res.R;
import runtime.ArgConverter;

import java.util.List;

import org.aspectj.lang.JoinPoint;

public class TextTabViewHolder extends BaseTabViewHolder {
    /**
     * Static descriptions of the three intercepted methods, filled once by initStaticParts and
     * reused for every JoinPoint built in the overrides.
     */
    public static JoinPoint.StaticPart bindDataPoint;
    public static JoinPoint.StaticPart setSelectedPoint;
    public static JoinPoint.StaticPart refreshViewColorPoint;
    /**
     * Looked up once in the constructor; applyBindData and applyRefreshColor act on it only when
     * it is a SkinnableTextView.
     */
    public TextView tabText;
    public View indicatorView;

    static {
        // Runs at class load, so the static parts exist before any override builds a JoinPoint
        // from them.
        initStaticParts();
    }

    public TextTabViewHolder(View itemView) {
        super(itemView);
        tabText = itemView.findViewById(R.id.tv_channel_tab);
        indicatorView = itemView.findViewById(R.id.view_channel_tab_indicator);
    }

    // Creates the static join point parts used by the woven methods below.
    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("TextTabViewHolder.java", TextTabViewHolder.class);
        // Each static part records the method name, declaring type, parameter types and names, and
        // return type as strings mirroring the real signature.
        bindDataPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "bindData", "com.rallerel.oversea.channel.selected.view.TextTabViewHolder", "java.util.List:int", "data:position", "", "void"), 42);
        setSelectedPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "setSelected", "com.rallerel.oversea.channel.selected.view.TextTabViewHolder", "boolean", "selected", "", "void"), 63);
        refreshViewColorPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshViewColor", "com.rallerel.oversea.channel.selected.view.TextTabViewHolder", "boolean:android.content.res.ColorStateList:int:boolean:boolean", "needResetColor:preColor:bgColor:isDynamicSpecialStyle:isDefaultColor", "", "void"), 84);
    }

    /**
     * Sets the title from data.get(position), which throws if position is outside the list, then
     * adds edge spacing: with three tabs, position 0 gets a 13 dp left margin, position 2 a 15 dp
     * right margin and position 1 neither. A single tab gets only the left margin, because the
     * checks are else-if. Nothing happens unless tabText is a SkinnableTextView.
     */
    public static final void applyBindData(TextTabViewHolder textTabViewHolder, List data, int position, JoinPoint joinPoint) {
        if (textTabViewHolder.tabText instanceof SkinnableTextView) {
            SkinnableTextView skinnableTextView = (SkinnableTextView) textTabViewHolder.tabText;
            skinnableTextView.setSkinWidgetId(2002);
            skinnableTextView.setText(((ChannelListEntity.DataBean) data.get(position)).title);

            ViewGroup.LayoutParams layoutParams = textTabViewHolder.tabText.getLayoutParams();
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                if (position == 0) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = DensityUtils.toPixelsFromDp(textTabViewHolder.itemView.getContext(), 13.0F);
                } else if (position == data.size() - 1) {
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = DensityUtils.toPixelsFromDp(textTabViewHolder.itemView.getContext(), 15.0F);
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void bindData(List<ChannelListEntity.DataBean> data, int position) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindDataPoint, this, this, data, ArgConverter.intObject(position));
            final Object[] argsObject = {this, data, ArgConverter.intObject(position), joinPoint};
            // The aspect receives the closure, not the body, so applyBindData runs only through
            // excuteWithTryCatch; argsObject order must match what TextTabViewHolderBindInvoker
            // reads.
            aspectOf.excuteWithTryCatch(new TextTabViewHolderBindInvoker(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Anything thrown from the aspect call leaves unchanged, checked throwables included.
            throw rethrow(thrown);
        }
    }

    /**
     * When fillShadow is true, draws a dark shadow with a 1 dp radius and equal x and y offsets,
     * using a colour resource read through the app context; otherwise passes a zero radius, which
     * removes the shadow layer.
     */
    public final void applyShadow(TextView view, boolean fillShadow) {
        if (fillShadow) {
            float dx = DensityUtils.toPixelsFromDp(AppContext.getContext(), 0.0F);
            float dy = dx;
            float radius = DensityUtils.toPixelsFromDp(AppContext.getContext(), 1.0F);
            int color = AppContext.getContext().getResources().getColor(R.color.color_000000_20);
            view.setShadowLayer(radius, dx, dy, color);
        } else {
            view.setShadowLayer(0, 0, 0, R.color.transparent);
        }
    }

    /**
     * Applies or clears the selected look and stores the flag in the shared selected field that
     * applyRefreshColor later reads.
     */
    public static final void applySelected(TextTabViewHolder textTabViewHolder, boolean selected, JoinPoint joinPoint) {
        if (selected) {
            textTabViewHolder.tabText.getPaint().setFakeBoldText(true);
            textTabViewHolder.indicatorView.setVisibility(View.VISIBLE);
            textTabViewHolder.selected = true;
        } else {
            textTabViewHolder.tabText.getPaint().setFakeBoldText(false);
            textTabViewHolder.indicatorView.setVisibility(View.GONE);
            textTabViewHolder.selected = false;
        }
    }

    @WithTryCatchRuntime
    @Override
    public void setSelected(boolean selected) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setSelectedPoint, this, this, ArgConverter.booleanObject(selected));
            final Object[] argsObject = {this, ArgConverter.booleanObject(selected), joinPoint};
            // argsObject order must match the state positions TextTabViewHolderSelectInvoker
            // reads: holder, boxed flag, JoinPoint.
            aspectOf.excuteWithTryCatch(new TextTabViewHolderSelectInvoker(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Chooses colours in two stages. If any of needResetColor, isDynamicSpecialStyle or
     * isDefaultColor is true, the skin colour is restored, only unselected tabs get a shadow and
     * the indicator uses the default drawable. Otherwise a selected tab uses bgColor, an
     * unselected one uses preColor or, when preColor is null, the skin colour with a shadow; then
     * the indicator is tinted from preColor or falls back to the default drawable.
     */
    public static final void applyRefreshColor(TextTabViewHolder textTabViewHolder, boolean needResetColor, ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor, JoinPoint joinPoint) {
        if (textTabViewHolder.tabText instanceof SkinnableTextView) {
            SkinnableTextView skinnableTextView = (SkinnableTextView) textTabViewHolder.tabText;

            if (needResetColor || isDynamicSpecialStyle || isDefaultColor) {
                skinnableTextView.resetSkinColor();
                textTabViewHolder.applyShadow(skinnableTextView, !textTabViewHolder.selected);
                textTabViewHolder.indicatorView.setBackgroundResource(R.drawable.bg_channel_tab_selected);
            } else {
                if (textTabViewHolder.selected) {
                    skinnableTextView.setTextColor(bgColor);
                    textTabViewHolder.applyShadow(skinnableTextView, false);
                } else {
                    if (preColor != null) {
                        skinnableTextView.setTextColor(preColor);
                        textTabViewHolder.applyShadow(skinnableTextView, false);
                    } else {
                        skinnableTextView.resetSkinColor();
                        textTabViewHolder.applyShadow(skinnableTextView, true);
                    }
                }
                if (preColor != null) {
                    // Takes preColor's colour for the selected state, or the color_FFFFFF_10
                    // resource when the list has no match for that state.
                    int selectedColor = preColor.getColorForState(new int[]{android.R.attr.state_selected},
                            ContextCompat.getColor(textTabViewHolder.indicatorView.getContext(), R.color.color_FFFFFF_10));
                    // Alpha 204 of 255 gives the indicator about 80% opacity, replacing whatever
                    // alpha selectedColor had.
                    int colorInt = 204;
                    // A new rounded rectangle with 16 dp corners is built on each refresh and
                    // replaces the earlier background.
                    GradientDrawable drawable = new GradientDrawable();
                    drawable.setShape(GradientDrawable.RECTANGLE);
                    drawable.setCornerRadius(DensityUtils.toPixelsFromDp(textTabViewHolder.indicatorView.getContext(), 16.0F));
                    drawable.setColor(ColorUtils.setAlphaComponent(selectedColor, colorInt));
                    textTabViewHolder.indicatorView.setBackground(drawable);
                } else {
                    textTabViewHolder.indicatorView.setBackgroundResource(R.drawable.bg_channel_tab_selected);
                }
            }
        }
    }

    @WithTryCatchRuntime
    @Override
    public void refreshViewColor(boolean needResetColor, @Nullable ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor) {
        try {
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The JoinPoint gets the five arguments as an array, while argsObject adds the holder
            // first and the JoinPoint last, giving the seven positions
            // TextTabViewHolderColorInvoker unpacks.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshViewColorPoint, this, this, new Object[]{ArgConverter.booleanObject(needResetColor), preColor, ArgConverter.intObject(bgColor), ArgConverter.booleanObject(isDynamicSpecialStyle), ArgConverter.booleanObject(isDefaultColor)});
            final Object[] argsObject = {this, ArgConverter.booleanObject(needResetColor), preColor, ArgConverter.intObject(bgColor), ArgConverter.booleanObject(isDynamicSpecialStyle), ArgConverter.booleanObject(isDefaultColor), joinPoint};
            aspectOf.excuteWithTryCatch(new TextTabViewHolderColorInvoker(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable leaves unwrapped; the
        // RuntimeException return type only lets callers write throw rethrow(...), and no value is
        // ever returned.
        throw (T) thrown;
    }
}
