/*
 * RecyclerView adapter that shows hot-recommendation entries as rows with a colored rank number, a
 * clip title and an optional NEW or up badge. Rows come from one layout, and onBindViewHolder
 * passes each entry to the holder's bind, which, like setRecommendData, packages its work as a
 * closure for LibTryCatchRuntimeAspect. The static bodies that take the adapter or holder first
 * reach outer state through contextOf and outer$0. A row click forwards the row's bound position
 * and current entry to the registered ItemClickListener.
 */
package com.rallerel.oversea.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchHotRecommendEntity.DataBean.HotRecommendContent;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

import org.aspectj.lang.JoinPoint;

import org.aspectj.runtime.reflect.Factory;
import listener.ItemClickListener;

/**
 * Description:热播推荐adapter
 */
public class SearchHotRecommendAdapter extends RecyclerView.Adapter {

    /**
     * Join-point description of setRecommendData, built once by ajc$preClinit.
     */
    public static JoinPoint.StaticPart setRecommendDataPart;
    public List<HotRecommendContent> data;
    public Context context;
    public LayoutInflater inflater;
    
    /**
     * Optional; clicks are ignored while it is null.
     */
    public ItemClickListener<HotRecommendContent> clickListener;

    static {
        ajc$preClinit ();
    }

    public SearchHotRecommendAdapter(Context context, List<HotRecommendContent> data){
        this.context = context;
        this.inflater = LayoutInflater.from (context);
        this.data = data;
    }

    /**
     * Static accessor so the holder's static bind body can read the outer adapter's context.
     */
    public static Context contextOf (SearchHotRecommendAdapter adapter) {
        return adapter.context;
    }

