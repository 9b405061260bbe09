/*
 * Adapter for the picker's list of tabs, inflating item_derive_clip_template for every row. Each
 * bind goes through setUI, which wraps its arguments in an AspectJ join point and hands a
 * SetUIInvoker closure to LibTryCatchRuntimeAspect; that closure's run calls bindItemView with the
 * same holder, position, tab and payloads. bindItemView colours and sizes the row's name from the
 * picker's template and the tab's component6() flag, then attaches an ItemClickListener.
 */
package com.rallerel.oversea.play.velvivex.module.playinfo.widget;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.oversea.play.velvivex.module.playinfo.render.PlayInfoData;
import com.rallerel.oversea.play.velvivex.module.widget.UtilKt;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.DataListAdapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

import advice.BoxingUtils;
import app.device.ColorFallbackParser;
import commonres.ResourceIds;
import joinpoints.JoinPointFactory;
import playres.AppResources;

class NBDeriveClipPickerView$3 extends DataListAdapter<PlayInfoData.Template.Module.Medias.Tab> {
    public final NBDeriveClipPickerView view;

    public NBDeriveClipPickerView$3(final NBDeriveClipPickerView view, final List templates,
                                    final LayoutInflater inflater) {
        super(templates, inflater);
        this.view = view;
    }

    /**
     * Body of setUI, reached through SetUIInvoker.run with the arguments setUI packed.
     */
    public static final void bindItemView(final NBDeriveClipPickerView$3 adapter, final CommonViewHolder holder,
                                          final int itemPosition, final PlayInfoData.Template.Module.Medias.Tab data,
                                          final java.util.List<Object> payLoads,
                                          final JoinPoint joinPoint) {
        final View rootLayout = holder.getView(ResourceIds.Id.rootLayout);
        final TextView clipNameTv = (TextView) holder.getView(ResourceIds.Id.deriveClipName);

        // The template's default font colour is used only when the template exists and
        // ColorFallbackParser.isValid accepts it; otherwise the row falls back to the
        // color_derive_clip_select_normal colour state list.
        if (NBDeriveClipPickerView.getTemplate(adapter.view) != null
                && ColorFallbackParser.isValid(NBDeriveClipPickerView.getTemplate(adapter.view).getDefFontColorValue())) {
            // A tab whose component6() is true is drawn at full alpha (1.0) and any other at 0.4,
            // both from the template colour with white as the fallback resource.
            if (data.component6()) {
                clipNameTv.setTextColor(UtilKt.parseColorWithAlpha(NBDeriveClipPickerView.getTemplate(adapter.view).getDefFontColorValue(), 1F,
                        ResourceIds.ColorIds.color_FFFFFF));
            } else {
                clipNameTv.setTextColor(UtilKt.parseColorWithAlpha(NBDeriveClipPickerView.getTemplate(adapter.view).getDefFontColorValue(),
                        0.4F, ResourceIds.ColorIds.color_FFFFFF));
            }
        } else {
            clipNameTv.setTextColor(NBDeriveClipPickerView.getHostContext(adapter.view).getResources().getColorStateList(ResourceIds.ColorIds.color_derive_clip_select_normal));
        }
        // The same component6() flag marks the root layout selected and picks 18sp text over 15sp.
        rootLayout.setSelected(data.component6());
        clipNameTv.setText(data.component29());
        clipNameTv.setTextSize(TypedValue.COMPLEX_UNIT_SP, data.component6() ? 18 : 15);

        // A new ItemClickListener is set on each bind so a click reports the tab currently bound
        // to this holder.
        holder.setOnClickListener(AppResources.IdRes.rootLayout, new ItemClickListener(adapter, data));
    }

    /** ============ AspectJ ============ */
    public static JoinPoint.StaticPart setUIJoinPoint;

    static {
        // The join-point static part describing setUI is built once at class load and reused by
        // every setUI call.
        JoinPointFactory factory = new JoinPointFactory("NBDeriveClipPickerView.java",
                NBDeriveClipPickerView$3.class);
        setUIJoinPoint = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUI", "com.rallerel.oversea.play.velvivex.module.playinfo.widget" +
                                ".NBDeriveClipPickerView$3",
                        "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.oversea.play.velvivex.module" +
                                ".playinfo.render.PlayInfoData$Template$Module$Medias$Tab:java.util.List",
                        "holder:itemPosition:data:payLoads", "", "void"), 114);
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder commonViewHolder, int i, PlayInfoData.Template.Module.Medias.Tab tab, @NonNull List<Object> list) {
        try {
            // Arguments go into the join point and again into the params array; SetUIInvoker reads
            // that array by index, so the order adapter, holder, boxed position, tab, payloads,
            // join point must stay as is.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(setUIJoinPoint, this, this,
                    new Object[]{commonViewHolder, BoxingUtils.boxInt(i), tab, list});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] params = new Object[]{this, commonViewHolder, BoxingUtils.boxInt(i), tab, list,
                    joinPoint};
            aspect.excuteWithTryCatch(new SetUIInvoker(params).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow always throws, so the outer throw is never reached; it only lets the
            // method end on a statement Java treats as completing abruptly, and the failure
            // escapes unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public int obtainLayoutResourceID(final int viewType) {
        return ResourceIds.LayoutIds.item_derive_clip_template;
    }

    /** Rethrows any throwable without wrapping or declaring it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
