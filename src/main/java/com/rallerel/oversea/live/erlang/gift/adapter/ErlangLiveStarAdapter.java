/*
 * A RecyclerView adapter that lists users (UserListBean) with a round avatar and a nickname, and
 * highlights the selected row in orange with an avatar border. replaceData fills the items list.
 * Each row's StarClickListener moves selectedPosition and then reports the tapped bean to
 * onItemClickListener. The land flag switches item width and margins, and applyLandState refreshes
 * every row so the new size is applied when rows are bound again. The public adapter and holder
 * methods each build a JoinPoint from the static parts set up at class load. They then hand a
 * closure with their arguments to LibTryCatchRuntimeAspect.excuteWithTryCatch, and the public
 * static helpers hold the matching bodies.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import conversion.ArgConverter;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgNightLiveGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import joinpoint.JoinPointFactory;
import base.ErlangSimpleItemClickListener;
import org.aspectj.lang.JoinPoint;
import res.AppResources;

import java.util.ArrayList;
import java.util.List;

/**
 * 主播列表
 */
public class ErlangLiveStarAdapter extends RecyclerView.Adapter<ErlangLiveStarAdapter.StarViewHolder> {
    /**
     * Backing list owned by the adapter and indexed by adapter position in applyBinding. It is
     * cleared and refilled by replaceData and is never replaced, so it can be final.
     */
    public final List<ErlangMgNightLiveGiftEntity.UserListBean> items = new ArrayList<>();
    /**
     * Index of the highlighted row, starting at 0 so the first entry is highlighted after a load.
     * replaceData does not reset it, so after a shorter list arrives it can point past the end and
     * then no row is highlighted.
     */
    public int selectedPosition = 0;
    /**
     * May be null. StarClickListener checks for null before calling it.
     */
    public ErlangSimpleItemClickListener<ErlangMgNightLiveGiftEntity.UserListBean> onItemClickListener;
    /**
     * Read by applyItemSize to choose the item size and margins. It is changed through
     * applyLandState.
     */
    public boolean land;				//横屏模式

    /**
     * Static accessors let StarViewHolder's static helpers and StarClickListener reach the fields.
     * getItems returns the live list, raw-typed, so callers must cast each element.
     */
    public static List getItems(ErlangLiveStarAdapter adapter) {
        return adapter.items;
    }

    public static int getSelectedPosition(ErlangLiveStarAdapter adapter) {
        return adapter.selectedPosition;
    }

    /**
     * Only stores the index and returns it. It triggers no refresh, so the caller must notify the
     * adapter.
     */
    public static int assignSelectedPosition(ErlangLiveStarAdapter adapter, int position) {
        adapter.selectedPosition = position;
        return position;
    }

    public static ErlangSimpleItemClickListener getOnItemClickListener(ErlangLiveStarAdapter adapter) {
        return adapter.onItemClickListener;
    }

    public static boolean isLand(ErlangLiveStarAdapter adapter){
        return adapter.land;
    }

    /**
     * Filled in by initJoinPoints from the static initializer, so it is set before any wrapper
     * method can run.
     */
    public static JoinPoint.StaticPart joinPointAdjustUi;

    static {
        initJoinPoints();
    }

