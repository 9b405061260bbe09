/*
 * Binds downloaded videos to list rows. Each bind reads the task info from a DownloadModel, then
 * fills in the title, description, file size and watched percentage, shows or hides the selection
 * checkbox, and loads the cover image. Watch progress comes from the watchRecords map, keyed by
 * video id, when that map has an entry for the video; otherwise it comes from the task info.
 * Checkbox states are kept in the caller-supplied checkedStates array, also keyed by video id.
 * setSelectMode rebinds every row so that the checkbox column appears or disappears all at once.
 */
package app.offline.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.data2.DownloadTaskInfo;
import app.data2.VideoPlayInfo;
import app.offline.R2;
import app.util7.StorageUtils;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;
import java.util.Map;

public class CachedListAdapter extends CommonAdapter<DownloadModel> {

    public Context context;
    public Map<Integer, VideoPlayInfo> watchRecords;
    /**
     * Keyed by DownloadTaskInfo.videoId, not by adapter position; a video id with no entry reads
     * as unchecked.
     */
    public SparseBooleanArray checkedStates;
    public boolean selectMode;

    public CachedListAdapter(Context context, Map<Integer, VideoPlayInfo> watchRecords,
                             List<DownloadModel> items, boolean selectMode, SparseBooleanArray checkedStates) {
        super(items);
        this.context = context;
        this.watchRecords = watchRecords;
        this.selectMode = selectMode;
        this.checkedStates = checkedStates;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        // Needed because checkbox visibility is only applied inside setUI, so rows already on
        // screen would otherwise keep the old mode.
        notifyDataSetChanged();
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R2.layout.item_download_list_cached_single;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void setUI(ViewHelper viewHelper, int position, DownloadModel downloadModel, @NonNull List<Object> payloads) {
        // A null model or null task info leaves the row as it was last bound.
        if (downloadModel == null)
            return;

        DownloadTaskInfo info = downloadModel.getDownloadInfo();
        if (info == null)
            return;

        CheckBox cbCheck = viewHelper.findView(R2.id.cbCheck);
        ImageView ivCover = viewHelper.findView(R2.id.ivCover);
        TextView tvCachedName = viewHelper.findView(R2.id.tvCachedName);
        View viewRedDot = viewHelper.findView(R2.id.red_dot);

        TextView tvCachedDesc = viewHelper.findView(R2.id.tvCachedDesc);
        TextView tvVideoSize = viewHelper.findView(R2.id.tvVideoSize);
        TextView textViewWatched = viewHelper.findView(R2.id.tvWatched);

        cbCheck.setVisibility(selectMode ? View.VISIBLE : View.GONE);
        cbCheck.setChecked(checkedStates.get(info.videoId));
        // When there is no secondary description, its view is hidden below and the title may wrap
        // onto two lines to use that space.
        tvCachedName.setMaxLines(TextUtils.isEmpty(info.ndesc) ? 2 : 1);
        // The nname field wins whenever it is non-empty, and name is the fallback.
        tvCachedName.setText(TextUtils.isEmpty(info.nname) ? info.name : info.nname);

        tvCachedDesc.setVisibility(TextUtils.isEmpty(info.ndesc) ? View.GONE : View.VISIBLE);
        tvCachedDesc.setText(info.ndesc);

        // 设置是否观看过
        VideoPlayInfo videoPlayInfo = watchRecords.get(info.videoId);
        Integer duration;
        Integer watchedDuration;
        // A watch record for the video overrides the duration and watch time stored on the
        // download task.
        if (videoPlayInfo == null) {
            duration = info.getDuration();
            watchedDuration = info.getWatchTime();
        } else {
            // The play-record table maps its DURATION column onto height and WATCH_TIME onto
            // quality (PlayRecordEntityDBDao).
            duration = videoPlayInfo.getHeight();
            watchedDuration = videoPlayInfo.getQuality();
        }
        //观看进度为空，表示未观看
        if (watchedDuration == null) {
            // The red dot marks a video that has never been watched.
            viewRedDot.setVisibility(View.VISIBLE);
            String videoSizeString = StorageUtils.formatSize(info.totalSize);
            tvVideoSize.setText(context.getString(R2.string.download_collect_video_size_unwatched, videoSizeString));
            textViewWatched.setText("");
            //已看
        } else {
            viewRedDot.setVisibility(View.GONE);
            int percent = 0;
            // A null or zero duration keeps the percentage at 0 and avoids dividing by zero.
            if (duration != null && duration > 0) {
                // Integer maths truncates: 450 watched of 1800 gives 45, and 1799 of 1800 gives
                // 99, not 100.
                percent = (watchedDuration * 100 / duration);
            }
            String videoSizeString = StorageUtils.formatSize(info.totalSize);
            tvVideoSize.setText(context.getString(R2.string.download_collect_video_size, videoSizeString) + " ");
            textViewWatched.setText(context.getString(R2.string.download_collect_watched_percent, String.valueOf(percent)));
        }

        // The image URL is stored as a tag so that rebinding a recycled row with the same cover
        // does not start a new load.
        if( ivCover.getTag(R2.id.tag_image_url)==null || !ivCover.getTag(R2.id.tag_image_url).equals(info.image)) {
            ImageRequestOptions options = ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .withPlaceholderResId(R2.drawable.bg_image_placeholder)
                    .setScaleType(2)
                    .build();
            ImageLoader.load(ivCover, info.image, options, null);
            ivCover.setTag(R2.id.tag_image_url, info.image);
        }
    }

}
