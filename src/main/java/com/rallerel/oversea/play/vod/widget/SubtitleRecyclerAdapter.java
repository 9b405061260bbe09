/*
 * Abstract RecyclerView adapter that puts header slots, then the data list, then footer slots into
 * one position range, and maps each position to a view type and a bind call. Subclasses supply
 * layouts through obtainLayoutResourceID and bind content through setUI; the header, footer and
 * first/last hooks do nothing by default. A PlayerVideoSubBean flagged isSidelightsAd gets view
 * type -1, which inflates item_template_err and is never bound. onCreateViewHolder packs its
 * arguments and a join point into a SubtitleRecyclerAdapterInvoker closure. That closure is handed
 * to LibTryCatchRuntimeAspect, and its run calls the static createViewHolder.
 */
package com.rallerel.oversea.play.vod.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import res.R;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.List;

public abstract class SubtitleRecyclerAdapter<T> extends RecyclerView.Adapter<PlayerRecyclerViewHolder> {

    /**
     * TYPE_CONTENT equals the 0 that getType returns for ordinary items; the header and footer
     * constants come back from the default getHeaderViewType and getFooterViewType.
     */
    public static final int TYPE_CONTENT = 0;
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_FOOTER = 2;

    /**
     * Built once by the static initializer; onCreateViewHolder passes it to Factory.makeJP, so it
     * must be set before any holder is created.
     */
    public static JoinPoint.StaticPart createViewHolderStaticPart;

    public LayoutInflater layoutInflater;
    /**
     * May be null; getCount then reports zero items.
     */
    public List<T> dataList;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    static {
        initJoinPoints();
    }

    public SubtitleRecyclerAdapter(List<T> dataList, LayoutInflater layoutInflater) {
        this.dataList = dataList;
        this.layoutInflater = layoutInflater;
    }

    /**
     * Without a caller-supplied inflater, this one comes from the context returned by
     * AppContext.getContext().
     */
    public SubtitleRecyclerAdapter(List<T> dataList) {
        this.dataList = dataList;
        this.layoutInflater = LayoutInflater.from(AppContext.getContext());
    }

    /**
     * The signature strings describe onCreateViewHolder (parent:ViewGroup, viewType:int, returning
     * PlayerRecyclerViewHolder), so they have to change whenever that method's signature changes.
     */
    private static void initJoinPoints() {
        Factory factory;
        createViewHolderStaticPart = (factory = new Factory("SubtitleRecyclerAdapter.java", SubtitleRecyclerAdapter.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateViewHolder", "com.rallerel.oversea.play.vod.widget.SubtitleRecyclerAdapter",
                "android.view.ViewGroup:int", "parent:viewType", "",
                "com.rallerel.oversea.play.vod.widget.PlayerRecyclerViewHolder"), 121);
    }

    public int getCount() {
        return this.dataList == null ? 0 : this.dataList.size();
    }

    public List<T> getDataList() {
        return dataList;
    }

    /**
     * A fixed single header, so position 0 is the header unless a subclass overrides this.
     */
    public int getHeaderCount() {
        return 1;
    }

    public int getFooterCount() {
        return 0;
    }

    /**
     * With one header, three data items and no footer: position 0 gives TYPE_HEADER, and positions
     * 1 to 3 call getType with indices 0 to 2; with a footer count of 0, no valid position reaches
     * the footer branch.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return getHeaderViewType(position);
        } else if (position < getHeaderCount() + getCount()) {
            return getType(position - getHeaderCount());
        } else {
            return getFooterViewType(position - getHeaderCount() - getCount());
        }
    }

    /**
     * Returns -1 only for an ad-flagged PlayerVideoSubBean; every other item, a null list or an
     * index beyond the list gives 0.
     */
    public int getType(int position){
        List<T> list = getDataList();
        if (list != null && list.size() > position) {
            T t = list.get(position);
            if (t instanceof PlayerVideoSubBean && ((PlayerVideoSubBean) t).isSidelightsAd) {
                return -1;
            } else {
                return 0;
            }
        } else {
            return 0;
        }
    }

