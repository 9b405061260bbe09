/*
 * Shows an in-video corner overlay listing the stars of the current video, with a star picker on
 * one side and that star's related videos on the other. Callers configure it first with setParent,
 * setAnimations, setStars and the listeners. Then bindAd attaches the view, reports star exposure,
 * picks the current star, wires the views and fills them, and finally loads a cover image. Tapping
 * a star in the head list swaps the detail text and the recommendation data. Tapping a
 * recommendation sends a jump event with a player deep link. dismiss reports how long the overlay
 * stayed up and then detaches it.
 */
package com.renvivel.viewgroup.dynamicview;

import adapter.ImageUrlCornerProceed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.facebook.drawee.view.SimpleDraweeView;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ThreadManager;
import com.renvivel.viewgroup.widget.AdExpandableTextView;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.ads.api.render.AdWidgetInfo;
import com.teltenix.model.InnerFeedInfo;
import com.teltenix.model.InnerVideo;
import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;

import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageOptions;

import java.util.List;

import resources.AdResourceIds;
import utils.ColorUtils;
import utils.DimenUtils;
import app.feed2.ViewUtils2;
import callback.ImageLoadCallback;
import report.StatsReporter;

/**
 * @Description AI 片内角标视图
 */
public class InnerAIView extends ContainerLayout implements CornerSchemeView<VASTFloatAd> {

    /**
     * Set by bindAd; a null value there removes the view from its parent instead of showing it.
     */
    public VASTFloatAd ad;
    /**
     * Set true in show and false at the start of dismiss, even when a hide animation is still
     * running.
     */
    public boolean isShowing = false;
    /**
     * Comes from setParent; show and dismiss add this view to it and remove it from it.
     */
    public ViewGroup parentGroup;
    public SchemeView.EventListener eventListener;
    public GifUrlProceed headAdapter;
    public ImageUrlCornerProceed recommendAdapter;
    public SimpleDraweeView headImage;
    public TextView nameText, tipsText, enameText;
    public LinearLayout contentLinear;
    public ViewGroup allBg;
    public ImageView backButton;
    public View headerView;
    public RelativeLayout contentLayout;
    public InnerVideo innerVideo;
    /**
     * Supplied by setStars and must be non-null before bindAd, because initView reads its size
     * without a check.
     */
    public List<StarsBean> stars;
    public StarsBean currentStar;
    /**
     * Index into stars of the selected star; starts at 0 and is changed by head-list taps.
     */
    public int currentIndex = 0;
    public RecyclerView recommendList;
    public RecyclerView headList;
    public AdExpandableTextView briefTextView;
    /**
     * Comes from setParent; used when attaching in show and, through its width, to size the inner
     * panels in initView.
     */
    public ViewGroup.MarginLayoutParams layoutParams;
    /**
     * Wall-clock millis taken in show; dismiss subtracts it to get the stay time.
     */
    public long startTime;
    public StatsReporter statsReporter = new StatsReporter(getContext());
    public RelativeLayout showLayout;
    public RelativeLayout coverBg;
    public AdsListener adsListener;
    public Animation showAnimation;
    public Animation hideAnimation;
    /**
     * Chooses between two header layouts in updateView, with names shown on one line or in
     * separate fields.
     */
    public boolean showStarName;

    public InnerAIView(Context context) {
        super(context);
    }