    /**
     * Builds one StaticPart per wrapped method, describing its modifier, name, declaring type,
     * parameter types and names, and return type.
     */
    private static  void  initJoinPoints(){
        JoinPointFactory factory = new JoinPointFactory("ErlangLiveStarAdapter.java", ErlangLiveStarAdapter.class);
        joinPointAdjustUi = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "adjustUi", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter", "boolean", "isLand", "", "void"),42);
        joinPointSetData = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setData", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter", "java.util.List", "data", "", "void"),48);
        joinPointCreateViewHolder = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCreateViewHolder", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter", "android.view.ViewGroup:int", "viewGroup:i", "", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter$StarViewHolder"),63);
        joinPointBindViewHolder = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBindViewHolder", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter$StarViewHolder:int", "starViewHolder:i", "", "void"),70);
        joinPointGetItemCount = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "getItemCount", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter", "", "", "", "int"),76);
    }

    /**
     * Stores the orientation and refreshes all rows, so each rebind runs resizeItemView with the
     * new flag.
     */
    public static final void applyLandState(ErlangLiveStarAdapter outer, boolean isLand, JoinPoint jp) {
        outer.land = isLand;
        outer.notifyDataSetChanged();
    }

    /**
     * The boolean is boxed through ArgConverter because the JoinPoint and the closure take Object
     * arguments.
     */
    @WithTryCatchRuntime
    public void adjustUi(boolean isLand) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointAdjustUi, this, this, ArgConverter.toBooleanObject(isLand));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_adjustUi(new Object[]{this,ArgConverter.toBooleanObject(isLand),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // rethrow itself throws the original Throwable unchanged. The outer throw only ends
            // the statement so the method needs no return.
            throw rethrow(thrown);
        }
    }

    public static JoinPoint.StaticPart joinPointSetData;
    public static JoinPoint.StaticPart joinPointCreateViewHolder;
    public static JoinPoint.StaticPart joinPointBindViewHolder;
    public static JoinPoint.StaticPart joinPointGetItemCount;

    @Override
    @WithTryCatchRuntime
    public int getItemCount() {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(joinPointGetItemCount,this,this);
            // The aspect returns Object, so the count is unboxed with ArgConverter.toIntValue.
            return ArgConverter.toIntValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_getItemCount(new Object[]{this,joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // 只有一个时不展示列表
    public static final int countItems(ErlangLiveStarAdapter outer, JoinPoint jp) {
         // Worked example: 1 item gives a count of 0, so nothing is shown. 0 items gives 0, and 3
         // items gives 3. items itself still holds the single entry.
         return outer.items.size() == 1 ? 0 : outer.items.size();

     }

    /**
     * Only stores the listener, which is read when a row is clicked.
     */
    public void setOnItemClickListener(ErlangSimpleItemClickListener<ErlangMgNightLiveGiftEntity.UserListBean> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @WithTryCatchRuntime
    public void setData(List<ErlangMgNightLiveGiftEntity.UserListBean> list) {
        try {

            // The list is passed as the single join point argument and also goes into the closure
            // along with this.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointSetData,this,this,list);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_setData(new Object[]{this,list,joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Clearing first means a null list leaves the adapter empty. The null branch still notifies,
     * so old rows disappear. addAll copies the element references into the adapter's own list, so
     * later adds or removes on the caller's list do not affect it.
     */
    public static final void replaceData(ErlangLiveStarAdapter outer, List list, JoinPoint jp) {
        outer.items.clear();
        if (list == null) {
            outer.notifyDataSetChanged();
            return;
        }
        outer.items.addAll(list);
        outer.notifyDataSetChanged();

    }

    /**
     * Unlike StarClickListener, this does not call notifyDataSetChanged, so visible rows keep
     * their old highlight until they are bound again.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull final StarViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(joinPointBindViewHolder,this,this,holder,ArgConverter.toIntObject(position));
            // The position is boxed for the Object-typed join point and closure arguments.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_onBindViewHolder(new Object[]{this,holder,ArgConverter.toIntObject(position),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Delegates to holder.bindUi, which goes through its own aspect wrapper.
     */
    public static final void bindViewHolder(ErlangLiveStarAdapter outer, StarViewHolder holder, int position, JoinPoint jp) throws Throwable {
        holder.bindUi(position);
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public StarViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArgs(joinPointCreateViewHolder,this,this,parent,ArgConverter.toIntObject(viewType));
            // The aspect returns Object, so the result is cast back to StarViewHolder.
            return (StarViewHolder) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_onCreateViewHolder(new Object[]{this,parent,ArgConverter.toIntObject(viewType),joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final StarViewHolder createViewHolder(ErlangLiveStarAdapter outer, ViewGroup parent, int viewType, JoinPoint jp) {
         // Passing the RecyclerView as parent with attachToRoot false lets it generate
         // RecyclerView.LayoutParams for the row. applyItemSize's cast relies on that, and the
         // RecyclerView attaches the view itself. viewType is not used because there is a single
         // row layout.
         View conView = LayoutInflater.from(parent.getContext()).inflate(AppResources.LayoutIds.erlang_live_star_item_layout, parent, false);
         // StarViewHolder is an inner class, so it is created on the adapter instance.
         return outer.new StarViewHolder(conView);

     }

    // 不声明地重新抛出受检异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * It needs the enclosing adapter (via getOuter) to read items, selectedPosition and land while
     * binding.
     */
    public class StarViewHolder extends RecyclerView.ViewHolder {
        /**
         * Its border is turned on only for the selected row.
         */
        public final GlideCircleImageView avatarView;
        public final TextView nameView;

        public StarViewHolder(@NonNull View itemView) {
            super(itemView);
            this.avatarView = itemView.findViewById(AppResources.ViewIds.avatar);
            this.nameView = itemView.findViewById(AppResources.ViewIds.name);
        }

        public static JoinPoint.StaticPart joinPointBindUi;
        public static JoinPoint.StaticPart joinPointResizeItemView;

        static {
            initJoinPoints();
        }

        private static  void  initJoinPoints(){
            JoinPointFactory factory = new JoinPointFactory("ErlangLiveStarAdapter.java", StarViewHolder.class);
            joinPointBindUi = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("1", "bindUi", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter$StarViewHolder", "int", "pos", "", "void"),96);
            joinPointResizeItemView = factory.makeStaticPart("method-execution",
                    factory.makeMethodSignature("2", "resizeItemView", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangLiveStarAdapter$StarViewHolder", "android.view.View", "view", "", "void"),121);
        }

        @WithTryCatchRuntime
        public void bindUi(int position) throws Throwable {
            // Unlike the adapter wrappers, this has no catch and declares Throwable, so failures
            // pass up to bindViewHolder.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointBindUi,this,this, ArgConverter.toIntObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_bindUi(new Object[]{this,ArgConverter.toIntObject(position),joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public static final void applyBinding(StarViewHolder holder, int position, JoinPoint jp) throws Throwable {
            // Resizing happens before the content is set, so a recycled view always gets the size
            // for the current land flag.
            holder.resizeItemView(holder.itemView);
            // The bean is fetched by position from the live list. A position beyond the list size
            // fails with IndexOutOfBoundsException.
            final ErlangMgNightLiveGiftEntity.UserListBean bean = (ErlangMgNightLiveGiftEntity.UserListBean) ErlangLiveStarAdapter.getItems(holder.getOuter()).get(position);
            holder.nameView.setText(bean.nickName);
            // Both branches set a colour because holders are recycled, and a reused view would
            // otherwise keep the previous row's highlight. For example, with selectedPosition 2,
            // row 2 gets color_FF4500 and rows 0 and 1 get white.
            holder.nameView.setTextColor(ErlangLiveStarAdapter.getSelectedPosition(holder.getOuter()) == position ?
                    AppContext.getContext().getResources().getColor(AppResources.Colors.color_FF4500) : Color.WHITE);
            // icon_default_avatar_70 is the fallback drawable for the avatar.
            ImageLoader.load(holder.avatarView, bean.avatar, AppResources.Drawables.icon_default_avatar_70);
            // Like the text colour, the border is set on every bind so a recycled view never keeps
            // a stale border.
            holder.avatarView.setBorderEnable(ErlangLiveStarAdapter.getSelectedPosition(holder.getOuter()) == position);
            // A new listener is attached on each bind, so a recycled view reports its current
            // position and bean, not those of its earlier row.
            holder.itemView.setOnClickListener(new StarClickListener(holder, position, bean));
        }

        @WithTryCatchRuntime
        private void resizeItemView(View itemView) throws Throwable {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPointWithArg(joinPointResizeItemView,this,this,itemView);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new WithTryCatchRuntime_resizeItemView(new Object[]{this,itemView,joinPoint}).linkClosureAndJoinPoint(69648));
        }

        public static final void applyItemSize(StarViewHolder outer, View itemView, JoinPoint jp) throws Throwable {
            // The cast holds because createViewHolder inflates with the RecyclerView as parent.
            ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();
            // Landscape uses width dp_90 with vertical margins dp_10, and portrait uses dp_80 with
            // dp_15. The height always wraps the content.
            layoutParams.width = ErlangSceneLiveUtils.getResourceDimension(ErlangLiveStarAdapter.isLand(outer.getOuter()) ? AppResources.Dimens.dp_90 : AppResources.Dimens.dp_80);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            layoutParams.topMargin = ErlangSceneLiveUtils.getResourceDimension(ErlangLiveStarAdapter.isLand(outer.getOuter()) ? AppResources.Dimens.dp_10: AppResources.Dimens.dp_15);
            layoutParams.bottomMargin = ErlangSceneLiveUtils.getResourceDimension(ErlangLiveStarAdapter.isLand(outer.getOuter()) ? AppResources.Dimens.dp_10: AppResources.Dimens.dp_15);
            // Setting the params again makes the view request a new layout with the changed size.
            itemView.setLayoutParams(layoutParams);
        }

        /**
         * Gives the static helpers and StarClickListener access to the enclosing adapter instance.
         */
        ErlangLiveStarAdapter getOuter() {
            return ErlangLiveStarAdapter.this;
        }
    }
}
