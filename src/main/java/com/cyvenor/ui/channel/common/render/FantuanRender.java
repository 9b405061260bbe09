/*
 * Builds one channel block from fan-group data: it checks that the data for its type is present,
 * sets a clickable title and fills a horizontal list. `initializeUI` binds the title views,
 * installs a horizontal layout manager and then calls `initAdapter`. `initAdapter` stores one of
 * three adapters in the shared `adapter` field. Type 1 shows feed cards with up to three images
 * each, type 2 shows every entry of the first ranking list, and type 3 shows one card per ranking
 * list with up to three entries. Image and rank binding go through instance wrappers into static
 * binders that read the render's `context` and `renderData`.
 */
package com.cyvenor.ui.channel.common.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.player.R;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoadStrategy;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.transformation.crop.CropTransformation;
import com.cyvenor.net.entity.ChannelFantuanEntity;
import com.cyvenor.ui.channel.common.bean.RenderData;
import com.cyvenor.ui.fantuan.detail.FantuanDetailActivity;
import com.cyvenor.ui.fantuan.userhomepage.FantuanUserHomepageActivity;
import com.cyvenor.widget.BaseListAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.util.List;

/**
 * Template render for fan-group data; the `renderData` and `imageWidget` it reads are supplied
 * through the base constructor.
 */
public class FantuanRender extends BaseRender {
    /**
     * Set only by `initAdapter`; it stays null when the type is not 1 to 3 or when the first
     * ranking list is null for type 2.
     */
    private BaseListAdapter adapter;

    public FantuanRender(Context context, CommonViewHolder imageWidget, RenderData renderData) {
        super(context, imageWidget, renderData);
    }

    /**
     * Returns false when the block should not be shown, so the caller can skip this template;
     * returns true once views are bound.
     */
    @Override
    @WithTryCatchRuntime
    public boolean initializeUI() {
        // 判空
        if (renderData == null || renderData.fantuanData == null) {
            return false;
        }
        // 如果对应类型的数据为空，直接不走这个模板
        if ((renderData.fantuanData.type == 1 && ListUtil.isEmpty(renderData.fantuanData.feedList)) || ((renderData.fantuanData.type == 2 || renderData.fantuanData.type == 3) && ListUtil.isEmpty(renderData.fantuanData.hittopList))) {
            return false;
        }
        // 绑定
        LinearLayout title = (LinearLayout) imageWidget.getView(R.id.llTitle);
        TextView tvTitle = (TextView) imageWidget.getView(R.id.tvTitle);
        MGRecyclerView rvList = (MGRecyclerView) imageWidget.getView(R.id.rvList);
        // 标题
        tvTitle.setText(renderData.fantuanData.title != null ? renderData.fantuanData.title : "");
        // 加listener，启动到通用的webview
        title.setOnClickListener(new View.OnClickListener() {
            // The type and URL are read from `renderData` at click time, not at bind time.
            @Override
            public void onClick(View v) {
                // Type 1 always opens the fixed URL; other types open `hittopUrl` only when it is
                // non-empty, otherwise the click does nothing.
                if (renderData.fantuanData.type == 1) { // 填充到粉团的h5页
                    new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", "imgotv://fanshome?index=0").build().navigateFrom(context);
                } else if (!TextUtils.isEmpty(renderData.fantuanData.hittopUrl)) {
                    new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", renderData.fantuanData.hittopUrl).build().navigateFrom(context);
                }
            }
        });
        // 设置manager与adapter
        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(context);
        // Horizontal, so the cards scroll sideways within the block.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvList.setLayoutManager(layoutManager);
        // 判断类型并帮定adapter
        initAdapter();
        // A null adapter leaves the list without content, but the method still returns true below.
        if (adapter != null) {
            rvList.setAdapter(adapter);
        }
        return true;
    }

