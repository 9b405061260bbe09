/*
 * Feeds a RecyclerView grid of episodes from an in-memory list of PlayerVideoSubBean. Each row is
 * drawn either as a titled recommendation tile or as a plain episode number, and the row whose
 * videoId equals selectedVideoId is highlighted. Each public entry point (creating a holder,
 * binding, counting, setList, setNextData, setPreData, bindUI) builds an AspectJ JoinPoint from a
 * static part made in initPointcuts and hands a closure to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch. The adapter and its inner holders share items,
 * selectedVideoId and listener, so every change to items is paired with a notify call before the
 * RecyclerView rebinds.
 */
package com.rallerel.oversea.play.details.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.R;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.rallerel.oversea.play.views.SelectionView;
import com.rallerel.oversea.lansaza.utils.PlayerUtil;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import fx.BooleanBoxer;
import hx.JoinPointFactory;

import java.util.ArrayList;
import java.util.List;

import lc.BindUIClosure;
import lc.GetItemCountClosure;
import lc.OnBindViewHolderClosure;
import lc.OnCreateViewHolderClosure;
import lc.SetListClosure;
import lc.SetNextDataClosure;
import lc.SetPreDataClosure;

import org.aspectj.lang.JoinPoint;

import zc.DimenUtil;

/**
 * 剧集网格适配器
 *
 * 功能：显示普通剧集列表
 *
 * 布局：item_number_episode_grid_layout.xml
 */
public class GridNumberAdapter extends RecyclerView.Adapter<GridNumberAdapter.GridViewHolder> {
    // 各方法的切面连接点静态信息
    public static JoinPoint.StaticPart onCreateViewHolderCall;
    /**
     * The static block below fills these when the class loads, so they are set before any instance
     * method builds a join point from them.
     */
    public static JoinPoint.StaticPart onBindViewHolderCall;
    public static JoinPoint.StaticPart setListCall;
    public static JoinPoint.StaticPart setPreDataCall;
    public static JoinPoint.StaticPart setNextDataCall;
    public static JoinPoint.StaticPart getItemCountCall;

    // 剧集数据列表
    public final List<PlayerVideoSubBean> items = new ArrayList<>();

    // 当前选中的视频ID
    public String selectedVideoId;

    /**
     * 点击事件监听器接口
     */
    public interface OnItemClickListener {
        /**
         * Receives the bean captured when the tapped row was last bound, not one looked up again
         * at tap time.
         */
        void onItemClick(PlayerVideoSubBean item);
    }

    // 点击监听器
    public OnItemClickListener listener;

