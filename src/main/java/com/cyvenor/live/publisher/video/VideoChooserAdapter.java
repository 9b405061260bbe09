/*
 * Supplies the video chooser grid with one cell per local video, showing a thumbnail and an mm:ss
 * duration. The constructor starts an asynchronous VideoQueryProvider query capped at 20 minutes.
 * The result comes back through queryComplete on the worker thread. It is copied there and applied
 * to mVideoList on the UI thread, so the list backing the grid changes only on that thread.
 * getView loads thumbnails through VideoThumbsCache.
 */
package com.cyvenor.live.publisher.video;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvenor.live.R;
import com.cyvenor.live.publisher.video.VideoQueryProvider.VideoItem;
import com.cyvenor.live.publisher.video.VideoQueryProvider.VideoQueryCallback;
import com.cyvenor.live.tools.toolkit.common.ThreadManager;

import java.util.ArrayList;
import java.util.List;

public class VideoChooserAdapter extends BaseAdapter implements VideoQueryCallback {
    /**
     * 20分钟 = 20 * 60
     */
    public static final long MAX_DURING_SEC = 20 * 60;

    private ArrayList<VideoItem> mVideoList = new ArrayList<VideoItem>();

    private Context mContext;

    private VideoQueryProvider mVideoProvider ;

    public VideoChooserAdapter(Context context) {
        this.mContext = context;
        mVideoProvider = new VideoQueryProvider(mContext);
        mVideoProvider.queryVideoList( MAX_DURING_SEC ,this );
    }

    public void queryComplete(List<VideoItem> videos) {
        // The copy is taken on the calling worker thread so the UI-thread runnable works on its
        // own snapshot. A null or empty result leaves the grid empty.
        final List<VideoItem> result = videos == null ? null : new ArrayList<VideoItem>(videos);
        ThreadManager.getInstance().postOnUIHandler(new Runnable() {
            public void run() {
                mVideoList.clear();
                if( result != null && result.isEmpty() == false ){
                    mVideoList.addAll(result);
                }

                notifyDataSetChanged();
            }
        });
    }

    private void nodifyUpdate() {
        ThreadManager.getInstance().postOnUIHandler(new Runnable() {
            public void run() {
                notifyDataSetChanged();
            }
        });
    }

    /**
     * Gives "00:00" for zero, negative, or anything of 3600 s or more. For example, 125 s gives
     * min 2 and secs 5, so "02:05". The 1200 s query cap means the longest listed clip shows
     * "20:00".
     */
    private String secToTime(long seconds){
        if( seconds <= 0 || 60 * 60 - 1 < seconds)
            return "00:00";

        long min = seconds / 60;
        long secs = seconds % 60 ;
        return unitFormat(min) + ":" + unitFormat(secs);
    }

    /**
     * Pads 0 to 9 with a leading zero so both halves have at least two digits.
     */
    private String unitFormat(long time){
        if( time >= 0 && time < 10 )
            return "0" + Long.toString(time);
        else
            return "" + time;
    }

    public int getCount() {
        return mVideoList.size();
    }

    public Object getItem(int position) {
        return mVideoList.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    class ItemHolder{
        public int mPosition;
        public ImageView mVideoThumb;
        public TextView mVideoDuring;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        VideoItem item = mVideoList.get(position);
        if( item == null )
            return null;

        ItemHolder holder;
        // Inflates and looks up the child views only for new cells; recycled cells reuse the
        // holder stored in the tag.
        if( convertView == null ){
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.publisher_videochooser_item, null);

            holder = new ItemHolder();
            holder.mVideoThumb = (ImageView) convertView.findViewById(R.id.video_thumb);
            holder.mVideoDuring = (TextView) convertView.findViewById(R.id.video_during);

            convertView.setTag(holder);
        } else {
            holder = (ItemHolder) convertView.getTag();
        }

        holder.mPosition = position;
        // VideoThumbsCache records which video this ImageView now shows, so a late thumbnail for
        // the cell's previous video is not drawn.
        VideoThumbsCache.getInstance().loadThumbnail(mContext.getContentResolver(), holder.mVideoThumb,
                R.drawable.publisher_defaultpic, item );
        // Duration is stored in milliseconds, so it is converted to seconds before formatting.
        holder.mVideoDuring.setText(secToTime( item.mDuration / 1000) );

        return convertView;
    }
}
