/*
 * Supplies tab views for a smart tab layout from a list of tab configs, showing either image tabs
 * or text tabs. The constructor fixes the mode (image tabs only when every tab has both image
 * URLs), the tab width and the text colours. createTabView and refreshView each wrap their work in
 * a join point and run it through the try-catch aspect; the static buildTabView and
 * updateSelection hold the actual logic. buildTabView records each created view in tabViews, and
 * updateSelection later walks that map to mark one position as selected, so tabs must be built
 * before selection has any effect.
 */
package com.rallerel.oversea.live.scene.detail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.PagerAdapter;

import com.rallerel.oversea.live.scene.bean.LiveConfigEntity;
import com.rallerel.oversea.live.scene.detail.LiveDetailConfig;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.smarttablayout.MGSmartTabLayout;

import aopreflect.JoinPointFactory;

import aopruntime.ArgConverter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;

import app.util7.ScreenUtil;

import liveres.R;

import app.core.AppContext;

import app.livedetail.DetailTabCreateInvoker;
import app.livedetail.DetailTabDispatchInvoker;

public class DetailTabProvider implements MGSmartTabLayout.TabProvider {
    @SuppressLint("UseSparseArrays")
    public final Map<Integer, View> tabViews = new HashMap<>();
    public LayoutInflater inflater;
    /**
     * A pixel width applied to every tab, or WRAP_CONTENT; it stays 0 when the tab list is empty.
     */
    public int tabWidth;
    /**
     * Set only in the wrap-content branch of the constructor; otherwise it stays 0.
     */
    public int tabMinWidth;
    public List<LiveConfigEntity.TabsBean> tabs;
    public Context context;
    /**
     * Text colour for text tabs, resolved from each view's state: selected versus any other state.
     */
    public final ColorStateList selectedColors;
    public final ColorStateList indicatorColors;
    /**
     * True only when every tab has non-empty selected and unselected image URLs.
     */
    public boolean useImageTabs = false;

    public DetailTabProvider(@NonNull Context context, @NonNull List<LiveConfigEntity.TabsBean> leftTabs) {
        inflater = LayoutInflater.from(context);
        tabs = leftTabs;
        this.context = context;
        // The shorter screen side, so the result is the same in either orientation.
        int screenWidth = Math.min(ScreenUtil.getScreenHeight(context), ScreenUtil.getScreenWidth(context));
        if (LiveDetailConfig.getInstance().isEnabled()){
            int[][] states = new int[2][];
            states[0] = new int[]{android.R.attr.state_selected};
            states[1] = new int[]{};
            // The label is the selected colour and the URL template is the default colour;
            // Color.parseColor throws IllegalArgumentException on a string it can't parse. The
            // selected state must be listed first, because the empty state set matches every view.
            int[] colors = new int[]{Color.parseColor(LiveDetailConfig.getInstance().getLabel()),Color.parseColor(LiveDetailConfig.getInstance().getUrlTemplate())};
            selectedColors = new ColorStateList(states,colors);
        } else {
            selectedColors = ContextCompat.getColorStateList(context, R.color.color_live_main_tabs);
        }
        indicatorColors = ContextCompat.getColorStateList(context, R.color.color_live_info_indicator);
        if (leftTabs != null && !leftTabs.isEmpty()) {
            // The loop stops at the first tab missing either URL; reaching the last index with
            // none missing sets the flag to true. For example, three tabs with tab 1 lacking
            // bkgSelect stop at i=1 and leave it false.
            for (int i = 0; i < leftTabs.size(); i++) {
                LiveConfigEntity.TabsBean tabsBean = leftTabs.get(i);
                if(TextUtils.isEmpty(tabsBean.bkgSelect)|| TextUtils.isEmpty(tabsBean.bkgUnselect)){
                    useImageTabs = false;
                    break;
                } else if (i == leftTabs.size() - 1) {
                    useImageTabs = true;
                }
            }
        }
        // Image tabs that don't fit the screen, or more than four tabs, switch to wrap-content tabs with a minimum width
        if ((useImageTabs && screenWidth< leftTabs.size()* ScreenUtil.toPixelsFromDp(context,60.0F)) || leftTabs.size() > 4) {
            tabWidth = ViewGroup.LayoutParams.WRAP_CONTENT;
            // If 90dp comes to 270px on a 1080px screen, the minimum width is (1080-270)/4.5 =
            // 180px, so about four and a half tabs fit in the space left.
            tabMinWidth = (int) ((screenWidth - ScreenUtil.toPixelsFromDp(AppContext.getContext(), 90.0F)) / 4.5);
        } else if (!leftTabs.isEmpty()) {
            // Equal split: 1080px over 3 tabs gives 360px each. An empty list skips both branches
            // and leaves both widths at 0.
            tabWidth = screenWidth / leftTabs.size();
        }
    }