    public int getFooterViewType(int position) {
        return TYPE_FOOTER;
    }

    public int getHeaderViewType(int position) {
        return TYPE_HEADER;
    }

    /**
     * Replaces the list reference and then redraws everything with a full notifyDataSetChanged.
     */
    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        this.notifyDataSetChanged();
    }

    /**
     * Static, so the closure can call it with the adapter passed explicitly; the view is inflated
     * with attachToRoot false, because RecyclerView attaches item views itself.
     */
    public static final PlayerRecyclerViewHolder createViewHolder(SubtitleRecyclerAdapter adapter, ViewGroup parent, int viewType,
            JoinPoint joinPoint) {
        int extArg;
        if (viewType == -1) {
            extArg = R.layout.item_template_err;
        } else {
            extArg = adapter.obtainLayoutResourceID(viewType);
        }
        View view = adapter.layoutInflater.inflate(extArg, parent, false);
        return new PlayerRecyclerViewHolder(view);
    }

    @NonNull
    @Override
    @WithTryCatchRuntime
    public PlayerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view holder creation runs through the try-catch aspect
        try {
            // The adapter is recorded as both this and target, and the view type is boxed so it
            // fits the join point's Object arguments.
            JoinPoint joinPoint = Factory.makeJP(createViewHolderStaticPart, this, this, parent, Conversions.intObject(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // This order of adapter, parent, boxed view type and join point must match the indices
            // SubtitleRecyclerAdapterInvoker.run reads.
            Object[] state = {this, parent, Conversions.intObject(viewType), joinPoint};
            return (PlayerRecyclerViewHolder) aspect.excuteWithTryCatch(new SubtitleRecyclerAdapterInvoker(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // A Throwable from the aspect call is passed on unchanged, not wrapped.
            throw rethrow(throwable);
        }
    }

    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);

    @Override
    public long getItemId(int position) {
        // Each row's id is its adapter position, so a row's id changes whenever items shift.
        return position;
    }

    @Override
    public int getItemCount() {
        // Example: three items, one header and no footer give a count of 4.
        return getCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerRecyclerViewHolder holder, int position) {
        // An empty payload list marks a full bind, which lets the first and last item hooks run.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(@NonNull PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Ad rows return here, so nothing binds them and no first or last hook fires, even when
        // such a row sits at position 0 or at the end.
        if (getItemViewType(position) == -1) {
            return;
        }

        if (position < getHeaderCount()) {
            // header
            bindHeader(holder, position, payloads);
        } else if (position < getHeaderCount() + getCount()) {
            // content
            final int bindPosition = position - getHeaderCount();
            // This branch is reached only when getCount is above zero, so dataList is not null;
            // setUI gets the data index, not the adapter position.
            setUI(holder, bindPosition, dataList.get(bindPosition), payloads);
            if (itemClickListener != null) {
                // The index is read at click time through getAdapterPosition and not taken from
                // bindPosition, so it follows moves made after binding; subtracting the header
                // count makes it a data index.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        itemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                        // Returning true consumes the long press, so Android does not also fire a
                        // normal click for it.
                        return true;
                    }
                });
            }
        } else {
            // footer
            bindFooter(holder, position - getHeaderCount() - getCount(), payloads);
        }

        // The check on an empty payload list keeps partial payload updates from re-running these
        // hooks.
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemBind();
        }

        if (position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemBind();
        }
    }

    public void onFirstItemBind() {

    }

    public void onLastItemBind() {

    }

    public void bindHeader(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    public void bindFooter(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    public abstract void setUI(PlayerRecyclerViewHolder holder, int position, T info, @NonNull List<Object> payloads);

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable, checked or not, escapes as
     * it is; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The position passed here is a data index with the header slots already subtracted.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
