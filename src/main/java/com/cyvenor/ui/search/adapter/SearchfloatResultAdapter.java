/*
 * RecyclerView adapter for search result rows, each a SearchResultRenderData whose type string
 * selects a module type. getType maps that type to a layout resource, and since
 * obtainLayoutResourceID returns the view type unchanged, the layout id doubles as the view type
 * the base adapter inflates. On bind, setUI hands off to renderItem, which builds a fresh render
 * for the module type and gives it the one shared listener from SearchfloatResultAdapter$1.
 * setMoreData appends further results through LibTryCatchRuntimeAspect, and the listener reads
 * context, pageName and statisticsReporter back from this adapter.
 */
package com.cyvenor.ui.search.adapter;

import android.content.Context;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.rallerel.mpdt.statistics.search.SearchBoxReporter;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.search.bean.SearchModuleType;
import com.cyvenor.ui.search.bean.SearchResultRenderData;
import com.cyvenor.ui.search.result.ColoredCornerRender;
import com.cyvenor.ui.search.result.CornerTitleRender;
import com.cyvenor.ui.search.result.CcrossViewRender;
import com.cyvenor.ui.search.result.CountdownViewRender;
import com.cyvenor.ui.search.result.DVideoViewRender;
import com.cyvenor.ui.search.result.DbcrossViewRender;
import com.cyvenor.ui.search.result.DcolumnViewRender;
import com.cyvenor.ui.search.result.DqcrossViewRender;
import com.cyvenor.ui.search.result.FdescribeViewRender;
import com.cyvenor.ui.search.result.GridRender;
import com.cyvenor.ui.search.result.HVideoViewRender;
import com.cyvenor.ui.search.result.JcrossViewRender;
import com.cyvenor.ui.search.result.LiveCountdownRender;
import com.cyvenor.ui.search.result.MediaViewRender;
import com.cyvenor.ui.search.result.PersonViewRender;
import com.cyvenor.ui.search.result.PluralismViewRender;
import com.cyvenor.ui.search.result.RelativeStarsAltRender;
import com.cyvenor.ui.search.result.RelativeStarsRender;
import com.cyvenor.ui.search.result.SearchCorrectRender;
import com.cyvenor.ui.search.result.TagListViewRender;
import com.cyvenor.ui.search.result.TextRender;
import com.cyvenor.ui.search.result.TitleRender;
import com.cyvenor.ui.search.result.TitleViewRender;
import com.cyvenor.ui.search.result.VideoViewRender;
import com.cyvenor.widget.CommonRecyclerAdapter;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

/**
 * The type Search result adapter.
 */
public class SearchfloatResultAdapter extends CommonRecyclerAdapter<SearchResultRenderData> {
    // Join point metadata for the woven @WithTryCatchRuntime method.
    private static JoinPoint.StaticPart setMoreDataPart = null;
    /**
     * context, pageName and statisticsReporter are package-private so the listener in
     * SearchfloatResultAdapter$1 can read them when it handles a click.
     */
    Context context;
    String pageName;
    SearchBoxReporter statisticsReporter;

