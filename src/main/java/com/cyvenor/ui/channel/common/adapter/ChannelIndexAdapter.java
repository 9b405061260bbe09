/*
 * Binds the channel feed's RenderData items in a RecyclerView. View types and layouts come from
 * ModuleUtils, and each row is drawn by a BaseRender kept on its ChannelRenderHolder. setUI does
 * not bind directly: it packs its arguments into a SetUiClosure and passes that to
 * LibTryCatchRuntimeAspect.excuteWithTryCatch, which runs applySetUI and then bindRender.
 * onDestroyed reaches destroyRenders the same way through OnDestroyedClosure. Rows of the two ad
 * view types instead receive an AdsLoaderView from the map exposed by getAdViews, keyed by ad id,
 * and the release, resume and visibility methods walk that map.
 */
package com.cyvenor.ui.channel.common.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.ViewHolder;
import com.teltenix.ads.api.loader.AdsLoaderView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.ui.channel.ChannelRenderHolder;
import com.cyvenor.ui.channel.center.ChannelHost;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleUtils;
import com.cyvenor.ui.channel.common.render.BaseRender;
import com.cyvenor.ui.channel.feed.render.VfdCardRender;
import com.cyvenor.ui.channel.selected.RenderDataDiffCallback;
import com.cyvenor.widget.CommonRecyclerAdapter;
import com.cyvenor.widget.CommonRecyclerViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChannelIndexAdapter extends CommonRecyclerAdapter<RenderData> {
    /**
     * Static join-point descriptors for setUI and onDestroyed; they are built once in the static
     * initializer and reused on every call.
     */
    private static JoinPoint.StaticPart setUiStaticPart = null;
    private static JoinPoint.StaticPart onDestroyedStaticPart = null;
    @SuppressLint("UseSparseArrays")
    private HashMap<Integer, AdsLoaderView> adViews = new HashMap<>();
    @Nullable
    private OnLastItemListener lastItemListener;
    @Nullable
    private BaseRender.ItemClickListener renderClickListener;
    @Nullable
    private ChannelHost eventListener;

    /**
     * Every holder ever created, held weakly so that tracking them does not keep recycled holders
     * alive; destroyRenders walks this list.
     */
    private List<WeakReference<ChannelRenderHolder>> holders = new ArrayList<>();

    private Context context;

    static {
        initJoinPoints();
    }

    private static void initJoinPoints() {
        Factory factory = new Factory("ChannelIndexAdapter.java", ChannelIndexAdapter.class);
        // The signatures record setUI and onDestroyed by name, parameter types and parameter
        // names, so they have to follow any change to those methods.
        setUiStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setUI", "com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter",
                        "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.channel.common.bean.RenderData:java.util.List",
                        "holder:itemPosition:data:payLoads", "", "void"), 128);
        onDestroyedStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onDestroyed", "com.cyvenor.ui.channel.common.adapter.ChannelIndexAdapter", "", "", "", "void"),
                254);
    }

    public ChannelIndexAdapter(@NonNull Activity context, List<RenderData> dataSet) {
        super(dataSet, context.getLayoutInflater());
        this.context = context;
    }

    @NonNull
    public HashMap<Integer, AdsLoaderView> getAdViews() {
        return adViews;
    }

    @Override
    public void onLastItemShown() {
        if (lastItemListener != null)
            lastItemListener.onLastItemvisible();
    }

    @Override
    @NonNull
    public CommonRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each new holder is registered for destroyRenders and receives the current error
        // listener; a listener set later never reaches holders that already exist.
        CommonRecyclerViewHolder holder = new ChannelRenderHolder(inflater.inflate(obtainLayoutResourceID(viewType), parent, false));
        holders.add(new WeakReference<ChannelRenderHolder>((ChannelRenderHolder) holder));
        if (errorListener != null) {
            ((ChannelRenderHolder) holder).setErrorListener(errorListener);
        }
        return holder;
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        return  ModuleUtils.getLayoutRes(viewType);
    }

    @Override
    public int getType(int position) {
        return ModuleUtils.getItemViewType(items.get(position));
    }

    /**
     * Body of setUI, run by SetUiClosure. It records the adapter position on the data as
     * channelShowIndex before binding, so renders can read it.
     */
    static final void applySetUI(ChannelIndexAdapter adapter, ViewHolder holder, int itemPosition,
            RenderData data, List payLoads, JoinPoint joinPoint) {
        data.channelShowIndex = itemPosition;
        adapter.bindRender(holder, data);
    }

    @WithTryCatchRuntime
    @Override
    public void setUI(final ViewHolder holder, final int itemPosition, final RenderData data, @NonNull List<Object> payLoads) {
        try {
            // The state array must keep the order adapter, holder, boxed position, data, payloads,
            // join point, because SetUiClosure reads it by those indexes.
            JoinPoint joinPoint = Factory.makeJP(setUiStaticPart, this, this,
                    new Object[]{holder, Conversions.intObject(itemPosition), data, payLoads});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, holder, Conversions.intObject(itemPosition), data, payLoads, joinPoint};
            aspect.excuteWithTryCatch(new SetUiClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }


    private void bindRender(ViewHolder holder, RenderData data) {
        // Holders that are not CommonRecyclerViewHolder are skipped; any other holder is cast to
        // ChannelRenderHolder, which is the type onCreateViewHolder creates.
        if (!(holder instanceof CommonRecyclerViewHolder)) {
            return;
        }
        ChannelRenderHolder renderHolder = (ChannelRenderHolder) holder;
        BaseRender delegate = (renderHolder).getRender();
        data.position = holder.getPosition();
        // A holder that already has a render is rebound by handing that render the new data. The
        // channel callback and hasFooter are applied only when a render is first created, so later
        // changes to them do not reach existing renders.
        if (delegate != null) {
            (renderHolder).setRender(delegate);
            delegate.setData(data).initializeUI();
        } else {
            int viewType = ((CommonRecyclerViewHolder) holder).getItemViewType();
            // ad item view types: attach the cached ad view instead of a render
            if (viewType == 27 || viewType == 59) {
                AdsLoaderView adsLoaderView = null;
                // Linear scan for the entry whose key equals the row's ad id; the first match
                // wins, and no match leaves the loader null.
                for (Map.Entry<Integer, AdsLoaderView> entry : adViews.entrySet()) {
                    if (entry.getKey() == data.data.adId) {
                        adsLoaderView = entry.getValue();
                        break;
                    }
                }
                ViewGroup container = (ViewGroup) holder.getItemView();
                if (adsLoaderView != null) {
                    if (container != null) {
                        // Emptying the container before attaching means a recycled ad row never
                        // shows two ad views at once.
                        container.removeAllViews();
                        adsLoaderView.attachTo(container);
                        ViewGroup.LayoutParams params = container.getLayoutParams();
                        if (params instanceof ViewGroup.MarginLayoutParams) {
                            ViewGroup.MarginLayoutParams params_dec = (ViewGroup.MarginLayoutParams) params;
                            // Only a full-width card of type 59 gets 0dp side margins; every other
                            // case gets 10dp on each side, converted to pixels. For example, a
                            // full-width type 27 row still gets 10dp.
                            float marginDp = VfdCardRender.isFullWidth(data) && viewType != 27 ? 0.0F : 10.0F;
                            int margin = ScreenUtil.dpToPx(context, marginDp);
                            params_dec.leftMargin = margin;
                            params_dec.rightMargin = margin;
                        }
                    }
                } else {
                    // With no cached ad view the row is just emptied, so a recycled view shows no
                    // stale ad.
                    if (container != null) {
                        container.removeAllViews();
                    }
                }
            } else {
                // The render is stored even when it is null, so the next bind of this holder comes
                // back to this branch and tries again.
                BaseRender delegate1 = ModuleUtils.getRender(viewType, context, holder,data);
                (renderHolder).setRender(delegate1);
                if (delegate1 != null) {
                    // Renders receive the proxy rather than renderClickListener itself, so
                    // setRenderClickListener also affects renders that already exist.
                    delegate1.setItemClickListener(renderClickProxy)
                            .setChannelCallback(eventListener)
                            .setHasFooter(hasFooter);
                    delegate1.initializeUI();
                }
            }
        }
    }

    /**
     * Looks up the listener at click time and forwards to it; when none is set, clicks are
     * dropped.
     */
    private BaseRender.ItemClickListener renderClickProxy = new BaseRender.ItemClickListener() {
        @Override
        public void onItemClicked(int position, RenderData data) {
            if (renderClickListener != null)
                renderClickListener.onItemClicked(position, data);
        }

        @Override
        public void onItemClicked(int position, RenderData data, int type) {
            if (renderClickListener != null)
                renderClickListener.onItemClicked(position, data, type);
        }
    };

    public void setRenderClickListener(@Nullable BaseRender.ItemClickListener listener) {
        this.renderClickListener = listener;
    }

    /**
     * Calls start2 on every non-null loader and then empties the map, so ad rows bound afterwards
     * find no view and are cleared until the map is filled again.
     */
    public void releaseAds() {
        if (adViews != null) {
            for (Map.Entry<Integer, AdsLoaderView> entry : adViews.entrySet()) {
                AdsLoaderView loader = entry.getValue();
                if (loader != null) {
                    loader.start2();
                }
            }
            adViews.clear();
        }
    }

    /**
     * Calls resume on every cached loader.
     */
    public void resumeAds() {
        if (adViews != null) {
            for (Map.Entry<Integer, AdsLoaderView> entry : adViews.entrySet()) {
                entry.getValue().resume();
            }
        }
    }

    /**
     * Body of onDestroyed. It destroys the render of each holder that is still reachable, skipping
     * references already cleared and holders that never got a render.
     */
    static final void destroyRenders(ChannelIndexAdapter adapter, JoinPoint joinPoint) {
        if (adapter.holders != null && adapter.holders.size() > 0) {
            for (WeakReference<ChannelRenderHolder> weakReference : adapter.holders) {
                if (weakReference == null || weakReference.get() == null)
                    continue;
                BaseRender render = weakReference.get().getRender();
                if (render != null)
                    render.destroy();
            }
        }
    }

    @WithTryCatchRuntime
    public void onDestroyed() {
        try {
            // As in setUI, the state array is adapter then join point, which is the order
            // OnDestroyedClosure reads.
            JoinPoint joinPoint = Factory.makeJP(onDestroyedStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new OnDestroyedClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public interface OnLastItemListener {
        void onLastItemvisible();
    }

    /**
     * Sets the listener that onLastItemShown notifies when the last item appears.
     */
    public void setOnFooterClickListener(@Nullable OnLastItemListener listener) {
        this.lastItemListener = listener;
    }

    /**
     * This ChannelHost reaches a render as its channel callback only when bindRender creates that
     * render.
     */
    public void setOnItemClickListener(@Nullable ChannelHost listener) {
        this.eventListener = listener;
    }



    /**
     * failhander is passed as DiffUtil's detectMoves flag. This method only dispatches the
     * computed insert, remove, move and change notifications; it does not store datas in the
     * adapter.
     */
    public void updateData(@NonNull List<RenderData> datas,boolean failhander) {
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new RenderDataDiffCallback(datas, getItems()),failhander);
        result.dispatchUpdatesTo(this);
    }

    /**
     * When pausePlay is true, each non-null loader gets stop; when it is false, each gets release.
     */
    public void dispatchAdsVisibility(Boolean pausePlay) {
        if (adViews != null) {
            for (Map.Entry<Integer, AdsLoaderView> entry : adViews.entrySet()) {
                AdsLoaderView loader = entry.getValue();
                if (loader != null) {
                    if (pausePlay) {
                        loader.stop();
                    } else {
                        loader.release();
                    }
                }
            }
        }
    }

    // rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable propagates unchanged. The
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }
}
