/*
 * Supplies the pages of a tab pager in which a type 1 tab becomes a recommendation fragment and
 * each type 2 tab becomes a home fragment for one followed account. The account's uid, account
 * type and nickname come from the tab's follow entry. The adapter keeps its own list of tab items,
 * and dataEquals and getDataPosition match old and new tabs by that uid. The listener and
 * messenger are read only when a fragment is created, so setListener must run before the pages are
 * built, or those fragments get a null listener.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.os.Bundle;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.fantuan.entity.FantuanFollowEntity;
import com.cyvenor.ui.fantuan.main.FantuanMainFragment;
import com.cyvenor.ui.fantuan.main.FoldFantuanMainFragment;

import java.util.ArrayList;
import java.util.List;

public class FantuanMainTabAdapter extends BaseTabAdapter<FantuanMainFragment.TabItem> {
    /**
     * Filled by copying the constructor argument, so later changes to the caller's list do not
     * reach the adapter.
     */
    private List<FantuanMainFragment.TabItem> tabItems = new ArrayList<>();
    private FoldFantuanMainFragment.OnFragmentEventListener listener;
    private Messenger messenger;

    public FantuanMainTabAdapter(FragmentManager fm, List<FantuanMainFragment.TabItem> tabItems, Messenger messenger) {
        super(fm);
        this.tabItems.addAll(tabItems);
        this.messenger = messenger;
    }

    @Override
    @WithTryCatchRuntime
    protected boolean dataEquals(FantuanMainFragment.TabItem oldData, FantuanMainFragment.TabItem newData) {
        return isSameFollow(this, oldData, newData);
    }

    /**
     * Tabs match only when both are type 2 and their follow entries carry equal non-null uids, so
     * two type 1 tabs never compare equal.
     */
    static final boolean isSameFollow(FantuanMainTabAdapter adapter, FantuanMainFragment.TabItem oldData, FantuanMainFragment.TabItem newData){
        if(oldData == null || newData == null){
            return false;
        }

        if (oldData.type == newData.type) {
            if (oldData.type == 2) {
                FantuanFollowEntity.DataBean.ListBean oldListBean = (FantuanFollowEntity.DataBean.ListBean) oldData.data;
                FantuanFollowEntity.DataBean.ListBean newListBean = (FantuanFollowEntity.DataBean.ListBean) newData.data;

                // A missing entry or uid on either side counts as different rather than equal.
                if(oldListBean == null || oldListBean.uid == null || newListBean == null || newListBean.uid == null){
                    return false;
                }

                if (TextUtils.equals(oldListBean.uid, newListBean.uid))
                    return true;
            }
        }
        return false;
    }

    @Override
    @WithTryCatchRuntime
    protected int getDataPosition(FantuanMainFragment.TabItem data) {
        return findDataPosition(this,data);
    }

    /**
     * Type 1 is always position 0, and type 2 takes the index of the first non-type-1 tab with the
     * same uid. For example, items [recommend, A, B] searched for B return 2. Null data, other
     * types or no match give -1.
     */
    static final int findDataPosition(FantuanMainTabAdapter adapter, FantuanMainFragment.TabItem data){
        if(data == null){
            return -1;
        }
        if (data.type == 1)//推荐位置固定为第一个
            return 0;

        if (data.type == 2) {
            FantuanFollowEntity.DataBean.ListBean listDataBean = (FantuanFollowEntity.DataBean.ListBean) data.data;

            if(listDataBean == null || listDataBean.uid == null || ((FantuanMainTabAdapter) adapter).tabItems == null || ((FantuanMainTabAdapter) adapter).tabItems.size() < 1){
                return -1;
            }

            for (int i = 0; i < ((FantuanMainTabAdapter) adapter).tabItems.size(); i++) {
                FantuanMainFragment.TabItem tabItem = ((FantuanMainTabAdapter) adapter).tabItems.get(i);

                if (tabItem.type == 1)//跳过推荐ITEM
                    continue;

                // Every item that is not type 1 is read as a follow entry here.
                FantuanFollowEntity.DataBean.ListBean entityBean = (FantuanFollowEntity.DataBean.ListBean) tabItem.data;

                if (TextUtils.equals(entityBean.uid, listDataBean.uid)) {//找到相同的条目
                    return i;
                }
            }
        }

        return -1;
    }

    @Override
    @WithTryCatchRuntime
    public Fragment getItem(int position) {
        return createFragment(this,position);
    }

    /**
     * Assumes position is a valid index into tabItems; a type other than 1 or 2 returns null.
     */
    static final Fragment createFragment(FantuanMainTabAdapter adapter, int position){
        FantuanMainFragment.TabItem tabItem = adapter.tabItems.get(position);
        if (tabItem.type == 1) {
            FantuanRecommendFragment fragment = new FantuanRecommendFragment();
            fragment.setJumpListener(adapter.listener);
            Bundle bundle = new Bundle();
            // The recommendation page receives page type 0 through its arguments.
            bundle.putInt("extra_page_type", 0);
            fragment.setArguments(bundle);
            return fragment;
        } else if (tabItem.type == 2) {
            // The same uid, account type and nickname are given both through setters and in the
            // argument Bundle.
            FantuanFollowEntity.DataBean.ListBean listBean = (FantuanFollowEntity.DataBean.ListBean) tabItem.data;
            FantuanStarHomeFragment starHomeFragment = new FantuanStarHomeFragment();
            starHomeFragment.setParentCallback(adapter.listener);
            starHomeFragment.setMessenger(adapter.messenger);
            starHomeFragment.setFantuanId(listBean.uid);
            starHomeFragment.setAccountType(listBean.accountType);
            starHomeFragment.setExtraId(listBean.nickName);
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_ACCOUNT_TYPE", listBean.accountType);
            bundle.putString("KEY_FANTUANID", listBean.uid);
            bundle.putString("KEY_NICKNAME", listBean.nickName);
            starHomeFragment.setArguments(bundle);
            return starHomeFragment;
        }
        return null;
    }

    @Override
    protected FantuanMainFragment.TabItem getTabItem(int position) {
        if (tabItems != null && tabItems.size() > 0
                && position < tabItems.size()) {
            return tabItems.get(position);
        }
        return null;
    }

    public void setItems(List<FantuanMainFragment.TabItem> tabItems) {
        // Clears and notifies, then adds and notifies again. A null or empty argument therefore
        // leaves the adapter empty after one notification.
        if (this.tabItems != null && this.tabItems.size() > 0) {
            this.tabItems.clear();
            notifyDataSetChanged();
        }

        if (tabItems != null && tabItems.size() > 0) {
            this.tabItems.addAll(tabItems);
            notifyDataSetChanged();
        }
    }

    /**
     * Ignores positions at or past the end and, unlike setItems, does not call
     * notifyDataSetChanged.
     */
    public void removeItem(int position) {
        if (tabItems != null && tabItems.size() > position) {
            tabItems.remove(position);
        }
    }

    @Override
    public int getCount() {
        if (tabItems == null) {
            return 0;
        }
        // At most 11 pages are shown: with 15 items, getCount returns 11. Items past index 10 stay
        // in the list, so findDataPosition can still return, say, 12.
        return tabItems.size() > 11 ? 11 : tabItems.size();
    }

    public void setListener(FoldFantuanMainFragment.OnFragmentEventListener listener) {
        this.listener = listener;
    }
}