    static {
        // setMoreData needs its static part before it builds a join point; the static initializer
        // sets it once at class load.
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("SearchfloatResultAdapter.java", SearchfloatResultAdapter.class);
        // Describes the public void setMoreData(List datas) method of this class for the aspect's
        // join point.
        setMoreDataPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setMoreData", "com.cyvenor.ui.search.adapter.SearchfloatResultAdapter", "java.util.List",
                "datas", "", "void"), 75);
    }

    /**
     * Instantiates a new Search result adapter.
     *
     * @param ctx  the ctx
     * @param data the data
     */
    public SearchfloatResultAdapter(@NonNull Context ctx, @NonNull List<SearchResultRenderData> data) {
        // The base adapter holds the rows; getType reads them and appendMoreData grows them
        // through its items field.
        super(data);
        this.context = ctx;
        // Built once per adapter from the constructor context and shared by every click the
        // listener reports.
        this.statisticsReporter = SearchBoxReporter.create(context);
    }

    /**
     * Body of setMoreData, reached through SetMoreDataClosure: a list ListUtil reports empty
     * changes nothing, otherwise rows are appended after the existing ones and
     * notifyDataSetChanged rebinds the whole list, not only the new range.
     */
    static final void appendMoreData(SearchfloatResultAdapter adapter, List list, JoinPoint joinPoint) {
        if (!ListUtil.isEmpty(list)) {
            adapter.items.addAll(list);
            adapter.notifyDataSetChanged();
        }
    }

    @WithTryCatchRuntime
    public void setMoreData(@Nullable List<SearchResultRenderData> datas) {
        try {
            // Join point built from the static part, with this as this and target and datas as the
            // only argument.
            JoinPoint joinPoint = Factory.makeJP(setMoreDataPart, this, this, datas);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // State order adapter, list, join point is what SetMoreDataClosure.run casts back.
            Object[] state = {this, datas, joinPoint};
            aspect.excuteWithTryCatch(new SetMoreDataClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Throwables from building the join point or from the aspect call leave unchanged,
            // checked ones included.
            throw rethrow(throwable);
        }
    }

    /**
     * Sets page name.
     *
     * @param pageName the page name
     */
    public void setPageName(String pageName) {
        // Read by the listener's reportAction calls on later clicks; null until this is called.
        this.pageName = pageName;
    }

    @Override
    public int getType(int position) {
        // The view type is the layout id from getLayoutRes, so module types sharing a layout, such
        // as rartist and rstar, share a view type; a position outside items makes get throw
        // IndexOutOfBoundsException.
        return this.getLayoutRes(this.items.get(position));
    }

    @Override
    public void setUI(@NonNull ViewHolder holder, int viewType, @NonNull SearchResultRenderData data, @NonNull List<Object> payloads) {
        // payloads are ignored, so a partial-update notification still rebinds the row fully.
        this.renderItem(holder, viewType, data);
    }

    @LayoutRes
    public int getLayoutRes(@NonNull SearchResultRenderData entity) {
        // A null entity, or a module type with no case below, falls through to the error layout,
        // which comes from the com.teltenix R class while every other layout comes from
        // com.rallerel.imgo.activity.R.
        if (entity != null) {
            String code = entity.type;
            // values()[x.ordinal()] gives back x itself, so this switches on getModuleType's
            // result for the type string.
            switch (SearchModuleType.values()[SearchModuleType.getModuleType(code).ordinal()]) {
                // cline and tline get only a divider layout; renderItem has no case for them.
                case cline:
                    return R.layout.item_search_divider_line;
                case tline:
                    return R.layout.item_search_divider_tline;
                case title:
                    return R.layout.item_search_result_title;
                case rartist:
                // rartist and rstar share one layout, yet renderItem builds different renders for
                // them because it switches on data.type, not on the view type.
                case rstar:
                    return R.layout.item_search_result_rstar;
                case person:
                    return R.layout.item_search_result_person;
                case taglist:
                    return R.layout.item_search_result_emphases_ip;
                case rsearch:
                    return R.layout.item_search_result_research;
                case rword:
                    return R.layout.item_template_rword;
                case hvideo:
                    return R.layout.item_search_result_hvideo;
                case video:
                    return R.layout.item_search_result_video;
                case blive:
                    return R.layout.item_search_result_blive;
                case slive:
                    return R.layout.item_template_slive;
                case qcorr:
                    return R.layout.item_search_result_qcorr;
                case ccross:
                    return R.layout.item_template_ccross;
                case media:
                    return R.layout.item_search_result_media;
                case ccolumn:
                    return R.layout.item_template_ccolumn;
                case dccolumn:
                    return R.layout.item_template_dcolumn;
                case qcross:
                    return R.layout.item_search_result_qcross;
                case qcross2:
                    return R.layout.item_search_result_qcross2;
                case jcross:
                    return R.layout.item_search_result_jcross;
                case dvideo:
                    return R.layout.item_search_result_dvideo;
                case dqcross:
                    return R.layout.item_search_result_dqcross;
                case more:
                    return R.layout.item_search_result_more;
                case pluralism:
                    return R.layout.item_search_result_pluralism;
                case fdescribe:
                    return R.layout.item_template_offsite_search_title;
                case dbcross:
                    return R.layout.item_search_result_dbcross;
                default:
                    break;
            }
        }
        return com.teltenix.R.layout.item_template_err;
    }

    /**
     * A new render is built on every bind, with none reused; it binds the holder's views in
     * initializeUI and keeps itemListener for its callbacks.
     */
    public void renderItem(@NonNull ViewHolder holder, int viewType, @NonNull SearchResultRenderData data) {
        if (data == null) {
            return;
        }
        switch (SearchModuleType.values()[SearchModuleType.getModuleType(data.type).ordinal()]) {
            case title:
                new TitleRender(context, holder, data).initializeUI();
                break;
            case rartist:
                // Most renders get the listener after initializeUI returns, so code inside
                // initializeUI that reads the itemListener field directly sees null.
                new RelativeStarsRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case rstar:
                new RelativeStarsAltRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case person:
                new PersonViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case taglist:
                // TagListViewRender and PluralismViewRender also take viewType, and only these two
                // set the listener before initializing.
                new TagListViewRender(context, holder, data, viewType).setItemListener(itemListener).initializeUI();
                break;
            case rsearch:
                new GridRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case rword:
                new TextRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case hvideo:
                new HVideoViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case video:
                new VideoViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case blive:
                new CountdownViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case slive:
                new LiveCountdownRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case qcorr:
                new SearchCorrectRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case ccross:
                new CcrossViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case media:
                new MediaViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            // ccolumn and dccolumn bind with the same render although getLayoutRes gives them
            // different layouts.
            case ccolumn:
            case dccolumn:
                new DcolumnViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case qcross:
                new CornerTitleRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case qcross2:
                new ColoredCornerRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case jcross:
                new JcrossViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case dqcross:
                new DqcrossViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case dvideo:
                new DVideoViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case more:
                new TitleViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case pluralism:
                new PluralismViewRender(context, holder, data, viewType).setItemListener(itemListener).initializeUI();
                break;
            case fdescribe:
                new FdescribeViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            case dbcross:
                new DbcrossViewRender(context, holder, data).initializeUI().setItemListener(itemListener);
                break;
            // Types without a case, such as cline and tline, are inflated but left unbound.
            default:
                break;
        }
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Returning the view type unchanged makes it the layout to inflate, which works only
        // because getType already returns a layout id.
        return viewType;
    }

    /**
     * Initialized after super(data) and before the constructor body, one listener per adapter; it
     * keeps a reference to this adapter rather than copies of its fields.
     */
    private BaseResultViewRender.ItemActionListener itemListener = new SearchfloatResultAdapter$1(this);

    /**
     * Sneaky rethrow: T is erased, so the Throwable leaves unchanged, checked or not; the return
     * type only lets callers write throw rethrow(...).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
