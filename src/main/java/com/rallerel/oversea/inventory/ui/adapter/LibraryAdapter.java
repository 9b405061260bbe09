/*
 * Feeds channel library entries to a CommonAdapter list. It picks a layout for each
 * ChannelLibraryBean and fills it with either a double or triple item render or an ad player view.
 * Each method marked WithTryCatchRuntime packs the adapter, its arguments and a JoinPoint into an
 * Object array and passes an invoker built from it to LibTryCatchRuntimeAspect.excuteWithTryCatch.
 * The static ...Body methods take the same adapter-first arguments and hold the actual logic.
 * Shared state lives in public fields: renderStyle picks the template and the render, the header
 * and footer flags drive the counts, and adViewMap holds ad controllers keyed by ad id.
 */
package com.rallerel.oversea.inventory.ui.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.oversea.inventory.bean.ChannelLibraryBean;
import com.rallerel.oversea.inventory.bean.ChannelLibraryEntity;
import com.rallerel.oversea.inventory.bean.RenderData;
import com.rallerel.oversea.inventory.ui.ChannelLibraryHomeFragment;
import com.rallerel.oversea.inventory.ui.render.DoubleItemRender;
import com.rallerel.oversea.inventory.ui.render.TripleItemRender;
import com.rallerel.oversea.search.SearchResourceIds;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.CommonViewHolder;

import ads.loader.AdPlayerController;

import conversion.ArgConverter;

import weaving.JoinPointFactory;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import inventory.aspect.LibraryAdapterBindInvoker;
import inventory.aspect.LibraryAdapterCleanupInvoker;
import aspect.LibraryAdapterCreateHolderInvoker;
import inventory.aspect.LibraryAdapterKeyInvoker;
import aspect.LibraryAdapterMatchUiInvoker;
import aspect.LibraryAdapterPayloadBindInvoker;
import inventory.aspect.LibraryAdapterRefreshInvoker;
import aspect.LibraryAdapterSetUiInvoker;
import inventory.aspect.LibraryAdapterTitleInvoker;
import inventory.aspect.LibraryAdapterViewClickInvoker;

import org.aspectj.lang.JoinPoint;

import app.util7.ColorUtils2;

/**
 * 频道库Adapter
 */

public class LibraryAdapter extends CommonAdapter<ChannelLibraryBean> {
    /**
     * Reserved view types: onCreateViewHolderBody intercepts 1 for the header and 2 for the footer
     * before any layout is inflated, so a layout id returned as a type must not equal either
     * value.
     */
    public static final int TYPE_HEADER = 1;
    public static final int TYPE_ITEM = 2;

    /**
     * Static join point descriptors, one per wrapped method, built once in the static initializer
     * and reused on every call to describe the method being run.
     */
    public static JoinPoint.StaticPart setHeaderViewPart;
    public static JoinPoint.StaticPart matchUiPart;
    public static JoinPoint.StaticPart setImageTypePart;
    public static JoinPoint.StaticPart setUiPart;
    public static JoinPoint.StaticPart bindViewHolderPart;
    public static JoinPoint.StaticPart createViewHolderPart;
    public static JoinPoint.StaticPart bindViewHolderWithPayloadsPart;
    public static JoinPoint.StaticPart parseColorPart;
    public static JoinPoint.StaticPart refreshAdViewsPart;
    public static JoinPoint.StaticPart clearBannerViewPart;

    /**
     * Held weakly so the adapter does not keep the fragment alive; setUIBody returns early and the
     * payload bind skips its fragment call once it has been cleared.
     */
    public WeakReference<ChannelLibraryHomeFragment> fragmentRef;
    /**
     * Render style code: "0" selects the scrossm template with DoubleItemRender, "1" the hypsog
     * template with TripleItemRender; any other value yields the error template and binds nothing.
     */
    public String renderStyle = "0";
    /**
     * Layout id inflated for the footer row (view type TYPE_ITEM), set by showFooter.
     */
    public int itemLayoutRes;
    /**
     * Each flag makes its count 1 or 0 in getHeaderCount and getFooterCount.
     */
    public boolean hasHeader = false;
    public boolean hasFooter = false;
    /**
     * View wrapped as-is for the TYPE_HEADER holder; replaced only through setHeaderView.
     */
    public View headerView;
    /**
     * Ad controllers keyed by ad id: setUIBody looks a row's ad up here, refreshAdViewsBody
     * buffers every entry, and releaseAdViewsBody finishes and empties them.
     */
    public Map<String, AdPlayerController> adViewMap = new HashMap<>();