    @WithTryCatchRuntime
    private void initAdapter() {
        // Each item in `feedList` is one feed card; the adapter casts items to `Feed`, so the list
        // must hold only that type.
        if (renderData.fantuanData.type == 1) { // 粉团bar的信息流，最多三个的图片展示
            adapter = new BaseListAdapter(renderData.fantuanData.feedList) {
                @Override
                public int obtainLayoutResourceID(int type) {
                    return R.layout.item_template_fantuan_feed;
                }

                @Override
                public void setUI(CommonViewHolder viewHolder, int position, Object obj, @NonNull List payloads) {
                    ChannelFantuanEntity.Data.Feed info = (ChannelFantuanEntity.Data.Feed) obj;
                    bindFeed(viewHolder, position, info, payloads);
                }

                public void bindFeed(CommonViewHolder holder, final int position, final ChannelFantuanEntity.Data.Feed feed, @NonNull List payloads) {
                    // An invalid feed returns early without binding, so a reused holder keeps
                    // whatever it showed before.
                    if (feed == null || feed.fantuan == null) {
                        return;
                    }
                    // 填充姓名
                    holder.setText(R.id.tvTitle, feed.fantuan.fantuanName != null ? feed.fantuan.fantuanName : "");
                    // One listener serves both the name and the arrow. It stores the block's
                    // `dataModuleId` in the global config before opening the fan-group homepage.
                    View.OnClickListener listener = new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            GlobalConfig3.getInstance().dataModuleId = String.valueOf(renderData.data.dataModuleId);
                            FantuanUserHomepageActivity.startHomepageSimple(context, feed.fantuan.fantuanId, feed.fantuan.accountType, null); // 点击进入粉团主页
                        }
                    };
                    holder.setOnClickListener(R.id.tvTitle, listener); // 点姓名，点箭头进入粉团主页
                    holder.setOnClickListener(R.id.tvToFantuan, listener);
                    // 判空
                    if (!ListUtil.isEmpty(feed.images)) {
                        // 加载后最多三个图片
                        if (feed.images.size() >= 3) {
                            loadPic(holder, R.id.ivPic1, feed, feed.images.get(0));
                            loadPic(holder, R.id.ivPic2, feed, feed.images.get(1));
                            loadPic(holder, R.id.ivPic3, feed, feed.images.get(2));
                        } else if (feed.images.size() == 2)  { // 加载两个
                            loadPic(holder, R.id.ivPic1, feed, feed.images.get(0));
                            loadPic(holder, R.id.ivPic2, feed, feed.images.get(1));
                            loadPic(holder, R.id.ivPic3, feed, null);
                        } else {  // 加载一个
                            loadPic(holder, R.id.ivPic1, feed, feed.images.get(0));
                            loadPic(holder, R.id.ivPic2, feed, null);
                            loadPic(holder, R.id.ivPic3, feed, null);
                        }
                    } else {
                        // With no images, all slots show the placeholder and no image click
                        // listener is attached here.
                        holder.setImageByUrl(context, R.id.ivPic1, "", R.drawable.shape_placeholder);
                        holder.setImageByUrl(context, R.id.ivPic2, "", R.drawable.shape_placeholder);
                        holder.setImageByUrl(context, R.id.ivPic3, "", R.drawable.shape_placeholder);
                    }
                    // 设置图片右下角角标的文字
                    holder.setText(R.id.tvCorner, context.getResources().getString(R.string.fantuan_pic_num, feed.images == null ? 0 : feed.images.size()));
                    // 设置描述内容
                    holder.setText(R.id.tvContent, feed.content != null ? feed.content : "");
                    holder.setOnClickListener(R.id.tvContent, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Opens the detail page with the feed id converted to a string; the
                            // two trailing arguments are fixed at 0.
                            FantuanDetailActivity.start(context, String.valueOf(feed.feedId), feed.fantuan.fantuanId, 0, 0); // 点击发布的内容区域，在新页面中打开
                        }
                    });
                    // The margin is set in both branches because holders are reused. With 4 feeds,
                    // only position 3 gets the 10dp right margin and every other card is reset to
                    // 0.
                    RecyclerView.LayoutParams lp0 = (RecyclerView.LayoutParams) holder.getView(R.id.cv_cardview).getLayoutParams();
                    if (position == renderData.fantuanData.feedList.size() - 1) { // 最后一个设置右边距10dp
                        lp0.rightMargin = ScreenUtil.dip2px(context, 10.0f);
                    } else {
                        lp0.rightMargin = 0;
                    }
                }
            };
        } else if (renderData.fantuanData.type == 2) { // 粉团排行榜，只显示单榜
            // Type 2 uses only the first ranking list; if that entry is null, no adapter is
            // created.
            if (renderData.fantuanData.hittopList.get(0) == null) {
                return;
            }
            // One list row per entry of the first ranking list.
            adapter = new BaseListAdapter(renderData.fantuanData.hittopList.get(0).rankList) {
                @Override
                public int obtainLayoutResourceID(int type) {
                    return R.layout.item_template_fantuan_single_rank;
                }

                @Override
                public void setUI(CommonViewHolder viewHolder, int position, Object obj, @NonNull List payloads) {
                    ChannelFantuanEntity.Data.Hittop.Rank info = (ChannelFantuanEntity.Data.Hittop.Rank) obj;
                    bindSingleRank(viewHolder, position, info, payloads);
                }

                public void bindSingleRank(CommonViewHolder holder, int position, ChannelFantuanEntity.Data.Hittop.Rank rank, @NonNull List payloads) {
                    // The list position doubles as the rank number, so only positions 0, 1 and 2
                    // get a top-three icon.
                    setRank(holder, rank, R.id.ivHead, R.drawable.icon_default_avatar_90, R.id.ivIcon, R.id.tvName, R.id.tvScore, R.id.itemView, position);
                }
            };
        } else if (renderData.fantuanData.type == 3) { // 多榜，每榜最多显示三条
            // Type 3 makes one card per ranking list rather than per entry.
            adapter = new BaseListAdapter(renderData.fantuanData.hittopList) {
                @Override
                public int obtainLayoutResourceID(int type) {
                    return R.layout.item_template_fantuan_mul_rank;
                }

                @Override
                public void setUI(CommonViewHolder viewHolder, int position, Object obj, @NonNull List payloads) {
                    ChannelFantuanEntity.Data.Hittop info = (ChannelFantuanEntity.Data.Hittop) obj;
                    bindMulRank(viewHolder, position, info, payloads);
                }

                public void bindMulRank(CommonViewHolder holder, int position, final ChannelFantuanEntity.Data.Hittop hittop, @NonNull List payloads) {
                    // A null list returns before anything is bound, so a reused holder keeps its
                    // previous content.
                    if (hittop == null || hittop.rankList == null) {
                        return;
                    }
                    // 填充标题
                    holder.setText(R.id.tvTitle, hittop.name != null ? hittop.name : "");
                    holder.setOnClickListener(R.id.tvTitle, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // An empty list URL makes the title click do nothing.
                            if (!TextUtils.isEmpty(hittop.url)) {
                                new RouterBuilder().withPath("/mgtv/WebActivity").withString("url", hittop.url).build().navigateFrom(context);
                            }
                        }
                    });
                    //绑定三个排名的信息
                    if (hittop.rankList.size() >= 3) { // 显示3条
                        setRank(holder, hittop.rankList.get(0), R.id.ivHead1, R.drawable.icon_default_avatar_70, R.id.ivIcon1, R.id.tvName1, R.id.tvScore1, R.id.rlRank1, 0);
                        setRank(holder, hittop.rankList.get(1), R.id.ivHead2, R.drawable.icon_default_avatar_70, R.id.ivIcon2, R.id.tvName2, R.id.tvScore2, R.id.rlRank2, 1);
                        setRank(holder, hittop.rankList.get(2), R.id.ivHead3, R.drawable.icon_default_avatar_70, R.id.ivIcon3, R.id.tvName3, R.id.tvScore3, R.id.rlRank3, 2);
                    } else if (hittop.rankList.size() == 2) { // 显示2条
                        setRank(holder, hittop.rankList.get(0), R.id.ivHead1, R.drawable.icon_default_avatar_70, R.id.ivIcon1, R.id.tvName1, R.id.tvScore1, R.id.rlRank1, 0);
                        setRank(holder, hittop.rankList.get(1), R.id.ivHead2, R.drawable.icon_default_avatar_70, R.id.ivIcon2, R.id.tvName2, R.id.tvScore2, R.id.rlRank2, 1);
                        holder.setVisibility(R.id.rlRank3, View.GONE);
                    } else if (hittop.rankList.size() == 1) { // 显示1条
                        setRank(holder, hittop.rankList.get(0), R.id.ivHead1, R.drawable.icon_default_avatar_70, R.id.ivIcon1, R.id.tvName1, R.id.tvScore1, R.id.rlRank1, 0);
                        holder.setVisibility(R.id.rlRank2, View.GONE);
                        holder.setVisibility(R.id.rlRank3, View.GONE);
                    } else { // 0条
                        holder.setVisibility(R.id.rlRank1, View.GONE);
                        holder.setVisibility(R.id.rlRank2, View.GONE);
                        holder.setVisibility(R.id.rlRank3, View.GONE);
                    }

                    // Same last-card margin rule as the feed cards, counted against the number of
                    // ranking lists.
                    RecyclerView.LayoutParams lp0 = (RecyclerView.LayoutParams) holder.getView(R.id.cv_cardview).getLayoutParams();
                    if (position == renderData.fantuanData.hittopList.size() - 1) { // 最后一个设置右边距10dp
                        lp0.rightMargin = ScreenUtil.dip2px(context, 10.0f);
                    } else {
                        lp0.rightMargin = 0;
                    }
                }
            };
        }
    }

    /**
     * Passes this render into the static binder so that it can reach `context` and `setImageUrl`.
     */
    @WithTryCatchRuntime
    final void loadPic(CommonViewHolder holder, int id, ChannelFantuanEntity.Data.Feed data, ChannelFantuanEntity.Data.Feed.Image image) {
        bindFeedImage(this, holder, id, data, image);
    }

    /**
     * Picks one display mode per slot. A null image or an empty `small` URL shows the placeholder
     * with no click listener. Type 1 loads as a GIF, and a non-null `point` crops the x, y, w, h
     * region. Anything else loads as a plain image.
     */
    private static final void bindFeedImage(final FantuanRender render, final CommonViewHolder holder, int imageId, final ChannelFantuanEntity.Data.Feed feed, ChannelFantuanEntity.Data.Feed.Image image) {
        if (image == null || TextUtils.isEmpty(image.small)) {
            holder.setImageByUrl(render.context, imageId, "", R.drawable.shape_placeholder);
        } else {
            // 显示gif
            if (image.type == 1) {
                holder.setGifUrl(render.context, imageId, image.small, R.drawable.shape_placeholder);
            } else if (image.point != null) {
                // 按指定区域裁剪显示
                ImageLoadStrategy strategy = ImageLoadStrategy.newBuilder(ImageLoader.DEFAULT_STRATEGY)
                        .setCropEnabled(true)
                        .setTransformation(new CropTransformation(image.point.x, image.point.y, image.point.w, image.point.h))
                        .setPlaceholder(R.drawable.shape_placeholder)
                        .build();
                // Cropping needs a custom load strategy, so this path goes through the render's
                // own image call instead of the holder helper.
                render.setImageUrl((ImageView) holder.getView(imageId),
                        image.small, strategy, null, null);
            } else {
                holder.setImageByUrl(render.context, imageId,
                        image.small, R.drawable.shape_placeholder);
            }
            // A click listener is attached only when an image URL exists; it opens the same detail
            // page as the content text.
            holder.setOnClickListener(imageId, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    FantuanDetailActivity.start(render.context, String.valueOf(feed.feedId), feed.fantuan.fantuanId, 0, 0); // 图片在新页面中打开
                }
            });
        }
    }

    /**
     * Instance entry for rank binding, used by both the single-list adapter and the multi-list
     * adapter.
     */
    @WithTryCatchRuntime
    final void setRank(CommonViewHolder holder, ChannelFantuanEntity.Data.Hittop.Rank data, int headId, int defaultHeadId, int iconId, int nameId, int scoreId, int itemViewId, int position) {
        bindRank(this, holder, data, headId, defaultHeadId, iconId, nameId, scoreId, itemViewId, position);
    }

    /**
     * Binds one ranking entry into the given view ids; `rankNum` only decides the top-three icon.
     */
    private static final void bindRank(final FantuanRender render, CommonViewHolder holder, final ChannelFantuanEntity.Data.Hittop.Rank rank, int headId, int defaultHeadId, int iconId, int nameId, int scoreId, int itemViewId, int rankNum) {
        // A null entry hides its whole item view instead of showing empty text.
        if (rank == null) {
            holder.setVisibility(itemViewId, View.GONE);
            return;
        }
        // Made visible again because a reused view may have been hidden by an earlier null entry.
        holder.setVisibility(itemViewId, View.VISIBLE);
        holder.setImageByUrl(render.context, headId, rank.photo, defaultHeadId);
        // The icon is shown first, then hidden below for rank numbers above 2. For example,
        // position 5 in the type-2 list has no icon.
        holder.setVisibility(iconId, View.VISIBLE);
        // 前三名图标
        if (rankNum == 0) {
            holder.setImageResource(iconId, R.drawable.channel_fantuan_01);
        } else if (rankNum == 1) {
            holder.setImageResource(iconId, R.drawable.channel_fantuan_02);
        } else if (rankNum == 2) {
            holder.setImageResource(iconId, R.drawable.channel_fantuan_03);
        } else {
            holder.setVisibility(iconId, View.GONE);
        }
        // 用户名
        holder.setText(nameId, rank.fantuanName != null ? rank.fantuanName : "");
        // 分数
        holder.setText(scoreId, rank.scoreStr != null ? rank.scoreStr : "");
        // 点击跳转粉团主页
        holder.setOnClickListener(itemViewId, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The module id is written to the global config before the homepage is opened, the
                // same as for feed names.
                GlobalConfig3.getInstance().dataModuleId = String.valueOf(render.renderData.data.dataModuleId);
                FantuanUserHomepageActivity.startHomepageSimple(render.context, rank.fantuanId, rank.accountType, null); // 点击进入粉团主页
            }
        });
    }
}
