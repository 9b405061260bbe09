/*
 * Binds a flat list of SearchResultRenderData items to the rows of the search result list. Each
 * item's type string is mapped through SearchModuleType to a layout resource, and that resource id
 * also serves as the view type, so getType and obtainLayoutResourceID agree without a separate
 * table. On every bind, setUI passes through bindItem to renderItem, which builds a new render
 * object for the item's module type and hands it the single shared SearchResultItemListener; ad
 * rows go through the optional AdLoader instead. The fragments, reporters, query string and
 * chat-room flag are kept in package-visible fields so that listener can read them when a row is
 * clicked.
 */
package com.cyvenor.ui.search.adapter;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.mpdt.statistics.search.SearchReporter;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.rallerel.imgo.AppContext;
import com.cyvenor.ui.search.AdLoader;
import com.cyvenor.ui.search.SearchFragment;
import com.cyvenor.ui.search.SearchResultFragment;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.ui.search.result.ActivityViewRender;
import com.cyvenor.ui.search.result.BliveViewRender;
import com.cyvenor.ui.search.result.CcrossViewRender;
import com.cyvenor.ui.search.result.DVideoViewRender;
import com.cyvenor.ui.search.result.DbcrossViewRender;
import com.cyvenor.ui.search.result.DcolumnViewRender;
import com.cyvenor.ui.search.result.DqcrossViewRender;
import com.cyvenor.ui.search.result.FdescribeViewRender;
import com.cyvenor.ui.search.result.HVideoViewRender;
import com.cyvenor.ui.search.result.HtVideoRender;
import com.cyvenor.ui.search.result.JcrossViewRender;
import com.cyvenor.ui.search.result.MediaViewRender;
import com.cyvenor.ui.search.result.MoreViewRender;
import com.cyvenor.ui.search.result.MultimediaViewRender;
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
import com.cyvenor.ui.search.result.SuggestionRender;
import com.cyvenor.ui.search.result.TagListViewRender;
import com.cyvenor.ui.search.result.TccolumnViewRender;
import com.cyvenor.ui.search.result.TccrossViewRender;
import com.cyvenor.ui.search.result.TitleViewRender;
import com.cyvenor.ui.search.result.TsimoduleRender;
import com.cyvenor.ui.search.result.VideoViewRender;
import com.cyvenor.ui.search.result.ZhuanlanRender;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class SearchResultAdapter extends BaseListAdapter{
    /**
     * Package-visible so SearchResultItemListener can reach the fragment's activity for hiding the
     * keyboard, starting searches and jumping; it is set once from the constructor.
     */
    SearchFragment searchFragment;
    /**
     * Used by the item listener only for one module type's searchAgain call; it stays null until
     * setResultFragment is called.
     */
    SearchResultFragment resultFragment;
    /**
     * Both reporters are fetched once in the constructor; the item listener sends each click's rpt
     * and act values through this one, and adds extra parameters to bigDataReporter for one module
     * type.
     */
    SearchReporter reporter;
    BigDataReporter bigDataReporter;
    /**
     * Copied onto each clicked ModuleData before the jump and sent with the act report; null until
     * setQueryString is called.
     */
    String queryString;
    /**
     * Optional; when null, ad rows are left with an emptied container and clearData has no ads to
     * clear.
     */
    private AdLoader adLoader;
    /**
     * When true, the item listener calls the jumpFormSearch overload that also takes this flag.
     */
    boolean searchToChatRoom;
    /**
     * Optional listener told about every bind through onRenderExposured, and about exposures
     * reported by renders through onExposured.
     */
    BaseSearchRender.ExposureListener exposureListener;
    /**
     * One listener instance shared by every render this adapter creates; it only holds this
     * adapter, so creating it during field initialization needs no further setup.
     */
    private BaseSearchRender.ItemActionListener itemActionListener=new SearchResultItemListener(this);

    public void setExposureListener(@Nullable BaseSearchRender.ExposureListener exposureListener) {
        this.exposureListener = exposureListener;
    }

    /**
     * The search reporter is looked up with the fragment's activity at construction time, while
     * the big-data reporter uses the application context; the given list is handed to the base
     * class as the adapter's data.
     */
    public SearchResultAdapter(@NonNull SearchFragment searchFragment, @NonNull List<SearchResultRenderData> list) {
        super(list);
        this.searchFragment = searchFragment;
        this.reporter = SearchReporter.getInstance(this.searchFragment.getActivity());
        this.bigDataReporter = BigDataReporter.getInstance(AppContext.getContext());
    }

    public void setResultFragment(SearchResultFragment resultFragment) {
        this.resultFragment = resultFragment;
    }

    public void setAdLoader(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    public void setSearchToChatRoom(boolean searchToChatRoom) {
        this.searchToChatRoom = searchToChatRoom;
    }

    public void setQueryString(@Nullable String queryString) {
        this.queryString = queryString;
    }

    /**
     * Appends a further page of results after the current items and redraws every row; a null list
     * is ignored, and items already shown keep their positions.
     */
    @WithTryCatchRuntime
    public void setMoreData(@NonNull List<SearchResultRenderData> datas) {
        if(datas!=null){
            dataList.addAll(datas);
            notifyDataSetChanged();
        }
    }

    /**
     * Empties the data and drops any loaded ads before redrawing, so ad rows bound afterwards
     * start from a cleared loader.
     */
    public void clearData() {
        getDataList().clear();
        if(adLoader != null){
            adLoader.clearAds();
        }
        notifyDataSetChanged();
    }

    /**
     * The view type is the layout resource chosen by getLayoutId, so module types that share a
     * layout also share recycled holders.
     */
    @Override
    public int getType(int position) {
        return getLayoutId((SearchResultRenderData) dataList.get(position));
    }

    /**
     * Returns the view type unchanged, because getType already produced a layout resource id.
     */
    @Override
    public int obtainLayoutResourceID(int viewType) {
        return viewType;
    }

    /**
     * Nothing is held here to free: each render lives only for one renderItem call.
     */
    @Override
    public void release() {

    }

    /**
     * Called for each bind; the data object is cast to SearchResultRenderData, which holds as long
     * as the list contains only that type.
     */
    @Override
    public void setUI(CommonViewHolder viewHolder, int position, Object data, @NonNull List payloads) {
        bindItem(viewHolder,position, (SearchResultRenderData) data,payloads);
    }

    /**
     * Payloads are ignored, so a partial update re-renders the whole row exactly like a full bind.
     */
    public void bindItem(CommonViewHolder viewHolder,int position, SearchResultRenderData data,@NonNull List<Object> payloads){
        renderItem(viewHolder,position,data);
    }

    /**
     * Maps the item's module type to its row layout. For example an item whose type resolves to
     * title gets item_search_result_title, which getType then also returns as the view type. A
     * null item, or a module type with no case here, falls through to the item_template_err
     * layout.
     */
    @LayoutRes
    public int getLayoutId(@NonNull SearchResultRenderData data) {
        if (data != null) {
            switch (SearchModuleType.getModuleType(data.type)) {
                case tline:
                    return R.layout.item_search_divider_tline;
                case cline:
                    return R.layout.item_search_divider_line;
                case title:
                    return R.layout.item_search_result_title;
                case more:
                    return R.layout.item_search_result_more;
                case person:
                    return R.layout.item_search_result_person;
                case taglist:
                    return R.layout.item_search_result_emphases_ip;
                case ccross:
                    return R.layout.item_template_ccross;
                case dbcross:
                    return R.layout.item_search_result_dbcross;
                case ccolumn:
                    return R.layout.item_template_ccolumn;
                case dccolumn:
                    return R.layout.item_template_dcolumn;
                case rartist:
                case rstar:
                    return R.layout.item_search_result_rstar;
                case rsearch:
                    return R.layout.item_search_result_research;
                case media:
                    return R.layout.item_search_result_media;
                case qcross:
                    return R.layout.item_search_result_qcross;
                case dqcross:
                    return R.layout.item_search_result_dqcross;
                case jcross:
                    return R.layout.item_search_result_jcross;
                case blive:
                    return R.layout.item_search_result_blive;
                case slive:
                    return R.layout.item_template_slive;
                case video:
                    return R.layout.item_search_result_video;
                case hvideo:
                    return R.layout.item_search_result_hvideo;
                case qcorr:
                    return R.layout.item_search_result_qcorr;
                case dvideo:
                    return R.layout.item_search_result_dvideo;
                case rword:
                    return R.layout.item_template_rword;
                case qcross2:
                    return R.layout.item_search_result_qcross2;
                case fdescribe:
                    return R.layout.item_template_offsite_search_title;
                case activity:
                    return R.layout.item_search_result_activity;
                case tccolumn:
                    return R.layout.item_search_result_tccolumn;
                case tccross:
                    return R.layout.item_search_result_tccross;
                case pluralism:
                    return R.layout.item_search_result_pluralism;
                case tsimodule:
                    return R.layout.item_search_result_tsimodule;
                case zhuanlan:
                    return R.layout.item_search_result_zhuanlan;
                case htvideo:
                    return R.layout.item_search_result_htvideo;
                case suggest:
                    return R.layout.item_search_suggestion;
                // The ad layout comes from a separate resource package, as does the error layout
                // below; renderItem finds the ad container by an id from that same package.
                case ad:
                    return com.rallerel.player.R.layout.search_result_ad_layout;
                case multimedia:
                    return R.layout.item_search_result_multimedia;
            }
        }
        return com.teltenix.R.layout.item_template_err;
    }

    /**
     * Builds a fresh render for this holder on every bind and lets it fill the views; renders are
     * not cached, so whatever a render needs must come from the data, the holder or the shared
     * listener. Divider rows and types without a case get no render at all.
     */
    public void renderItem(@NonNull CommonViewHolder holder, int position, @NonNull SearchResultRenderData data) {
        // The exposure listener hears about each bind before the null check and before the row is
        // drawn, and receives the holder's root view.
        if(exposureListener!=null) exposureListener.onRenderExposured(data,holder.getItemView());
        if (data != null) {
            // Every render is constructed with the search fragment's host activity.
            FragmentActivity fragment = searchFragment.getActivity();
            switch (SearchModuleType.getModuleType(data.type)) {
                // Divider rows have nothing to bind beyond their layout.
                case tline:
                    break;
                case cline:
                    break;
                case title:
                    final TitleViewRender tvRender = new TitleViewRender(fragment, holder, data);
                    tvRender.initializeUI();
                    break;
                case more:
                    final MoreViewRender moreViewRender = new MoreViewRender(fragment, holder, data);
                    // initializeUI returns the object on which the shared listener is then set, so
                    // in cases written this way the listener is attached after the views are
                    // built.
                    moreViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case person:
                    final PersonViewRender pvRender = new PersonViewRender(fragment, holder, data);
                    pvRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case taglist:
                    // TagListViewRender also takes the row position, and here the listener is
                    // attached before initializeUI runs rather than after.
                    TagListViewRender feRender = new TagListViewRender(fragment, holder, data, position);
                    feRender.setItemActionListener(itemActionListener).initializeUI();
                    break;
                case ccross:
                    CcrossViewRender ccrossViewRender = new CcrossViewRender(fragment, holder, data);
                    ccrossViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case dbcross:
                    DbcrossViewRender dbcrossViewRender = new DbcrossViewRender(fragment, holder, data);
                    dbcrossViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                // ccolumn and dccolumn rows share DcolumnViewRender even though getLayoutId gives
                // them different layouts.
                case ccolumn:
                case dccolumn:
                    DcolumnViewRender dcolumnViewRender = new DcolumnViewRender(fragment, holder, data);
                    dcolumnViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                // rartist and rstar share one layout, and so one view type, but get different
                // render classes, so a recycled holder can be rebound by either.
                case rartist:
                    final RartistViewRender vvRender = new RartistViewRender(fragment, holder, data);
                    vvRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case rstar:
                    final RstarViewRender vvStarRender = new RstarViewRender(fragment, holder, data);
                    vvStarRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case rsearch:
                    final RsearchViewRender vvSearchRender = new RsearchViewRender(fragment, holder, data);
                    vvSearchRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case media:
                    final MediaViewRender mvRender = new MediaViewRender(fragment, holder, data);
                    mvRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case qcross:
                    final QcrossViewRender qvRender = new QcrossViewRender(fragment, holder, data);
                    qvRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case dqcross:
                    final DqcrossViewRender dqRender = new DqcrossViewRender(fragment, holder, data);
                    dqRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case jcross:
                    final JcrossViewRender jvRender = new JcrossViewRender(fragment, holder, data);
                    jvRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case blive:
                    final BliveViewRender bliveViewRender = new BliveViewRender(fragment, holder, data);
                    bliveViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case slive:
                    final SliveViewRender sliveViewRender = new SliveViewRender(fragment, holder, data);
                    sliveViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case video:
                    final VideoViewRender videoViewRender = new VideoViewRender(fragment, holder, data);
                    videoViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case hvideo:
                    final HVideoViewRender hVideoViewRender = new HVideoViewRender(fragment, holder, data);
                    hVideoViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case qcorr:
                    QcorrViewRender qcorrViewRender = new QcorrViewRender(fragment, holder, data);
                    qcorrViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case dvideo:
                    final DVideoViewRender dVideoViewRender = new DVideoViewRender(fragment, holder, data);
                    dVideoViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case rword:
                    RwordViewRender rwordViewRender = new RwordViewRender(fragment, holder, data);
                    rwordViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case qcross2:
                    Qcross2ViewRender qcross2ViewRender = new Qcross2ViewRender(fragment, holder, data);
                    qcross2ViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case fdescribe:
                    FdescribeViewRender fdescribeViewRender = new FdescribeViewRender(fragment, holder, data);
                    fdescribeViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case activity:
                    ActivityViewRender activityRender = new ActivityViewRender(fragment, holder, data);
                    activityRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case tccolumn:
                    TccolumnViewRender tccolumnViewRender = new TccolumnViewRender(fragment, holder, data);
                    tccolumnViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case tccross:
                    TccrossViewRender tccrossViewRender = new TccrossViewRender(fragment, holder, data);
                    tccrossViewRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case pluralism:
                    // Like taglist, pluralism gets the position and has its listener attached
                    // before initializeUI.
                    PluralismViewRender pluralismViewRender = new PluralismViewRender(fragment, holder, data, position);
                    pluralismViewRender.setItemActionListener(itemActionListener).initializeUI();
                    break;
                case tsimodule:
                    // tsimodule also attaches the listener first but is not given the position.
                    TsimoduleRender tsimoduleRender = new TsimoduleRender(fragment, holder, data);
                    tsimoduleRender.setItemActionListener(itemActionListener).initializeUI();
                    break;
                case zhuanlan:
                    ZhuanlanRender zhuanlanRender = new ZhuanlanRender(fragment, holder, data);
                    zhuanlanRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case htvideo:
                    HtVideoRender htVideoRender = new HtVideoRender(fragment, holder, data);
                    htVideoRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                case suggest:
                    SuggestionRender suggestionRender = new SuggestionRender(fragment, holder, data);
                    suggestionRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                // Ad rows take their ad id from the first module entry; a non-numeric id throws
                // NumberFormatException, which is caught and printed, leaving the row without a
                // loaded ad.
                case ad:
                    try {
                        int adId = Integer.parseInt( data.data[0].adId);
                        // The container is looked up in the holder's root view, which is cast to
                        // ViewGroup for the search.
                        RelativeLayout adLayout =  ( (ViewGroup) holder.getItemView()).findViewById(com.rallerel.player.R.id.adLayout);
                        // Emptied first because a recycled holder may still contain the view of an
                        // ad loaded for an earlier position.
                        if(adLayout != null) {
                            adLayout.removeAllViews();
                        }
                        // The loader gets the ad id, the row position and the container; without a
                        // loader the container stays empty.
                        if (adLoader != null) {
                            adLoader.loadAd(adId,position,adLayout);
                        }
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    break;
                case multimedia:
                    MultimediaViewRender multimediaRender = new MultimediaViewRender(fragment, holder, data);
                    multimediaRender.initializeUI().setItemActionListener(itemActionListener);
                    break;
                // Types without a case get no render, matching the error layout that getLayoutId
                // gives them.
                default:
                    break;
            }
        }
    }

}
