/*
 * Handles the clicks and exposure callbacks coming from the row renders of SearchResultAdapter,
 * reading that adapter's fragments, reporters, query string and chat-room flag directly. Each
 * click handler hides the soft keyboard and resolves which ModuleData was hit. It then stores that
 * entry's sobody in GlobalConfig3 and PvLobData and stamps the adapter's query string onto it.
 * Finally it jumps through Jumper with the kind built from its jumpKind and reports its rpt and
 * act values. The three click handlers differ only in how they find that ModuleData, and both
 * exposure callbacks forward to the adapter's exposure listener.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import androidx.annotation.NonNull;

import com.rallerel.imgo.global.GlobalConfig3;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.data.pv.lob.PvLobData;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;

class SearchResultItemListener implements BaseSearchRender.ItemActionListener {
    /**
     * The owning adapter; its fields are read at click time, so setter calls made on the adapter
     * later take effect from the next click.
     */
    final SearchResultAdapter adapter;

    SearchResultItemListener(SearchResultAdapter adapter) {
        this.adapter = adapter;
    }

    /**
     * Resolves the clicked entry from data.data by index, with some module types first picking a
     * different entry or starting a search. For example, a type with ordinal 6 clicked at index 2
     * jumps with popuRank.genModuleData(), while at index 0 it jumps with data.data[0].
     */
    @WithTryCatchRuntime
    @Override
    public void onItemClicked(int index, SearchResultRenderData data) {
        // The keyboard is hidden through the window token of the activity's decor view before any
        // other step.
        InputMethodManager manager = (InputMethodManager) adapter.searchFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(adapter.searchFragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        SearchResultRenderData.ModuleData dataEntity = null;
        SearchModuleType moduleType = SearchModuleType.getModuleType(data.type);
        // cases are SearchModuleType ordinals
        switch (moduleType.ordinal()) {
            case 6:
                if (index == 1) dataEntity = data.data[0].button.genModuleData();
                else if (index == 2) dataEntity = data.data[0].popuRank.genModuleData();
                break;
            // Index 1 uses the first entry's button; any other index starts a search for the first
            // entry's title and then still jumps with data.data[index].
            case 14:
                if (index == 1) dataEntity = data.data[0].button.genModuleData();
                else adapter.searchFragment.doSearch(data.data[0].title);
                break;
            // These types start a search for the clicked entry's title with mode argument 2, and
            // the fallback below still jumps with that same entry.
            case 12:
            case 13:
                adapter.searchFragment.doSearch(data.data[index].title, 2);
                break;
            // Needs setResultFragment to have been called on the adapter beforehand.
            case 22:
                adapter.resultFragment.searchAgain();
                break;
            // Records the entry's idx in two big-data parameters, marks the title as the selected
            // keyword and searches it with mode 5; the jump below still runs.
            case 34:
                adapter.bigDataReporter.putParam("search_key_ext3", "3");
                adapter.bigDataReporter.putParam("search_key_ext7", String.valueOf(data.idx));
                adapter.searchFragment.setSelectedKeyword(data.data[0].title, data.idx);
                adapter.searchFragment.doSearch(data.data[0].title, 5);
                break;
            default:
                break;
        }
        // Every case that set no entry of its own falls back to the entry at index, so index must
        // be within data.data.
        if (dataEntity == null) dataEntity = data.data[index];
        GlobalConfig3.getInstance().extraData = dataEntity.sobody;
        PvLobData.sobody = dataEntity.sobody;
        SearchJumpKind kind = SearchJumpKind.from(dataEntity.jumpKind);
        dataEntity.queryString = adapter.queryString;
        // The overload that takes the flag is used only when the chat-room flag is set.
        if (adapter.searchToChatRoom) {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity, adapter.searchToChatRoom);
        } else {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity);
        }
        // Both reports are sent after the jump call and use the entry that was jumped to.
        adapter.reporter.reportRpt(dataEntity.rpt);
        adapter.reporter.reportAct(adapter.queryString, dataEntity.act);
    }

    /**
     * Only tccolumn and tccross rows are handled here; for any other type nothing is jumped to or
     * reported.
     */
    @Override
    @WithTryCatchRuntime
    public void onItemClicked(int index, SearchResultRenderData data, int type) {
        InputMethodManager manager = (InputMethodManager) adapter.searchFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(adapter.searchFragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        SearchResultRenderData.ModuleData dataEntity = null;
        SearchModuleType moduleType = SearchModuleType.getModuleType(data.type);
        switch (moduleType) {
            case tccolumn:
            case tccross:
                // index holds the group in its tens and the item in its units
                if (type == -1) {
                    dataEntity = data.data[index / 10].more;
                } else {
                    dataEntity = data.data[index / 10].data[index % 10];
                }
                break;
            default:
                break;
        }
        if (dataEntity == null) return;
        GlobalConfig3.getInstance().extraData = dataEntity.sobody;
        PvLobData.sobody = dataEntity.sobody;
        SearchJumpKind kind = SearchJumpKind.from(dataEntity.jumpKind);
        dataEntity.queryString = adapter.queryString;
        if (adapter.searchToChatRoom) {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity, adapter.searchToChatRoom);
        } else {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity);
        }
        adapter.reporter.reportRpt(dataEntity.rpt);
        adapter.reporter.reportAct(adapter.queryString, dataEntity.act);
    }

    /**
     * Both exposure callbacks forward to the adapter's onExposured; the per-bind onRenderExposured
     * call is made by the adapter itself.
     */
    @Override
    @WithTryCatchRuntime
    public void onExposured(SearchResultRenderData data, int index) {
        if(adapter.exposureListener!=null) adapter.exposureListener.onExposured(data,index);
    }

    /**
     * Picks either the group's more entry or one of its items by page and in-page index; any
     * exception from a missing array or entry is printed and ends the click without a jump. Unlike
     * the other handlers it also copies the group's smod into GlobalConfig3.
     */
    @Override
    @WithTryCatchRuntime
    public void onPagerItemClicked(boolean isMore, int index, int pageIndex, int indexInPage,@NonNull SearchResultRenderData data) {
        InputMethodManager manager = (InputMethodManager) adapter.searchFragment.getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager.isActive()) {
            manager.hideSoftInputFromWindow(adapter.searchFragment.getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
        SearchResultRenderData.ModuleData dataEntity = null;
       try{
           if(isMore){
                   dataEntity =data!=null?data.data[pageIndex].more:null;

           } else {
               dataEntity =data!=null? data.data[pageIndex].data[indexInPage]:null;
           }
       }catch (Exception e){
           e.printStackTrace();
       }
        if (dataEntity == null) return;
        GlobalConfig3.getInstance().smod =data.data[pageIndex].smod;
        GlobalConfig3.getInstance().extraData=dataEntity.sobody;
        PvLobData.sobody = dataEntity.sobody;
        SearchJumpKind kind = SearchJumpKind.from(dataEntity.jumpKind);
        dataEntity.queryString = adapter.queryString;
        if (adapter.searchToChatRoom) {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity, adapter.searchToChatRoom);
        } else {
            Jumper.getInstance().jumpFormSearch(adapter.searchFragment.getActivity(), kind, dataEntity);
        }
        adapter.reporter.reportRpt(dataEntity.rpt);
        adapter.reporter.reportAct(adapter.queryString, dataEntity.act);
    }

    /**
     * Same forwarding as onExposured, with the row position passed as the index.
     */
    @Override
    public void onItemExposured(@NonNull SearchResultRenderData data, int position) {
        if(adapter.exposureListener!=null) adapter.exposureListener.onExposured(data,position);
    }
}
