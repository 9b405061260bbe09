package com.rallerel.oversea.channel.selected.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.oversea.channel.selected.data.ChannelListEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;
import reflect.JoinPointFactory;
import res.R;
import runtime.ArgConverter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

/**
 * The tabs of the home channel strip: a channel with a title icon gets its image tab, the others
 * the text tab. Holders are kept by position so that the selected tab and the channel colours
 * reach every tab; the public refreshView and refreshViewColor only package their arguments, the
 * static do* methods do the work inside LibTryCatchRuntimeAspect's try/catch.
 */
public class ChannelTabProvider implements MGSmartTabLayout.TabViewProvider {
    public static JoinPoint.StaticPart refreshViewPoint;
    public static JoinPoint.StaticPart refreshViewColorPoint;
    public List<ChannelListEntity.DataBean> data = new ArrayList<>();
    @SuppressLint("UseSparseArrays")
    public final HashMap<Integer, BaseTabViewHolder> holders = new HashMap<>();
    public final LayoutInflater inflater;

    static {
        initStaticParts();
    }

    public ChannelTabProvider(@NonNull Context context) {
        inflater = LayoutInflater.from(context);
    }

    private static void initStaticParts() {
        JoinPointFactory factory = new JoinPointFactory("ChannelTabProvider.java", ChannelTabProvider.class);
        refreshViewPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshView", "com.rallerel.oversea.channel.selected.view.ChannelTabProvider", "int", "pos", "", "void"), 87);
        refreshViewColorPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshViewColor", "com.rallerel.oversea.channel.selected.view.ChannelTabProvider", "boolean:android.content.res.ColorStateList:int:boolean:boolean", "needResetColor:preColor:bgColor:isDynamicSpecialStyle:isDefaultColor", "", "void"), 107);
    }

    /**
     * The channels to show; the holders of the tabs shown before are dropped.
     */
    public void setData(List<ChannelListEntity.DataBean> channels) {
        data = new ArrayList<>(channels);
        holders.clear();
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(ViewGroup container, int position, PagerAdapter adapter) {
        BaseTabViewHolder holder = TextUtils.isEmpty(data.get(position).titleIcon)
                ? new TextTabViewHolder(inflater.inflate(R.layout.layout_channel_tab_text, container, false))
                : new ImageTabViewHolder(inflater.inflate(R.layout.layout_channel_tab_image, container, false));
        holders.put(position, holder);
        holder.bindData(data, position);
        return holder.itemView;
    }

    /**
     * Body of refreshView: the tab at pos is selected, every other one not.
     */
    public static final void doRefreshView(ChannelTabProvider provider, int pos, JoinPoint joinPoint) {
        for (Map.Entry<Integer, BaseTabViewHolder> holder : provider.holders.entrySet()) {
            holder.getValue().setSelected(holder.getKey() == pos);
        }
    }

    @WithTryCatchRuntime
    public void refreshView(int pos) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshViewPoint, this, this, ArgConverter.intObject(pos));
            final Object[] argsObject = {this, ArgConverter.intObject(pos), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ChannelTabProviderMethodInvoker(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Body of refreshViewColor: every tab takes the colours (see TextTabViewHolder.applyRefreshColor).
     */
    public static final void doRefreshViewColor(ChannelTabProvider provider, boolean needResetColor, ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor, JoinPoint joinPoint) {
        for (BaseTabViewHolder holder : provider.holders.values()) {
            holder.refreshViewColor(needResetColor, preColor, bgColor, isDynamicSpecialStyle, isDefaultColor);
        }
    }

    @WithTryCatchRuntime
    public void refreshViewColor(boolean needResetColor, @Nullable ColorStateList preColor, int bgColor, boolean isDynamicSpecialStyle, boolean isDefaultColor) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshViewColorPoint, this, this, new Object[]{ArgConverter.booleanObject(needResetColor), preColor, ArgConverter.intObject(bgColor), ArgConverter.booleanObject(isDynamicSpecialStyle), ArgConverter.booleanObject(isDefaultColor)});
            final Object[] argsObject = {this, ArgConverter.booleanObject(needResetColor), preColor, ArgConverter.intObject(bgColor), ArgConverter.booleanObject(isDynamicSpecialStyle), ArgConverter.booleanObject(isDefaultColor), joinPoint};
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ChannelTabProviderRefreshInvoker(argsObject).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
