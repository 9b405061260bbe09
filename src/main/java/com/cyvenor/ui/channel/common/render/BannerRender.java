/*
 * Renders a channel module as a looping image carousel in an MZBannerView, with one page per
 * module bean, and reports page selection, exposure and clicks to the channel callback and the
 * item click listener. initializeUI first checks that data and the banner view exist, may append a
 * HugeMananger ad module, and then sets up the pager. After layout, it sizes the banner from its
 * measured width and bannerRatio and starts auto-scroll when the callback allows it.
 * BannerViewHolder inflates each page and binds its text, ad label, corner badge, image and video
 * preview tag, and it turns image clicks into item clicks after a ripple. Each entry method builds
 * an AspectJ JoinPoint and passes a closure holding its arguments to LibTryCatchRuntimeAspect,
 * while the page logic sits in static helpers that take an extra trailing JoinPoint.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.rallerel.imgo.activity.R;
import app.util7.ColorUtils2;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.StringUtil2;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.ad.HugeMananger;
import com.cyvenor.ui.channel.center.ValueHolder;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.channel.common.module.ModuleType;
import com.cyvenor.ui.channel.selected.VideoPreviewManager;
import com.cyvenor.widget.TouchAbleLayout;
import com.cyvenor.widget.banner.MZBannerView;
import com.cyvenor.widget.banner.holder.HolderCreator;
import com.cyvenor.widget.banner.holder.ItemViewHolder;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.List;

/**
 * Serves as the HolderCreator given to setPages, so each banner page gets its view holder from
 * createViewHolder.
 */
public class BannerRender extends BaseRender implements HolderCreator {

    /**
     * Static join point descriptors, one per wrapped method of the outer class, filled once by
     * ajc$preClinit and reused by every Factory.makeJP call.
     */
    private static JoinPoint.StaticPart getRealIndexJoinPoint;
    private static JoinPoint.StaticPart initializeUIJoinPoint;
    private static JoinPoint.StaticPart initViewJoinPoint;
    private static JoinPoint.StaticPart innerPageSelectedJoinPoint;
    private static JoinPoint.StaticPart exposuredBannerJoinPoint;
    private static JoinPoint.StaticPart onVisibilityChangedJoinPoint;
    private static JoinPoint.StaticPart isAdImageResExistListJoinPoint;
    private static JoinPoint.StaticPart isAdImageResExistBeanJoinPoint;
    private static JoinPoint.StaticPart isBannerSpecialStyleJoinPoint;
    private static JoinPoint.StaticPart showImageJoinPoint;
    private static JoinPoint.StaticPart addHugeAdBeanJoinPoint;

    static {
        // Has to run before any wrapper executes, because makeJP reads the static parts this call
        // fills.
        ajc$preClinit();
    }

    /**
     * Height-to-width ratio used after layout, e.g. a 1008 px wide banner gets (int)(1008 ×
     * 0.5625) = 567 px of height.
     */
    private static final float defaultRatio = 0.5625F;
    /**
     * Package-visible and not final, so it can be changed before setupBanner's post-layout
     * runnable reads it.
     */
    float bannerRatio = defaultRatio;
    protected static final int delayedTime = 3000; //轮播时间间隔

    /**
     * A constant true, so whether the banner starts scrolling depends only on the channel
     * callback's canAutoPlay.
     */
    private static final boolean autoScroll = true; //自动轮播

    /**
     * Pager index last accepted by updateCurrentBanner; toggleAutoPlay reports exposure for it
     * again when playback resumes.
     */
    private int currentIndex;

    /**
     * When true and there is more than one module, the dp_24 dimension is taken off the measured
     * width before the height is derived.
     */
    boolean hasSideMargin = true;

    /**
     * Chooses item_template_banner_old_image over item_template_banner_image when pages are
     * inflated.
     */
    boolean useOldLayout = true;

    /**
     * Gates the MSG_MAIN_UI colour message in updateCurrentBanner, and since it starts false that
     * message goes out only once something sets it.
     */
    boolean specialStyleEnabled = false;

    /**
     * A non-static inner class so it can reach the enclosing render's itemClickListener and
     * renderData; setupBanner creates a new instance on each run.
     */
    protected class InnerBannerPageClickListener implements MZBannerView.BannerPageClickListener {
        private static JoinPoint.StaticPart onPageClickJoinPoint;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("BannerRender.java", InnerBannerPageClickListener.class);
            onPageClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageClick", "com.cyvenor.ui.channel.common.render.BannerRender$InnerBannerPageClickListener", "android.view.View:int", "view:position", "", "void"), 416);
        }

