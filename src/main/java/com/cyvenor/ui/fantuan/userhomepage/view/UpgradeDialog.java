/*
 * Shows a fan-level upgrade notice as a fragment: the new level name and a two-column grid of
 * privilege icons and names, with a cancel button and a task button. The caller hands over data
 * through setData, which only stores the privilege list, level name and listener; onInitializeUI
 * builds the adapter, and onInitializeData writes the texts and refreshes the grid from the stored
 * list. So setData is expected to run before the fragment initializes its data. The task button
 * closes the dialog, calls the listener and reports a click.
 */
package com.cyvenor.ui.fantuan.userhomepage.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter3;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.userhomepage.entity.FansUpgradeEntity;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 普通升级弹框
 */
public class UpgradeDialog extends BaseFragment2 {

    @BindView(R.id.ivRecycler)
    MGRecyclerView mRecyclerView;
    @BindView(R.id.ivSpecialPower)
    TextView mSpecialPower;
    @BindView(R.id.ivNewLevel)
    TextView mNewLevel;
    @BindView(R.id.ivCancel)
    TextView mCancel;
    @BindView(R.id.ivTask)
    TextView mTask;

    private RecyclerView.LayoutManager layoutManager;
    private PrivilegeAdapter adapter;
    /**
     * Shared between setData, which refills it, and the adapter, which reads it on every count and
     * bind.
     */
    private List<FansUpgradeEntity.PrivilegesBean> privileges = new ArrayList<>();
    /**
     * Taken from the entity's fansInfo in setData and formatted into the level text in
     * onInitializeData.
     */
    private String levelName;
    /**
     * Assigned only when setData accepts the entity, so a rejected entity leaves any earlier
     * listener in place.
     */
    UpgradeDialog.TaskListener taskListener;

    public interface TaskListener {
        void onTaskClick();
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fantuan_layout_fans_level_upgrade;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeUI(View contentView, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(contentView, savedInstanceState);
        adapter = new PrivilegeAdapter();
        // Two columns, laid out vertically; items of different heights stack per column.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(layoutManager);

        mCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel only closes the dialog, with no report and no listener call.
                getFragmentManager().popBackStack();
            }
        });

        mTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is popped first, and both the listener call and the click report
                // happen only when a listener was set.
                getFragmentManager().popBackStack();
                if (taskListener != null) {
                    taskListener.onTaskClick();
                    // report the click on the task button
                    StringBuilder params = new StringBuilder();
                    // Builds a query-style string such as "fpn=<lastFpn>&fpid=<lastFpid>" from the
                    // last page values held in GlobalConfig3.
                    params.append("fpn=");
                    params.append(GlobalConfig3.getInstance().lastFpn);
                    params.append("&fpid=");
                    params.append(GlobalConfig3.getInstance().lastFpid);

                    EventClickData clickData = new EventClickData("fantuan", "131", params.toString());
                    BigDataReporter2.getInstance(AppContext.getContext()).reportClick(clickData);
                }
            }
        });
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        mSpecialPower.setText(AppContext.getContext().getResources().getString(R.string.fantuan_starpage_upgrade_privilege));
        // Substitutes levelName into the level string resource through its format placeholder.
        String tempString = String.format(AppContext.getContext().getResources().getString(R.string.fantuan_starpage_upgrade_level), levelName);
        mNewLevel.setText(tempString);
        // The adapter exists only after onInitializeUI; this refresh is what shows the list stored
        // earlier by setData.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        StringBuilder scData = new StringBuilder()
                .append("&smod=18&stype=1");
        // Reports the dialog's display against the current page id, separate from the task click
        // report.
        BigDataReporter3.getInstance(mContext).report(GlobalConfig3.getInstance().currentPageId, "", "", "105", scData.toString());
    }

    @WithTryCatchRuntime
    public void setData(FansUpgradeEntity entity, UpgradeDialog.TaskListener listener) {
        // Rejects the entity unless it has data, a show flag of exactly 1 and fan info; earlier
        // stored data is then kept.
        if (entity == null || entity.data == null || entity.data.show != 1 || entity.data.fansInfo == null) {
            return;
        }
        if (entity.data.privileges == null) {
            return;
        }
        this.taskListener = listener;
        if (privileges == null) {
            privileges = new ArrayList<>();
        }
        // Clearing and refilling keeps the same list instance the adapter reads, replacing old
        // items; duplicates from the entity are kept.
        privileges.clear();
        privileges.addAll(entity.data.privileges);
        levelName = entity.data.fansInfo.levelName;
    }

    private class PrivilegeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(getContext()).inflate(R.layout.fantuan_item_fans_level_privilege, null);
            return new PrivilegeViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Skips binding when the position is outside the stored list.
            if (privileges == null || position >= privileges.size()) {
                return;
            }

            if (!(holder instanceof PrivilegeViewHolder)) {
                return;
            }
            FansUpgradeEntity.PrivilegesBean bean = privileges.get(position);
            PrivilegeViewHolder h = (PrivilegeViewHolder) holder;
            if (h.tagImage != null && bean != null) {
                // Loads the bean's icon URL, using the drawable from getPrivilegeIcon for its id
                // as the local placeholder.
                ImageLoader.loadImage(h.tagImage, bean.icon, getPrivilegeIcon(bean.id));
            }

            // A null or empty name leaves the text view unchanged.
            if (h.nameText != null && bean != null && !TextUtils.isEmpty(bean.name)) {
                h.nameText.setText(bean.name);
            }
        }

        @Override
        public int getItemCount() {
            // Returns the list size, or 0 when the list is null or empty.
            if (privileges != null && privileges.size() > 0) {
                return privileges.size();
            }
            return 0;
        }
    }

    private class PrivilegeViewHolder extends RecyclerView.ViewHolder {

        public MgFrescoImageView tagImage;
        public TextView nameText;

        public PrivilegeViewHolder(@NonNull View itemView) {
            super(itemView);
            // Either lookup can return null if the item layout lacks the id; binding checks both
            // before use.
            tagImage = itemView.findViewById(R.id.ivPrivilegeTag);
            nameText = itemView.findViewById(R.id.ivPrivilegeName);
        }
    }

    /**
     * Maps privilege ids 1 to 8 to local drawables in a fixed, non-sequential order, for example
     * id 3 gives fantuan_privilege_10 and id 8 gives fantuan_privilege_16; any other id, such as 0
     * or 9, falls back to ic_del_pic from the player module.
     */
    private int getPrivilegeIcon(int id) {
        switch (id) {
            case 8:
                return R.drawable.fantuan_privilege_16;
            case 7:
                return R.drawable.fantuan_privilege_15;
            case 6:
                return R.drawable.fantuan_privilege_12;
            case 5:
                return R.drawable.fantuan_privilege_13;
            case 4:
                return R.drawable.fantuan_privilege_14;
            case 3:
                return R.drawable.fantuan_privilege_10;
            case 2:
                return R.drawable.fantuan_privilege_09;
            case 1:
                return R.drawable.fantuan_privilege_11;
        }
        return com.rallerel.player.R.drawable.ic_del_pic;
    }
}
