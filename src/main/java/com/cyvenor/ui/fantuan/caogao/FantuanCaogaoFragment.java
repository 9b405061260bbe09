/*
 * Shows the logged-in user's saved drafts in a list and offers an edit mode for deleting several
 * drafts at once. onInitializeData loads the drafts through FantuanCaogaoManager and sets up the
 * adapter, then routes item taps and button clicks. In edit mode, item taps update selectedCount
 * and selectedItems, which set the delete label. Outside edit mode, a tap records the item and
 * either notifies the listener or closes the host activity. Deleting removes each selected draft
 * by its unique ID, reloads the list into caogaoList in place, and resets edit state through
 * resumeEditStatus.
 */
package com.cyvenor.ui.fantuan.caogao;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.live.R;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class FantuanCaogaoFragment extends BaseFragment {
    private FantuanCaogaoAdapter adapter;
    private List<FantuanCaogaoDataDB> caogaoList;

    @BindView(R.id.iv_back)
    public ImageView iv_back;
    @BindView(com.rallerel.imgo.activity.R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(com.rallerel.imgo.activity.R.id.tv_edit)
    public TextView tv_edit;
    @BindView(com.rallerel.player.R.id.recyclerView)
    public MGRecyclerView mRecyclerView;
    @BindView(com.rallerel.imgo.activity.R.id.ll_bottom)
    public RelativeLayout ll_bottom;
    @BindView(com.rallerel.player.R.id.tv_delete)
    public TextView tv_delete;

    /**
     * Toggled by the edit button and forced to false after a delete; resumeEditStatus pushes it to
     * the adapter and the bottom bar.
     */
    private boolean editMode;
    /**
     * Stays equal to selectedItems.size() as long as the adapter reports each select and deselect
     * once; the two are reset together when edit mode toggles or a delete finishes.
     */
    int selectedCount;
    List<FantuanCaogaoDataDB> selectedItems = new ArrayList<>();
    /**
     * Last draft tapped outside edit mode; finish() hands it to the manager.
     */
    FantuanCaogaoDataDB clickedItem;
    FoldFantuanMainFragment.OnFragmentEventListener listener;

    public void setListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.listener = listener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return com.rallerel.imgo.activity.R.layout.activity_fantuan_caogao;
    }

    @WithTryCatchRuntime
    @Override
    protected void onInitializeData(@Nullable Bundle savedInstanceState) {
        super.onInitializeData(savedInstanceState);
        selectedCount = 0;
        caogaoList = FantuanCaogaoManager.getInstance().loadDrafts();
        // loadDrafts returns null when no user is logged in, so an empty list is used instead; the
        // adapter and the clear/addAll in deleteCaogao both need a non-null list.
        if (caogaoList == null) {
            caogaoList = new ArrayList<>();
        }
        if (ListUtil.isEmpty(caogaoList)) {
            ll_empty.setVisibility(View.VISIBLE);
            // The edit button is hidden when there is nothing to select.
            tv_edit.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        // The adapter gets the same list object that caogaoList holds, and deleteCaogao refills
        // that object instead of replacing it.
        adapter = new FantuanCaogaoAdapter(getContext(), caogaoList);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);

        iv_back.setOnClickListener(clickListener);
        tv_edit.setOnClickListener(clickListener);
        ll_bottom.setOnClickListener(clickListener);

        adapter.setItemActionListener(new FantuanCaogaoAdapter.ItemActionListener() {
            @Override
            public void onItemAction(final FantuanCaogaoDataDB item, boolean editMode, boolean selected) {
                if (editMode) {
                    if (selected) {
                        selectedCount++;
                        selectedItems.add(item);
                    } else {
                        selectedCount--;
                        selectedItems.remove(item);
                    }
                    // Example: select three drafts and deselect one, so selectedCount is 2 and the
                    // label becomes the del string plus "(2)"; at 0 the count is left off.
                    if (selectedCount > 0) {
                        tv_delete.setText(getResources().getString(R.string.del) + "(" + selectedCount + ")");
                    } else {
                        tv_delete.setText(getResources().getString(R.string.del));
                    }
                } else {
                    clickedItem = item;
                    // With a host listener, the fragment reports through it and stays open;
                    // otherwise it sets the activity result to -1, which is Activity.RESULT_OK,
                    // and closes the activity.
                    if (listener != null) {
                        listener.onActivityResultReceived(101, 97, null);
                        listener.onBundleReceived(0, null);
                    } else {
                        if (getActivity() != null) {
                            getActivity().setResult(-1);
                            getActivity().finish();
                        }
                    }
                }


            }
        });

    }


    /**
     * Stores clickedItem as the manager's current draft, where getDraft returns it; the value is
     * null if no draft was tapped.
     */
    @WithTryCatchRuntime
    public void finish() {
        // 保存草稿
        FantuanCaogaoManager.getInstance().setDraft(clickedItem);
    }


    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.iv_back:
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                    break;
                case com.rallerel.imgo.activity.R.id.tv_edit:
                    // 点击编辑
                    selectedCount = 0;
                    selectedItems.clear();
                    editMode = !editMode;
                    resumeEditStatus();
                    break;
                case com.rallerel.imgo.activity.R.id.ll_bottom:
                    // 点击删除
                    deleteCaogao();
                    break;
            }
        }
    };

    @WithTryCatchRuntime
    public void resumeEditStatus() {
        // Syncs the adapter's selection mode, the bottom bar and both button labels with editMode;
        // call it after every change to editMode.
        adapter.setSelectionMode(editMode);
        if (editMode) {
            ll_bottom.setVisibility(View.VISIBLE);
            tv_delete.setText(getResources().getString(R.string.del));
            tv_edit.setText(getResources().getString(com.teltenix.R.string.cancel));
        } else {
            ll_bottom.setVisibility(View.GONE);
            tv_edit.setText(getResources().getString(com.teltenix.R.string.edit));
        }
    }

    @WithTryCatchRuntime
    public void deleteCaogao(){
        // Each selected draft is deleted by unique ID; if no user is logged in, the manager skips
        // the deletes and the reload gives an empty list.
        for (int i = 0; i < selectedItems.size(); i++) {
            FantuanCaogaoDataDB item = selectedItems.get(i);
            FantuanCaogaoManager.getInstance().deleteFantuanCaogaoInfo(item.getUniqueID());
        }
        List<FantuanCaogaoDataDB> caogaoList = FantuanCaogaoManager.getInstance().loadDrafts();
        if (caogaoList == null) {
            caogaoList = new ArrayList<>();
        }
        // Refilled in place so the list the adapter was built with now holds the reloaded drafts.
        this.caogaoList.clear();
        this.caogaoList.addAll(caogaoList);
        if (ListUtil.isEmpty(this.caogaoList)) {
            ll_empty.setVisibility(View.VISIBLE);
            tv_edit.setVisibility(View.GONE);
        } else {
            ll_empty.setVisibility(View.GONE);
        }
        // Leaves edit mode with an empty selection, matching the state a fresh toggle would give.
        selectedCount = 0;
        selectedItems.clear();
        editMode = false;
        resumeEditStatus();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears the reporter's field before the page view and event are reported.
        BigDataErrorReporter.getInstance().fightReceived = "";
        reportPage("fantuan_cgx", "0");
        trackEvent("7236", "");
    }
}
