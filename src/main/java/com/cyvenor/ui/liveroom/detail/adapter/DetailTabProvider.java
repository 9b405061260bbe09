/*
 * Gives SmartTabLayout equal-width tab views, one per TabsBean, and later enlarges the selected
 * tab's label. createTabView and refreshView each build a join point from a static descriptor and
 * pass a closure to LibTryCatchRuntimeAspect.excuteWithTryCatch; the work itself is done by
 * createTabViewImpl and updateTextSizes. These two share tabViews: created tabs register their
 * label there, refreshView restyles only registered labels, and clearTabViews empties the map.
 */
package com.cyvenor.ui.liveroom.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.liveroom.bean.LiveConfigEntity;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailTabProvider implements SmartTabLayout.TabProvider
{
    private static JoinPoint.StaticPart createTabViewJoinPoint;
    private static JoinPoint.StaticPart refreshViewJoinPoint;
    private LayoutInflater inflater;

    // Builds the join point descriptors used by the try-catch aspect
    private static void ajc$preClinit()
    {
        Factory factory = new Factory("DetailTabProvider.java", DetailTabProvider.class);
        createTabViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createTabView", "com.cyvenor.ui.liveroom.detail.adapter.DetailTabProvider", "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter", "", "android.view.View"), 48);
        refreshViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "refreshView", "com.cyvenor.ui.liveroom.detail.adapter.DetailTabProvider", "int", "position", "", "void"), 76);
    }

    static
    {
        // Runs at class initialization, so both descriptors exist before makeJP in createTabView
        // or refreshView reads them.
        ajc$preClinit();
    }

    private int tabWidth;
    @SuppressLint({"UseSparseArrays"})
    private final Map<Integer, View> tabViews = new HashMap();
    private List<LiveConfigEntity.TabsBean> tabs;
    public DetailTabProvider(@NonNull Context context, @NonNull List<LiveConfigEntity.TabsBean> tabs)
    {
        this.inflater = LayoutInflater.from(context);
        this.tabs = tabs;
        // Splits the shorter screen side evenly with integer division: 1080 x 2340 with 7 tabs
        // gives 154 px each. tabs must be non-empty, since its size is the divisor.
        this.tabWidth = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)) / tabs.size();
    }

    /**
     * Inflates a tab unattached, forces its width, and labels and registers it; position must
     * index into tabs.
     */
    static final View createTabViewImpl(DetailTabProvider detailTabProvider, ViewGroup viewGroup, int position, PagerAdapter pagerAdapter, JoinPoint joinPoint)
    {
        View view = detailTabProvider.inflater.inflate(R.layout.item_live_indicator, viewGroup, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        params.width = detailTabProvider.tabWidth;
        view.setLayoutParams(params);
        TextView textView = (TextView) view.findViewById(R.id.tvName);
        // A tab without tvName is still returned but never registered, so it is never resized.
        if (textView != null)
        {
            textView.setText(detailTabProvider.tabs.get(position).name);
            detailTabProvider.tabViews.put(position, textView);
        }
        return view;
    }

    /**
     * The label at position gets 17sp and every other registered label gets 14sp; an unregistered
     * position leaves all labels at 14sp.
     */
    static final void updateTextSizes(DetailTabProvider detailTabProvider, int position, JoinPoint joinPoint)
    {
        for (Map.Entry<Integer, View> entry : detailTabProvider.tabViews.entrySet())
        {
            View view = entry.getValue();
            if (view instanceof TextView)
            {
                TextView textView = (TextView) view;
                if ((int) entry.getKey() == position)
                {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17.0f);
                }
                else
                {
                    textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14.0f);
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public View createTabView(@Nullable ViewGroup parent, int position, @NonNull PagerAdapter adapter)
    {
        try
        {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(createTabViewJoinPoint, this, this, new Object[]{parent, Conversions.intObject(position), adapter});
            // The closure carries this, the arguments and the join point; the aspect's result is
            // cast to View.
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CreateTabViewClosure(new Object[]{this, parent, Conversions.intObject(position), adapter, linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable th)
        {
            // Rethrows the original Throwable unwrapped, checked exceptions included.
            throw rethrow(th);
        }
    }

    public void clearTabViews()
    {
        this.tabViews.clear();
    }

    @WithTryCatchRuntime
    public void refreshView(int position)
    {
        try
        {
            JoinPoint linkClosureAndJoinPoint = Factory.makeJP(refreshViewJoinPoint, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new RefreshViewClosure(new Object[]{this, Conversions.intObject(position), linkClosureAndJoinPoint}).linkClosureAndJoinPoint(69648));
        }
        catch (Throwable th)
        {
            throw rethrow(th);
        }
    }

    /**
     * T is erased, so the cast never fails and the throwable propagates as itself; the
     * RuntimeException return type only lets callers write throw rethrow(th).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
