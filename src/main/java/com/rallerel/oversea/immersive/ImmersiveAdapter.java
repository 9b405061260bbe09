/*
 * Binds feed rows to four row layouts: the first row is a header, the last a footer, middle rows
 * whose metaType is 2 are ad slots, and the rest are video cards. setUI branches on the same type
 * constants that getType returns. Header and card rows get cover, text, collect and download
 * controls; the header also gets the background image and title from playerManager. Collect and
 * download state are kept on each row object and re-read on every bind, so a click changes the row
 * and then refreshes the icon or rebinds the row.
 */
package com.rallerel.oversea.immersive;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Outline;
import android.os.Build;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.immersive.entity.FeedInfoEntity;
import com.rallerel.oversea.immersive.entity.FeedListEntity;
import com.rallerel.oversea.offline.downloader.DownloadModel;
import com.rallerel.oversea.offline.downloader.DownloaderManager;
import com.rallerel.oversea.lansaza.kandan.UserVideoCollectUtil;
import com.rallerel.oversea.session.global.SessionManager;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import app.core.AppContext;
import app.util2.DeviceHelper;
import lib.base.core.data.entity.VideoCollectItem;
import com.rallerel.imgo.util.NumberUtil;
import app.util.ScreenUtils;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.widget.ViewHelper;
import lib.base.module.immersive.R;
import app.user.favorites.UserLocalDataManager;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import app.http.trace.HttpClient;
import app.http.trace.CollectCallExecutor;

import java.util.List;

public class ImmersiveAdapter extends CommonAdapter<FeedListEntity.DataBean.RowBean> {
    private static final String TAG = "ImmersiveAdapter";
    /**
     * Set through setCallback; may stay null if it is never set.
     */
    private ItemCallback callback;
    /**
     * Holds the Activity passed to the constructor; it is used for dp conversion, screen size,
     * colors and launching playback.
     */
    private Context context;
    private static final int TYPE_NORMAL = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    public static final int TYPE_AD = 4;
    /**
     * Supplies the header background image URL and the playlist title read in initHeader.
     */
    private ImmersivePlayerManager playerManager;
    private int currentPosition;
    /**
     * One HTTP client per adapter, shared by every add-collect and cancel-collect request from any
     * row; its calls run through a CollectCallExecutor on the VOD system executor.
     */
    private HttpClient dataLoader;

    public ImmersiveAdapter(List<FeedListEntity.DataBean.RowBean> data, LayoutInflater inflater,
                            Activity activity,
            ImmersivePlayerManager playerManager) {
        super(data, inflater);
        this.context = activity;
        this.playerManager = playerManager;
        this.dataLoader = new HttpClient(AppContext.getContext(),
                                            new CollectCallExecutor(ThreadManager.getSystemExecutorServiceForVod(), false),
                                            null);
    }

    public void setCallback(ItemCallback callback) {
        this.callback = callback;
    }

    @Override
    @WithTryCatchRuntime
    public int getType(int itemPosition) {
        // The order of checks matters: position 0 is a header even when it is also the last item,
        // so a one-row list has no footer, and a two-row list is header then footer. metaType is
        // only read for rows in between.
        if (itemPosition == 0) {
            return TYPE_HEADER;
        } else if (itemPosition == data.size() - 1) {
            return TYPE_FOOTER;
        } else if (data.get(itemPosition).metaType == 2) {
            return TYPE_AD;
        }
        return TYPE_NORMAL;
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceID(int viewType) {
        // Any type other than the four constants falls back to the normal card layout.
        switch (viewType) {
            case TYPE_NORMAL:
                return R.layout.item_immersive_play;
            case TYPE_HEADER:
                return R.layout.item_immersive_play_header;
            case TYPE_FOOTER:
                return R.layout.item_immersive_play_footer;
            case TYPE_AD:
                return R.layout.item_feed_ad_layout;
            default:
                // 直接返回正常的layout文件
                return R.layout.item_immersive_play;
        }
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(ViewHelper holder, int itemPosition, FeedListEntity.DataBean.RowBean data, @NonNull List payLoads) {
        // A null row leaves the holder untouched, so it keeps whatever it showed from its last
        // bind.
        if (data == null) {
            return;
        }

        if (getItemViewType(itemPosition) == TYPE_HEADER) {
            initHeader(holder);
        }

        // Header rows pass this check too, so the header layout also gets the card UI, collect and
        // download setup.
        if (getItemViewType(itemPosition) != TYPE_FOOTER && getItemViewType(itemPosition) != TYPE_AD) {
            initUI(holder, itemPosition, data);
            findCollect(holder, data);
            findDownload(holder, data, itemPosition);

            // The listener keeps the position from this bind; it stays correct only as long as the
            // row is rebound whenever positions shift.
            holder.getView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onPageScrolled(itemPosition);
                }
            });
        }

