/*
 * Adapts a list of items to RecyclerView rows, with optional header and footer slots around them,
 * whose counts and view types subclasses may override (both counts are zero here). getItemViewType
 * and onBindViewHolder split each adapter position into header, item or footer and shift it to an
 * index local to that section. Subclasses supply the layout for each view type and bind items
 * through setUI. View holders are created inside a try-catch aspect. Items flagged as ad
 * placeholders get view type -1, an error template layout and no binding.
 */
package com.rallerel.oversea.play.widget;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.oversea.play.PlayResources;
import com.rallerel.oversea.play.report.entity.PlayerVideoSubBean;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import conversions.BooleanBoxer;
import joinpoints.JoinPointFactory;
import com.rallerel.imgo.AppContextHolder;
import org.aspectj.lang.JoinPoint;

import java.util.ArrayList;
import java.util.List;

public abstract class PlayerRecyclerAdapter<T> extends RecyclerView.Adapter<PlayerRecyclerViewHolder> {
    /**
     * May be null; getCount then reports zero items.
     */
    public List<T> items;
    public LayoutInflater inflater;
    public OnItemClickListener itemClickListener;
    public OnItemLongClickListener itemLongClickListener;

    public PlayerRecyclerAdapter(List<T> items) {
        this.items = items;
        this.inflater = LayoutInflater.from(AppContextHolder.getContext());
    }

    public PlayerRecyclerAdapter(List<T> items, LayoutInflater inflater) {
        this.items = items;
        this.inflater = inflater;
    }

    public int getCount() {
        return items == null ? 0 : items.size();
    }

    public int getHeaderCount() {
        return 0;
    }

    public int getFooterCount() {
        return 0;
    }

    public int getHeaderViewType(int position) {
        return 0;
    }

    public int getFooterViewType(int position) {
        return 0;
    }

    /**
     * Returns -1 only for a PlayerVideoSubBean whose isSidelightsAd is set. Positions at or past
     * the list size fall through to 0 rather than throwing.
     */
    public int getType(int position) {
        List<T> list = getItems();
        if (list != null && list.size() > position) {
            T item = list.get(position);
            if (item instanceof PlayerVideoSubBean) {
                if (((PlayerVideoSubBean) item).isSidelightsAd) {
                    return -1;
                }
            }
        }
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 items, position 1 is header 1, position 4 is item 2, and position 7
        // is footer 0.
        if(position < getHeaderCount()) {
            return getHeaderViewType(position);
        } else if(position < getHeaderCount() + getCount()) {
            return getType(position - getHeaderCount());
        } else {
            return getFooterViewType(position - getHeaderCount() - getCount());
        }
    }

    @Override
    public int getItemCount() {
        return getCount() + getHeaderCount() + getFooterCount();
    }

    public void setItems(List<T> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public List<T> getItems(){
        return this.items;
    }

    /**
     * Ids equal positions, so an item's id changes whenever rows are inserted or removed before
     * it.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public void onBindViewHolder(PlayerRecyclerViewHolder holder, int position) {
        // An empty payload list marks a full bind, which also lets the first and last item hooks
        // fire.
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(final PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
        // Type -1 rows get no binding, no click listeners and no first or last hook.
        if (getItemViewType(position) == -1) {
            return;
        }
        if (position < getHeaderCount()) {
            bindHeader(holder, position, payloads);
        } else if(position < getHeaderCount() + getCount()) {
            setUI(holder, position - getHeaderCount(), items.get(position - getHeaderCount()), payloads);
            if (itemClickListener != null) {
                // The listener reads the holder's current adapter position at click time, so a row
                // that moved after binding reports its new item index. A listener set after
                // binding takes effect only on the next bind.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        itemClickListener.onItemClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                    }
                });
            }
            if (itemLongClickListener != null) {
                holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        itemLongClickListener.onItemLongClick(holder.itemView, holder.getAdapterPosition() - getHeaderCount());
                        return true;
                    }
                });
            }
        } else {
            bindFooter(holder, position - getHeaderCount() - getCount(), payloads);
        }
        // The empty-payload check keeps partial rebinds from firing the hook again.
        if (position == 0 && payloads.isEmpty()) {
            onFirstItemBind();
        }
        // The last position counts footers, so with footers this hook fires for the final footer,
        // not the final item.
        if(position == getItemCount() - 1 && payloads.isEmpty()) {
            onLastItemBind();
        }
    }

    /**
     * Built once in the static initializer below, before any onCreateViewHolder call can read it.
     */
    public static JoinPoint.StaticPart onCreateViewHolderStaticPart;

    static {
        initJoinPoints();
    }

    @WithTryCatchRuntime
    @Override
    public @NonNull PlayerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Runs createViewHolder through the try-catch aspect
        try {
            // The join point and argument array carry the receiver, parent and view type into the
            // closure. The aspect runs the closure, which reaches createViewHolder.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(onCreateViewHolderStaticPart, this, this, parent, BooleanBoxer.box(viewType));
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] args = {this, parent, BooleanBoxer.box(viewType), joinPoint};
            return (PlayerRecyclerViewHolder) aspect.excuteWithTryCatch(new OnCreateViewHolderClosure(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the aspect lets escape, unchanged and unwrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * viewType -1 always uses the error template; any other type asks the subclass for its layout.
     * attachToRoot is false because RecyclerView attaches item views itself.
     */
    public static final PlayerRecyclerViewHolder createViewHolder(PlayerRecyclerAdapter adapter, @NonNull ViewGroup parent, int viewType, JoinPoint joinPoint){
        int layoutId = 0;
        if (viewType == -1) {
            layoutId = PlayResources.LayoutRes2.item_template_err;
        } else {
            layoutId = adapter.obtainLayoutResourceID(viewType);
        }
        final View view = adapter.inflater.inflate(layoutId, parent, false);
        return new PlayerRecyclerViewHolder(view);
    }

    public static void initJoinPoints(){
        JoinPointFactory mhxyFactory = new JoinPointFactory("PlayerRecyclerAdapter.java", PlayerRecyclerAdapter.class);
        // The signature records onCreateViewHolder's modifiers, declaring class, parameter types
        // and names, and return type for the aspect's join point.
        onCreateViewHolderStaticPart = mhxyFactory.makeStaticPart("method-execution", mhxyFactory.makeMethodSignature("1", "onCreateViewHolder", "com.rallerel.oversea.play.widget.PlayerRecyclerAdapter", "android.view.ViewGroup:int", "parent:viewType", "", "com.rallerel.oversea.play.widget.PlayerRecyclerViewHolder"), 118);
    }

    @LayoutRes
    public abstract int obtainLayoutResourceID(int viewType);

    /**
     * position is relative to the item list, with headers already subtracted.
     */
    public abstract void setUI(PlayerRecyclerViewHolder holder, int position, T t, @NonNull List<Object> payloads);

    /**
     * Called after a full bind of adapter position 0, which is a header when headers exist.
     */
    public void onFirstItemBind() {

    }

    public void onLastItemBind() {

    }

    /**
     * position is relative to the header section.
     */
    public void bindHeader(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    /**
     * position is relative to the footer section, starting at 0 after the last item.
     */
    public void bindFooter(PlayerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        this.itemLongClickListener = listener;
    }

    /**
     * The cast to E is erased at runtime, so the original Throwable is thrown as is, checked or
     * not. The RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

    }

    public interface OnItemLongClickListener {
        void onItemLongClick(View view, int position);
    }
}
