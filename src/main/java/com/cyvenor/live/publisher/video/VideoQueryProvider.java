/*
 * Reads the device's external video index from MediaStore into VideoItem records and drops clips
 * longer than a given number of seconds. queryVideoList runs getVideoList on the shared image
 * worker's handler and passes the result to the callback on that same worker thread, not the UI
 * thread. getVideoList can also be called directly and returns null when there is no context or
 * the query gives no cursor.
 */
package com.cyvenor.live.publisher.video;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.cyvenor.live.publisher.pic.ImgWorkThread;

import java.util.ArrayList;
import java.util.List;

public class VideoQueryProvider{
    private Context mContext;

    /**
     * Inner, non-static class, so instances are created through a provider, as getVideoList does.
     * mDuration is in milliseconds and mSize in bytes, as MediaStore reports them.
     */
    public class VideoItem{
        int mId;
        String mPath;
        long mDuration;
        long mSize;
    }

    public VideoQueryProvider(Context context) {
        this.mContext = context;
    }

    public void queryVideoList( final long maxDuringSec, final VideoQueryCallback callback){
        // The callback runs on the worker thread, so a receiver that touches views must post to
        // the UI itself, as VideoChooserAdapter does.
        ImgWorkThread.getInstance().getWorkThreadHandler().post(new Runnable(){
            public void run() {
                List<VideoItem> videoList = getVideoList(maxDuringSec);
                if( callback != null ){
                    callback.queryComplete(videoList);
                }
            }
        });
    }

    public List<VideoItem> getVideoList( long maxDuringSec ){
        if( mContext == null )
            return null;

        final String[] VIDEO_PROJECTION = { MediaStore.Video.Media._ID,
                MediaStore.Video.Media.DATA, MediaStore.Video.Media.DURATION, MediaStore.Video.Media.SIZE };

        // With no selection, all external videos are returned. The sort column has no direction,
        // so the order is ascending by date added.
        Cursor cursor = mContext.getContentResolver().query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                VIDEO_PROJECTION,
                null, null,
                MediaStore.Video.Media.DATE_ADDED //排序语句
                );
        if( cursor == null )
            return null;

        List<VideoItem> videoList = new ArrayList<VideoItem>();
        while (cursor.moveToNext()) {
            VideoItem item = new VideoItem();
            item.mId = cursor.getInt(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media._ID));
            item.mPath = cursor.getString(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DATA));
            item.mDuration = cursor.getLong(cursor
                    .getColumnIndexOrThrow(MediaStore.Video.Media.DURATION));
            item.mSize = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Video.Media.SIZE));

            // For example, with maxDuringSec 1200 the limit is 1200000 ms. A clip of exactly
            // 1200000 ms is kept and one of 1200001 ms is skipped.
            if( item.mDuration > maxDuringSec * 1000 )
                continue;

            videoList.add(item);
        }
        cursor.close();
        return videoList ;
    }

    public interface VideoQueryCallback {
        public void queryComplete(List<VideoItem> videoList);
    }
}
