/*
 * Shows the caller's channel list in a draggable grid under a header, and either hands back the
 * channel the user taps or lets the user reorder the grid in an edit mode. onInitializeData reads
 * a ChannelListEntity from the launch intent and sets up the grid once. The tap, long-press,
 * title-bar and back handlers then share the isEditMode flag and the adapter. Long-pressing starts
 * a drag and enters edit mode, and the title bar's right button toggles that mode. Leaving edit
 * mode through that button saves the adapter's order to ChannelListDataManager and reports it,
 * while back during editing reverts to the manager's stored list instead of closing.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.teltenix.R;
import com.cyvenor.net.entity.ChannelListEntity;
import com.cyvenor.reporter.ReportManager;
import com.cyvenor.reporter.data.pv.lob.ChannelPvLob;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.channel.list.ChannelGridAdapter;
import com.cyvenor.ui.channel.list.ChannelListDataManager;
import com.cyvenor.ui.me.CustomizeTitleBar;
import com.cyvenor.widget.dynamicgrid.DynamicGridView;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.StatisticsHelper;
import com.rallerel.mpdt.statistics.bigdata.ClickEventReporter;

import java.io.Serializable;
import java.util.List;

public class ChannelManageActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1001;

    /**
     * Callers must compare results against these codes, not the platform's, because
     * Activity.RESULT_OK is -1; RESULT_CANCEL matches Activity.RESULT_CANCELED, which is 0.
     */
    public static final int RESULT_OK = 1;
    public static final int RESULT_CANCEL = 0;

    /**
     * BUNDLE_DATA names both the bundle extra on the intent and the serializable entry inside that
     * bundle; BUNDLE_DATA_STRING carries the picked channel's vclassId back to the caller.
     */
    public static final String BUNDLE_DATA = "bundle_data";
    public static final String BUNDLE_DATA_STRING = "bundle_data_string";

    @BindView(com.rallerel.imgo.activity.R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(com.rallerel.imgo.activity.R.id.dynamicGrid)
    DynamicGridView mDynamicGridView;

    @Nullable
    private ChannelListEntity channelList;
    @Nullable
    private ChannelGridAdapter adapter;
    /**
     * Tip row inside the grid header, visible only while isEditMode is true.
     */
    private View headerTipsView;
    /**
     * Shared by every handler: taps are ignored while it is true, and back and the title bar
     * behave differently depending on it.
     */
    private boolean isEditMode;

    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        // The outer bundle and the entry inside it both use the BUNDLE_DATA key; moduleid and
        // datano feed the page reports in onResume.
        Bundle bd = getIntent().getBundleExtra(BUNDLE_DATA);
        referrer = getIntent().getStringExtra("moduleid");
        channelId = getIntent().getStringExtra("datano");
        Serializable data = bd.getSerializable(BUNDLE_DATA);
        // Without a payload the method returns without finishing and without creating an adapter,
        // so setEditMode and restoreChannels later do nothing.
        if (null == data) return;
        if (data instanceof ChannelListEntity) {
            channelList = (ChannelListEntity) data;
        }
        // A payload of another type, or a list with no entries, closes the screen.
        if (null == channelList || null == channelList.data || channelList.data.isEmpty()) {
            finish();
            return;
        }
        // The grid is configured only once, while no adapter exists yet.
        if (null == adapter) {
            adapter = new ChannelGridAdapter(this, 3);
            View headerView = LayoutInflater.from(this).inflate(com.rallerel.imgo.activity.R.layout.item_channel_manager_header, null);
            headerView.setEnabled(false);
            headerTipsView = headerView.findViewById(com.rallerel.imgo.activity.R.id.channel_tips);
            headerTipsView.setVisibility(View.GONE);

            // The header is not selectable and fills whole rows, which the click handlers subtract
            // from positions.
            mDynamicGridView.addHeaderView(headerView, null, false);
            mDynamicGridView.setScaleSize(1.1f);
            mDynamicGridView.setAdapter(adapter);
            mDynamicGridView.setOnItemClickListener(onItemClickListener);
            mDynamicGridView.setOnItemLongClickListener(onItemLongClickListener);
            mDynamicGridView.setOnSelectedItemBitmapCreationListener(selectedItemBitmapListener);
            mDynamicGridView.setWobbleInEditMode(false);

            // Columns take 3/15 of the screen width and gaps take 1/15, used as side padding and
            // horizontal spacing; on a 1080 px wide screen that gives 216 px columns and 72 px
            // gaps.
            int itemWidth = (int) (ScreenUtil.getScreenWidth((Context) this) * 3.0f / 15.0f);
            int itemSpace = (int) (ScreenUtil.getScreenWidth((Context) this) * 1.0f / 15.0f);
            mDynamicGridView.setColumnWidth(itemWidth);
            mDynamicGridView.setPadding(itemSpace, mDynamicGridView.getPaddingTop(), itemSpace, mDynamicGridView.getPaddingBottom());
            mDynamicGridView.setHorizontalSpacing(itemSpace);
            mDynamicGridView.setOnDragListener(new DynamicGridView.DragListener() {
                @Override
                public void onDragStarted(int position) {
                }

                @Override
                public void onDragEnded(int initialItemPosition, int finalItemPosition) {
                    // Ending a drag only stops the grid's editing; isEditMode stays true, so the
                    // screen stays in edit mode until Done or back is pressed.
                    mDynamicGridView.stopEditing();
                }
            });
        }
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_channel_manage;
    }

    @Override
    protected void onHandleMessage(Message msg) {
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        mTitleBar.setOnComponentClickListener(titleBarClickListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both trackers receive the moduleid and datano values read from the intent, so each
        // return to this screen is counted again.
        StatisticsHelper.trackPage("", "", referrer,channelId);
        ChannelPvLob pvLob = new ChannelPvLob();
        pvLob.refmdid = referrer;
        pvLob.datano = channelId;
        ReportManager.getInstance().reportPv("ch_chManager", pvLob);
    }

    private AdapterView.OnItemLongClickListener onItemLongClickListener = new AdapterView.OnItemLongClickListener() {
        @Override
        public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
            // Negative positions are refused; the index passed to startDrag is the item index plus
            // the grid's header position count.
            if (position < 0) return false;
            // Header rows take a full row of columns each, so shift them out of the position
            int finalPosition = position - (adapter.getNumColumns() * mDynamicGridView.getHeaderViewCount());
            mDynamicGridView.startDrag(finalPosition + mDynamicGridView.getHeaderPositionCount());
            isEditMode = true;
            setEditMode(isEditMode);
            return false;
        }
    };

    private AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Taps are ignored while editing, so a reorder cannot close the screen.
            if (isEditMode) return;
            // If getNumColumns() is 3 and there is one header, tap position 5 maps to item 2.
            int pos = position - (adapter.getNumColumns() * mDynamicGridView.getHeaderViewCount());
            ChannelListEntity.DataBean data = null;
            // Failures from getItem, such as a header tap giving a negative index, are swallowed
            // and leave data null, which ends the handler.
            try {
                data = (ChannelListEntity.DataBean) adapter.getItem(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (null == data) return;
            Bundle bundle = new Bundle();
            bundle.putString(BUNDLE_DATA_STRING, data.vclassId);
            // The vclassId is added to the launching intent, and that intent is returned as the
            // result.
            setResult(RESULT_OK, getIntent().putExtras(bundle));
            finish();
        }
    };

    private CustomizeTitleBar.TitleBarClickListener titleBarClickListener = new CustomizeTitleBar.TitleBarClickListener() {
        @Override
        public void onClick(View v, byte id) {
            // Id 3 toggles edit mode and id 1 takes the same path as the system back key; all
            // other ids are ignored.
            switch (id) {
                case 3:
                    toggleEditMode();
                    break;
                case 1:
                    handleBack();
                    break;
            }
        }
    };

    private DynamicGridView.SelectedItemBitmapListener selectedItemBitmapListener = new DynamicGridView.SelectedItemBitmapListener() {
        @Override
        public void onSelectedItemBitmapCreated(View view, int position, long id) {
            // Gives the dragged item's view its highlight background when the drag bitmap is
            // created; nothing is undone when the bitmap is destroyed.
            view.setBackgroundResource(R.drawable.bg_shape_rectangle_fff1f3_r_5);
        }

        @Override
        public void onSelectedItemBitmapDestroyed(View view, int position, long id) {
        }
    };

    @Override
    public void onBackPressed() {
        handleBack();
    }

    /**
     * While editing, back discards the new order by reverting the adapter and reloading the
     * manager's list, then leaves edit mode without closing; otherwise the screen closes with
     * RESULT_CANCEL.
     */
    private void handleBack() {
        if (isEditMode) {
            restoreChannels();
            mDynamicGridView.stopEditing();
            isEditMode = false;
            setEditMode(isEditMode);
        } else {
            setResult(RESULT_CANCEL);
            finish();
        }
    }

    private void toggleEditMode() {
        if (null == adapter) return;
        // Leaving edit mode commits the change: the manager is flagged and given the adapter's
        // current order before the report reads the manager's list.
        if (isEditMode) {
            ChannelListDataManager.getInstance().setOperation(true);
            ChannelListDataManager.getInstance().updateLinkDataBean(adapter.getChannelItems());
            mDynamicGridView.stopEditing();
            reportChannelOrder();
        }
        isEditMode = !isEditMode;
        setEditMode(isEditMode);
    }

    private void setEditMode(boolean isEdit) {
        // The null check also protects headerTipsView, which is only set in the same block that
        // creates the adapter.
        if (null == adapter) return;
        adapter.setEditMode(isEdit);
        headerTipsView.setVisibility(isEdit ? View.VISIBLE : View.GONE);
        mTitleBar.setTitleText(isEdit ? com.rallerel.imgo.activity.R.string.channel_mananger_edit : com.rallerel.imgo.activity.R.string.channel_mananger_all_channel);
        mTitleBar.setRightText(isEdit ? com.cyvenor.module.login.R.string.imgo_login_btn_done : com.rallerel.imgo.activity.R.string.channel_sort);
    }

    /**
     * Sends the manager's channel order as a comma-joined list of vclassIds, so ids 12 and 7 build
     * "12,7," and are trimmed to "12,7"; an empty list sends nothing.
     */
    private void reportChannelOrder() {
        List<ChannelListEntity.DataBean> data = ChannelListDataManager.getInstance().getChannelData();
        if (data.isEmpty()) return;
        StringBuilder builder = new StringBuilder();
        for (ChannelListEntity.DataBean bean : data) {
            builder.append(bean.vclassId);
            builder.append(",");
        }
        if (!TextUtils.isEmpty(builder)) {
            builder.deleteCharAt(builder.length() - 1);
        }
        ClickEventReporter.getInstance(this).reportNavSort(builder.toString(), "1");
    }

    private void restoreChannels() {
        if (null == adapter) return;
        adapter.revertChanges();
        adapter.setData(ChannelListDataManager.getInstance().getChannelData());
    }
}