    public InnerAIView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InnerAIView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void bindAd(VASTFloatAd info) {
        this.ad = info;
        if (info == null) {
            ViewUtils2.removeFromParent(parentGroup, this);
            return;
        }
        // Attaches without animation and restarts the stay timer before any child views are wired.
        show(false);
        innerVideo = info.getInnerVideo();
        // Needs stars from setStars, so setStars has to be called before bindAd.
        reportStarExposure();
        selectCurrentStar();
        // Must run before updateView, which writes into the text and image views that initView
        // looks up.
        initView();
        updateView(false);
        if (statsReporter != null) {
            statsReporter.setInnerVideo(innerVideo);
        }
        // Without inner-video data the overlay stays shown but gets no cover image and no
        // loaded/failed callback.
        if (null == innerVideo) {
            return;
        }
        if (!TextUtils.isEmpty(innerVideo.imageUrl)) {
            com.cyvenor.imagelib.ImageLoader.loadBitmap(getContext(), innerVideo.imageUrl, new ImageLoadCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    // Exceptions in the callback are caught and printed so a failure while setting
                    // the cover does not reach the image loader.
                    try {
                        coverBg.setBackground(new BitmapDrawable(bitmap));
                        if(eventListener != null){
                            eventListener.onImageLoaded(innerVideo.imageUrl);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onError() {
                    try {
                        if(eventListener != null){
                            // The failure is reported with a fixed code of -1 along with the URL
                            // that failed.
                            eventListener.onImageLoadFailed(innerVideo.imageUrl, -1);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * Joins the ids of stars that have info with "-" and drops the trailing separator. For
     * example, ids 3 and 7 give "3-7-" and then "3-7". If no star qualifies the string is empty
     * and nothing is reported.
     */
    public final void reportStarExposure() {
        StringBuilder stringBuilder = new StringBuilder();
        if (stars != null) {
            for (StarsBean starsBean : stars) {
                if (starsBean != null && starsBean.getInfo() != null) {
                    stringBuilder.append(starsBean.getId() + "-");
                }
            }
        }

        if (statsReporter != null && !TextUtils.isEmpty(stringBuilder.toString())) {
            String str = stringBuilder.toString().substring(0, stringBuilder.toString().lastIndexOf("-"));
            statsReporter.reportEvent(ad, "star_exps", str, "",  "0");
        }
    }

    public void setStars(boolean showStarName, List<StarsBean> stars) {
        this.showStarName = showStarName;
        this.stars = stars;
    }

    @Override
    public boolean isShowing() {
        return isShowing;
    }

    /**
     * An index past the end, including any index on an empty list, leaves currentStar as it was.
     */
    public final void selectCurrentStar() {
        if (stars == null || currentIndex > stars.size() - 1) {
            return;
        }
        currentStar = stars.get(currentIndex);
    }

    /**
     * isExt is true only for a user's star selection, which also reports a star_clk event. The
     * first fill from bindAd passes false.
     */
    public final void updateView(boolean isExt) {
        String name = "";
        String enaStr = "";
        String headUrl = "";
        String briefStr = "";
        if (currentStar != null && currentStar.getInfo() != null) {
            if (!TextUtils.isEmpty(currentStar.getInfo().getName())) {
                name = currentStar.getInfo().getName();
            }
            if (!TextUtils.isEmpty(currentStar.getInfo().getEname())) {
                enaStr = currentStar.getInfo().getEname();
            }
            headUrl = currentStar.getInfo().getHeaderPhotoUrl();
            briefStr = currentStar.getInfo().getIntro() + "";
            if (isExt && statsReporter != null) {
                statsReporter.reportEvent(ad, "star_clk", getCurrentStarId(), "",  "0");
            }
        }
        nameText.setText(name);
        enameText.setText(enaStr);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) headImage.getLayoutParams();
        // The head image sits flush at the top when names share the tips line, and drops 39dp when
        // the name fields take their own rows.
        if (showStarName) {
            lp.topMargin = DimenUtils.dip2px(getContext(), 0.0f);
        }else {
            lp.topMargin = DimenUtils.dip2px(getContext(), 39.0f);
        }
        // Loads with a placeholder drawable and no corner rounding; headUrl stays empty when there
        // is no current star.
        com.cyvenor.imagelib.ImageLoader.loadImage(headImage, headUrl, ImageOptions.newBuilder(ImageLoader.defaultLoader)
            .placeholder(AdResourceIds.Drawable2.inner_star_info_default).cornerRadius(0).build(), null);
        briefTextView.setText(briefStr);
        // In name mode the tips line shows the Chinese and English names separated by three
        // spaces, and the separate name fields are hidden. Otherwise the tips line shows a fixed
        // heading, and each name field is visible only when it has text.
        if (showStarName) {
            tipsText.setVisibility(VISIBLE);
            String tipsStr = name + "   " + enaStr;
            tipsText.setText(tipsStr);
            nameText.setVisibility(GONE);
            enameText.setVisibility(GONE);
        }else {
            tipsText.setVisibility(VISIBLE);
            String tipsStr = "本集相关明星";
            tipsText.setText(tipsStr);
            if (!TextUtils.isEmpty(name)) {
                nameText.setVisibility(VISIBLE);
            }else {
                nameText.setVisibility(GONE);
            }
            if (!TextUtils.isEmpty(enaStr)) {
                enameText.setVisibility(VISIBLE);
            }else {
                enameText.setVisibility(GONE);
            }
        }
    }

    /**
     * Returns an empty string when there is no current star or it has no info; otherwise the
     * numeric star id as text.
     */
    private String getCurrentStarId() {
        String id = "";
        if (currentStar != null && currentStar.getInfo() != null) {
            id = currentStar.getInfo().getStarId() + "";
        }
        return id;
    }

    @Override
    public void reset() {
    }

    /**
     * A manual close with a hide animation only plays the animation. Its end callback calls
     * dismiss(false) to report and detach, then notifies onClose.
     */
    @Override
    public void dismiss(boolean isManual) {
        isShowing = false;
        if (isManual && hideAnimation != null) {
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    dismiss(false);
                    if (eventListener != null) {
                        eventListener.onClose();
                    }
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            startAnimation(hideAnimation);
            return;
        }
        // Whole seconds through integer division: 2500 ms gives 2. A negative value, seen if the
        // clock moved backwards, is not reported.
        long stayTime = (System.currentTimeMillis() - startTime) / 1000;
        if (statsReporter != null && stayTime >= 0) {
            statsReporter.reportStayTime(ad, getCurrentStarId(), "0", stayTime);
        }
        // Detaching is posted as a runnable rather than run inline, so the view is still attached
        // when dismiss returns.
        ThreadManager.post(new Runnable() {
            @Override
            public void run() {
                ViewUtils2.removeFromParent(parentGroup, InnerAIView.this);
            }
        });
    }

    @Override
    public InnerAIView getSchemeView() {
        return this;
    }

    @Override
    public void onDetach() {
    }

    /**
     * Removing before adding keeps repeated calls from adding the view twice, and each call
     * restarts the stay timer.
     */
    @Override
    public void show(boolean isAnim) {
        ViewUtils2.removeFromParent(parentGroup, this);
        ViewUtils2.addToParent(parentGroup, this, layoutParams);
        startTime = System.currentTimeMillis();
        isShowing = true;
        if (isAnim && showAnimation != null) {
            startAnimation(showAnimation);
        }
    }

    @Override
    public CornerSchemeView setParent(ViewGroup parent, ViewGroup.MarginLayoutParams lp) {
        this.parentGroup = parent;
        this.layoutParams = lp;
        return this;
    }

    @Override
    public SchemeView setAnimations(Animation showAnimation, Animation hiddenAnimation) {
        this.showAnimation = showAnimation;
        this.hideAnimation = hiddenAnimation;
        return this;
    }

    @Override
    public void setEventListener(SchemeView.EventListener listener) {
        eventListener = listener;
    }

    public void setAdsListener(AdsListener adsListener) {
        this.adsListener = adsListener;
    }

    public final void initView() {
        // Inflated with no root, so the header is not attached here; it is handed to the
        // recommendation adapter as its header row.
        headerView = LayoutInflater.from(getContext()).inflate(AdResourceIds.LayoutIds.mgmi_inner_ai_head_layout, null);
        headImage = headerView.findViewById(AdResourceIds.Id.head_image);
        nameText = headerView.findViewById(AdResourceIds.Id.cname);
        enameText = headerView.findViewById(AdResourceIds.Id.ename);
        tipsText = headerView.findViewById(AdResourceIds.Id.tv_tips);
        backButton = headerView.findViewById(AdResourceIds.Id.back);
        briefTextView = headerView.findViewById(AdResourceIds.Id.expand_text_view);
        briefTextView.setOnExpandStateChangeListener(new AdExpandableTextView.OnExpandStateChangeListener() {
            @Override
            public void onExpandStateChanged(TextView textView, boolean isExpanded) {
                if (statsReporter != null) {
                    statsReporter.reportEvent(ad, "star_brief", getCurrentStarId(), "",  "0");
                }
            }
        });
        // Unlike the header views, these are looked up on this container itself, so its own layout
        // must already contain them.
        allBg = findViewById(AdResourceIds.Id.all_bg);
        showLayout = findViewById(AdResourceIds.Id.rl_show);
        contentLayout = findViewById(AdResourceIds.Id.rl_content);
        // This tap target, the content column and the back button all notify onClose only;
        // actually closing is left to the listener.
        contentLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (eventListener != null) {
                    eventListener.onClose();
                }
            }
        });
        coverBg = findViewById(AdResourceIds.Id.cover_bg);
        // Panels are sized from the parent width: with an 800 px width the show area and cover
        // each get 400 px and the full background gets 600 px. When layoutParams is null their
        // layout sizes are left as they are.
        if (layoutParams != null) {
            ViewGroup.LayoutParams showLp = showLayout.getLayoutParams();
            showLp.width = (int) (layoutParams.width * 0.5f);
            ViewGroup.LayoutParams coverLp = coverBg.getLayoutParams();
            coverLp.width = showLp.width;
        }
        if (layoutParams != null) {
            ViewGroup.LayoutParams allLp = allBg.getLayoutParams();
            allLp.width = (int) (layoutParams.width * 0.75f);
        }
        contentLinear = findViewById(AdResourceIds.Id.ll_content);
        contentLinear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eventListener != null){
                    eventListener.onClose();
                }
            }
        });
        recommendList = findViewById(AdResourceIds.Id.rv_recommend_list);
        headList = findViewById(AdResourceIds.Id.rv_head_list);
        backButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if(eventListener != null){
                    eventListener.onClose();
                }
            }
        });
        // INVISIBLE rather than GONE keeps the picker's space in the layout when there are one or
        // zero stars.
        if (stars.size() <= 1) {
            headList.setVisibility(INVISIBLE);
        }else {
            headList.setVisibility(VISIBLE);
        }

        recommendAdapter = new ImageUrlCornerProceed(getContext());
        recommendAdapter.setHeaderView(headerView);
        if (currentStar != null) {
            recommendAdapter.setHeadColor(currentStar.headColor);
            if (currentStar.getInfo() != null) {
                recommendAdapter.setHeadName(currentStar.getInfo().getName());
            }
        }
        headAdapter = new GifUrlProceed(getContext(), stars);
        headAdapter.setOnStarClickListener(new GifUrlProceed.OnStarClickListener() {
            @Override
            public void onStarClick(StarsBean starBean, int index) {
                // The index is stored before the early returns, so tapping the star already shown
                // still records its position.
                currentIndex = index;
                if (headAdapter.starList == null) {
                    return;
                }
                // Tapping the star that is already selected, compared by star id, skips the
                // refresh and the star_clk report.
                if (starBean != null && starBean.getInfo() != null && currentStar != null && currentStar.getInfo() != null
                    && starBean.getInfo().getStarId() == currentStar.getInfo().getStarId()) {
                     return;

                }
                selectCurrentStar();
                updateView(true);
                recommendAdapter.setData(getFeedInfos());
                headAdapter.setSelectedIndex(currentIndex);
                // Every row is rebound with a payload so that the selection highlight moves
                // without a full rebind.
                headAdapter.notifyItemRangeChanged(0, stars.size(), GifUrlProceed.PAYLOAD_CHANGE);
            }
        });
        LinearLayoutManager layoutManager = new LinearLayoutManagerWrapper(getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        headList.setLayoutManager(layoutManager);
        headList.setAdapter(headAdapter);
        // Turns off change animations so payload rebinds are not cross-faded; the recommendation
        // list does the same below.
        if (headList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) headList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager recommendLayoutManager = new LinearLayoutManagerWrapper(getContext());
        recommendLayoutManager.setOrientation(RecyclerView.VERTICAL);
        recommendList.setLayoutManager(recommendLayoutManager);
        recommendList.setAdapter(recommendAdapter);
        if (recommendList.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) recommendList.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        // When the current star has no video list, the adapter gets no data and shows only its
        // header.
        if (getFeedInfos() != null) {
            recommendAdapter.setData(getFeedInfos());
        }
        recommendAdapter.setOnItemClickListener(new DynamicButtonAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Without an ads listener, adapter or feed list the tap is ignored, and
                // onHeadSelected is not sent either.
                if (adsListener == null || recommendAdapter == null || recommendAdapter.feedList == null) {
                    return;
                }
                if (eventListener != null) {
                    eventListener.onHeadSelected(0);
                }
                InnerFeedInfo feedInfo = recommendAdapter.feedList.get(position);
                if (adsListener != null && feedInfo != null) {
                    if (statsReporter != null) {
                        statsReporter.reportEvent(ad, "v_jump", getCurrentStarId(), feedInfo.getPartId() + "",  "0");
                    }
                    String uuid = ColorUtils.randomUuid();
                    // Builds the player deep link from the item's clip, playlist and part ids; the
                    // part id is passed as the video id.
                    String jumpUrl = "imgotv://player?clipId=" + feedInfo.getClipId() + "&plId=" + feedInfo.getPlId() + "&videoId=" + feedInfo.getPartId() + ("&cxid=ad");
                    // A fresh random uuid goes with each jump, so repeated taps on the same item
                    // produce distinct widget infos.
                    AdWidgetInfo widgetInfo = new AdWidgetInfo("ADS_VIDEO_WIDGET").setClickUrl(jumpUrl).setUuid(uuid);
                    adsListener.onAdListener(AdsListener.AdsEventType.JUMP_SCHEMA, widgetInfo);
                }
            }
        });
    }

    /**
     * Returns null when there is no current star or it has no video list.
     */
    private List<InnerFeedInfo> getFeedInfos() {
        if (currentStar != null && currentStar.getVlistNew() != null) {
            return currentStar.getVlistNew().getList();
        }
        return null;
    }

}
