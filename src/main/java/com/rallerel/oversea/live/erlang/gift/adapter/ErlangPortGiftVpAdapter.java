/*
 * Splits a flat gift list into ViewPager pages of up to eight, each a four-column RecyclerView
 * grid with its own ErlangLandGiftAdapter kept in landAdapters under the page position. Most
 * methods are thin wrappers: they build an AspectJ JoinPoint from a static part made at class
 * load, pack this, their arguments and the join point into a closure, and return what
 * LibTryCatchRuntimeAspect.excuteWithTryCatch gives back; static methods hold the logic. A page is
 * built by instantiateItem, addPageView, initView, createPageView and getGiftsForPage. Selection
 * is one shared field, selectedGift, pushed to every live page adapter by refreshSelection.
 */
package com.rallerel.oversea.live.erlang.gift.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import app.util7.ToastUtils;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity;
import com.rallerel.oversea.live.erlang.liveroom.utils.ErlangSceneLiveUtils;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import base.ErlangSimpleItemClickListener;
import res.AppResources;

import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ErlangPortGiftVpAdapter extends PagerAdapter {

    /**
     * 网格列数
     */
    public static final int SPAN_COUNT = 4;

    /**
     * GirdView overScroll设置
     */
    public static final int OVER_SCROLL_MODE = View.OVER_SCROLL_NEVER;

    /**
     * One static join point descriptor per wrapped method; each wrapper hands its own to
     * Factory.makeJP, so all must be set by initJoinPoints before the first wrapped call.
     */
    public static org.aspectj.lang.JoinPoint.StaticPart instantiateItemPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart initViewPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart notifyAllAdapterPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart notifyGiftPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart getCountPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart destroyItemPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart isViewFromObjectPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart setDataPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart setListenerPoint;
    public static org.aspectj.lang.JoinPoint.StaticPart getGiftEntitiesPoint;

    /**
     * Page adapters keyed by page position: createPageView puts one per built page and
     * removeItemView drops it, so refreshSelection reaches only pages that currently exist.
     * Hashtable rejects null keys and values.
     */
    public final Map<Integer, ErlangLandGiftAdapter> landAdapters = new Hashtable<>();

    /**
     * Full gift list in display order; page n shows entries n*8 up to n*8+7. Only updateGifts
     * clears and refills it.
     */
    public final List<ErlangPackageGiftEntity.Gift> gifts = new ArrayList<>();
    /**
     * May stay null; the click handler checks it before calling.
     */
    public GiftClickListener listener;
    /**
     * Selection shared by all pages; updateGifts keeps the previous value when given a null gift.
     */
    public ErlangPackageGiftEntity.Gift selectedGift;

    /**
     * Modifier strings "1" and "2" are the java.lang.reflect.Modifier values for public and
     * private; the two notifyAllAdapter overloads are told apart only by their parameter lists.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("ErlangPortGiftVpAdapter.java", ErlangPortGiftVpAdapter.class);
        instantiateItemPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "instantiateItem", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "android.view.ViewGroup:int", "container:position", "", "java.lang.Object"), 47);
        initViewPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initView", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "int:android.content.Context", "pos:context", "", "android.view.View"), 58);
        notifyAllAdapterPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "notifyAllAdapter", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "", "", "", "void"), 88);
        notifyGiftPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "notifyAllAdapter", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity$Gift", "gift", "", "void"), 99);
        getCountPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getCount", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "", "", "", "int"), 111);
        destroyItemPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "destroyItem", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "android.view.ViewGroup:int:java.lang.Object", "container:position:object", "", "void"), 117);
        isViewFromObjectPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "isViewFromObject", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "android.view.View:java.lang.Object", "view:o", "", "boolean"), 123);
        setDataPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setData", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "java.util.List:com.rallerel.oversea.live.erlang.liveroom.bean.ErlangPackageGiftEntity$Gift", "gifts:selectedGift", "", "void"), 128);
        setListenerPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setListener", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter$GiftClickListener", "listener", "", "void"), 140);
        getGiftEntitiesPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getGiftEntities", "com.rallerel.oversea.live.erlang.gift.adapter.ErlangPortGiftVpAdapter", "int", "pageNum", "", "java.util.List"), 148);
    }


    static {
        // Runs once at class initialization, so the static parts exist before any instance method
        // can build a join point.
        initJoinPoints();
    }

    /**
     * POSITION_NONE makes ViewPager treat every page as gone on notifyDataSetChanged, so after
     * updateGifts all pages are destroyed and rebuilt from the new list instead of keeping old
     * grids.
     */
    @Override
    public int getItemPosition(@NonNull Object object) {
        return PagerAdapter.POSITION_NONE;
    }

    @WithTryCatchRuntime
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        try {
            // The position is boxed with Conversions.intObject because join point and closure
            // arguments travel as an Object array.
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(destroyItemPoint, this, this, new Object[]{container, Conversions.intObject(position), object});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PortGiftVpCreateInvoker(new Object[]{this, container, Conversions.intObject(position), object, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow lets whatever the wrapped call threw, checked or not, leave this method
            // without a throws clause.
            throw rethrow(throwable);
        }
    }

    /**
     * Detaches the page view and forgets its page adapter; the int position autoboxes to the same
     * key createPageView used.
     */
    public static final void removeItemView(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, ViewGroup viewGroup, int position, Object object, org.aspectj.lang.JoinPoint joinPoint) {
        viewGroup.removeView((View) object);
        erlangPortGiftVpAdapter.landAdapters.remove(position);
    }

    // 每页最多8个礼物
    public static final int getPageCount(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, org.aspectj.lang.JoinPoint joinPoint) {
        // Ceiling of size / 8: 17 gifts give 17 % 8 = 1, so 1 + 17 / 8 = 1 + 2 = 3 pages; 16 give
        // 0 + 2 = 2; an empty list gives 0.
        return (erlangPortGiftVpAdapter.gifts.size() % 8 != 0 ? 1 : 0) + (erlangPortGiftVpAdapter.gifts.size() / 8);
    }

    @WithTryCatchRuntime
    @Override
    public int getCount() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(getCountPoint, this, this);
            // The aspect returns Object, so the count from GetPageCountCall arrives boxed and
            // Conversions.intValue unboxes it.
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetPageCountCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @WithTryCatchRuntime
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(instantiateItemPoint, this, this, container, Conversions.intObject(position));
            // AddPageViewCall runs addPageView; the returned view is the key object ViewPager
            // later passes to isViewFromObject and destroyItem.
            return LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddPageViewCall(new Object[]{this, container, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Builds the page with the container's context, adds it full width and wrap-content height
     * with dp_10 margins on both sides, and returns that same view as the page key.
     */
    public static final Object addPageView(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, ViewGroup viewGroup, int position, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        View view = erlangPortGiftVpAdapter.initView(position, viewGroup.getContext());
        ViewGroup.MarginLayoutParams marginLayoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marginLayoutParams.leftMargin = ErlangSceneLiveUtils.getResourceDimension(AppResources.DimenRes.dp_10);
        marginLayoutParams.rightMargin = ErlangSceneLiveUtils.getResourceDimension(AppResources.DimenRes.dp_10);
        viewGroup.addView(view, marginLayoutParams);
        return view;
    }

    @WithTryCatchRuntime
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(isViewFromObjectPoint, this, this, view, object);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PortGiftVpGetViewInvoker(new Object[]{this, view, object, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final boolean compareViewObject(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, View view, Object object, org.aspectj.lang.JoinPoint joinPoint) {
        // Identity comparison works because addPageView returns the page view itself as the key.
        return view == object;
    }

    @WithTryCatchRuntime
    public void setData(List<ErlangPackageGiftEntity.Gift> list, ErlangPackageGiftEntity.Gift gift) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(setDataPoint, this, this, list, gift);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PortGiftVpAddGiftInvoker(new Object[]{this, list, gift, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The list is cleared first, so a null list leaves zero pages; a null gift leaves selectedGift
     * unchanged. notifyDataSetChanged together with POSITION_NONE then rebuilds every page.
     */
    public static final void updateGifts(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, List list, ErlangPackageGiftEntity.Gift gift, org.aspectj.lang.JoinPoint joinPoint) {
        erlangPortGiftVpAdapter.gifts.clear();
        if (gift != null) {
            erlangPortGiftVpAdapter.selectedGift = gift;
        }
        if (list != null) {
            erlangPortGiftVpAdapter.gifts.addAll(list);
        }
        erlangPortGiftVpAdapter.notifyDataSetChanged();
    }

    @WithTryCatchRuntime
    private void notifyAllAdapter() {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(notifyAllAdapterPoint, this, this);
            // NotifySelectAllCall runs refreshSelection.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new NotifySelectAllCall(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Sends the shared selectedGift to each page adapter in landAdapters; pages built later
     * receive it from createPageView's own notifySelect call instead.
     */
    public static final void refreshSelection(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        Iterator<Integer> iterator = erlangPortGiftVpAdapter.landAdapters.keySet().iterator();
        while (iterator.hasNext()) {
            erlangPortGiftVpAdapter.landAdapters.get(iterator.next()).notifySelect(erlangPortGiftVpAdapter.selectedGift);
        }
    }

    /**
     * Stores the gift and refreshes all pages; unlike the click handler it skips the sendStatus
     * check and does not call the listener.
     */
    public static final void selectGift(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, ErlangPackageGiftEntity.Gift gift, org.aspectj.lang.JoinPoint joinPoint) {
        erlangPortGiftVpAdapter.selectedGift = gift;
        erlangPortGiftVpAdapter.notifyAllAdapter();
    }

    @WithTryCatchRuntime
    public void notifyAllAdapter(ErlangPackageGiftEntity.Gift gift) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(notifyGiftPoint, this, this, gift);
            // SelectGiftCall runs selectGift with this gift, letting outside code change the
            // selection on every page.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SelectGiftCall(new Object[]{this, gift, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @WithTryCatchRuntime
    public void setListener(GiftClickListener listener) {
        try {
            org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(setListenerPoint, this, this, listener);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new PortGiftVpBindInvoker(new Object[]{this, listener, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * A null listener is allowed; clicks then only update the selection.
     */
    public static final void assignListener(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, GiftClickListener giftClickListener, org.aspectj.lang.JoinPoint joinPoint) {
        erlangPortGiftVpAdapter.listener = giftClickListener;
    }

    @WithTryCatchRuntime
    private List<ErlangPackageGiftEntity.Gift> getGiftEntities(int position) throws Throwable {
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(getGiftEntitiesPoint, this, this, Conversions.intObject(position));
        return (List) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GiftsForPageCall(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Checks the page against the wrapped getCount. With 17 gifts, page 2 gives start 16 and end
     * 24, which is clipped to 17, so one gift; page 3 returns null. The sublist is copied into a
     * new ArrayList, so later clears of gifts leave the page data intact.
     */
    public static final List getGiftsForPage(ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, int page, org.aspectj.lang.JoinPoint joinPoint) {
        if (page >= erlangPortGiftVpAdapter.getCount()) {
            return null;
        }
        int start = page * 8;
        int end = start + 8;
        if (erlangPortGiftVpAdapter.gifts.size() < end) {
            end = erlangPortGiftVpAdapter.gifts.size();
        }
        return new ArrayList<>(erlangPortGiftVpAdapter.gifts.subList(start, end));
    }

    @WithTryCatchRuntime
    private View initView(int position, Context context) throws Throwable {
        org.aspectj.lang.JoinPoint joinPoint = Factory.makeJP(initViewPoint, this, this, Conversions.intObject(position), context);
        return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CreatePageViewCall(new Object[]{this, Conversions.intObject(position), context, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    /**
     * Four grid columns mean a full page of eight gifts lays out as two rows. Building a page for
     * a position that already has an adapter replaces the earlier entry in landAdapters.
     */
    public static final View createPageView(final ErlangPortGiftVpAdapter erlangPortGiftVpAdapter, final int position, Context context, org.aspectj.lang.JoinPoint joinPoint) throws Throwable {
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new GridLayoutManagerWrapper(context, 4));
        final ErlangLandGiftAdapter erlangLandGiftAdapter = new ErlangLandGiftAdapter();
        erlangPortGiftVpAdapter.landAdapters.put(position, erlangLandGiftAdapter);
        erlangLandGiftAdapter.setItemClickListener(new ErlangSimpleItemClickListener<ErlangPackageGiftEntity.Gift>() {
            @Override
            public void onItemClick(ErlangPackageGiftEntity.Gift gift) {
                // A gift with sendStatus 0 only shows the erl_disallow_send_gift toast and
                // returns, leaving selection and listener untouched.
                if (gift.sendStatus == 0) {
                    ToastUtils.showBottomResourceToast(AppResources.StringRes2.erl_disallow_send_gift);
                    return;
                }
                // The field is set before notifying, so refreshSelection pushes this gift rather
                // than the previous one to every page; the listener runs last, with the selection
                // already updated.
                erlangPortGiftVpAdapter.selectedGift = gift;
                erlangPortGiftVpAdapter.notifyAllAdapter();
                if (erlangPortGiftVpAdapter.listener != null) {
                    erlangPortGiftVpAdapter.listener.onGiftClick(gift);
                }
            }
        });
        recyclerView.setAdapter(erlangLandGiftAdapter);
        // getGiftEntities returns null for a position at or past getCount, and that null is passed
        // on to setData.
        erlangLandGiftAdapter.setData(erlangPortGiftVpAdapter.getGiftEntities(position));
        erlangLandGiftAdapter.notifySelect(erlangPortGiftVpAdapter.selectedGift);
        erlangLandGiftAdapter.adjustUI(false);
        // OVER_SCROLL_NEVER turns off the edge glow and disabling nested scrolling keeps the grid
        // from passing scroll events to a parent.
        recyclerView.setOverScrollMode(OVER_SCROLL_MODE);
        recyclerView.setNestedScrollingEnabled(false);
        return recyclerView;
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // At each throw rethrow(...) site T is inferred as RuntimeException, and the cast is
        // erased, so the original Throwable escapes unchanged; the method never returns, and the
        // caller's throw only satisfies flow analysis.
        throw (T) thrown;
    }

    /**
     * Called after a gift with non-zero sendStatus is clicked, once selectedGift is already
     * updated.
     */
    public interface GiftClickListener {
        void onGiftClick(ErlangPackageGiftEntity.Gift gift);
    }
}
