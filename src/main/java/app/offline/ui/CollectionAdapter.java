package app.offline.ui;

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
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.ui.bean.CollectionBean;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;
import java.util.Map;

/**
 * Rows of the downloaded page: a single video, or a collection with its count of cached videos.
 * Check states are read by CollectionBean.getId (the video id of a single row, the collection id
 * of a group), as the page keeps them; a single row's watch state comes from watchRecords, keyed
 * by video id.
 */
public class CollectionAdapter extends CommonAdapter<CollectionBean> {

    public Context context;
    public Map<Integer, VideoPlayInfo> watchRecords;
    public boolean editMode;
    public SparseBooleanArray selectedStates;

    public CollectionAdapter(Context context, List<CollectionBean> list, Map<Integer, VideoPlayInfo> watchRecords,
                             boolean editMode, SparseBooleanArray selectedStates) {
        super(list);
        this.context = context;
        this.watchRecords = watchRecords;
        this.editMode = editMode;
        this.selectedStates = selectedStates;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_download_list_cached_single;
    }

    @Override
    public void setUI(ViewHelper holder, int position, CollectionBean bean, @NonNull List<Object> payloads) {
        CheckBox check = holder.findView(R.id.cbCheck);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(selectedStates != null && selectedStates.get(bean.getId()));
        TextView name = holder.findView(R.id.tvCachedName);
        TextView desc = holder.findView(R.id.tvCachedDesc);
        TextView watched = holder.findView(R.id.tvWatched);
        View redDot = holder.findView(R.id.red_dot);
        String image = bean.img;
        DownloadTaskInfo info = bean.single == null ? null : bean.single.getDownloadInfo();
        if (info == null) {
            name.setText(bean.name);
            desc.setText(bean.count + context.getString(R.string.download_collect_cached_num));
            watched.setText("");
            redDot.setVisibility(bean.hasNew ? View.VISIBLE : View.GONE);
        } else {
            name.setText(info.getName());
            desc.setText("");
            // The play-record table maps its WATCH_TIME column onto quality and DURATION onto
            // height (PlayRecordEntityDBDao); no record means not watched yet.
            VideoPlayInfo record = watchRecords == null || info.videoId == null ? null : watchRecords.get(info.videoId);
            redDot.setVisibility(record == null ? View.VISIBLE : View.GONE);
            int percent = record == null || record.getHeight() <= 0 ? 0 : record.getQuality() * 100 / record.getHeight();
            watched.setText(record == null ? "" : context.getString(R.string.download_collect_watched_percent, String.valueOf(percent)));
        }
        if (!TextUtils.isEmpty(image)) {
            ImageView cover = holder.findView(R.id.ivCover);
            ImageLoader.load(cover, image, ImageLoader.DEFAULT_OPTIONS, null);
        }
    }
}