        if (getItemViewType(itemPosition) == TYPE_FOOTER) {
            View root = holder.getView();
            // Posted so the layout params exist before they are changed. The footer height is the
            // screen height minus 100dp; if dip2px gives 300 for 100dp, a 2340px screen gives
            // 2040px, which leaves room to scroll the last card up.
            root.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams layoutParams = root.getLayoutParams();
                    int screenHeight = ScreenUtils.getScreenHeight(context);
                    int bottomHeight = ScreenUtils.dip2px(context, 100.0f);
                    layoutParams.height = screenHeight - bottomHeight;
                    root.setLayoutParams(layoutParams);
                }
            });
        }

        if (getItemViewType(itemPosition) == TYPE_AD) {
            // Returns quietly when the layout has no adLayout view.
            RelativeLayout adLayout = (RelativeLayout) ((ViewGroup) holder.getView()).findViewById(R.id.adLayout);
            if (adLayout == null) {
                return;
            }
            // Clears the children on every bind, so a recycled ad holder never shows the previous
            // row's ad views.
            adLayout.removeAllViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                adLayout.setOutlineProvider(new ViewOutlineProvider() {
                    @TargetApi(21)
                    @Override
                    public void getOutline(View view, Outline outline) {
                        // The clip rect is inset 8dp on the left, right and bottom, flush at the
                        // top, with 4dp corners. On a 1080px-wide view with an 8dp inset of 24px,
                        // the rect runs from x 24 to 1056.
                        int offset = ScreenUtils.dip2px(context, 8.0f);
                        outline.setRoundRect(offset, 0, view.getWidth() - offset, view.getHeight() - offset, ScreenUtils.dip2px(context, 4.0f));
                    }
                });
                // Without clipToOutline the outline only affects shadows, and the children would
                // not be clipped to the rounded rect.
                adLayout.setClipToOutline(true);
            }
        }
    }

    @WithTryCatchRuntime
    private void initHeader(ViewHelper holder) {
        // With no background image, the image is hidden and the header is held at a fixed 90dp.
        // Otherwise the header wraps its content and the image sets the height.
        if (TextUtils.isEmpty(playerManager.getBgImg())) {
            holder.setVisibility(R.id.iv_immersive_header_image, View.GONE);
            FrameLayout flImmersiveHeader = (FrameLayout) holder.findView(R.id.fl_immersive_header);
            LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) flImmersiveHeader.getLayoutParams();
            flParams.height = ScreenUtils.dip2px(context, 90f);
            flImmersiveHeader.setLayoutParams(flParams);
        } else {
            holder.setVisibility(R.id.iv_immersive_header_image, View.VISIBLE);
            FrameLayout flImmersiveHeader = (FrameLayout) holder.findView(R.id.fl_immersive_header);
            LinearLayout.LayoutParams flParams = (LinearLayout.LayoutParams) flImmersiveHeader.getLayoutParams();
            flParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            flImmersiveHeader.setLayoutParams(flParams);

            MgFrescoImageView mgFrescoImageView = (MgFrescoImageView) holder.findView(R.id.iv_immersive_header_image);
            FrameLayout.LayoutParams imgParams = (FrameLayout.LayoutParams) mgFrescoImageView.getLayoutParams();
            if (DeviceHelper.isFoldScreen(context)) {
                // The heights are scaled from a 750-wide design with integer division. On a
                // 1080px-wide screen a foldable gets 1080*468/750 = 673px, and other screens get
                // 1080*420/750 = 604px.
                imgParams.height = ScreenUtils.getScreenWidth(context) * 468 / 750;
                mgFrescoImageView.setLayoutParams(imgParams);
                ImageLoader.loadImage(mgFrescoImageView, playerManager.getBgImg());
            } else {
                imgParams.height = ScreenUtils.getScreenWidth(context) * 420 / 750;
                mgFrescoImageView.setLayoutParams(imgParams);
                // Only the non-foldable path turns off load animation; the foldable path uses the
                // loader's defaults.
                ImageRequestOptions config = ImageRequestOptions.toBuilder(ImageLoader.defaultOptions)
                        .withDontAnimate(true)
                        .build();
                ImageLoader.loadImage(mgFrescoImageView, playerManager.getBgImg(), config, null);
            }
            // 以实际图片显示为准
            View fatherView = holder.getView();
            // Runs after layout so the image's measured height is known. The root is resized to
            // that height, and a height of 0 is skipped so the header does not collapse before
            // measuring. This requires the header root to be a FrameLayout.
            fatherView.post(new Runnable() {
                @Override
                public void run() {
                    FrameLayout frameLayout = (FrameLayout) fatherView;
                    ViewGroup.LayoutParams layoutParams = frameLayout.getLayoutParams();
                    if (mgFrescoImageView.getHeight() == 0) {
                        return;
                    }
                    layoutParams.height = mgFrescoImageView.getHeight();
                    frameLayout.setLayoutParams(layoutParams);
                }
            });

            ImageView ivImmersiveHeaderGradient = (ImageView) holder.findView(R.id.iv_immersive_header_gradient);
            FrameLayout.LayoutParams headerGradientParams = (FrameLayout.LayoutParams) ivImmersiveHeaderGradient.getLayoutParams();
            // The gradient is screenWidth*210/750 high, half the non-foldable image height; 1080px
            // gives 302px.
            headerGradientParams.height = ScreenUtils.getScreenWidth(context) * 210 / 750;
            ivImmersiveHeaderGradient.setLayoutParams(headerGradientParams);
        }

        holder.setText(R.id.tv_immersive_playlist_title_header, playerManager.getTitle());
        // Context.getColor exists only from API 23; older versions use the Resources call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ((TextView) holder.findView(R.id.tv_immersive_playlist_title_header)).setTextColor(context.getColor(R.color.color_FFFFFF));
        } else {
            ((TextView) holder.findView(R.id.tv_immersive_playlist_title_header)).setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
        }

    }

    @WithTryCatchRuntime
    private void initUI(ViewHelper holder, int position, FeedListEntity.DataBean.RowBean data) {
        FrameLayout container = (FrameLayout) holder.findView(R.id.immersive_item_fl_container);
        ViewGroup.LayoutParams containerParams = container.getLayoutParams();
        // Uses the shorter screen side, so the card size does not change with orientation. With
        // 1080 by 2340 and 40dp of 120px, the size is 960, and the height is 9*960/16 = 540. The
        // width is match_parent and is not tied to this height.
        int screenSmallSize = Math.min(ScreenUtils.getScreenWidth(context), ScreenUtils.getScreenHeight(context));
        int screenSize = screenSmallSize - ScreenUtils.dip2px(context, 40.0f);
        containerParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        containerParams.height = 9 * screenSize / 16;
        container.setLayoutParams(containerParams);
        // 圆角
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            container.setOutlineProvider(new ViewOutlineProvider() {
                @TargetApi(21)
                @Override
                public void getOutline(View view, Outline outline) {
                    // Corners of 8dp over the whole view; clipToOutline below makes the cover and
                    // player clip to them.
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dip2px(context, 8.0f));
                }
            });
            container.setClipToOutline(true);
        }
        MgFrescoImageView iconFront = (MgFrescoImageView) holder.findView(R.id.immersive_item_iv_front);
        // With no normal image URL nothing is loaded, so a recycled view keeps its previous cover.
        if (data.images != null && !TextUtils.isEmpty(data.images.normal)) {
            ImageLoader.load(iconFront, data.images.normal, R.drawable.shape_immersive_default_img);
        }

        // 设置默认UI
        this.initDefaultInfoUI(holder, position, data);
    }

    @WithTryCatchRuntime
    private void initDefaultInfoUI(ViewHelper holder, int itemPosition, FeedListEntity.DataBean.RowBean data) {
        holder.setVisibility(R.id.ll_immersive_info, View.VISIBLE);
        holder.setText(R.id.immersive_item_tv_title, data.title);

        ((TextView) holder.findView(R.id.id_tv_expand)).setText(data.desc);
        final RelativeLayout relativeLayout = (RelativeLayout) holder.findView(R.id.immersive_item_tv_play_video);
        // Hidden on every bind, so a recycled holder never keeps the button from another row.
        relativeLayout.setVisibility(View.GONE);
        // The button shows only when type is not 1, the clip has a clipId that is neither empty
        // nor "0", and mppHasIntact is exactly "1".
        if (data.type != 1 && data.clip != null && !TextUtils.isEmpty(data.clip.clipId) && !"0".equals(data.clip.clipId) && "1".equals(data.clip.mppHasIntact)) {

            relativeLayout.setVisibility(View.VISIBLE);
            relativeLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    try {
                        // Failures while launching are printed and swallowed, so a bad row cannot
                        // crash the click.
                        VideoPlayLauncher.fromPlayer().setPlayClipTransferParams(context, null, data, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }

    @WithTryCatchRuntime
    private void findDownload(ViewHelper holder, FeedListEntity.DataBean.RowBean data, int itemPosition) {
        ImageView ivDown = (ImageView) holder.findView(R.id.immersive_item_iv_down);
        FrameLayout frameDownLayout = (FrameLayout) holder.findView(R.id.frame_immersive_down);

        // Returns quietly when the layout lacks the download views.
        if (ivDown == null || data == null || frameDownLayout == null) {
            return;
        }

        FeedInfoEntity.DataBean feedInfo = data.mFeedInfo;
        // A feedInfo that is present with downloadable other than 1 always shows the
        // not-downloadable icon. A null feedInfo falls through to the downloader lookup.
        if (feedInfo != null && feedInfo.getDownloadable() != 1) {
            ivDown.setBackgroundResource(R.drawable.ic_immersiver_undown);
        } else {
            DownloadModel downloadModel = DownloaderManager.getInstance().existDownload(NumberUtil.parseInt(data.videoId));
            if (downloadModel != null && downloadModel.getDownloadInfo() != null) {
                int status = downloadModel.getDownloadInfo().getStatus();
                // Status 4 shows the success icon. Statuses 1, 2, 3, 5, 6, 8 and 10, or a row
                // flagged by isClickDownLoad, show the not-downloadable icon. Any other status
                // shows the download icon. isClickDownLoad is only read when DownloaderManager has
                // a model with info for this video.
                if (status == 4) {
                    ivDown.setBackgroundResource(R.drawable.ic_immersiver_down_success);
                } else {
                    if (data.isClickDownLoad || status == 1 || status == 2 || status == 3
                            || status == 10 || status == 8 || status == 5 || status == 6) {
                        ivDown.setBackgroundResource(R.drawable.ic_immersiver_undown);
                    } else {
                        ivDown.setBackgroundResource(R.drawable.ic_immersiver_down);
                    }

                }
            } else {
                ivDown.setBackgroundResource(R.drawable.ic_immersiver_down);
            }
        }
        frameDownLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // Flips the flag and rebinds the row, so findDownload runs again and picks the
                    // icon from the new flag.
                    data.isClickDownLoad = !data.isClickDownLoad;
                    notifyItemChanged(itemPosition);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 初始化收藏
     */
    @WithTryCatchRuntime
    private void findCollect(ViewHelper holder, FeedListEntity.DataBean.RowBean data) {
        ImageView ivCollect = (ImageView) holder.findView(R.id.immersive_item_iv_collect);
        FrameLayout frameCollectLayout = (FrameLayout) holder.findView(R.id.frame_immersive_collect);

        if (ivCollect == null || frameCollectLayout == null) {
            return;
        }

        // The initial true is always overwritten by one of the branches below.
        boolean isCollected = true;
        // Logged-in users trust the row's server flag, where 1 means collected. Guests check local
        // storage for three item shapes in order: type 3 with an empty collectId, type 2 with the
        // playlist id, and type 1 with the clip id.
        if (SessionManager.isLoggedIn()) {
            isCollected = (data.isCollect == 1);
        } else {
            VideoCollectItem collectItem = new VideoCollectItem();
            collectItem.videoId = data.videoId;
            collectItem.type = 3;
            collectItem.collectId = "";

            isCollected = UserLocalDataManager.getInstance(AppContext.getContext()).contains(collectItem);
            if (!isCollected) {
                collectItem.type = 2;
                // With no playlist, collectId keeps the empty string from the type 3 check. With
                // no clip, the type 1 lookup reuses whatever collectId the type 2 step left.
                if (data.playlist != null) {
                    collectItem.collectId = data.playlist.plId;
                }
                isCollected = UserLocalDataManager.getInstance(AppContext.getContext()).contains(collectItem);
            }
            if (!isCollected) {
                collectItem.type = 1;
                if (data.clip != null) {
                    collectItem.collectId = data.clip.clipId;
                }
                isCollected = UserLocalDataManager.getInstance(AppContext.getContext()).contains(collectItem);
            }
        }

        // Cached on the row so the click handler chooses between add and remove without querying
        // again.
        data.isCollected = isCollected;

        frameCollectLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.isCollected) {
                    removeFromCollect(holder, data);
                } else {
                    addToCollect(holder, data);
                }
            }
        });

        // Tags the icon with its row so async callbacks can check the view still shows this row
        // before changing it.
        ivCollect.setTag(R.id.immersive_item_iv_collect, data);
        setCollectIcon(ivCollect, isCollected);
    }

    @WithTryCatchRuntime
    private void addToCollect(ViewHelper holder, FeedListEntity.DataBean.RowBean data) {
        if (SessionManager.isLoggedIn()) {
            // A server add. On success both flags are set and the icon changes only if the tagged
            // row still matches, since the holder may have been rebound by then. Failure callbacks
            // do nothing, so the icon stays as it was.
            UserVideoCollectUtil.addCollect(dataLoader, new UserVideoCollectUtil.UserVideoCollectListener() {
                @Override
                public void cancelSuccess() {

                }

                @Override
                public void cancelFailed(String errorMsg) {

                }

                @Override
                public void collectSuccess() {
                    data.isCollected = true;
                    data.isCollect = 1;
                    ImageView ivCollect = (ImageView) holder.findView(R.id.immersive_item_iv_collect);
                    if (ivCollect != null && ivCollect.getTag(R.id.immersive_item_iv_collect) == data) {
                        setCollectIcon(ivCollect, true);
                    }
                }

                @Override
                public void collectFailed(String errorMsg) {

                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "", data.videoId);
        } else {
            // A guest add goes through the same shared client. On success only isCollected is set,
            // and the icon is updated without the tag check.
            UserVideoCollectUtil.addLocalCollect(dataLoader, new UserVideoCollectUtil.UserVideoCollectListener() {
                @Override
                public void cancelSuccess() {

                }

                @Override
                public void cancelFailed(String errorMsg) {

                }

                @Override
                public void collectSuccess() {
                    data.isCollected = true;
                    setCollectIcon((ImageView) holder.findView(R.id.immersive_item_iv_collect), true);
                }

                @Override
                public void collectFailed(String errorMsg) {

                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "", data.videoId);
        }
    }

    /**
     * 取消收藏
     */
    @WithTryCatchRuntime
    private void removeFromCollect(ViewHelper holder, FeedListEntity.DataBean.RowBean data) {
        if (SessionManager.isLoggedIn()) {
            // A server cancel mirrors the add: both flags are cleared, the icon is reset only if
            // the tag still matches, and failures are ignored.
            UserVideoCollectUtil.cancelCollect(dataLoader, new UserVideoCollectUtil.UserVideoCollectListener() {
                @Override
                public void cancelSuccess() {
                    data.isCollected = false;
                    data.isCollect = 0;
                    ImageView ivCollect = (ImageView) holder.findView(R.id.immersive_item_iv_collect);
                    if (ivCollect != null && ivCollect.getTag(R.id.immersive_item_iv_collect) == data) {
                        setCollectIcon(ivCollect, false);
                    }
                }

                @Override
                public void cancelFailed(String errorMsg) {

                }

                @Override
                public void collectSuccess() {

                }

                @Override
                public void collectFailed(String errorMsg) {

                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "", data.videoId);
        } else {
            // A guest removal deletes all three shapes the lookup checks, reusing one mutable
            // item. Unlike the lookup, a missing playlist or clip gives an empty collectId here.
            // The deletes run synchronously before the toast and icon change.
            VideoCollectItem collectItem = new VideoCollectItem();
            collectItem.videoId = data.videoId;
            collectItem.type = 3;
            collectItem.collectId = "";
            UserLocalDataManager.getInstance(AppContext.getContext()).delete(collectItem);
            collectItem.type = 2;
            collectItem.collectId = data.playlist != null ? data.playlist.plId : "";
            UserLocalDataManager.getInstance(AppContext.getContext()).delete(collectItem);
            collectItem.type = 1;
            collectItem.collectId = data.clip != null ? data.clip.clipId : "";
            UserLocalDataManager.getInstance(AppContext.getContext()).delete(collectItem);
            data.isCollected = false;
            ToastUtils.show(R.string.video_remove_collect_success);
            setCollectIcon((ImageView) holder.findView(R.id.immersive_item_iv_collect), false);
        }
    }

    /**
     * 设置收藏ICon
     */
    @WithTryCatchRuntime
    private void setCollectIcon(ImageView ivCollect, boolean isCollected) {
        // Sets the background drawable, not the image source, so the layout must not give this
        // view a src that would cover it.
        if (isCollected) {
            ivCollect.setBackgroundResource(R.drawable.icon_immersive_collected);
        } else {
            ivCollect.setBackgroundResource(R.drawable.icon_immersive_collect);
        }
    }

    /**
     * Every row click calls this with the bound position; the body is empty, so the click does
     * nothing unless a subclass overrides it.
     */
    public void onPageScrolled(int position) {
    }

    /**
     * Three position callbacks for visibility and change. The adapter holds a single instance, set
     * through setCallback.
     */
    public interface ItemCallback {

        void onItemShown(int position);

        void onItemHidden(int position);

        void onItemChanged(int position);

    }
}
