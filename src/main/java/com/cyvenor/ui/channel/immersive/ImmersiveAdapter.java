package com.cyvenor.ui.channel.immersive;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Outline;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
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

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.config.device.FoldScreenConfig;
import com.rallerel.imgo.database.dao3.CollectRecord;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.util.CollectDbHelper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.ToastUtils;
import com.rallerel.imgo.util.UserVideoCollectUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter2;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.task.HttpExecutor;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.immersive.entity.FeedListEntity;
import com.cyvenor.ui.channel.immersive.helper.ImmersiveHelper;
import com.cyvenor.ui.channel.immersive.view.ExpandableTextView;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class ImmersiveAdapter extends BaseListAdapter<FeedListEntity.DataBean.RowBean> {

    private static final int TYPE_ITEM = 1;
    private static final int TYPE_HEADER = 2;
    private static final int TYPE_FOOTER = 3;
    public static final int TYPE_AD = 4;

    Context context;
    int pendingPosition;

    private HttpTask collectRequest;
    private BigDataReporter2 statReporter;
    private EventClickData clickData;

    ImmersivePlayerManager playerManager;
    private AdManager adManager;

    ItemListener listener;

    ImmersiveHelper helper;

    ImmersiveAdapter(List<FeedListEntity.DataBean.RowBean> mList, LayoutInflater layoutInflater, Activity context, ImmersivePlayerManager playerManager) {
        super(mList, layoutInflater);
        this.context = context;
        this.playerManager = playerManager;
        HttpExecutor httpExecutor = new HttpExecutor(ThreadManager.getSystemExecutorServiceForVod(), false);
        collectRequest = new HttpTask(ImgoApplication.getContext(), httpExecutor, null);
        statReporter = BigDataReporter2.getInstance();
        clickData = new EventClickData();
        clickData.setAct("");
        clickData.setPos("1");
        helper = ImmersiveHelper.getInstance(context);
        adManager = new AdManager(context);
    }

    @Override
    @WithTryCatchRuntime
    public int getType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        }
        if (position == dataList.size() - 1) {
            return TYPE_FOOTER;
        }
        if (dataList.get(position).metaType == 2) {
            return TYPE_AD;
        }
        return TYPE_ITEM;
    }

    @Override
    @WithTryCatchRuntime
    public int obtainLayoutResourceID(int viewType) {
        int resId;
        switch (viewType) {
            case TYPE_HEADER:
                resId = R.layout.item_immersive_play_header;
                break;
            case TYPE_AD:
                resId = R.layout.item_feed_ad_layout;
                break;
            case TYPE_FOOTER:
                resId = R.layout.item_immersive_play_footer;
                break;
            default:
                resId = R.layout.item_immersive_play;
                break;
        }
        return resId;
    }

    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder holder, int position, FeedListEntity.DataBean.RowBean data, @NonNull List payLoads) {
        if (data == null) {
            return;
        }
        String bgColor = playerManager.getBackgroundColor();
        if (!TextUtils.isEmpty(bgColor)) {
            holder.setBackground(R.id.ll_immersive_item, Color.parseColor(bgColor));
        }
        if (getItemViewType(position) == TYPE_HEADER) {
            initHeader(holder);
        }
        if (getItemViewType(position) != TYPE_FOOTER && getItemViewType(position) != TYPE_AD) {
            initUI(holder, position, data);
            handleTheme(holder);
            findCollect(holder, position, data);
            holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BigDataReporter2.getInstance().reportClick(new EventClickData().
                            setRefer("1").setPos(position + "").setElement("1").setIsSessionStart("0"));
                    if (listener != null) {
                        listener.onItemClicked(position);
                    }
                }
            });
        }
        if (getItemViewType(position) == TYPE_FOOTER) {
            View mLlFooter = holder.getConvertView();
            mLlFooter.post(new Runnable() {
                @Override
                public void run() {
                    ViewGroup.LayoutParams params = mLlFooter.getLayoutParams();
                    int footerHeight = ScreenUtil.getScreenWidth(context) + ScreenUtil.dip2px(context, 200);
                    if (params.height != footerHeight) {
                        params.height = footerHeight;
                        mLlFooter.setLayoutParams(params);
                    }
                }
            });
        }
        if (getItemViewType(position) == TYPE_AD) {
            ViewGroup viewGroup = (ViewGroup) holder.getConvertView();
            RelativeLayout adParent = viewGroup.findViewById(com.rallerel.player.R.id.adLayout);
            if (adParent == null) {
                return;
            }
            adParent.removeAllViews();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                adParent.setOutlineProvider(new ViewOutlineProvider() {
                    @Override
                    public void getOutline(View view, Outline outline) {
                        outline.setRoundRect(0, 0, view.getWidth(),
                                view.getHeight(), 12);
                    }
                });
                adParent.setClipToOutline(true);
            }
            try {
                int adId = Integer.parseInt(data.adId);
                adManager.loadAd(adId, position, adParent);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }

    @WithTryCatchRuntime
    private void initHeader(CommonViewHolder holder) {
        if (TextUtils.isEmpty(playerManager.getHeaderImageUrl())) {
            holder.setVisibility(R.id.iv_immersive_header_image, View.GONE);
            FrameLayout flHeader = (FrameLayout) holder.getView(R.id.fl_immersive_header);
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) flHeader.getLayoutParams();
            headerParams.height = ScreenUtil.dip2px(context, 90);
            flHeader.setLayoutParams(headerParams);
        } else {
            holder.setVisibility(R.id.iv_immersive_header_image, View.VISIBLE);
            FrameLayout flHeader = (FrameLayout) holder.getView(R.id.fl_immersive_header);
            LinearLayout.LayoutParams headerParams = (LinearLayout.LayoutParams) flHeader.getLayoutParams();
            headerParams.height = -2;
            flHeader.setLayoutParams(headerParams);
            MgFrescoImageView ivHeaderImage = (MgFrescoImageView) holder.getView(R.id.iv_immersive_header_image);
            FrameLayout.LayoutParams ivHeaderImageLayoutParams = (FrameLayout.LayoutParams) ivHeaderImage.getLayoutParams();
            if (FoldScreenConfig.isFoldScreen) {
                ivHeaderImageLayoutParams.height = (ScreenUtil.getScreenWidth(context) * 468) / 750;
                ivHeaderImage.setLayoutParams(ivHeaderImageLayoutParams);
                ImageLoader.load(ivHeaderImage, playerManager.getHeaderImageUrl());
            } else {
                ivHeaderImageLayoutParams.height = (ScreenUtil.getScreenWidth(context) * 420) / 750;
                ivHeaderImage.setLayoutParams(ivHeaderImageLayoutParams);
                ImageRequestBuilder2 imageRequest = ImageRequestBuilder2.from(ImageLoader.DEFAULT_OPTIONS).setFadeIn(false)
                        .setListener(new ImageRequestBuilder2.OnImageListener() {

                            @Override
                            public void onImageProgress(float progress) {
                            }

                            @Override
                            public void onImageLoad(Bitmap bm) {
                                if (FoldScreenConfig.isFoldScreen) {
                                    int measuredWidth = ScreenUtil.getScreenWidth(context) - ScreenUtil.dip2px(context, 10);
                                    int measuredHeight = (measuredWidth * bm.getHeight()) / bm.getWidth();
                                    FrameLayout.LayoutParams itemParams = (FrameLayout.LayoutParams) ivHeaderImage.getLayoutParams();
                                    itemParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
                                    itemParams.gravity = Gravity.CENTER_HORIZONTAL;
                                    itemParams.height = measuredHeight;
                                    ivHeaderImage.setLayoutParams(itemParams);
                                }
                            }

                            @Override
                            public void onImageFail(int code, String msg) {
                            }
                        })
                        .build();
                ImageLoader.loadWithOptions(ivHeaderImage, playerManager.getHeaderImageUrl(), imageRequest, null);
            }
            View flHeaderBanner = holder.getConvertView();
            flHeaderBanner.post(new Runnable() {
                @Override
                public void run() {
                    ivHeaderImage.setIsSingleColor(true);
                    ivHeaderImage.setFilterColor(context.getResources().getColor(R.color.color_66333333));
                }
            });

            ImageView ivHeaderGradient = (ImageView) holder.getView(R.id.iv_immersive_header_gradient);
            FrameLayout.LayoutParams ivHeaderGradientLayoutParams = (FrameLayout.LayoutParams) ivHeaderGradient.getLayoutParams();
            ivHeaderGradientLayoutParams.height = (ScreenUtil.getScreenWidth(context) * 210) / 750;
            ivHeaderGradient.setLayoutParams(ivHeaderGradientLayoutParams);
            String mBackGroundColor = playerManager.getBackgroundColor();
            if (!TextUtils.isEmpty(mBackGroundColor)) {
                // Same color with zero alpha, so the gradient fades into the background
                String aheadMBackGroundColor = "#00" + mBackGroundColor.substring(1);
                int[] intArray = new int[2];
                intArray[0] = Color.parseColor(mBackGroundColor);
                intArray[1] = Color.parseColor(aheadMBackGroundColor);
                GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, intArray);
                ivHeaderGradient.setImageDrawable(gradientDrawable);
            }
        }
        holder.setText(R.id.tv_immersive_playlist_title_header, playerManager.getTitle());
        if (playerManager.isDarkTheme()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.setTextColor(R.id.tv_immersive_playlist_title_header,
                        context.getColor(com.teltenix.R.color.color_FFFFFF));
            } else {
                holder.setTextColor(R.id.tv_immersive_playlist_title_header,
                        context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                holder.setTextColor(R.id.tv_immersive_playlist_title_header,
                        context.getColor(com.teltenix.R.color.color_000000));
            } else {
                holder.setTextColor(R.id.tv_immersive_playlist_title_header,
                        context.getResources().getColor(com.teltenix.R.color.color_000000));
            }
        }
    }

    @WithTryCatchRuntime
    private void initUI(CommonViewHolder holder, int position, FeedListEntity.DataBean.RowBean data) {
        FrameLayout itemViewContainer = (FrameLayout) holder.getView(com.rallerel.player.R.id.immersive_item_fl_container);
        ViewGroup.LayoutParams layoutParams = itemViewContainer.getLayoutParams();
        int min = Math.min(ScreenUtil.getScreenWidth(context), ScreenUtil.getScreenHeight(context)) -
                ScreenUtil.dip2px(context, 30);
        layoutParams.width = -1;
        layoutParams.height = min * 9 / 16;
        itemViewContainer.setLayoutParams(layoutParams);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            itemViewContainer.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    int top = ScreenUtil.dip2px(context, 6);
                    int height = view.getHeight();
                    if (height > 0) {
                        outline.setRoundRect(0, -top, view.getWidth(),
                                view.getHeight(), 12);
                    }
                }
            });
            itemViewContainer.setClipToOutline(true);
        }

        MgFrescoImageView ivNormal = (MgFrescoImageView) holder.getView(com.rallerel.player.R.id.immersive_item_iv_front);
        if (data.images != null && !TextUtils.isEmpty(data.images.normal)) {
            ImageLoader.loadWithPlaceholder(ivNormal, data.images.normal, 1, R.drawable.bg_video_placeholder);
        }
        holder.setText(R.id.immersive_item_tv_title, data.title);
        ExpandableTextView itemDesc = (ExpandableTextView) holder.getView(R.id.etv_expandable);
        itemDesc.setContent(data.desc, data.isCollapsed);
        itemDesc.setStateChangeListener(new ExpandableTextView.StateChangeListener() {
            @Override
            public void onStateChanged(boolean isCollapsed) {
                data.isCollapsed = isCollapsed;
            }
        });

        holder.setText(R.id.immersive_item_tv_play_count, data.playNum);

        TextView itemPlayVideo = (TextView) holder.getView(R.id.immersive_item_tv_play_video);
        itemPlayVideo.setVisibility(View.GONE);
        if (data.type != 1) {
            if (data.clip != null) {
                if (TextUtils.isEmpty(data.clip.clipId) || "0".equals(data.clip.clipId)) {

                } else {
                    if ("1".equals(data.clip.mppHasIntact)) {
                        itemPlayVideo.setVisibility(View.VISIBLE);
                        itemPlayVideo.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                clickData.setRefer("4");
                                clickData.setPos(position + "");
                                statReporter.reportClick(clickData);
                                ((ImmersivePlayActivity) context).switchPlay(data);
                            }
                        });
                    }
                }
            }
        }

        String commentNum = data.commentNum;
        // Without a comment count, show the default label instead
        holder.setText(R.id.immersive_item_tv_comment, TextUtils.isEmpty(commentNum) || TextUtils.equals(commentNum, "0")
                ? context.getString(com.rallerel.player.R.string.comments) : commentNum);
        holder.setOnClickListener(R.id.llComment, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickData.setRefer("2");
                clickData.setPos(position + "");
                statReporter.reportClick(clickData);
                ((ImmersivePlayActivity) context).showEmoticonFragment(data, position);
            }
        });

        holder.setOnClickListener(R.id.immersive_item_iv_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickData.setRefer("3");
                clickData.setPos(position + "");
                statReporter.reportClick(clickData);
                ((ImmersivePlayActivity) context).showWgFragment(data.videoId, data.type == 1, data);
            }
        });
    }

    @WithTryCatchRuntime
    private void handleTheme(CommonViewHolder holder) {
        boolean mIsDarkTheme = playerManager.isDarkTheme();
        ExpandableTextView itemDesc = (ExpandableTextView) holder.getView(R.id.etv_expandable);
        TextView itemPlayCount = (TextView) holder.getView(R.id.immersive_item_tv_play_count);
        TextView itemComment = (TextView) holder.getView(R.id.immersive_item_tv_comment);
        ImageView ivComment = (ImageView) holder.getView(R.id.ivComment);
        ImageView itemMore = (ImageView) holder.getView(R.id.immersive_item_iv_more);
        TextView itemPlayVideo = (TextView) holder.getView(R.id.immersive_item_tv_play_video);
        if (mIsDarkTheme) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemDesc.setTextColors(context.getColor(com.teltenix.R.color.color_FFFFFF_50), context.getColor(com.teltenix.R.color.color_FFFFFF));
                itemPlayCount.setTextColor(context.getColor(com.teltenix.R.color.color_FFFFFF_70));
                itemComment.setTextColor(context.getColor(com.teltenix.R.color.color_FFFFFF));
                ivComment.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_comment_dark));
                itemMore.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_more_dark));
                itemPlayVideo.setBackground(context.getDrawable(R.drawable.icon_immersive_video_dark));
            } else {
                itemDesc.setTextColors(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF_50),
                        context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                itemPlayCount.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF_70));
                itemComment.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                ivComment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_comment_dark));
                itemMore.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_more_dark));
                itemPlayVideo.setBackground(context.getResources().getDrawable(R.drawable.icon_immersive_video_dark));
            }
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                itemDesc.setTextColors(context.getColor(com.teltenix.R.color.color_333333),
                        context.getColor(com.teltenix.R.color.color_666666));
                itemPlayCount.setTextColor(context.getColor(com.teltenix.R.color.color_999999));
                itemComment.setTextColor(context.getColor(com.teltenix.R.color.color_888888));
                ivComment.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_comment));
                itemMore.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_more));
                itemPlayVideo.setBackground(context.getDrawable(R.drawable.icon_immersive_video));
            } else {
                itemDesc.setTextColors(context.getResources().getColor(com.teltenix.R.color.color_333333),
                        context.getResources().getColor(com.teltenix.R.color.color_666666));
                itemPlayCount.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_999999));
                itemComment.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_888888));
                ivComment.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_comment));
                itemMore.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_more));
                itemPlayVideo.setBackground(context.getResources().getDrawable(R.drawable.icon_immersive_video));
            }
        }
    }

    void releaseAd() {
        adManager.release();
    }

    void setAdCallback(AdManager.AdCallback adCallback) {
        if (adManager != null) {
            adManager.setAdCallback(adCallback);
        }
    }

    @WithTryCatchRuntime
    private void findCollect(CommonViewHolder holder, int position, FeedListEntity.DataBean.RowBean data) {
        ImageView ivCollect = (ImageView) holder.getView(R.id.immersive_item_iv_collect);
        boolean isCollected
                = false;
        if (UserManager.isLogin()) {
            isCollected = data.isCollect == 1;
        } else {
            // Look up the local record by video, then by playlist, then by clip
            CollectRecord record = new CollectRecord();
            record.videoId = data.videoId;
            record.collectType = 3;
            record.collectId = "";
            isCollected = CollectDbHelper.getInstance(AppContext.getAppContext()).exists(record);
            if (!isCollected) {
                record.collectType = 2;
                if (data.playlist != null) {
                    record.collectId = data.playlist.plId;
                }
                isCollected = CollectDbHelper.getInstance(AppContext.getAppContext()).exists(record);
            }
            if (!isCollected) {
                record.collectType = 1;
                if (data.clip != null) {
                    record.collectId = data.clip.clipId;
                }
                isCollected = CollectDbHelper.getInstance(AppContext.getAppContext()).exists(record);
            }
        }
        data.isCollected = isCollected;
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickData.setRefer("6");
                clickData.setPos(position + "");
                clickData.setVid(data.videoId);
                statReporter.reportClick(clickData);
                if (data.isCollected) {
                    removeFromCollect(holder, data);
                } else {
                    addToCollect(holder, data);
                }
            }
        });
        setCollectIcon(ivCollect, isCollected);
    }

    @WithTryCatchRuntime
    final void addToCollect(CommonViewHolder holder, FeedListEntity.DataBean.RowBean data) {
        if (UserManager.isLogin()) {
            UserVideoCollectUtil.addCollectForUser(collectRequest, new UserVideoCollectUtil.CollectCallback() {
                @Override
                public void onAddResult(boolean success) {
                    if (success) {
                        data.isCollected = true;
                        setCollectIcon((ImageView) holder.getView(R.id.immersive_item_iv_collect), true);
                    }
                }

                @Override
                public void onRemoveResult(boolean success) {

                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "",
                    data.videoId);
        } else {
            UserVideoCollectUtil.addCollectForGuest(collectRequest, new UserVideoCollectUtil.CollectCallback() {
                @Override
                public void onAddResult(boolean success) {
                    if (success) {
                        data.isCollected = true;
                        setCollectIcon((ImageView) holder.getView(R.id.immersive_item_iv_collect), true);
                    }
                }

                @Override
                public void onRemoveResult(boolean success) {

                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "",
                    data.videoId);
        }
    }

    @WithTryCatchRuntime
    final void removeFromCollect(CommonViewHolder holder, FeedListEntity.DataBean.RowBean data) {
        if (UserManager.isLogin()) {
            UserVideoCollectUtil.removeCollectForUser(collectRequest, new UserVideoCollectUtil.CollectCallback() {
                @Override
                public void onAddResult(boolean success) {

                }

                @Override
                public void onRemoveResult(boolean success) {
                    if (success) {
                        data.isCollected = false;
                        setCollectIcon((ImageView) holder.getView(R.id.immersive_item_iv_collect), false);
                    }
                }
            }, data.playlist != null ? data.playlist.plId : "", data.clip != null ? data.clip.clipId : "",
                    data.videoId);
        } else {
            CollectRecord record = new CollectRecord();
            record.videoId = data.videoId;
            record.collectType = 3;
            record.collectId = "";
            CollectDbHelper.getInstance(AppContext.getAppContext()).delete(record);
            record.collectType = 2;
            record.collectId = data.playlist != null ? data.playlist.plId : "";
            CollectDbHelper.getInstance(AppContext.getAppContext()).delete(record);
            record.collectType = 1;
            record.collectId = data.clip != null ? data.clip.clipId : "";
            CollectDbHelper.getInstance(AppContext.getAppContext()).delete(record);

            data.isCollected = false;
            ToastUtils.showToast(com.rallerel.player.R.string.video_remove_collect_success);
            setCollectIcon((ImageView) holder.getView(R.id.immersive_item_iv_collect), false);
        }
    }

    @WithTryCatchRuntime
    final void setCollectIcon(ImageView view, boolean isCollected) {
        boolean mIsDarkTheme = playerManager.isDarkTheme();
        if (isCollected) {
            if (mIsDarkTheme) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_collected_dark));
                } else {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_collected_dark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_collected));
                } else {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_collected));
                }
            }
        } else {
            if (mIsDarkTheme) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_collect_dark));
                } else {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_collect_dark));
                }
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.setImageDrawable(context.getDrawable(R.drawable.icon_immersive_collect));
                } else {
                    view.setImageDrawable(context.getResources().getDrawable(R.drawable.icon_immersive_collect));
                }
            }
        }
    }

    final void reportClick() {
        statReporter.reportClick(clickData);
    }

    public void setListener(ItemListener listener) {
        this.listener = listener;
    }

    public interface ItemListener {
        void onItemSelected(int position);

        void onItemPlayed(int position);

        void onItemClicked(int position);
    }
}