    private static void ajc$preClinit () {
        Factory factory = new Factory ("SearchHotRecommendAdapter.java", SearchHotRecommendAdapter.class);
        setRecommendDataPart = factory.makeSJP ("method-execution",
                factory.makeMethodSig ("1", "setRecommendData", "com.rallerel.oversea.search.adapter.SearchHotRecommendAdapter",
                        "java.util.List", "dataList", "", "void"), 52);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout; viewType is not consulted.
        View contentView = inflater.inflate(SearchResourceIds.LayoutResourceIds.item_search_hot_recommend, parent,
                false);
        return new HotRecommendViewHolder(contentView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Skips a position at or beyond the current list size, which also covers a null list.
        if (position >= this.getItemCount () ) {
            return;
        }
        HotRecommendViewHolder viewHolder = (HotRecommendViewHolder) holder;
        HotRecommendViewHolder.dispatchBind(viewHolder, data.get(position));
        
        // The lambda captures position at bind time, so a click reports the index the row had when
        // it was last bound.
        holder.itemView.setOnClickListener (v -> dispatchItemClick (position, v));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return data == null ? 0 : data.size ();
    }

    /**
     * Holds the rank, title and badge-container views, looked up once when the holder is created.
     */
    public class HotRecommendViewHolder extends RecyclerView.ViewHolder{
        public static JoinPoint.StaticPart bindPart;
        public TextView rankView;
        public TextView contentView;
        public RelativeLayout containerLayout;

        static {
            ajc$preClinit ();
        }

        public HotRecommendViewHolder(@NonNull View itemView) {
            super(itemView);
            bindViews(itemView);
        }

        private static void ajc$preClinit () {
            Factory factory = new Factory ("SearchHotRecommendAdapter.java", HotRecommendViewHolder.class);
            bindPart = factory.makeSJP ("method-execution",
                    factory.makeMethodSig ("2", "bind",
                            "com.rallerel.oversea.search.adapter.SearchHotRecommendAdapter$HotRecommendViewHolder",
                            "com.rallerel.oversea.search.bean.SearchHotRecommendEntity$DataBean$HotRecommendContent", "data", "",
                            "void"), 108);
        }
        
        /**
         * Views are cast straight from findViewById; an id missing from the layout leaves its
         * field null.
         */
        public final void bindViews (View view) {
            this.rankView = (TextView) view.findViewById(SearchResourceIds.ViewResourceIds.rank);
            this.contentView = (TextView) view.findViewById(SearchResourceIds.ViewResourceIds.tv_content);
            this.containerLayout = (RelativeLayout) view.findViewById(SearchResourceIds.ViewResourceIds.icon_container);
        }

        /**
         * Static entry point through which the adapter reaches the private bind.
         */
        public static void dispatchBind (HotRecommendViewHolder holder, HotRecommendContent content) {
            holder.bind (content);
        }

        @WithTryCatchRuntime
        private void bind (HotRecommendContent content) {
            try {
                // run the body through the crash-handler aspect
                JoinPoint joinPoint = Factory.makeJP (bindPart, this, this, content);
                LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
                // State order is holder, entry, join point, for the closure to unpack.
                Object[] args = {this, content, joinPoint};
                aspect.excuteWithTryCatch (new HotRecommendBindAction (args).linkClosureAndJoinPoint (69648));
            } catch (Throwable throwable) {
                throw rethrow$ (throwable);
            }
        }

        /**
         * Ranks 1, 2 and 3 each pick their own color resource; any other rank, e.g. 0 or 7, keeps
         * color_FFFFFF_30.
         */
        public static final void bindViewHolder (HotRecommendViewHolder holder, HotRecommendContent content, JoinPoint joinPoint) {
            int index = content.index;
            int color = SearchResourceIds.ColorResourceIds.color_FFFFFF_30;
            if (index == 1) {
                color = SearchResourceIds.ColorResourceIds.color_FF0000;
            } else if (index == 2) {
                color = SearchResourceIds.ColorResourceIds.color_FF4500;
            } else if (index == 3){
                color = SearchResourceIds.ColorResourceIds.color_FF7D00;
            }

            // Concatenating with an empty string passes a String; setText(int) would instead treat
            // the number as a string resource id.
            holder.rankView.setText("" + index);
            // The color id is resolved through the enclosing adapter's context.
            holder.rankView.setTextColor(SearchHotRecommendAdapter.contextOf(holder.outer$0()).getResources().getColor(color));
            holder.contentView.setText(content.clipName);
            
            // A null or empty icon hides the whole badge container.
            if (TextUtils.isEmpty(content.icon)) {
                holder.containerLayout.setVisibility(View.GONE);
            } else {
                holder.containerLayout.setVisibility(View.VISIBLE);
                MgFrescoImageView iconNew = holder.containerLayout.findViewById(SearchResourceIds.ViewResourceIds.icon_new);
                MgFrescoImageView iconUp = holder.containerLayout.findViewById(SearchResourceIds.ViewResourceIds.icon_up);
                // Matching is case-sensitive: only exactly NEW shows the new badge and only
                // exactly up shows the up badge; any other value keeps the container visible with
                // both badges hidden.
                if(TextUtils.equals("NEW", content.icon)){
                    iconNew.setVisibility(View.VISIBLE);
                    iconUp.setVisibility(View.GONE);
                }else if(TextUtils.equals("up", content.icon)){
                    iconNew.setVisibility(View.GONE);
                    iconUp.setVisibility(View.VISIBLE);
                }else{
                    iconNew.setVisibility(View.GONE);
                    iconUp.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Erased cast lets any Throwable leave bind without being wrapped or declared.
         */
        private <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the holder's static code a reference to the enclosing adapter.
         */
        private SearchHotRecommendAdapter outer$0 () {
            return SearchHotRecommendAdapter.this;
        }
    }

    @WithTryCatchRuntime
    public void setRecommendData(@NonNull List<HotRecommendContent> dataList){
        try {
            // run the body through the crash-handler aspect
            JoinPoint joinPoint = Factory.makeJP (setRecommendDataPart, this, this, dataList);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf ();
            // State order is adapter, new list, join point.
            Object[] args = {this, dataList, joinPoint};
            aspect.excuteWithTryCatch (new RecommendDataAction (args).linkClosureAndJoinPoint (69648));
        } catch (Throwable throwable) {
            throw rethrow$ (throwable);
        }
    }

    /**
     * Keeps the given list object itself, then notifyDataSetChanged rebinds every visible row,
     * since no finer-grained change is reported.
     */
    public static final void updateRecommendData (SearchHotRecommendAdapter adapter, List data, JoinPoint joinPoint) {
        adapter.data = data;
        adapter.notifyDataSetChanged();
    }
    
    public void setClickListener (ItemClickListener l) {
        clickListener = l;
    }
    
    /**
     * Passes null as the first argument, then the index and the entry read from the current list
     * at click time.
     */
    private void dispatchItemClick (int index, View v) {
        if (null != clickListener) {
            clickListener.onItemClick (null, index, data.get (index));
        }
    }

    /**
     * Same unchecked rethrow as the holder's, for setRecommendData.
     */
    private static <T extends Throwable> RuntimeException rethrow$ (Throwable thrown) throws T {
        throw (T) thrown;
    }

}
