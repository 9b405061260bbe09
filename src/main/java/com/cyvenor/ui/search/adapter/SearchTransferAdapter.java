/*
 * Feeds search result rows into a list: each SearchResultRenderData is mapped by its module type
 * to a layout resource, which also serves as the row's view type, and on binding it is handed to
 * the matching render class that fills the row. Click callbacks from those renders all arrive in
 * one shared listener. It picks the ModuleData entry that was hit, stores its sobody in
 * GlobalConfig3 and PvLobData, jumps through Jumper and reports the entry's rpt and act values.
 * setSourceTag, setInSearchMode and setDao change fields read at click or bind time, so they only
 * affect clicks and binds that happen after the call.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.database.dao3.WatchRecord;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.search.SearchReporter;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.data.pv.lob.PvLobData;
import com.cyvenor.ui.search.bean.SearchJumpKind;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.ui.search.result.BliveViewRender;
import com.cyvenor.ui.search.result.CcrossViewRender;
import com.cyvenor.ui.search.result.DVideoViewRender;
import com.cyvenor.ui.search.result.DbcrossViewRender;
import com.cyvenor.ui.search.result.DcolumnViewRender;
import com.cyvenor.ui.search.result.DqcrossViewRender;
import com.cyvenor.ui.search.result.FdescribeViewRender;
import com.cyvenor.ui.search.result.HVideoViewRender;
import com.cyvenor.ui.search.result.JcrossViewRender;
import com.cyvenor.ui.search.result.MediaViewRender;
import com.cyvenor.ui.search.result.MoreViewRender;
import com.cyvenor.ui.search.result.PersonViewRender;
import com.cyvenor.ui.search.result.PluralismViewRender;
import com.cyvenor.ui.search.result.Qcross2ViewRender;
import com.cyvenor.ui.search.result.QcorrViewRender;
import com.cyvenor.ui.search.result.QcrossViewRender;
import com.cyvenor.ui.search.result.RartistViewRender;
import com.cyvenor.ui.search.result.RsearchViewRender;
import com.cyvenor.ui.search.result.RstarViewRender;
import com.cyvenor.ui.search.result.RwordViewRender;
import com.cyvenor.ui.search.result.SliveViewRender;
import com.cyvenor.ui.search.result.TagListViewRender;
import com.cyvenor.ui.search.result.TitleViewRender;
import com.cyvenor.ui.search.result.VideoViewRender;
import com.cyvenor.ui.search.transfer.SearchTransferFragment;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class SearchTransferAdapter extends BaseListAdapter<SearchResultRenderData>
{
    /**
     * Only read when a jcross row is bound, where it is passed to JcrossViewRender; it stays null
     * until setDao is called.
     */
    private WatchRecord dao;
    /**
     * Taken from fragment.getActivity() in the constructor and passed to every render and to
     * Jumper; it is null if the fragment was not attached to an activity at construction time.
     */
    Context context;
    SearchTransferFragment fragment;
    /**
     * May be null; passed as is to reportAct on every click and to jumpFloatPage.
     */
    String sourceTag;
    SearchReporter statisticsReporter;

    /**
     * Defaults to false; when true, clicks use the jumpFormSearch overload that also takes this
     * flag.
     */
    boolean inSearchMode;

    public void setInSearchMode(boolean inSearchMode) {
        this.inSearchMode = inSearchMode;
    }

    public void setSourceTag(@Nullable String tag) {
        sourceTag = tag;
    }

    /**
     * The reporter is fetched with the activity context, so the fragment should already be
     * attached when the adapter is built.
     */
    public SearchTransferAdapter(@NonNull SearchTransferFragment fragment, @NonNull List<SearchResultRenderData> datas) {
        super(datas);
        context = fragment.getActivity();
        this.fragment = fragment;
        statisticsReporter = SearchReporter.getInstance(context);
    }

    @Override
    public int getType(int position) {
        // The view type is the layout resource id itself, so rows with different module types that
        // share a layout, such as rartist and rstar, share a view type.
        SearchResultRenderData dataItem = dataList.get(position);
        int layoutId = resolveLayoutId(dataItem);
        return layoutId;
    }

    @Override
    public void release() {
    }

    @WithTryCatchRuntime
    public void setMoreData(@NonNull List<SearchResultRenderData> datas) {
        // The list is appended in place and the whole list is refreshed, not just the inserted
        // range.
        appendData(this, datas);
    }

    static final void appendData(SearchTransferAdapter viewer, List<SearchResultRenderData> vector) {
        // A null list is ignored; an empty list still triggers a full refresh.
        if (vector != null) {
            viewer.dataList.addAll(vector);
            viewer.notifyDataSetChanged();
        }
    }

    @Override
    public int obtainLayoutResourceID(int t) {
        // Identity mapping: getType already returns a layout id, so the view type is inflated
        // directly as the layout.
        return t;
    }

    /**
     * Shared by every render that sets a listener in renderItem, so all row clicks are resolved
     * here against the row's data array.
     */
    private BaseSearchRender.ItemActionListener itemClickListener = new BaseSearchRender.ItemActionListener() {

        @WithTryCatchRuntime
        @Override
        public void onItemClicked(int index, @NonNull SearchResultRenderData data) {
            // Rows without a data array cannot resolve a target, so the click is dropped without
            // jumping or reporting.
            if (data == null || data.data == null) {
                return;
            }
            SearchResultRenderData.ModuleData target = null;
            // switch on the ordinal of the module type
            int typeOrdinal = SearchModuleType.getModuleType(data.type).ordinal();
            switch (typeOrdinal) {
                case 6:
                    // For ordinals 6 and 14, index 1 takes the target from the first entry's
                    // button; any other index falls through to data.data[index] below. For
                    // example, index 0 resolves to data.data[0] and index 1 to
                    // data.data[0].button.genModuleData().
                    if (index == 1) {
                        target = data.data[0].button.genModuleData();
                    }
                    break;
                case 14:
                    if (index == 1) {
                        target = data.data[0].button.genModuleData();
                    }
                    break;
                case 5:
                    // Ordinal 5 always uses the first entry whatever the index; if its jump kind
                    // is KIND_SPACE_PL the float page is opened, and because target is then
                    // non-null the shared jump and reporting below still run.
                    target = data.data[0];
                    GlobalConfig3.getInstance().extraData = target.sobody;
                    PvLobData.sobody = target.sobody;
                    SearchJumpKind corrJumpKind = SearchJumpKind.from(target.jumpKind);
                    if (corrJumpKind == SearchJumpKind.KIND_SPACE_PL) {
                        if (fragment != null) {
                            fragment.jumpFloatPage(target.dataUrl, sourceTag);
                        }
                    }
                    break;
            }
            // Also reached when genModuleData returns null; index must then be within data.data or
            // the lookup fails.
            if (target == null) {
                target = data.data[index];
            }
            if (target != null) {
                GlobalConfig3.getInstance().extraData = target.sobody;
                PvLobData.sobody = target.sobody;
                SearchJumpKind kind = SearchJumpKind.from(target.jumpKind);
                // The sobody globals are set before the jump so the jump target can read them.
                if (inSearchMode) {
                    Jumper.getInstance().jumpFormSearch(context, kind, target,inSearchMode);
                }else{
                    Jumper.getInstance().jumpFormSearch(context, kind, target);
                }
                // Reporting comes after the jump and happens once per resolved target.
                statisticsReporter.reportRpt(target.rpt);
                statisticsReporter.reportAct(sourceTag, target.act);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onItemClicked(int index, @NonNull SearchResultRenderData data, int type) {

        }

        @WithTryCatchRuntime
        @Override
        public void onExposured(@NonNull SearchResultRenderData data, int index) {
        }

        @WithTryCatchRuntime
        @Override
        public void onPagerItemClicked(boolean isMore, int index, int pageIndex, int indexInPage, @NonNull SearchResultRenderData data) {
            if (data == null || data.data == null) {
                return;
            }
            SearchResultRenderData.ModuleData target;
            // isMore picks the page's more entry; otherwise the item inside the page is used, for
            // example pageIndex 2 and indexInPage 3 resolve to data.data[2].data[3].
            if (isMore) {
                target = data.data[pageIndex].more;
            } else {
                target = data.data[pageIndex].data[indexInPage];
            }
            // A page without a more entry, or a null item slot, ends the click with no jump and no
            // report.
            if (target == null) {
                return;
            }
            GlobalConfig3.getInstance().extraData = target.sobody;
            PvLobData.sobody = target.sobody;
            SearchJumpKind kind = SearchJumpKind.from(target.jumpKind);
            if (inSearchMode) {
                Jumper.getInstance().jumpFormSearch(context, kind, target,inSearchMode);
            }else{
                Jumper.getInstance().jumpFormSearch(context, kind, target);
            }
            statisticsReporter.reportRpt(target.rpt);
            statisticsReporter.reportAct(sourceTag, target.act);
        }

        @Override
        public void onPageShown(@NonNull SearchResultRenderData data, int position) {

        }
    };

    @Override
    public void setUI(CommonViewHolder holder, int position, SearchResultRenderData item, @NonNull List<Object> payloads) {
        bindItem(holder, position, item, payloads);
    }

    /**
     * Payloads are ignored, so every bind, including partial updates, rebuilds the row through a
     * new render.
     */
    public void bindItem(CommonViewHolder holder, int position, SearchResultRenderData item, @NonNull List<Object> payloads) {
        renderItem(holder, position, item);
    }

    @LayoutRes
    public int resolveLayoutId(@NonNull SearchResultRenderData moduleData) {
        // A null item or a type not listed below falls back to the error template from the other
        // resource package.
        if (moduleData != null) {
            SearchModuleType type = SearchModuleType.getModuleType(moduleData.type);
            switch (type) {
                case title:
                    return R.layout.item_search_result_title;
                case more:
                    return R.layout.item_search_result_more;
                case media:
                    return R.layout.item_search_result_media;
                case person:
                    return R.layout.item_search_result_person;
                case taglist:
                    return R.layout.item_search_result_emphases_ip;
                case ccross:
                    return R.layout.item_template_ccross;
                case video:
                    return R.layout.item_search_result_video;
                case hvideo:
                    return R.layout.item_search_result_hvideo;
                case slive:
                    return R.layout.item_template_slive;
                case dbcross:
                    return R.layout.item_search_result_dbcross;
                // rartist and rstar share one layout but are bound by different renders in
                // renderItem.
                case rartist:
                case rstar:
                    return R.layout.item_search_result_rstar;
                case rsearch:
                    return R.layout.item_search_result_research;
                case jcross:
                    return R.layout.item_search_result_jcross;
                case ccolumn:
                    return R.layout.item_template_ccolumn;
                case dccolumn:
                    return R.layout.item_template_dcolumn;
                case qcross2:
                    return R.layout.item_search_result_qcross2;
                case qcross:
                    return R.layout.item_search_result_qcross;
                case qcorr:
                    return R.layout.item_search_result_qcorr;
                case fdescribe:
                    return R.layout.item_template_offsite_search_title;
                case blive:
                    return R.layout.item_search_result_blive;
                case dvideo:
                    return R.layout.item_search_result_dvideo;
                // cline and tline have layouts here but no case in renderItem, so their rows are
                // shown exactly as inflated.
                case cline:
                    return R.layout.item_search_divider_line;
                case tline:
                    return R.layout.item_search_divider_tline;
                case dqcross:
                    return R.layout.item_search_result_dqcross;
                case rword:
                    return R.layout.item_template_rword;
                case pluralism:
                    return R.layout.item_search_result_pluralism;
                default:
                    break;
            }
        }
        return com.teltenix.R.layout.item_template_err;
    }

    public void renderItem(@NonNull CommonViewHolder holder, int index, @NonNull SearchResultRenderData data) {
        // Each bind creates a fresh render object; renders are not cached across binds.
        if (data != null) {
            SearchModuleType type = SearchModuleType.getModuleType(data.type);
            switch (type) {
                case title:

                    // Title rows get no listener, so clicks on them never reach itemClickListener.
                    new TitleViewRender(context, holder, data).initializeUI();
                    break;
                case more:

                    new MoreViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case person:

                    new PersonViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case taglist:

                    // taglist and pluralism renders receive the adapter position and get the
                    // listener before initializeUI, while the other renders get it afterwards.
                    new TagListViewRender(context, holder, data, index)
                            .setItemActionListener(itemClickListener)
                            .initializeUI();
                    break;
                case ccross:

                    new CcrossViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case dbcross:

                    new DbcrossViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                // ccolumn and dccolumn share DcolumnViewRender even though resolveLayoutId gives
                // them different layouts.
                case ccolumn:
                case dccolumn:

                    new DcolumnViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case rartist:

                    new RartistViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case rstar:

                    new RstarViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case rsearch:

                    new RsearchViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case media:

                    new MediaViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case qcross:

                    new QcrossViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case dqcross:

                    new DqcrossViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case jcross:

                    // The dao is set before initializeUI so the render has it while building the
                    // row; if setDao was never called, null is passed.
                    new JcrossViewRender(context, holder, data)
                            .setDao(dao)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case blive:

                    new BliveViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case slive:

                    new SliveViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case video:

                    new VideoViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case hvideo:

                    new HVideoViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case qcorr:

                    new QcorrViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case dvideo:

                    new DVideoViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case rword:

                    new RwordViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case qcross2:

                    new Qcross2ViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case fdescribe:

                    new FdescribeViewRender(context, holder, data)
                            .initializeUI()
                            .setItemActionListener(itemClickListener);
                    break;
                case pluralism:

                    new PluralismViewRender(context, holder, data, index)
                            .setItemActionListener(itemClickListener)
                            .initializeUI();
                    break;
            }
        }
    }
    /**
     * Only affects jcross rows bound after this call; rows already on screen keep whatever was
     * passed when they were bound.
     */
    public void setDao(WatchRecord dao) {
        this.dao = dao;
    }
}
