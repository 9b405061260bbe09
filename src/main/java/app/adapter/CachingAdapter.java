package app.adapter;

import android.content.Context;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

import app.data2.DownloadTaskInfo;

/**
 * Rows of the downloading list: name, state and progress of each task, with a check box in edit
 * mode. The check states are keyed by the task id, as the list page keeps them.
 */
public class CachingAdapter extends CommonAdapter<DownloadModel> {

    public boolean editMode;
    public SparseBooleanArray selectedStates;

    public CachingAdapter(Context context, List<DownloadModel> list, boolean editMode, SparseBooleanArray selectedStates) {
        super(list, LayoutInflater.from(context));
        this.editMode = editMode;
        this.selectedStates = selectedStates;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        setItemClickListener(listener);
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public void updateData(List<DownloadModel> list, boolean editMode, SparseBooleanArray selectedStates) {
        this.editMode = editMode;
        this.selectedStates = selectedStates;
        setData2(list);
        notifyDataSetChanged();
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return R.layout.item_download_caching;
    }

    @Override
    public void setUI(ViewHelper holder, int position, DownloadModel model, @NonNull List<Object> payloads) {
        DownloadTaskInfo info = model.getDownloadInfo();
        if (info == null) {
            return;
        }
        Context context = holder.getView().getContext();
        CheckBox check = holder.findView(R.id.cbCheck);
        check.setVisibility(editMode ? View.VISIBLE : View.GONE);
        check.setChecked(info.getTaskId() != null && selectedStates != null && selectedStates.get(info.getTaskId().intValue()));
        ((TextView) holder.findView(R.id.tvName)).setText(info.getName());

        int percent = info.getPercent() == null ? 0 : info.getPercent();
        ((ProgressBar) holder.findView(R.id.pbProgress)).setProgress(percent);
        TextView status = holder.findView(R.id.tvStatus);
        // The states are those DownloaderManager.getStatusName names: 1 downloading, 3 paused,
        // 5 and 6 failed; any other state waits for its turn.
        int state = info.getStatus() == null ? 0 : info.getStatus();
        if (model.isDownloading()) {
            status.setText(context.getString(R.string.download_is_caching_percent, percent + "%"));
        } else if (state == 3) {
            status.setText(R.string.download_paused);
        } else if (state == 5 || state == 6) {
            status.setText(R.string.download_fail);
        } else {
            status.setText(R.string.download_wait);
        }
    }
}
