/*
 * Renders a vertical list of mixed rows (spacer, a title row with a more button, a horizontal
 * strip of works, and video rows) and reports clicks and exposures. Each item's itemType selects
 * both the layout in obtainLayoutResourceID and the binder in bindItem. bindMovieList builds a
 * nested WorkRowAdapter and stores its rows, layout manager and view in fields. sendShowEvent
 * later reads those fields to report which strip entries are visible, so exposures are sent only
 * after a strip row has been bound. Tapping a video row or a strip entry sends a click report and
 * then routes to the player page with the video, playlist and clip ids.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.personalhomepage.entity.ProductVideoListEntity;
import com.cyvenor.ui.personalhomepage.entity.VodUPGCVideoEntity;
import com.cyvenor.ui.personalhomepage.entity.VodUPGCWorkEntity;
import com.cyvenor.ui.personalhomepage.widget.PersonalMovieRecyclerView;
import com.cyvenor.widget.BaseListAdapter;

import java.util.ArrayList;
import java.util.List;

public class PersonalMovieAdapter extends BaseListAdapter<ProductVideoListEntity, CommonViewHolder> {

    /**
     * These are the values of ProductVideoListEntity.itemType. TYPE_BLANK and TYPE_VIDEO rows both
     * reach bindVideoItem, which binds nothing unless the item is a video row entity.
     */
    public static final int TYPE_BLANK = 0;
    public static final int TYPE_TITLE = 1;
    public static final int TYPE_LIST = 2;
    public static final int TYPE_VIDEO = 3;

    public interface OnMoreClickListener{
        void onMoreClick();
    }

    /**
     * Notified when the title row's more button is tapped. If it is null, the tap does nothing.
     */
    public OnMoreClickListener moreListener;

    /**
     * Selects the cpid sent with click and exposure reports from video rows and the strip: true
     * sends "7252", false sends "7253".
     */
    private boolean  altCpid;

    /**
     * This field, recyclerView and rows are replaced by each bindMovieList call and read by
     * sendShowEvent. All three stay null until a strip row is bound.
     */
    private LinearLayoutManagerWrapper layoutManager;


    private Context context;
    private PersonalMovieRecyclerView recyclerView;
    private List<VodUPGCWorkEntity.DataBean.RowsBean> rows;


    @Override
    public void setUI(CommonViewHolder viewHolder, int position, ProductVideoListEntity obj, @NonNull List<Object> payloads) {
        bindItem(viewHolder,position,obj,payloads);
    }

    public PersonalMovieAdapter(Context context, ArrayList<ProductVideoListEntity> productVideoListEntities) {
        super(productVideoListEntities);
        this.context = context;
    }

    public void setMoreListener(OnMoreClickListener moreListener) {
        this.moreListener = moreListener;
    }

    public void bindItem(CommonViewHolder helper, int position, ProductVideoListEntity item, @NonNull List<Object> payloads){
        // The type is taken from items.get(position), not from the item argument.
        int itemType = items.get(position).itemType;

        if (itemType == TYPE_TITLE){
            //title
            bindWatchMore(helper,item);
        }else if (itemType ==  TYPE_LIST){
            //横向recycleView
            bindMovieList(helper,item);
        }else{
            //item
            bindVideoItem(position,helper,item);
        }
    }

    private void bindWatchMore(CommonViewHolder helper, ProductVideoListEntity item) {
        ImageView packWatchMore = (ImageView)helper.getView(R.id.packWatchMore);
        // The more button shows only when totalCount exceeds 10: 10 hides it and 11 shows it. Both
        // branches set visibility, so a reused view doesn't keep an earlier state.
        if (item.totalCount > 10){
            packWatchMore.setVisibility(View.VISIBLE);
            packWatchMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(moreListener != null){
                        moreListener.onMoreClick();
                    }
                }
            });
        }else{
            packWatchMore.setVisibility(View.GONE);
        }
    }

    private void bindMovieList(CommonViewHolder helper, ProductVideoListEntity item) {

        layoutManager = new LinearLayoutManagerWrapper(context, RecyclerView.HORIZONTAL, false);
        // The item must be a VodUPGCWorkEntity.DataBean, or this cast throws ClassCastException.
        VodUPGCWorkEntity.DataBean data = (VodUPGCWorkEntity.DataBean)item;
        rows = data.rows;
        WorkRowAdapter adapter =  new WorkRowAdapter(data.rows, LayoutInflater.from(context), context);

        recyclerView = (PersonalMovieRecyclerView)helper.getView(R.id.recycler);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Whenever scrolling of the strip comes to rest, an exposure with show type "3" is
                // reported for the entries visible at that moment.
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    sendShowEvent("3");
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            } });

    }

    private void bindVideoItem(int position, CommonViewHolder helper, ProductVideoListEntity item) {
        if (item != null && item instanceof VodUPGCVideoEntity.DataBean.RowsBean){
            // Only the first video row is 85dp tall and shows top_blank; every other video row is
            // 70dp and hides it. For items [title, list, video, video], pos is 2, so row 2 gets
            // 85dp and row 3 gets 70dp. With no video rows, pos equals items.size(), so no
            // position matches.
            int pos = findFirstVideoIndex();
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.video_item).getLayoutParams();

            layoutParams.height = (pos == position) ?
                    ScreenUtil.dip2px(context,85.0F)
                    :ScreenUtil.dip2px(context,70.0F);
            helper.getView(R.id.video_item).setLayoutParams(layoutParams);

            if (position == pos){
                helper.getView(R.id.top_blank).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.top_blank).setVisibility(View.GONE);
            }

            final VodUPGCVideoEntity.DataBean.RowsBean row = (VodUPGCVideoEntity.DataBean.RowsBean)item;
            if (row.images != null && !TextUtils.isEmpty(((VodUPGCVideoEntity.DataBean.RowsBean)item).images.normal)){

                ImageLoader.load((ImageView)helper.getView(R.id.video_background),row.images.normal);
            }
            // 视频时长 mm:ss
            if (row.duration > 0){
                // Duration is split into minutes and seconds, with the seconds padded to two
                // digits and the minutes not padded. For example, 125 gives "2:05" and 605 gives
                // "10:05". A duration of zero or less leaves video_time unset.
                int minute = row.duration / 60;
                int second = row.duration % 60;
                String time = ((minute > 9) ? "" : "") + minute + ":" + ((second > 9) ? "" : "0") + second;
                helper.setText(R.id.video_time, time);

            }
            if (!TextUtils.isEmpty(row.title)){
                helper.setText(R.id.video_title,row.title);
            }
            // desc is shown in the video_date view.
            if (!TextUtils.isEmpty(row.desc)){
                helper.setText(R.id.video_date,row.desc);
            }
            //播放量
            if (!TextUtils.isEmpty(row.playNum)){
                helper.setText(R.id.video_play,row.playNum);
                helper.getView(R.id.video_play).setVisibility(View.VISIBLE);
            }else{
                helper.getView(R.id.video_play).setVisibility(View.GONE);
            }
            //评论数
            if (!TextUtils.isEmpty(row.commentNum)){
                helper.getView(R.id.video_comment).setVisibility(View.VISIBLE);
                helper.setText(R.id.video_comment, row.commentNum);
                TextView tvVideoComment = (TextView)helper.getView(R.id.video_comment);
                Drawable imgCommentCount = context.getResources().getDrawable(R.drawable.icon_comment_reply);
                // setCompoundDrawables draws a drawable only within the bounds it already has. The
                // icon is therefore given 44x44 pixel bounds first, to the left of the count.
                imgCommentCount.setBounds(0, 0, 44, 44);
                tvVideoComment.setCompoundDrawables(imgCommentCount,null,null,null);
            }else{
                helper.getView(R.id.video_comment).setVisibility(View.GONE);
            }

            helper.setOnClickListener(R.id.video_item, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //点击上报
                    EventClickData data = new EventClickData();
                    data.setCpid(altCpid ? "7252" : "7253")  ;
                    data.setPos("139");
                    data.setAct("fantuan");
                    data.setValue(row.params == null ? "" : row.params);
                    BigDataReporter2.getInstance().reportClick(data);

                    // A missing playlist or clip sends an empty id to the player page.
                    String plId = (row.playlist != null)? row.playlist.plId : "";
                    String clipId = (row.clip != null)? row.clip.clipId : "";

                    //启动播放页面

                    new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                            .withString("videoid",row.videoId)
                            .withString("plid",plId)
                            .withString("clipid",clipId)
                            .build()
                            .navigateFrom(context);
                }
            });
        }
    }

    // 第一个视频条目的位置，没有时返回条目总数
    private  int findFirstVideoIndex(){
        // Linear scan, repeated on every video row bind.
        for(int i = 0; i <  items.size(); ++i){
                if( items.get(i).itemType == TYPE_VIDEO)
                    return  i;
        }
        return items.size();
    }


    @Override
    public int getItemViewType(int position) {
      // The view type is itemType itself, so values outside the TYPE constants fall through to the
      // video layout in obtainLayoutResourceID.
      return   items.get(position).itemType;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        if (viewType == TYPE_BLANK){
            return R.layout.item_layout_personalcenter_products_movies_blank;
        }else if (viewType == TYPE_TITLE ){
            return R.layout.item_layout_personalcenter_products_movies_bodan_title;
        }else if (viewType ==  TYPE_LIST){
            return R.layout.item_layout_personalcenter_products_movies_bodan_list;
        }
        else{
            return R.layout.item_layout_personalcenter_products_movies_video;
        }
    }

    public void setAltCpid(boolean altCpid) {
        this.altCpid = altCpid;
    }



    // 横向作品列表适配器
    private class WorkRowAdapter extends BaseListAdapter<VodUPGCWorkEntity.DataBean.RowsBean, CommonViewHolder>{

        private Context context;

        @Override
        public void setUI(CommonViewHolder viewHolder, int position, VodUPGCWorkEntity.DataBean.RowsBean obj, @NonNull List<Object> payloads) {
            bindRow(viewHolder,position,obj,payloads);
        }

        public WorkRowAdapter(@NonNull List<VodUPGCWorkEntity.DataBean.RowsBean> datas, LayoutInflater inflater, Context context) {
            super(datas, inflater);
            this.context = context;
        }


        public void bindRow( CommonViewHolder helper,  int position, final VodUPGCWorkEntity.DataBean.RowsBean item, @NonNull List<Object> payloads){
                if(item == null){
                    return;
                }

                if(item.images != null && !TextUtils.isEmpty(item.images.normal)){
                    ImageLoader.load((ImageView)helper.getView(R.id.imgVideo),item.images.normal);
                }

                // The count label appears only when desc is non-empty and the row has a non-empty
                // playlist id. desc is inserted into the offline_count_video string.
                if (!TextUtils.isEmpty(item.desc) && item.playlist != null && !TextUtils.isEmpty(item.playlist.plId)){
                    helper.getView(R.id.txtVideoCount).setVisibility(View.VISIBLE);
                    helper.setText(R.id.txtVideoCount, AppContext.getContext().getString(R.string.offline_count_video, String.valueOf(item.desc)));
                }else{
                    helper.getView(R.id.txtVideoCount).setVisibility(View.GONE);
                }

                if(!TextUtils.isEmpty(item.title)){
                    helper.setText(R.id.videoTitle,item.title);
                }

                helper.setOnClickListener(R.id.videoItem, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击上报
                        EventClickData data = new EventClickData();
                        data.setPos("139");
                        data.setAct("fantuan");
                        data.setValue(item.params == null ? "" : item.params);
                        BigDataReporter2.getInstance().reportClick(data);

                        //启动播放页面
                        String plId = (item.playlist != null)? item.playlist.plId : "";
                        String clipId = (item.clip != null)? item.clip.clipId : "";

                        new RouterBuilder().withPath("/mgtv/VodPlayerPageActivity")
                                .withString("videoid",item.videoId)
                                .withString("plid",plId)
                                .withString("clipid",clipId)
                                .build()
                                .navigateFrom(context);

                    }
                });

        }



        @Override
        public int obtainLayoutResourceID(int viewType) {
            return R.layout.item_personal_movie_pack_watch;
        }
    }

    // 上报曝光事件
    @WithTryCatchRuntime
    public void sendShowEvent(String showType) {
        if (context == null)
            return;
        if (recyclerView == null || layoutManager == null || rows == null || rows.size() <= 0)
            return;
        int first = layoutManager.findFirstVisibleItemPosition();
        int last = layoutManager.findLastVisibleItemPosition();
        if (first < 0 || last >= rows.size())
            return;
        StringBuilder pos = new StringBuilder();
        for (int i = first; i <= last; i++) {
            VodUPGCWorkEntity.DataBean.RowsBean contentEntity = rows.get(i);
            if (contentEntity == null )
                continue;
            if (pos.length() != 0)
                pos.append(",");
            pos.append("&pos=");
            pos.append(i);
            pos.append("&stype=");
            pos.append(showType);
            pos.append("&smod=27");
            if (contentEntity instanceof VodUPGCWorkEntity.DataBean.RowsBean) {// ugc短视频
                // sids is the videoId if present, otherwise the clip id, otherwise the playlist
                // id, otherwise an empty string.
                String sids = TextUtils.isEmpty(contentEntity.videoId) ?
                        (contentEntity.clip != null && !TextUtils.isEmpty(contentEntity.clip.clipId) ? contentEntity.clip.clipId :
                                (contentEntity.playlist != null && !TextUtils.isEmpty(contentEntity.playlist.plId) ? contentEntity.playlist.plId : "")) : contentEntity.videoId;
                pos.append("&sids=" + sids);
            }
        }
        // If every visible entry was null, pos stays empty and nothing is reported.
        if (pos.length() != 0) {
            String cpid = altCpid? "7252" : "7253";
            BigDataReporter3.getInstance(context).reportShow(cpid, GlobalConfig3.getInstance().battleNewsReceived, "", "105", pos.toString());
        }
    }
}