    /**
     * 创建ViewHolder
     */
    @NonNull
    @Override
    @WithTryCatchRuntime
    public GridViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            // viewType is boxed because the join point and the closure argument array hold
            // Objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onCreateViewHolderCall, this, this, parent, BooleanBoxer.boxInt(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // The array order (adapter, parent, viewType, joinPoint) is the order the closure
            // receives its arguments in.
            Object[] args = {this, parent, BooleanBoxer.boxInt(viewType), joinPoint};
            // The aspect's result is cast back to the holder type, so any other value would fail
            // here with a ClassCastException.
            return (GridViewHolder) aspect.excuteWithTryCatch(new OnCreateViewHolderClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            // Overridden adapter methods cannot declare checked exceptions, so rethrow passes any
            // Throwable from the aspect out unchanged instead of wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * 绑定ViewHolder数据
     */
    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull GridViewHolder holder, int position) {
        try {
            // position is boxed for the same reason as viewType above, and each bind builds a
            // fresh join point.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(onBindViewHolderCall, this, this, holder, BooleanBoxer.boxInt(position));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, holder, BooleanBoxer.boxInt(position), joinPoint};
            aspect.excuteWithTryCatch(new OnBindViewHolderClosure(args).linkJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 获取数据总数
     */
    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(getItemCountCall, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, joinPoint};
            // RecyclerView asks for the count often, and each call builds a new join point and
            // closure before unboxing the aspect's result to an int.
            return BooleanBoxer.unboxInt(aspect.excuteWithTryCatch(new GetItemCountClosure(args).linkJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * 设置当前选中的视频ID
     */
    public void setSelectedVideoId(String videoId) {
        // A null id leaves no row highlighted, because applySelectionStyle checks for null before
        // comparing.
        this.selectedVideoId = videoId;
        // The whole list is rebound because both the old and the new selected rows change style,
        // and neither position is tracked.
        notifyDataSetChanged();
    }

    /**
     * 设置剧集数据列表
     */
    @WithTryCatchRuntime
    public void setList(List<PlayerVideoSubBean> list) throws Throwable {
        // Unlike the overridden methods, the three data setters declare throws Throwable, so
        // callers must handle whatever the aspect lets through.
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setListCall, this, this, list);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, list, joinPoint};
        aspect.excuteWithTryCatch(new SetListClosure(args).linkJoinPoint(69648));
    }

    /**
     * 追加剧集数据到列表末尾
     */
    @WithTryCatchRuntime
    public void setNextData(List<PlayerVideoSubBean> next) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setNextDataCall, this, this, next);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, next, joinPoint};
        aspect.excuteWithTryCatch(new SetNextDataClosure(args).linkJoinPoint(69648));
    }

