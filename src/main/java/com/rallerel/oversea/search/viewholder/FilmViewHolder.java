/*
 * Shows a movie result module as a two-column vertical grid. onBind builds a report path for the
 * module and hands the whole list, that path, the RTL flag and the click listener to a new
 * FilmAdapter. The adapter inflates one FilmItemViewHolder per film, binds its cover, three corner
 * badges and highlighted name, and adds the film's index to the path for click reporting. init
 * must run before onBind, because onBind uses the recycler that init configures.
 */
package com.rallerel.oversea.search.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.search.SearchResourceIds;
import com.rallerel.oversea.search.bean.SearchResultEntity;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

import app.util7.CollectionUtils;

import app.util.MirrorUtils;
import tracking.PathJoiner;
import app.brightness.ViewHelper;
import tracking.ReportTracker;

public class FilmViewHolder extends BaseViewHolder{

    private MGRecyclerView mRecyclerView;

    public FilmViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /**
     * True for a null module or an empty list; in that case onBind leaves the recycler as it was.
     */
    private boolean isInvalid(SearchResultEntity.Content content) {
        return content == null || CollectionUtils.isEmpty(content.list);
    }

    @LayoutRes
    public static int layoutId(){
     return SearchResourceIds.LayoutResourceIds.view_holder_search_result_vertical_recycler;
    }


    public static String moduleType(){
        return "movieTabRebirth";
    }

    @Override
    public void init() {
        mRecyclerView = findViewById(SearchResourceIds.ViewResourceIds.recycler_container);
        // GridLayoutManager extends LinearLayoutManager, so the vertical orientation can be set
        // through the base type; a span count of 2 puts two films in each row.
        LinearLayoutManager layout = new GridLayoutManager(getContext(), 2);
        layout.setOrientation(RecyclerView.VERTICAL);
        mRecyclerView.setLayoutManager(layout);
    }

    @Override
    public void onBind(@NonNull BaseViewHolder vh, int position, SearchResultEntity.Content content) {

        if(isInvalid(content)){
            return;
        }

        // With "/" as the separator, the module name, the module position and the segment "film"
        // form the prefix that each film's index is later added to.
        String path = PathJoiner.join("/", getModuleName(), String.valueOf(position), "film");

        // A new adapter is made on each valid bind, so the previous module's films are replaced
        // entirely.
        FilmAdapter adapter= new FilmAdapter(path, content.list, isRTL());
        // The listener is set before setAdapter, so it is already there when the first items bind.
        adapter.setClickListener(mOnClickListener);
        mRecyclerView.setAdapter(adapter);

    }

    /**
     * Holds the film list, report prefix, RTL flag and click listener for one module; the listener
     * comes from setClickListener, not from the constructor.
     */
    public class FilmAdapter extends RecyclerView.Adapter{

        public List<SearchResultEntity.Content.Data> items;
        public String reportPath;
        public boolean rtl;
        public View.OnClickListener clickListener;
        public FilmAdapter(String reportPath,List<SearchResultEntity.Content.Data> items, boolean rtl){
            this.items = items;
            this.reportPath = reportPath;
            this.rtl = rtl;
        }

        @Override
        public int getItemCount() {
            // A null list gives an empty grid instead of failing.
            return items == null ? 0 : items.size();
        }

        public void setClickListener(View.OnClickListener clickListener){
            this.clickListener = clickListener;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The bounds check skips binding for any position the list does not cover.
            if(items != null && position < items.size()){
                SearchResultEntity.Content.Data data = items.get(position);
                // The cast holds because onCreateViewHolder only creates FilmItemViewHolder.
                FilmItemViewHolder.bindItem((FilmItemViewHolder) holder, data);

                // the item's position
                String path = PathJoiner.join("/", reportPath, String.valueOf(position));
                ReportTracker.bindClick(holder.itemView, path, data, clickListener);
            }

        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new FilmItemViewHolder(LayoutInflater.from(parent.getContext()).
                    inflate(SearchResourceIds.LayoutResourceIds.view_holder_search_result_film_item, parent, false));
        }

        public  class FilmItemViewHolder extends RecyclerView.ViewHolder{
            public MgFrescoImageView cover;
            public TextView leftDownCorner;
            public TextView rightDownCorner;
            public TextView rightTopCorner;
            public TextView filmName;


            public FilmItemViewHolder(@NonNull View itemView) {
                super(itemView);
                // Views are looked up once here, so bindData on a recycled holder only updates
                // their contents.
                bindViews(itemView);
            }

            private void bindViews(View itemView) {
                cover = (MgFrescoImageView) itemView.findViewById(SearchResourceIds.ViewResourceIds.cover);
                leftDownCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.left_down_corner);
                rightTopCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.right_top_corner);
                rightDownCorner = itemView.findViewById(SearchResourceIds.ViewResourceIds.right_down_corner);
                filmName = itemView.findViewById(SearchResourceIds.ViewResourceIds.film_name);
            }
            public static void bindItem(FilmItemViewHolder vh, SearchResultEntity.Content.Data data){
                vh.bindData(data);
            }

            public final void bindData(@NonNull SearchResultEntity.Content.Data data){
                ImageLoader.load(cover,data.img,ReportTracker.roundCornerOptions(6),null);
                ReportTracker.bindCorner(rightTopCorner,data.rightTopCorner,0);
                ReportTracker.bindCorner(leftDownCorner,data.leftDownCorner,-1);
                ReportTracker.bindCorner(rightDownCorner,data.rightDownCorner,-1);
                String title = TextUtils.isEmpty(data.hlTitle) ? data.title : data.hlTitle;
                ViewHelper.setTextWithHighlight(filmName,title);

                // Passes the RTL flag that the outer holder got from isRTL(), read from the
                // enclosing adapter through FilmAdapter.this.
                MirrorUtils.postMirrorBackground(isRtl(FilmAdapter.this), rightTopCorner);


            }
        }

        public static boolean isRtl(FilmAdapter adapter) {
            return adapter.rtl;
        }
    }
}
