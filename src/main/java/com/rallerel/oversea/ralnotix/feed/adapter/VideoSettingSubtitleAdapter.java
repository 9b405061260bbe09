/*
 * List adapter for subtitle choices whose row binding is routed through LibTryCatchRuntimeAspect.
 * setUI packs the adapter, holder, boxed position, item, payloads and a fresh join point into a
 * SubtitleSetUICall closure and hands it to the aspect's excuteWithTryCatch. bindSubtitleItem sets
 * the row's name, picks its color and attaches the click handler. The SubtitleListener supplies
 * both the selected state shown in each row and the onSelect callback fired through
 * SubtitleClickListener.
 */
package com.rallerel.oversea.ralnotix.feed.adapter;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity;
import com.rallerel.oversea.ralnotix.AppResources;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import org.aspectj.lang.JoinPoint;

import java.util.List;

public class VideoSettingSubtitleAdapter extends CommonAdapter<RalnotixPlayerSubtitleListEntity.TitleBean> {

    /**
     * Built once in the static initializer and shared by every join point that setUI creates.
     */
    public static JoinPoint.StaticPart setUIStaticPart;
    public SubtitleListener listener;
    public Context context;

    static {
        // Runs at class load, so setUIStaticPart is set before any setUI call.
        initJoinPoints();
    }

    /**
     * The listener may be null, and both binding and click handling check for that.
     */
    public VideoSettingSubtitleAdapter(Context context, List<RalnotixPlayerSubtitleListEntity.TitleBean> list, SubtitleListener listener) {
        super(list);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Static accessor that SubtitleClickListener uses to read the listener at click time.
     */
    public static SubtitleListener getListener(VideoSettingSubtitleAdapter adapter) {
        return adapter.listener;
    }

    private static void initJoinPoints() {
        Factory factory;
        // Describes setUI as a method-execution join point with parameter names holder,
        // itemPosition, data and payLoads and a void return.
        setUIStaticPart = (factory = new Factory("VideoSettingSubtitleAdapter.java", VideoSettingSubtitleAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "setUI", "com.rallerel.oversea.ralnotix.feed.adapter.VideoSettingSubtitleAdapter",
                "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.oversea.ralnotix.feed.entity.RalnotixPlayerSubtitleListEntity$TitleBean:java.util.List",
                "holder:itemPosition:data:payLoads", "", "void"), 43);
    }

    public static final void bindSubtitleItem(VideoSettingSubtitleAdapter adapter, ViewHelper holder, int itemPosition,
            RalnotixPlayerSubtitleListEntity.TitleBean data, List payLoads, JoinPoint joinPoint) {
        TextView textView = (TextView) holder.findView(AppResources.IdRes2.video_setting_subtitle);
        textView.setText(data.name);
        SubtitleListener listener = adapter.listener;
        // A null listener leaves every row in the unselected color.
        if (listener != null && listener.isSelected(data)) {
            textView.setTextColor(adapter.context.getResources().getColor(AppResources.ColorRes2.color_FF4500));
        } else {
            textView.setTextColor(adapter.context.getResources().getColor(AppResources.ColorRes2.color_FFFFFF_80));
        }
        // A new click listener is set on each bind, so a recycled row reports the bean it now
        // shows.
        holder.getView().setOnClickListener(new SubtitleClickListener(adapter, data));
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return AppResources.LayoutRes2.item_vs_subtitle;
    }

    // The body runs in bindSubtitleItem, guarded by the try-catch aspect
    @WithTryCatchRuntime
    @Override
    public void setUI(ViewHelper holder, final int itemPosition, final RalnotixPlayerSubtitleListEntity.TitleBean data,
            @NonNull List<Object> payLoads) {
        try {
            // A new join point is made for each call so that it captures this call's arguments,
            // with itemPosition boxed.
            JoinPoint joinPoint = Factory.makeJP(setUIStaticPart, this, this, new Object[]{holder, Conversions.intObject(itemPosition), data, payLoads});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // Packs the state in the order adapter, holder, boxed position, data, payloads, join
            // point.
            Object[] state = {this, holder, Conversions.intObject(itemPosition), data, payLoads, joinPoint};
            aspect.excuteWithTryCatch(new SubtitleSetUICall(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown unchanged; the
        // RuntimeException return type lets callers write throw sneakyThrow(...) so that Java sees
        // the path end.
        throw (T) thrown;
    }

    public interface SubtitleListener {

        void onSelect(RalnotixPlayerSubtitleListEntity.TitleBean data);

        /**
         * Queried during each bind to pick the highlight color.
         */
        boolean isSelected(RalnotixPlayerSubtitleListEntity.TitleBean data);
    }
}