    /**
     * 插入剧集数据到列表开头
     */
    @WithTryCatchRuntime
    public void setPreData(List<PlayerVideoSubBean> pre) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(setPreDataCall, this, this, pre);
        LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
        Object[] args = {this, pre, joinPoint};
        aspect.excuteWithTryCatch(new SetPreDataClosure(args).linkJoinPoint(69648));
    }

    /**
     * 剧集项ViewHolder
     */
    public class GridViewHolder extends RecyclerView.ViewHolder {
        // bindUI 的切面连接点静态信息
        public static JoinPoint.StaticPart bindUICall;

        // 选中状态容器
        public ViewGroup selectedContainer;
        // 剧集编号
        public final TextView episodeText;
        // 角标
        public final TextView cornerText;
        // 本地标记
        public final TextView localMarkText;
        // 推荐状态容器
        public ViewGroup recommendContainer;
        // 剧集标题
        public final TextView nameText;
        // 本地推荐图标
        public final TextView localRecommendIcon;
        // 风格推荐图标
        public final TextView styleRecommendIcon;

        static {
            // Fills bindUICall when the holder class loads, before any holder can call bindUI.
            initPointcuts();
        }

        /**
         * All eight views are looked up once here; every bind shows one container and hides the
         * other, so each id must exist in the inflated layout or a later setVisibility call gets
         * null.
         */
        public GridViewHolder(@NonNull View itemView) {
            super(itemView);
            selectedContainer = itemView.findViewById(R.id.rlSelected);
            episodeText = itemView.findViewById(R.id.episode);
            cornerText = itemView.findViewById(R.id.corner);
            localMarkText = itemView.findViewById(R.id.local_mark);

            recommendContainer = itemView.findViewById(R.id.rlRecommend);
            nameText = itemView.findViewById(R.id.tvName);
            localRecommendIcon = itemView.findViewById(R.id.tvIconLocalRecomm);
            styleRecommendIcon = itemView.findViewById(R.id.tvIconStyleRecommend);
        }

        /**
         * 通知监听器项被点击
         */
        private void notifyListener(PlayerVideoSubBean item, View view) {
            // The view argument is unused; only the captured item is reported.
            if (listener != null) {
                listener.onItemClick(item);
            }
        }

        /**
         * 绑定UI数据
         */
        @WithTryCatchRuntime
        public void bindUI(int pos) throws Throwable {
            // pos is boxed for the join point and closure array in the same way as in the
            // adapter's wrappers.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(bindUICall, this, this, BooleanBoxer.boxInt(pos));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, BooleanBoxer.boxInt(pos), joinPoint};
            aspect.excuteWithTryCatch(new BindUIClosure(args).linkJoinPoint(69648));
        }

        // bindUI 的实际绑定逻辑，由切面闭包调用
        public static final void bindItem(GridViewHolder holder, int pos, JoinPoint joinPoint) {
            // Runs first on every bind; see applyBottomMargin for the layout params cast it
            // depends on.
            holder.applyBottomMargin();  // 应用底部边距
            // pos must index into items, or get throws IndexOutOfBoundsException, which is why
            // items may only change alongside a notify call.
            PlayerVideoSubBean item = holder.getAdapter().items.get(pos);
            // 根据类型设置显示内容
            switch (item.type) {
                // Types 0, 8, 9, 10 and 11 get the recommendation tile with its title; any other
                // type, for example 3, falls to default and shows the episode number.
                case 0:
                case 8:
                case 9:
                case 10:
                case 11:
                    // 显示推荐内容
                    holder.recommendContainer.setVisibility(View.VISIBLE);
                    holder.selectedContainer.setVisibility(View.GONE);
                    holder.nameText.setText(item.name);

                    // 设置角标样式
                    if (item.cornerLabelStyle == null) {
                        // Hiding the badge explicitly matters on recycled views, where an earlier
                        // bind may have shown it.
                        holder.styleRecommendIcon.setVisibility(View.GONE);
                    } else {
                        holder.styleRecommendIcon.setVisibility(View.VISIBLE);
                        // The style's color string is turned into the badge background, and its
                        // font field becomes the badge text.
                        GradientDrawable drawable1 = SelectionView.createCornerDrawable(item.cornerLabelStyle != null ? item.cornerLabelStyle.color : "", 6, 1);
                        holder.styleRecommendIcon.setBackground(drawable1);
                        holder.styleRecommendIcon.setText(item.cornerLabelStyle.font);
                    }
                    // 设置本地标记显示
                    holder.localRecommendIcon.setVisibility(PlayerUtil.isLocalVideo(item.videoId) ? View.VISIBLE : View.GONE);
                    // The recommendation container and title get the selection styling, so the
                    // highlight follows the visible tile and not the hidden number view.
                    holder.applySelectionStyle(item
                            , R.drawable.number_episode_shape_selected
                            , R.drawable.number_episode_shape_unselect
                            , holder.recommendContainer
                            , holder.nameText);
                    break;
                default:
                    // 显示普通剧集内容
                    holder.recommendContainer.setVisibility(View.GONE);
                    holder.selectedContainer.setVisibility(View.VISIBLE);
                    // videoIndex is shown as decimal text, so 12 appears as "12".
                    holder.episodeText.setText(String.valueOf(item.videoIndex));  // 显示集数

                    // 设置角标样式
                    if (item.cornerLabelStyle == null) {
                        // As in the tile branch, the corner badge is reset to hidden so a recycled
                        // view does not keep an old one.
                        holder.cornerText.setVisibility(View.GONE);
                    } else {
                        holder.cornerText.setVisibility(View.VISIBLE);
                        GradientDrawable drawable1 = SelectionView.createCornerDrawable(item.cornerLabelStyle != null ? item.cornerLabelStyle.color : "", 6, 1);
                        holder.cornerText.setBackground(drawable1);
                        holder.cornerText.setText(item.cornerLabelStyle.font);
                    }

                    // 设置本地标记显示
                    holder.localMarkText.setVisibility(PlayerUtil.isLocalVideo(item.videoId) ? View.VISIBLE : View.GONE);

                    // Here the number container and number text carry the highlight, matching the
                    // view this branch makes visible.
                    holder.applySelectionStyle(item
                            , R.drawable.number_episode_shape_selected
                            , R.drawable.number_episode_shape_unselect
                            , holder.selectedContainer
                            , holder.episodeText);
                    break;
            }

            // 设置点击事件
            holder.itemView.setOnClickListener(view -> {
                // The lambda captures this bind's item, and each bind replaces the previous
                // listener, so a recycled view always reports the item it currently shows.
                holder.notifyListener(item, view);
            });
        }

        /**
         * 应用选中状态样式
         */
        public final void applySelectionStyle(PlayerVideoSubBean item
                , int drawableIdSelected
                , int drawableIdUnSelect
                , ViewGroup containerView
                , TextView textView) {
            Drawable covertDrawable;
            int textColor;
            // Selection is a string match of selectedVideoId against item.videoId; a null
            // item.videoId never matches because equals(null) is false.
            if (selectedVideoId != null && selectedVideoId.equals(item.videoId)) {
                // 选中状态：橙色文字
                covertDrawable = ContextCompat.getDrawable(itemView.getContext(), drawableIdSelected);
                // An opaque RGB value, so selected text is fully visible.
                textColor = Color.parseColor("#FF4500"); // 橙色文字
            } else {
                // 未选中状态：半透明白色文字
                covertDrawable = ContextCompat.getDrawable(itemView.getContext(), drawableIdUnSelect);
                // ARGB with alpha 0x80, which is about half opacity.
                textColor = Color.parseColor("#80FFFFFF"); // 半透明白色文字
            }
            // Both background and text color are set in either branch, so a recycled view never
            // keeps the other state's look.
            containerView.setBackground(covertDrawable);
            textView.setTextColor(textColor);
        }

        /**
         * 应用底部边距
         */
        public final void applyBottomMargin() {
            // 设置底部间距为 dp_5
            final int marginPx = DimenUtil.dimenToPx(R.dimen.dp_5);
            // The cast holds because inflateViewHolder inflates with the RecyclerView as parent,
            // which gives the root RecyclerView.LayoutParams.
            final RecyclerView.LayoutParams cLayoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            cLayoutParams.bottomMargin = marginPx;
            // Setting the params back requests a new layout, so the changed margin takes effect.
            itemView.setLayoutParams(cLayoutParams);
        }

        public static void initPointcuts() {
            // Describes bindUI's name, parameter type and name, and return type, so join points
            // built in bindUI carry that signature; the text is literal and must be edited by hand
            // if bindUI is renamed.
            JoinPointFactory factory = new JoinPointFactory("GridNumberAdapter.java", GridViewHolder.class);
            bindUICall = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "bindUI", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter$GridViewHolder",
                            "int", "pos", "", "void")
                    , 123);
        }

        // 供静态绑定方法取得外部适配器
        private GridNumberAdapter getAdapter() {
            // bindItem is static, so it reaches items, selectedVideoId and listener only through a
            // holder and this accessor.
            return GridNumberAdapter.this;
        }
    }

    /**
     * 设置点击事件监听器
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        // Replaces any earlier listener; passing null makes taps do nothing, since notifyListener
        // checks for null.
        this.listener = listener;
    }

    static {
        // Runs once when the adapter class loads, filling the static parts the wrappers read.
        initPointcuts();
    }

    // 以下静态方法为各方法的实际逻辑，由切面闭包调用
    public static final GridViewHolder inflateViewHolder(GridNumberAdapter GridNumberAdapter, ViewGroup parent, int viewType, JoinPoint joinPoint) {
        // attachToRoot is false because RecyclerView attaches the view itself; passing parent
        // still gives the root the RecyclerView layout params that applyBottomMargin casts.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_number_episode_grid_layout, parent, false);
        // GridViewHolder is an inner class, so it is created against the given adapter with a
        // qualified new.
        return GridNumberAdapter.new GridViewHolder(view);
    }

    public static final void replaceList(GridNumberAdapter GridNumberAdapter, List<PlayerVideoSubBean> list, JoinPoint joinPoint) {
        // Clearing comes first, so a null list only empties items.
        GridNumberAdapter.items.clear();
        if (list != null) {
            // Elements are copied into the adapter's own list, so later changes to the caller's
            // list do not reach the grid.
            GridNumberAdapter.items.addAll(list);
            GridNumberAdapter.notifyDataSetChanged();  // 刷新整个列表
        }
    }

    public static final void appendList(GridNumberAdapter GridNumberAdapter, List<PlayerVideoSubBean> next, JoinPoint joinPoint) {
        // A null or empty list returns at once, with no insertion reported.
        if (next != null && next.size() != 0) {
            // start is the old size: with 10 items and 4 new ones, positions 10 to 13 are reported
            // as inserted.
            int start = GridNumberAdapter.items.size();
            GridNumberAdapter.items.addAll(next);
            GridNumberAdapter.notifyItemRangeInserted(start, next.size());
        }
    }

    public static final void prependList(GridNumberAdapter GridNumberAdapter, List<PlayerVideoSubBean> pre, JoinPoint joinPoint) {
        if (pre != null && pre.size() != 0) {
            // New rows keep their given order ahead of the old ones; prepending 3 to 10 moves old
            // position 0 to 3.
            GridNumberAdapter.items.addAll(0, pre);
            // Only range 0 to size-1 is reported, and RecyclerView shifts the existing rows by
            // that count itself.
            GridNumberAdapter.notifyItemRangeInserted(0, pre.size());
        }
    }

    public static final void bindHolder(GridNumberAdapter GridNumberAdapter, GridViewHolder holder, int position, JoinPoint joinPoint) throws Throwable {
        int p0 = position;
        // Binding goes on to the holder's bindUI, so each bind passes through a second join point
        // and aspect call.
        holder.bindUI(p0);

    }

    public static final int computeItemCount(GridNumberAdapter GridNumberAdapter, JoinPoint joinPoint) {

        // The count reads items directly, so it reflects every change the three list helpers make.
        return GridNumberAdapter.items.size();

    }

    public static void initPointcuts() {
        JoinPointFactory factory = new JoinPointFactory("GridNumberAdapter.java", GridNumberAdapter.class);
        // Each static part records a method's name, declaring type, parameter types and names, and
        // return type; renaming a method or parameter leaves these literal strings describing the
        // old name until they are edited.
        onCreateViewHolderCall = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCreateViewHolder", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter",
                        "android.view.ViewGroup:int", "parent:viewType", "", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter$GridViewHolder")
                , 41);

        onBindViewHolderCall = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBindViewHolder", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter",
                        "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter$GridViewHolder:int", "holder:position", "", "void")
                , 49);
        setListCall = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setList", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter",
                        "java.util.List", "list", "", "void")
                , 54);

        setPreDataCall = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setPreData", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter", "java.util.List", "pre", "", "void")
                , 66);


        setNextDataCall = factory.makeStaticPart("method-execution",

                factory.makeMethodSignature("1", "setNextData", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter", "java.util.List", "next", "", "void")
                , 76);
        getItemCountCall = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getItemCount", "com.rallerel.oversea.play.details.ui.adapter.GridNumberAdapter", "", "", "", "int")
                , 93);
    }

    /**
     * Static read access to adapter state, taking the adapter as an argument the same way the
     * helpers above do.
     */
    public static String getSelectedVideoId(GridNumberAdapter GridNumberAdapter) {
        return GridNumberAdapter.selectedVideoId;
    }

    public static OnItemClickListener getOnItemClickListener(GridNumberAdapter GridNumberAdapter) {
        return GridNumberAdapter.listener;
    }

    public static List getItems(GridNumberAdapter GridNumberAdapter) {
        // Returns the adapter's own list, not a copy, through a raw List type.
        return GridNumberAdapter.items;
    }

    // 在未声明的情况下重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original Throwable is thrown as it is; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