    /**
     * Exposure listener handed to both item renders, and notified directly when an ad row has no
     * controller in adViewMap.
     */
    public TripleItemRender.ExposureListener renderListener;

    static {
        // The descriptors must exist before any wrapper runs, since each wrapper passes its static
        // part to makeJoinPoint.
        initJoinPointParts();
    }

    public LibraryAdapter(ChannelLibraryHomeFragment fragment, List<ChannelLibraryBean> list) {
        super(list);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    /* Builds the static join point parts used by the woven methods below. */
    private static void initJoinPointParts() {
        JoinPointFactory factory = new JoinPointFactory("LibraryAdapter.java", LibraryAdapter.class);
        // Each descriptor records the method's modifiers, name, declaring type, colon-separated
        // parameter types and names, and return type.
        setHeaderViewPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setHeaderView", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "android.view.View", "view", "", "void"), 79);
        matchUiPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("2", "matchUI", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "com.rallerel.oversea.inventory.bean.ChannelLibraryBean", "info", "", "int"), 130);
        setImageTypePart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setImageType", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter", "java.lang.String",
                "type", "", "void"), 163);
        setUiPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "setUI", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "com.rallerel.imgo.widget.CommonViewHolder:int:com.rallerel.oversea.inventory.bean.ChannelLibraryBean:java.util.List",
                "holder:itemPosition:info:payLoads", "", "void"), 177);
        bindViewHolderPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBindViewHolder", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "com.cyvenor.widget.CommonViewHolder:int", "holder:position", "", "void"), 244);
        createViewHolderPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onCreateViewHolder", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "android.view.ViewGroup:int", "parent:viewType", "", "com.cyvenor.widget.CommonViewHolder"), 250);
        bindViewHolderWithPayloadsPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "onBindViewHolder", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "com.cyvenor.widget.CommonViewHolder:int:java.util.List", "holder:position:payLoads", "", "void"),
                266);
        parseColorPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "parseColor", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter",
                "java.lang.String:int", "colorString:defColor", "", "int"), 275);
        refreshAdViewsPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "refreshAdViews", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter", "", "", "",
                "void"), 283);
        clearBannerViewPart = factory.makeStaticPart("method-execution",
                factory.makeMethodSignature("1", "clearBannerView", "com.rallerel.oversea.inventory.ui.adapter.LibraryAdapter", "", "", "",
                "void"), 295);
    }

    @Override
    public int obtainLayoutResourceID(int type) {
        return type;//int类型的type，刚好也是layoutId
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(ViewHelper holder, int itemPosition, ChannelLibraryBean info, @NonNull List<Object> payLoads) {
        // An override can't widen its throws clause, so any Throwable from building the join point
        // or running the aspect is caught here and rethrown unchanged through sneakyThrow.
        try {
            // itemPosition is boxed through ArgConverter.intObject because the join point and the
            // invoker array carry only Objects.
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setUiPart, this, this, new Object[]{holder, ArgConverter.intObject(itemPosition), info, payLoads});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, holder, ArgConverter.intObject(itemPosition), info, payLoads, joinPoint};
            aspectOf.excuteWithTryCatch(new LibraryAdapterSetUiInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindViewHolderPart, this, this, holder, ArgConverter.intObject(position));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, holder, ArgConverter.intObject(position), joinPoint};
            aspectOf.excuteWithTryCatch(new LibraryAdapterBindInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull CommonViewHolder holder, int position, @NonNull List<Object> payloads) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(bindViewHolderWithPayloadsPart, this, this, new Object[]{holder, ArgConverter.intObject(position), payloads});
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, holder, ArgConverter.intObject(position), payloads, joinPoint};
            aspectOf.excuteWithTryCatch(new LibraryAdapterPayloadBindInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @WithTryCatchRuntime
    @Override
    public CommonViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(createViewHolderPart, this, this, parent, ArgConverter.intObject(viewType));
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, parent, ArgConverter.intObject(viewType), joinPoint};
            // The aspect returns Object, so the holder is cast back; the result must be a
            // CommonViewHolder.
            return (CommonViewHolder) aspectOf.excuteWithTryCatch(new LibraryAdapterCreateHolderInvoker(objArr).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /*初始化布局*/
    @WithTryCatchRuntime
    private int matchUI(ChannelLibraryBean info) {
        try {
            JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(matchUiPart, this, this, info);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            Object[] objArr = new Object[]{this, info, joinPoint};
            // intValue unboxes the aspect's Object result back to the int view type.
            return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new LibraryAdapterMatchUiInvoker(objArr).linkClosureAndJoinPoint(69648)));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public int getType(int position) {
        // position is used as a direct index into data; an index outside the list throws.
        ChannelLibraryBean info = data.get(position);
        // The returned type doubles as a layout id in obtainLayoutResourceID.
        return matchUI(info);
    }

    @Override
    public void onFirstItemVisible() {
    }

    /**
     * Only clears the flag; it issues no notify call itself.
     */
    public void hideFooter() {
        hasFooter = false;
    }

    /**
     * Stores the footer layout id and turns the footer on; like hideFooter, it issues no notify
     * call.
     */
    public void showFooter(int type) {
        itemLayoutRes = type;
        hasFooter = true;
    }

    public void setRenderListener(TripleItemRender.ExposureListener listener) {
        renderListener = listener;
    }

    @WithTryCatchRuntime
    public void refreshAdViews() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(refreshAdViewsPart, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspectOf.excuteWithTryCatch(new LibraryAdapterRefreshInvoker(objArr).linkClosureAndJoinPoint(69648));
    }


    /**
     * Finishes every non-null controller, then empties the map, so later setUIBody calls find no
     * controller for any ad id and take the exposure-listener path.
     */
    public static final void releaseAdViewsBody(LibraryAdapter adapter, JoinPoint joinPoint) {
        if (adapter.adViewMap != null) {
            for (Map.Entry<String, AdPlayerController> entry : adapter.adViewMap.entrySet()) {
                final AdPlayerController adPlayerController = entry.getValue();
                if (adPlayerController != null) {
                    adPlayerController.finish();
                }
            }
            // Cleared after the loop rather than during it, because removing entries while
            // iterating the entry set would throw ConcurrentModificationException.
            adapter.adViewMap.clear();
        }
    }

    @WithTryCatchRuntime
    public void clearBannerView() throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(clearBannerViewPart, this, this);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, joinPoint};
        aspectOf.excuteWithTryCatch(new LibraryAdapterCleanupInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    @Override
    public int getHeaderCount() {
        return hasHeader ? 1 : 0;
    }


    @Override
    public int getHeaderViewType(int position) {
        // Every header position maps to the single TYPE_HEADER holder built from headerView.
        return TYPE_HEADER;
    }

    @Override
    public int getFooterCount() {
        return hasFooter ? 1 : 0;
    }

    @Override
    public int getFooterViewType(int position) {
        // The footer reuses TYPE_ITEM, which onCreateViewHolderBody inflates from itemLayoutRes.
        return TYPE_ITEM;
    }

    /**
     * Chooses the layout id for a row. For example, a non-ad bean with three entries and
     * renderStyle "1" gives item_template_hypsog; with an empty list, or with renderStyle "2", it
     * stays item_template_err. An ad bean gets item_channel_library_advert only when adBean is
     * present, renderImgType is "2" and state is not FAILED; otherwise it gets the error template.
     */
    public static final int getItemTemplateBody(LibraryAdapter adapter, ChannelLibraryBean info, JoinPoint joinPoint) {
        int templateId = SearchResourceIds.LayoutResourceIds.item_template_err;
        if (!info.isUseAd) {
            if (info.libraryList.size() == 0) {
                return templateId;
            }
            switch (adapter.renderStyle) {
                case "0":
                    templateId = SearchResourceIds.LayoutResourceIds.item_template_scrossm;
                    break;
                case "1":
                    templateId = SearchResourceIds.LayoutResourceIds.item_template_hypsog;
                    break;
            }
        } else {
            ChannelLibraryEntity.BaseLibInfo adBean = info.adBean;
            if (adBean == null) return templateId;
            // Putting the constant first keeps a null renderImgType from throwing; it simply
            // leaves the error template.
            if ("2".equals(adBean.renderImgType) && adBean.state != ChannelLibraryEntity.State.FAILED) {
                templateId = SearchResourceIds.LayoutResourceIds.item_channel_library_advert;
            }
        }
        return templateId;
    }

    public static final void onBindViewHolderWithPayloadsBody(LibraryAdapter adapter, CommonViewHolder holder, int position, List payloads, JoinPoint joinPoint) throws Throwable {
        // The superclass bind runs first. The bound position is then passed to the fragment's
        // getMoreLibrary, which is skipped if the fragment has been collected.
        adapter.superOnBindViewHolder(holder, position, payloads);
        ChannelLibraryHomeFragment fragment = adapter.fragmentRef.get();
        if (fragment != null) {
            fragment.getMoreLibrary(position);
        }
    }

    public static final void onBindViewHolderBody(LibraryAdapter adapter, CommonViewHolder holder, int position, JoinPoint joinPoint) {
        adapter.superOnBindViewHolder(holder, position);
    }

    public static final CommonViewHolder onCreateViewHolderBody(LibraryAdapter adapter, ViewGroup parent, int type, JoinPoint joinPoint) {
        CommonViewHolder holder;
        // The header and footer types are built here instead of in the superclass: the header
        // wraps the existing headerView and the footer inflates itemLayoutRes; any other type goes
        // to the superclass.
        if (type == TYPE_HEADER) {
            holder = new CommonViewHolder(adapter.headerView);
        } else if (type == TYPE_ITEM) {
            // Inflating against parent with attachToRoot false gives the row parent-based layout
            // params without adding it. This path requires the fragment to still be reachable and
            // attached to an activity.
            holder = new CommonViewHolder(LayoutInflater.from(adapter.fragmentRef.get().getActivity()).inflate(adapter.itemLayoutRes, parent, false));
        } else {
            holder = adapter.superOnCreateViewHolder(parent, type);
        }
        return holder;
    }

    @WithTryCatchRuntime
    public void setHeaderView(View view) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setHeaderViewPart, this, this, view);
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();

        Object[] objArr = new Object[]{this, view, joinPoint};
        aspectOf.excuteWithTryCatch(new LibraryAdapterViewClickInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    /**
     * Ignores null and the view already installed. Replacing a header is reported as a removal at
     * position 0 followed by an insertion there, so a first call yields only an insertion.
     */
    public static final void setHeaderViewBody(LibraryAdapter adapter, View view, JoinPoint joinPoint) {
        if (view == null) return;
        if (adapter.headerView != null && view == adapter.headerView) return;
        if (adapter.hasHeader) {
            adapter.notifyItemRemoved(0);
        }
        adapter.headerView = view;
        adapter.notifyItemInserted(0);
        adapter.hasHeader = true;
    }

    public static final int parseColorBody(LibraryAdapter adapter, String colorString, int defColor, JoinPoint joinPoint) {
        // The adapter and join point are unused; the result depends only on the string and the
        // fallback color.
        return ColorUtils2.parseColorOrDefault(colorString, defColor);
    }

    @WithTryCatchRuntime
    public int parseColor(String str, int defaultColor) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(parseColorPart, this, this, str, ArgConverter.intObject(defaultColor));
        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();

        Object[] objArr = new Object[]{this, str, ArgConverter.intObject(defaultColor), joinPoint};
        return ArgConverter.intValue(aspectOf.excuteWithTryCatch(new LibraryAdapterTitleInvoker(objArr).linkClosureAndJoinPoint(69648)));
    }

    /**
     * Calls onAdBuffer on every controller and, unlike releaseAdViewsBody, keeps the map's
     * entries.
     */
    public static final void refreshAdViewsBody(LibraryAdapter adapter, JoinPoint joinPoint) {
        final Map<String, AdPlayerController> viewMap = adapter.adViewMap;
        if (viewMap != null) {
            for (Map.Entry<String, AdPlayerController> entry : viewMap.entrySet()) {
                AdPlayerController playerController = entry.getValue();
                playerController.onAdBuffer();
            }
        }
    }

    /**
     * Fills one row. It does nothing once the fragment is gone or the bean is null. Ad rows are
     * drawn from their controller in adViewMap, and library rows are delegated to the render that
     * matches renderStyle.
     */
    public static final void setUIBody(LibraryAdapter adapter, ViewHelper holder, int itemPosition, ChannelLibraryBean info, List payLoads, JoinPoint joinPoint) {
        ChannelLibraryHomeFragment fragment = adapter.fragmentRef.get();
        if (fragment == null) {
            return;
        }
        if (info == null) {
            return;
        }
        if (info.isUseAd) {
            AdPlayerController adPlayerController;
            ChannelLibraryEntity.DataBean.LibAdBean adBean = info.adBean;
            if (adBean == null)
                return;
            // Linear scan for the entry whose key equals adBean.id. adPlayerController is reset to
            // null at the top of every pass, so running out of entries leaves it null.
            Iterator<Map.Entry<String, AdPlayerController>> it = adapter.adViewMap.entrySet().iterator();
            while (true) {
                adPlayerController = null;
                if (!it.hasNext()) {
                    break;
                }
                Map.Entry<String, AdPlayerController> entry = it.next();
                if (entry.getKey().equals(adBean.id)) {
                    adPlayerController = entry.getValue();
                    break;
                }
            }
            if (adPlayerController != null) {
                // The holder's root view must be a ViewGroup. Old children are dropped so a
                // recycled row doesn't show a previous ad under the new one.
                if (holder.getView() != null) {
                    ((ViewGroup) holder.getView()).removeAllViews();
                    adPlayerController.onRenderView((ViewGroup) holder.getView());
                }
            } else {
                // With no controller for this ad id, the row is emptied and the exposure listener
                // gets the ad bean and the view instead.
                if (holder.getView() != null) {
                    ((ViewGroup) holder.getView()).removeAllViews();
                }
                if (adapter.renderListener != null) {
                    adapter.renderListener.onRenderExposured(info.adBean, holder.getView());
                }
            }
        } else if (info.libraryList == null) {
        } else {
            final ChannelLibraryHomeFragment fragment2 = fragment;
            // For example, renderStyle "0" builds a DoubleItemRender over the row and "1" a
            // TripleItemRender. Each gets the bean wrapped in a fresh RenderData, the exposure
            // listener and the fragment's itemClickListener before bindItems runs. Other styles
            // bind nothing.
            switch (adapter.renderStyle) {
                case "0":
                    RenderData renderData1 = new RenderData();
                    renderData1.channelLibraryData = info;
                    new DoubleItemRender(fragment2.getActivity(), holder, renderData1).setExposureListener(adapter.renderListener).setListener(fragment2.itemClickListener).bindItems();
                    break;
                case "1":
                    RenderData renderData2 = new RenderData();
                    renderData2.channelLibraryData = info;
                    new TripleItemRender(fragment2.getActivity(), holder, renderData2).setExposureListener(adapter.renderListener).setListener(fragment2.itemClickListener).bindItems();
                    break;
            }

        }
    }

    /**
     * Null or empty input keeps the current style, so this never sets renderStyle to an empty
     * string.
     */
    public static final void setImageTypeBody(LibraryAdapter adapter, String type, JoinPoint joinPoint) {
        if (!TextUtils.isEmpty(type)) {
            adapter.renderStyle = type;
        }
    }


    @WithTryCatchRuntime
    public void setImageType(String type) throws Throwable {
        JoinPoint joinPoint = JoinPointFactory.makeJoinPoint(setImageTypePart, this, this, type);

        LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
        Object[] objArr = new Object[]{this, type, joinPoint};
        aspectOf.excuteWithTryCatch(new LibraryAdapterKeyInvoker(objArr).linkClosureAndJoinPoint(69648));
    }

    /* Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Because T is inferred as RuntimeException at each call site, the cast lets a checked
        // Throwable leave without a throws clause. Nothing is ever returned; the return type only
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * These helpers expose the superclass implementations to the static Body methods, which cannot
     * call super themselves.
     */
    private void superOnBindViewHolder(CommonViewHolder holder, int position, List payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    private void superOnBindViewHolder(CommonViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
    }

    private CommonViewHolder superOnCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }


}