    @WithTryCatchRuntime
    @Override
    public View createTabView(@Nullable ViewGroup container, int position, @NonNull PagerAdapter adapter) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(createTabViewJoinPoint, this, this, new Object[]{container, ArgConverter.intObject(position), adapter});
            return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DetailTabCreateInvoker(new Object[]{this, container, ArgConverter.intObject(position), adapter, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, including a checked one, is rethrown unchanged without being
            // declared.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Builds one tab for position and records it in tabViews. A position outside the tabs list
     * throws IndexOutOfBoundsException.
     */
    public final static View buildTabView(DetailTabProvider provider, ViewGroup container, int position, PagerAdapter adapter, JoinPoint joinPoint) {
        // Inflating against the container with attachToRoot false gives non-null layout params of
        // the container's type but leaves adding the view to the caller.
        View tabView = provider.inflater.inflate(R.layout.item_live_indicator_new, container, false);
        TextView tvName = tabView.findViewById(R.id.tvName);
        ImageView ivSelect = tabView.findViewById(R.id.iv_tab_image_selected);
        ImageView ivUnSelect =  tabView.findViewById(R.id.iv_tab_image_unselected);
        FrameLayout frameLayout = tabView.findViewById(R.id.fl_container);
        ViewGroup.LayoutParams params = tabView.getLayoutParams();
        params.width = provider.tabWidth;
        // Wrap-content tabs get the same minimum width on the tab, its text and its frame, plus
        // 10dp of side padding, so short names don't collapse.
        if(provider.tabWidth == ViewGroup.LayoutParams.WRAP_CONTENT){
            tabView.setMinimumWidth(provider.tabMinWidth);
            tvName.setMinimumWidth(provider.tabMinWidth);
            frameLayout.setMinimumWidth(provider.tabMinWidth);
            int padding = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 10.0F);
            tabView.setPadding(padding,0, padding,0);
        }
        tabView.setLayoutParams(params);
        // Both images load now so that selection only has to toggle visibility, and only the
        // unselected image starts visible. The whole tab is stored so updateSelection can find
        // both images by id.
        if (provider.useImageTabs) {
            ivUnSelect.setVisibility(View.VISIBLE);
            tvName.setVisibility(View.GONE);
            ImageLoader.loadImage(ivUnSelect,provider.tabs.get(position).bkgUnselect);
            ImageLoader.loadImage(ivSelect,provider.tabs.get(position).bkgSelect);
            ivSelect.setVisibility(View.GONE);
            provider.tabViews.put(position, tabView);
        } else {
            ivUnSelect.setVisibility(View.GONE);
            ivSelect.setVisibility(View.GONE);
            tvName.setVisibility(View.VISIBLE);
            tvName.setText(provider.tabs.get(position).name);
            // Storing the TextView rather than tabView is what lets updateSelection's instanceof
            // check match in text mode. A second build for the same position replaces the earlier
            // entry.
            provider.tabViews.put(position, tvName);
        }
        return tabView;
    }

    public void onTabSelected(int position) {
        // Selection goes through refreshView, so it gets the same try-catch wrapping.
        refreshView(position);
    }
    public void clearTabViews() {
        // After this, updateSelection changes nothing until buildTabView fills the map again.
        tabViews.clear();
    }

    @WithTryCatchRuntime
    public void refreshView(int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshViewJoinPoint, this, this, ArgConverter.intObject(position));
            // The state order is this, the boxed position and the join point.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new DetailTabDispatchInvoker(new Object[]{this, ArgConverter.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Walks every recorded tab. The matching position is shown as selected: its selected image is
     * visible, or its text is 17sp. Every other tab shows its unselected image or 14sp text.
     */
    public final static void updateSelection(DetailTabProvider provider, int position, JoinPoint joinPoint) {
        for (Map.Entry<Integer, View> entry : provider.tabViews.entrySet()) {
            View view = entry.getValue();
            if (provider.useImageTabs) {
                if (view != null) {
                    ImageView ivSelect = (ImageView) view.findViewById(R.id.iv_tab_image_selected);
                    ImageView ivUnSelect =  (ImageView) view.findViewById(R.id.iv_tab_image_unselected);
                    // The Integer key is unboxed against the int position, so the comparison is by
                    // value.
                    if (entry.getKey() == position) {
                        ivSelect.setVisibility(View.VISIBLE);
                        ivUnSelect.setVisibility(View.GONE);
                    } else {
                        ivSelect.setVisibility(View.GONE);
                        ivUnSelect.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    if (entry.getKey() == position) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
                    } else {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
                    }
                    // The same ColorStateList goes to every text tab, and the colour shown follows
                    // each view's own selected state, which this method doesn't change.
                    textView.setTextColor(provider.selectedColors);
                }
            }
        }
    }

    /**
     * Filled by the static initialiser before any instance exists; createTabView and refreshView
     * pass them into each join point they build.
     */
    public static JoinPoint.StaticPart createTabViewJoinPoint;
    public static JoinPoint.StaticPart refreshViewJoinPoint;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        JoinPointFactory factory = new JoinPointFactory("DetailTabProvider.java", DetailTabProvider.class);
        // The parameter type and name strings must match the real signatures of createTabView and
        // refreshView.
        createTabViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "createTabView", "com.rallerel.oversea.live.scene.detail.adapter.DetailTabProvider", "android.view.ViewGroup:int:androidx.viewpager.widget.PagerAdapter", "container:position:adapter", "", "android.view.View"), 101);
        refreshViewJoinPoint = factory.makeStaticPart("method-execution", factory.makeMethodSignature("1", "refreshView", "com.rallerel.oversea.live.scene.detail.adapter.DetailTabProvider", "int", "position", "", "void"), 152);
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets T be inferred as RuntimeException at call sites. The method
        // always throws, and its return type only lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

}