        @Override
        @WithTryCatchRuntime
        public void onPageClick(View view, int position) {
            // Packs this, the view, the boxed position and the join point into a closure for the
            // aspect's excuteWithTryCatch; any Throwable that comes back out is rethrown
            // unchecked.
            try {
                JoinPoint joinPoint = Factory.makeJP(onPageClickJoinPoint, this, this, view, Conversions.intObject(position));
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnPageClickClosure(new Object[]{this, view, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Forwards the pager position together with the render's renderData, and does nothing when
         * no itemClickListener is set.
         */
        static final void dispatchPageClick(InnerBannerPageClickListener _this, View view, int position, JoinPoint jp) {
            if (_this.outerRender().itemClickListener != null) {
                _this.outerRender().itemClickListener.onItemClicked(position, _this.outerRender().renderData);
            }
        }

        private BannerRender outerRender() {
            return BannerRender.this;
        }
    }

    /**
     * A static class that holds its render only through a WeakReference, so the pager's reference
     * to this listener does not keep the render reachable.
     */
    protected static class InnerViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {
        private static JoinPoint.StaticPart onPageSelectedJoinPoint;

        static {
            ajc$preClinit();
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("BannerRender.java", InnerViewPagerOnPageChangeListener.class);
            onPageSelectedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onPageSelected", "com.cyvenor.ui.channel.common.render.BannerRender$InnerViewPagerOnPageChangeListener", "int", "position", "", "void"), 293);
        }

        private final WeakReference<BannerRender> renderRef;
        InnerViewPagerOnPageChangeListener(BannerRender owner) {
            renderRef = new WeakReference<>(owner);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        @WithTryCatchRuntime
        public void onPageSelected(int position) {
            try {
                // Builds the join point with the boxed position as the single argument, matching
                // the closure's payload.
                JoinPoint joinPoint = Factory.makeJP(onPageSelectedJoinPoint, this, this, Conversions.intObject(position));
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnPageSelectedClosure(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Looks up the owner at event time and silently drops the selection once the render has
         * been collected.
         */
        static final void dispatchPageSelected(InnerViewPagerOnPageChangeListener _this, int position, JoinPoint jp) {
            BannerRender owner = _this.renderRef.get();
            if (owner != null) {
                owner.innerPageSelected(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * One listener per render, attached to the banner only inside setupBanner's post-layout
     * runnable, so no selection events arrive before that runnable has run.
     */
    protected final InnerViewPagerOnPageChangeListener pageChangeListener = new InnerViewPagerOnPageChangeListener(this);

    public BannerRender(@NonNull Context context, @NonNull CommonViewHolder imageWidget, @NonNull RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    @WithTryCatchRuntime
    @Override
    public synchronized boolean initializeUI() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initializeUIJoinPoint, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitializeUIClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns false without side effects when dataBean is null, moduleDataList is null or empty,
     * or the holder has no mzbanner view; otherwise it sets up the banner and returns true.
     */
    static final boolean initBannerIfReady(BannerRender _this, JoinPoint jp) {
        if ((_this.dataBean == null || _this.moduleDataList == null || _this.moduleDataList.isEmpty())
                || ((MZBannerView) _this.imageWidget.getView(R.id.mzbanner) == null)) {
            return false;
        }
        // Runs before the view setup, so an ad bean appended to renderData.data.moduleData is
        // already in that list when the pages are built.
        _this.addHugeAdBean();
        _this.initView();
        return true;
    }

    @WithTryCatchRuntime
    private void initView() {
        try {
            JoinPoint joinPoint = Factory.makeJP(initViewJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitViewClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Configures the pager synchronously, then defers sizing, listeners and auto-start to a posted
     * runnable; returns quietly when the holder has no mzbanner view.
     */
    static final void setupBanner(BannerRender _this, JoinPoint jp) {
        final MZBannerView mzBanner = (MZBannerView) _this.imageWidget.getView(R.id.mzbanner);
        if (mzBanner == null) {
            return;
        }
        // Resets the banner before new pages are set, because the same view may already have been
        // configured by an earlier run.
        mzBanner.reset();
        ViewPager viewPager = mzBanner.getViewPager();
        int pageMargin = _this.context.getResources().getDimensionPixelOffset(com.teltenix.R.dimen.dp_5);
        // Sets the offscreen limit of 2 and the page margin only when there are several pages; a
        // single page keeps the pager defaults.
        if (viewPager != null && _this.getModules() != null && _this.getModules().size() > 1) {
            viewPager.setOffscreenPageLimit(2);
            viewPager.setPageMargin(pageMargin);
        }
        // Looping needs at least two pages, so a null list or a single module turns it off.
        mzBanner.setCanLoop(_this.getModules() != null && _this.getModules().size() > 1);
        // Passes this render as the HolderCreator, so every page is built through
        // createViewHolder.
        mzBanner.setPages(_this.getModules(), _this);

        // Posted so that getMeasuredWidth returns a laid-out width; before measurement it would
        // report 0 and the banner would get zero height.
        mzBanner.post(new Runnable() {
            @Override
            public void run() {

                int mzbannerWidth = mzBanner.getMeasuredWidth();
                // At 3× density, for example, dp_24 is 72 px, so a 1080 px banner showing several
                // pages is narrowed to 1008 px.
                int padding = (_this.hasSideMargin) ? _this.context.getResources().getDimensionPixelOffset(com.teltenix.R.dimen.dp_24) : 0;
                if (_this.getModules().size() > 1) {
                    mzbannerWidth = mzbannerWidth - padding;
                }

                //宽度不超过屏幕宽度
                int screenWidth = ScreenUtil.getScreenWidth(_this.context);
                // Clamps to the screen width, so a measured 1200 px on a 1080 px screen becomes
                // 1080 px before the height is computed.
                mzbannerWidth = mzbannerWidth >= screenWidth ? screenWidth : mzbannerWidth;

                // The cast truncates, e.g. 1080 × 0.5625 = 607.5 gives 607 px.
                int mzbannerHeight = (int) (mzbannerWidth * _this.bannerRatio);

                // Writes into the banner's current layout params rather than replacing them.
                mzBanner.getLayoutParams().width = mzbannerWidth;
                mzBanner.getLayoutParams().height = mzbannerHeight;

                mzBanner.setPageChangeListener(_this.pageChangeListener);

                mzBanner.setDelayedTime(delayedTime);

                mzBanner.setDuration(200);

                //设置点击监听
                mzBanner.setBannerPageClickListener(_this.new InnerBannerPageClickListener());

                //设置初始特殊样式
                _this.innerPageSelected(0);

                // Starts scrolling only when a channel callback exists and reports that it can
                // auto-play; without a callback the banner stays still.
                if ((_this.channelCallback != null && _this.channelCallback.canAutoPlay()) && autoScroll) {
                    mzBanner.start();
                }
            }
        });

    }

    @Override
    public ItemViewHolder createViewHolder() {
        return new BannerViewHolder();
    }

    /**
     * Does nothing once initialized is true; otherwise it requires index to be below the module
     * count, so an out-of-range index leaves currentIndex unchanged.
     */
    static final void updateCurrentBanner(BannerRender _this, int index, JoinPoint jp) {
        if (_this.initialized) {
            return;
        }
        if (_this.getModules() != null && _this.getModules().size() > index) {
            _this.currentIndex = index;
            ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = _this.getModules().get(index);
            //只有第一个banner才用到这个
            if (_this.renderData != null && _this.renderData.position == 0 && moduleDataBean != null && _this.channelCallback != null && _this.specialStyleEnabled) {
                if (_this.isBannerSpecialStyle()) {
                    // The page's fontColor and bgColor go into stringArray in that order; either
                    // can be null, because they are passed as read from the bean.
                    String colorStr = moduleDataBean.fontColor;
                    String colorType = moduleDataBean.bgColor;
                    ValueHolder message = new ValueHolder("MSG_MAIN_UI");
                    message.stringArray = new String[]{colorStr, colorType};
                    _this.channelCallback.handleMsg(message);
                }
            }
            final MZBannerView mzBanner = (MZBannerView) _this.imageWidget.getView(R.id.mzbanner);
            if (mzBanner != null) {
                ViewPager viewPager = mzBanner.getViewPager();
                // Walks the pager's current child views, which may be fewer than the modules
                // because the pager keeps only nearby pages built.
                int count = viewPager.getChildCount();
                if (count != 0) {
                    for (int i = 0; i < count; i++) {
                        View videoPreviewParent = viewPager.getChildAt(i);
                        if (videoPreviewParent != null) {
                            videoPreviewParent = videoPreviewParent.findViewById(R.id.video_preview_frame);
                            // Empties video_preview_frame in every child whose child position
                            // differs from index, so previews inside other pages are removed and
                            // the frame at index is kept.
                            if (videoPreviewParent instanceof ViewGroup && i != index) {
                                ViewGroup parent = (ViewGroup) videoPreviewParent;
                                parent.removeAllViews();
                            }
                        }
                    }
                }
            }
            // Exposure is reported with the index mapped by getRealIndex, not the raw pager index
            // stored in currentIndex.
            _this.exposuredBanner(_this.getRealIndex(index));
        }
    }

    @WithTryCatchRuntime
    protected void innerPageSelected(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(innerPageSelectedJoinPoint, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InnerPageSelectedClosure(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Sends MSG_BANNER_EXPOSURED with the position in intValue and renderData plus the widget
     * holder in objectArray; nothing is sent without a channelCallback.
     */
    static final void sendExposureMessage(BannerRender _this, int position, JoinPoint jp) {
        if (_this.channelCallback != null) {
            ValueHolder msgInfo = new ValueHolder("MSG_BANNER_EXPOSURED");
            msgInfo.intValue = position;
            msgInfo.objectArray = new Object[]{_this.renderData, _this.imageWidget};
            _this.channelCallback.handleMsg(msgInfo);
        }
    }

    @WithTryCatchRuntime
    private void exposuredBanner(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(exposuredBannerJoinPoint, this, this, Conversions.intObject(position));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ExposuredBannerClosure(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Maps a page index to the bean's index in dataBean.moduleData, only for bannerandnew and
     * childbanner modules; for example, pages [A,B] over moduleData [X,A,B] map position 1 to 2.
     */
    static final int findModuleIndex(BannerRender _this, int position, JoinPoint jp) {
        if (_this.dataBean == null || _this.dataBean.moduleData == null) {
            return position;
        }
        // Any other module type, or a missing dataBean or moduleData, gets the position back
        // unchanged.
        if (!ModuleType.bannerandnew.equals(_this.dataBean.moduleType) && !ModuleType.childbanner.equals(_this.dataBean.moduleType)) {
            return position;
        }
        List<ChannelIndexEntity.DataBean.ModuleDataBean> modules = _this.getModules();
        if (modules != null && modules.size() > position) {
            ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean = modules.get(position);
            int count = -1;
            // Compares references, not equals, so only the very same bean object counts as a
            // match.
            for (ChannelIndexEntity.DataBean.ModuleDataBean data : _this.dataBean.moduleData) {
                count++;
                if (moduleDataBean == data) {
                    break;
                }
            }
            // count stays -1 only when dataBean.moduleData is empty, and in that case the position
            // is returned as given.
            if (count == -1) {
                return position;
            }
            return count;
        }
        return position;
    }

    @WithTryCatchRuntime
    private int getRealIndex(int position) {
        try {
            JoinPoint joinPoint = Factory.makeJP(getRealIndexJoinPoint, this, this, Conversions.intObject(position));
            return Conversions.intValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new GetRealIndexClosure(new Object[]{this, Conversions.intObject(position), joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * When resuming, starts the banner and reports exposure again for currentIndex; when stopping,
     * only pauses, and it does nothing if the holder lacks the banner view.
     */
    static final void toggleAutoPlay(BannerRender _this, boolean isPlay, JoinPoint jp) {
        MZBannerView mzBanner = (MZBannerView) _this.imageWidget.getView(R.id.mzbanner);
        if (mzBanner != null) {
            if (isPlay) {
                mzBanner.start();
                _this.exposuredBanner(_this.currentIndex);
            } else {
                mzBanner.pause();
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onVisibilityChanged(boolean visible) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onVisibilityChangedJoinPoint, this, this, Conversions.booleanObject(visible));
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnVisibilityChangedClosure(new Object[]{this, Conversions.booleanObject(visible), joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    public static boolean isAdImageResExist(@Nullable List<ChannelIndexEntity.DataBean.ModuleDataBean> modules) {
        try {
            JoinPoint joinPoint = Factory.makeJP(isAdImageResExistListJoinPoint, null, null, modules);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsAdImageResExistListClosure(new Object[]{modules, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Stops at the first bean for which the single-bean check is true; a null list gives false,
     * and an empty list also gives false because the loop never runs.
     */
    static final boolean hasAdImage(List list, JoinPoint jp) {
        if (list == null) {
            return false;
        }
        Iterator it = list.iterator();

        boolean has = false;
        while (it.hasNext()) {
            if (isAdImageResExist((ChannelIndexEntity.DataBean.ModuleDataBean) it.next())) {
                has = true;
                break;
            }
        }
        return has;
    }

    @WithTryCatchRuntime
    public static boolean isAdImageResExist(@Nullable ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(isAdImageResExistBeanJoinPoint, null, null, moduleDataBean);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsAdImageResExistBeanClosure(new Object[]{moduleDataBean, joinPoint}).linkClosureAndJoinPoint(65536)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * True when melraFenUrl is non-empty or melraFen is non-zero; e.g. an empty URL with melraFen
     * 3 gives true, and a null bean gives false.
     */
    static final boolean isAdClickable(ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean, JoinPoint jp) {
        if (moduleDataBean == null) {
            return false;
        }
        //带有跳转H5的链接或者被接口强制为可跳转的样式
        boolean isAdClickable = !StringUtil2.isEmpty(moduleDataBean.melraFenUrl)
                || moduleDataBean.melraFen != 0;
        return isAdClickable;
    }

    static final boolean isBannerFlagOn(BannerRender _this, JoinPoint jp) {
        // True only for the exact string "1"; a null dataBean or a null or other flag gives false.
        return _this.dataBean != null && TextUtils.equals(_this.dataBean.bannerFlag, "1");
    }

    @WithTryCatchRuntime
    boolean isBannerSpecialStyle() {
        try {
            JoinPoint joinPoint = Factory.makeJP(isBannerSpecialStyleJoinPoint, this, this);
            return Conversions.booleanValue(LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new IsBannerSpecialStyleClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the inherited moduleDataList itself, possibly null, so callers null-check it before
     * reading its size.
     */
    @Nullable
    List<ChannelIndexEntity.DataBean.ModuleDataBean> getModules() {
        return moduleDataList;
    }

    /**
     * One holder per banner page; it finds its views once in inflateView and reuses them in the
     * bind and click helpers, and it reads useOldLayout, itemClickListener and renderData from the
     * enclosing render.
     */
    class BannerViewHolder implements View.OnClickListener, ItemViewHolder<ChannelIndexEntity.DataBean.ModuleDataBean> {
        private View itemView;
        private TextView nameText;
        private TextView subTitleText;
        @Nullable
        private TextView subIconText;
        private ImageView imageView;
        private TouchAbleLayout touchLayout;
        @Nullable
        private TextView adIconText;

        private static JoinPoint.StaticPart createViewJoinPoint;
        private static JoinPoint.StaticPart onBindJoinPoint;
        private static JoinPoint.StaticPart bindAdJoinPoint;
        private static JoinPoint.StaticPart showIconJoinPoint;
        private static JoinPoint.StaticPart onClickJoinPoint;

        static {
            ajc$preClinit();
        }

        @Override
        @WithTryCatchRuntime
        public View createView(Context context) {
            try {
                JoinPoint joinPoint = Factory.makeJP(createViewJoinPoint, this, this, context);
                return (View) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new CreateViewClosure(new Object[]{this, context, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Inflates with a null parent, so this call does not apply the root's XML layout params;
         * only the image view gets this holder as its click listener.
         */
        static final View inflateView(BannerViewHolder _this, Context context, JoinPoint jp) {
            _this.itemView =
                    LayoutInflater.from(context).inflate((_this.outerRender().useOldLayout? R.layout.item_template_banner_old_image : R.layout.item_template_banner_image),null);
            _this.imageView = _this.itemView.findViewById(com.cyvenor.live.R.id.ivImage);
            _this.adIconText = _this.itemView.findViewById(com.cyvenor.live.R.id.tvAdIcon);
            _this.nameText = _this.itemView.findViewById(R.id.tvName);
            _this.subTitleText = _this.itemView.findViewById(R.id.subTitle);
            _this.subIconText = _this.itemView.findViewById(R.id.subIcon);
            _this.touchLayout = _this.itemView.findViewById(R.id.touch_layout);
            _this.imageView.setOnClickListener(_this);
            return _this.itemView;
        }

        @Override
        @WithTryCatchRuntime
        public void onBind(Context context, final int position, ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean) {
            try {
                // The join point is built with an empty argument array, while the closure still
                // carries context, the boxed position and the bean.
                JoinPoint joinPoint = Factory.makeJP(onBindJoinPoint, this, this, new Object[0]);
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnBindClosure(new Object[]{this, context, Conversions.intObject(position), moduleDataBean, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Binds one bean to the page; the position stored as the image tag is what handleClick
         * later reports, and the video frame tag is set or cleared on every bind.
         */
        static final void bindItem(BannerViewHolder _this, Context context, final int position, ChannelIndexEntity.DataBean.ModuleDataBean bean, JoinPoint jp) {
            if (_this.imageView != null) {
                _this.imageView.setTag(Integer.valueOf(position));
            }
            _this.bindAd(context, bean);
            // Unlike subTitleText, nameText is not null-checked here, so both layouts are expected
            // to contain tvName.
            _this.nameText.setText(bean.name);
            if (_this.subTitleText != null) {
                _this.subTitleText.setText(bean.subName);
            }

            _this.outerRender().showImage(_this.imageView, bean);

            // An autoPlayVideoId that is non-empty and not "0" takes priority and gives preview
            // data built from the id, name and subtitle.
            if (!TextUtils.isEmpty(bean.autoPlayVideoId) && !"0".equals(bean.autoPlayVideoId)) {
                View videoView = _this.itemView.findViewById(R.id.video_preview_frame);
                videoView.setTag(
                        R.id.video_preview_data_id,
                        new VideoPreviewManager.PreviewData(bean.autoPlayVideoId, bean.name, bean.subName));
            } else if (BannerRender.isAdImageResExist(bean) && !TextUtils.isEmpty(bean.videoUrl) && bean.melraFen == 3) {
                VideoPreviewManager.PreviewData previewData = new VideoPreviewManager.PreviewData(bean.autoPlayVideoId, bean.name, bean.subName);
                previewData.videoUrl = bean.videoUrl;
                previewData.videoId = "";
                previewData.moduleData = bean;
                _this.itemView.findViewById(R.id.video_preview_frame).setTag(R.id.video_preview_data_id, previewData);
            } else {
                // Clears the preview tag so no data from an earlier binding stays on this page's
                // frame.
                _this.itemView.findViewById(R.id.video_preview_frame).setTag(R.id.video_preview_data_id, null);
            }
            _this.showIcon(bean);
        }

        @WithTryCatchRuntime
        private void bindAd(Context context, ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            try {
                JoinPoint joinPoint = Factory.makeJP(bindAdJoinPoint, this, this, context, bean);
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new BindAdClosure(new Object[]{this, context, bean, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * The label shows when melraFenUrl is non-empty or melraFen is non-zero, and it is hidden
         * otherwise; nothing happens when the layout has no tvAdIcon.
         */
        static final void bindAdLabel(BannerViewHolder _this, Context context, ChannelIndexEntity.DataBean.ModuleDataBean bean, JoinPoint jp) {
            if (_this.adIconText != null) {
                //带有跳转H5的链接或者被接口强制为可跳转的样式
                boolean isNotAdView = !StringUtil2.isEmpty(bean.melraFenUrl) || bean.melraFen != 0;
                if (isNotAdView) {
                    String name = context.getResources().getString(com.rallerel.player.R.string.template_ad);
                    if (!StringUtil2.isEmpty(bean.adOrigin)) {
                        // With an adOrigin of "X", the label becomes the template_ad string
                        // followed by ".X"; an empty adOrigin leaves the base string alone.
                        name += "." + bean.adOrigin;
                    }
                    _this.adIconText.setText(name);
                    _this.adIconText.setVisibility(View.VISIBLE);
                } else {
                    _this.adIconText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Shows the corner badge only when rightCorner is non-empty and cornerType is a colour
         * string that ColorUtils2 accepts; in every other case the badge is hidden.
         */
        static final void bindCorner(BannerViewHolder _this, ChannelIndexEntity.DataBean.ModuleDataBean bean, JoinPoint jp) {
            if (_this.subIconText == null) {
                return;
            }
            if (bean == null
                    || TextUtils.isEmpty(bean.rightCorner)
                    || TextUtils.isEmpty(bean.cornerType)
                    || !ColorUtils2.isColorString(bean.cornerType)) {
                _this.subIconText.setVisibility(View.GONE);
                return;
            }
            GradientDrawable gd = new GradientDrawable();
            gd.setShape(GradientDrawable.RECTANGLE);
            // Builds a fresh rounded rectangle on each bind with a 3 dp radius converted to pixels
            // for the badge's own context.
            gd.setCornerRadius(ScreenUtil.dip2px(_this.subIconText.getContext(), 3.0F));
            // Falls back to colour 0 if parsing fails, even after the colour-string check has
            // passed.
            gd.setColor(ColorUtils.parseColor(bean.cornerType, 0));
            _this.subIconText.setBackground(gd);
            _this.subIconText.setText(bean.rightCorner);
            _this.subIconText.setVisibility(View.VISIBLE);
        }

        @WithTryCatchRuntime
        private void showIcon(@Nullable ChannelIndexEntity.DataBean.ModuleDataBean bean) {
            try {
                JoinPoint joinPoint = Factory.makeJP(showIconJoinPoint, this, this, bean);
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowIconClosure(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        @WithTryCatchRuntime
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnClickClosure(new Object[]{this, v, joinPoint}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Image clicks wait for the touch layout's ripple and then report the tagged position;
         * clicks on any other view report at once. In both cases nothing is reported without an
         * Integer tag or an itemClickListener.
         */
        static final void handleClick(BannerViewHolder _this, View view, JoinPoint jp) {
            if (view.getId() == com.cyvenor.live.R.id.ivImage) {
                _this.touchLayout.startRipple(new Runnable() {
                    @Override
                    public void run() {
                        Object tag = view.getTag();
                        if (tag instanceof Integer && _this.outerRender().itemClickListener != null) {
                            _this.outerRender().itemClickListener.onItemClicked((Integer) tag, _this.outerRender().renderData);
                        }
                    }
                });
            } else {
                Object tag = view.getTag();
                if (tag instanceof Integer && _this.outerRender().itemClickListener != null) {
                    _this.outerRender().itemClickListener.onItemClicked((Integer) tag, _this.outerRender().renderData);
                }
            }
        }

        private BannerRender outerRender() {
            return BannerRender.this;
        }

        private static void ajc$preClinit() {
            Factory factory = new Factory("BannerRender.java", BannerViewHolder.class);
            createViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "createView", "com.cyvenor.ui.channel.common.render.BannerRender$BannerViewHolder", "android.content.Context", "context", "", "android.view.View"), 180);
            onBindJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onBind", "com.cyvenor.ui.channel.common.render.BannerRender$BannerViewHolder", "android.content.Context:int:com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "context:position:bean", "", "void"), 194);
            bindAdJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "bindAd", "com.cyvenor.ui.channel.common.render.BannerRender$BannerViewHolder", "android.content.Context:com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "context:bean", "", "void"), 225);
            showIconJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showIcon", "com.cyvenor.ui.channel.common.render.BannerRender$BannerViewHolder", "com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "bean", "", "void"), 242);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.cyvenor.ui.channel.common.render.BannerRender$BannerViewHolder", "android.view.View", "", "", "void"), 261);
        }
    }

    /**
     * Picks the mobile horizontal URL when present, and otherwise uses getImgUrl(true); it returns
     * without loading when the bean or the view is null or the chosen URL is empty.
     */
    static final void loadBannerImage(BannerRender _this, ImageView imageView, ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean, JoinPoint jp) {
        if (moduleDataBean == null || imageView == null) {
            return;
        }
        String imgUrl = TextUtils.isEmpty(moduleDataBean.imgHUrlToMobile) ? moduleDataBean.getImgUrl(true) : moduleDataBean.imgHUrlToMobile;
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        // GIF detection looks only at the lowercase and uppercase extensions, so a mixed-case
        // ".Gif" goes down the still-image paths.
        if (imgUrl.endsWith(".gif") || imgUrl.endsWith(".GIF")) {
            _this.setImageUrl(imageView, imgUrl, ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setGif(true).setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).setScaleType(2).build(), null, null);
        } else if (isAdImageResExist(moduleDataBean)) {
            ImageRequestOptions builder2 = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).setScaleType(2).build();
            _this.setImageUrl(imageView, moduleDataBean.getImgUrl(false), builder2, null, null);
        } else {
            ImageRequestOptions builder2 = ImageRequestOptions.newBuilder(ImageLoader.DEFAULT_OPTIONS)
                    .setPlaceholder(Integer.valueOf(com.teltenix.R.drawable.shape_placeholder)).setScaleType(2).build();
            // Clears the current drawable and URI before loading, so this page does not keep
            // showing a previous image while the new one is loading.
            imageView.setImageDrawable(null);
            imageView.setImageURI(null);
            _this.setImageUrl(imageView, imgUrl, builder2, null, null);
        }
    }

    /**
     * Fills the outer class's static parts, one per wrapped method, from a Factory bound to this
     * class.
     */
    private static void ajc$preClinit() {
        Factory factory = new Factory("BannerRender.java", BannerRender.class);
        initializeUIJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("21", "initializeUI", "com.cyvenor.ui.channel.common.render.BannerRender", "", "", "", "boolean"), 103);
        initViewJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initView", "com.cyvenor.ui.channel.common.render.BannerRender", "", "", "", "void"), 120);
        addHugeAdBeanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "addHugeAdBean", "com.cyvenor.ui.channel.common.render.BannerRender", "", "", "", "void"), 516);
        innerPageSelectedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "innerPageSelected", "com.cyvenor.ui.channel.common.render.BannerRender", "int", "position", "", "void"), 315);
        exposuredBannerJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "exposuredBanner", "com.cyvenor.ui.channel.common.render.BannerRender", "int", "index", "", "void"), 357);
        getRealIndexJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "getRealIndex", "com.cyvenor.ui.channel.common.render.BannerRender", "int", "index", "", "int"), 371);
        onVisibilityChangedJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onVisibilityChanged", "com.cyvenor.ui.channel.common.render.BannerRender", "boolean", "visibility", "", "void"), 396);
        isAdImageResExistListJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isAdImageResExist", "com.cyvenor.ui.channel.common.render.BannerRender", "java.util.List", "mModules", "", "boolean"), 429);
        isAdImageResExistBeanJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("9", "isAdImageResExist", "com.cyvenor.ui.channel.common.render.BannerRender", "com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "moduleDataBean", "", "boolean"), 448);
        isBannerSpecialStyleJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("0", "isBannerSpecialStyle", "com.cyvenor.ui.channel.common.render.BannerRender", "", "", "", "boolean"), 461);
        showImageJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showImage", "com.cyvenor.ui.channel.common.render.BannerRender", "android.widget.ImageView:com.cyvenor.net.entity.ChannelIndexEntity$DataBean$ModuleDataBean", "imageView:bean", "", "void"), 480);
    }

    /**
     * Appends the HugeMananger bean to renderData.data.moduleData only when that list exists and
     * has no ad bean yet, and only when a callback reports channel id "619".
     */
    static final void addHugeAdModule(BannerRender _this, JoinPoint jp) {
        ChannelIndexEntity.DataBean.ModuleDataBean hugeAdBean = HugeMananger.getInstance().newInstanceEntity();
        if (hugeAdBean == null
                || _this.renderData == null
                || _this.renderData.data == null
                || _this.renderData.data.moduleData == null
                || isAdImageResExist(_this.renderData.data.moduleData)) {
            return;
        }
        if (_this.channelCallback != null){
            // Without a channelCallback, nothing is appended, because the add happens only inside
            // this branch.
            if (!TextUtils.equals(_this.channelCallback.getChannelId(), "619")) {
                return;
            }
            // Adds to the list in place, so every holder of renderData.data.moduleData sees the
            // extra bean.
            _this.renderData.data.moduleData.add(hugeAdBean);
        }
    }

    @WithTryCatchRuntime
    private void showImage(@Nullable ImageView imageView, @Nullable ChannelIndexEntity.DataBean.ModuleDataBean moduleDataBean) {
        try {
            JoinPoint joinPoint = Factory.makeJP(showImageJoinPoint, this, this, imageView, moduleDataBean);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowImageClosure(new Object[]{this, imageView, moduleDataBean, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    void addHugeAdBean() {
        try {
            JoinPoint joinPoint = Factory.makeJP(addHugeAdBeanJoinPoint, this, this);
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new AddHugeAdBeanClosure(new Object[]{this, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked throwable from the advice without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable propagates unchanged; the method
        // never returns, and the RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }
}
