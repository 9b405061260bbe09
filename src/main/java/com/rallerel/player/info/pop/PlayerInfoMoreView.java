/*
 * Shows a panel of episodes or related videos in a RecyclerView, with a title row, an optional
 * series picker and a close button. Construction inflates the layout and sends a page-view report.
 * setData then stores the list, category and listeners, picks one of three adapters by mode,
 * styles the title from the series list and scrolls to the playing or last item. Item taps, close
 * taps and head or tail scroll events go to the ViewCallback set by setCallBack. The show-more tap
 * opens a ListAdapterHost dialog that shares this view's dataList, recyclerView and titleView.
 * Each wrapped step keeps its body in a static method, and an instance wrapper hands a closure
 * plus an AspectJ join point to LibTryCatchRuntimeAspect.
 */
package com.rallerel.player.info.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.global.GlobalConfig3;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.recyclerview.GridLayoutManagerWrapper;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ColorUtils;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NumberUtil;
import com.rallerel.imgo.util.RoundBackgroundColorSpan;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.mpdt.statistics.bigdata.PVSourceEvent;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.bean.PlayerVideoBean;
import com.rallerel.player.utils.PlayerUtil;
import com.rallerel.player.widget.GridSpaceDecoration;
import com.rallerel.player.widget.ListAdapterHost;
import com.rallerel.player.widget.PlayerNestRecyclerView;
import com.rallerel.player.widget.PlayerRecyclerAdapter;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.reporter.ReportManager;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.Iterator;
import java.util.List;

/**
 * Acts as the click listener for both the close row and the show-more row; onClick dispatches on
 * the tapped view's id.
 */
public class PlayerInfoMoreView extends FrameLayout implements View.OnClickListener {
    private TextView titleView;
    private ImageView moreIcon;
    private RelativeLayout showMoreLayout;
    private LinearLayout closeIconLayout;

    private RelativeLayout emptyListLayout;
    /**
     * Not used by this view itself; it is passed on unchanged to the series dialog opened from the
     * show-more row.
     */
    private ListAdapterHost.AdapterCallback dialogListener;
    /**
     * Series entries for the show-more picker. When null or empty, the title gets the primary text
     * color and the show-more row gets no click listener from setData.
     */
    private List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList;
    /**
     * Also handed to the series dialog and to the ViewCallback load callbacks, which receive this
     * same instance.
     */
    public PlayerNestRecyclerView recyclerView;
    /**
     * The one list shared by every adapter, the click handlers, the scroll helpers and the series
     * dialog. The bind and click paths cast elements to PlayerVideoBean.
     */
    List dataList;
    ViewCallback callBack;
    /**
     * Its displayType, objectType and dataType control item counting, desc styling, whether the
     * series picker opens, and the PV source type.
     */
    CategoryBean category;
    /**
     * Clip of the current video. It picks the title from seriesList and is the default selection
     * when the series dialog opens.
     */
    private String playingClipId;
    /**
     * Read only by scrollLastToScreenImpl; when true, setData ends with a jump to the last list
     * position.
     */
    private boolean scrollToLast;
    /**
     * PV上报
     */
    public String cntp;
    /**
     * Sent with sourceName and playingClipId in the PV source event.
     */
    private String pageId;
    private String sourceName;

    public PlayerInfoMoreView(Context context) {
        this(context, null, 0);
    }

    public PlayerInfoMoreView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The other two constructors delegate here. The layout is inflated and the PV report sent at
     * construction, before setData has filled any fields.
     */
    public PlayerInfoMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    private void initViews() {
        // Inflating with attachToRoot true adds the layout as this FrameLayout's child, so the
        // findViewById lookups that follow search inside it.
        LayoutInflater.from(getContext()).inflate(R.layout.fragment_vod_show_more, this, true);
        titleView = findViewById(R.id.tvTitle);
        moreIcon = findViewById(R.id.ivMoreIcon);
        showMoreLayout = findViewById(R.id.rlShowMore);
        closeIconLayout = findViewById(R.id.llCloseIcon);
        recyclerView = findViewById(R.id.rvList);
        emptyListLayout = findViewById(R.id.rlEmptyList);

        // category is still null at this point, so sendPVImpl takes its null branch: type 1 with
        // an empty dataType string.
        sendPV();
    }

    /**
     * Stores every field first and only then builds the adapter, because the adapter, the click
     * handlers and the scroll helpers read dataList, category and scrollToLast back from the
     * fields.
     */
    public void setData(int mode, CategoryBean category, String title, List<PlayerInfoEntity.VideoInfo.SeriesBean> seriesList,
                        List dataList, String playingClipId, ListAdapterHost.AdapterCallback listener, String pageId, boolean scrollToLast, String sourceName) {
        this.category = category;
        this.seriesList = seriesList;
        this.dataList = dataList;
        this.playingClipId = playingClipId;
        this.dialogListener = listener;
        this.pageId = pageId;
        this.scrollToLast = scrollToLast;
        this.sourceName = sourceName;
        // Mode 1 is a five-column number grid, mode 2 a three-column picture grid, and any other
        // value the vertical image-text list.
        if (mode == 1) {
            initNumGridAdapter();
        } else if (mode == 2) {
            initPortPicGridAdapter();
        } else {
            initImgTxtAdapter();
        }

        closeIconLayout.setOnClickListener(this);

        titleView.setText(title);
        // With a series present, the title works as a picker: the more icon shows, the title takes
        // a fixed highlight color and the row becomes clickable.
        if (!ListUtil.isEmpty(seriesList)) {
            moreIcon.setVisibility(VISIBLE);
            titleView.setTextColor(0xFFF06000);
            showMoreLayout.setOnClickListener(this);
            // The title becomes the series entry whose clipId equals playingClipId. The loop does
            // not break, so with duplicate clipIds the last match wins; with no match the title
            // passed in stays.
            for (PlayerInfoEntity.VideoInfo.SeriesBean bean : seriesList) {
                if (bean.clipId != null && bean.clipId.equals(playingClipId)) {
                    titleView.setText(bean.title);// 更新标题
                }
            }
        } else {
            moreIcon.setVisibility(GONE);
            titleView.setTextColor(getResources().getColor(R.color.skin_color_text_primary));
        }

        // Both scrolls run after the adapter is attached. scrollLastToScreen runs second, so when
        // scrollToLast is true its jump to the end replaces the jump to the playing item.
        scrollPlayingToScreen();
        scrollLastToScreen();

        // A new loading listener is installed on each setData call. The events reach callBack only
        // if setCallBack has been called; otherwise they are dropped.
        recyclerView.setLoadingData(new PlayerNestRecyclerView.LoadingDataListener() {
            @Override
            public void onTailReached() {
                if (callBack != null) {
                    callBack.onLoadTop(recyclerView);
                }
            }

            @Override
            public void onHeadReached() {
                if (callBack != null) {
                    callBack.onLoadBottom(recyclerView);
                }
            }
        });
    }

    /**
     * Static initializers run in textual order, so this initializer runs before the static block
     * below. The other join-point fields are declared after the block without initializers, so the
     * values initJoinPoints writes into them are kept; giving any of them an explicit initializer
     * would reset it after the block.
     */
    private static JoinPoint.StaticPart jpInitImgTxtAdapter = null;

    static {
        initJoinPoints();
    }

    /**
     * Builds one static join point for each wrapped method from its name, declaring type,
     * parameter types and names, and return type. Each wrapper later pairs its static part with
     * the live instance and arguments through Factory.makeJP.
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PlayerInfoMoreView.java", PlayerInfoMoreView.class);
        jpInitImgTxtAdapter = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initImgTxtAdapter", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 180);
        jpInitNumGridAdapter = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initNumGridAdapter", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 288);
        jpInitPortPicGridAdapter = factory.makeSJP("method-execution", factory.makeMethodSig("2", "initPortPicGridAdapter", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 421);
        jpShowDesc = factory.makeSJP("method-execution", factory.makeMethodSig("2", "showDesc", "com.rallerel.player.info.pop.PlayerInfoMoreView", "com.rallerel.player.widget.PlayerRecyclerViewHolder:com.rallerel.player.bean.PlayerVideoBean", "holder:data", "", "void"), 472);
        jpOnClick = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.rallerel.player.info.pop.PlayerInfoMoreView", "android.view.View", "v", "", "void"), 509);
        jpScrollPlayingToScreen = factory.makeSJP("method-execution", factory.makeMethodSig("2", "scrollPlayingToScreen", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 539);
        jpScrollLastToScreen = factory.makeSJP("method-execution", factory.makeMethodSig("2", "scrollLastToScreen", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 564);
        jpSendPV = factory.makeSJP("method-execution", factory.makeMethodSig("2", "sendPV", "com.rallerel.player.info.pop.PlayerInfoMoreView", "", "", "", "void"), 578);
        jpColor2Drawable = factory.makeSJP("method-execution", factory.makeMethodSig("2", "color2Drawable", "com.rallerel.player.info.pop.PlayerInfoMoreView", "java.lang.String", "color", "", "android.graphics.drawable.GradientDrawable"), 639);
    }

    /**
     * Body of initImgTxtAdapter. It sets up a vertical linear list of player_imgtxt_port_item
     * rows; ajc$this is the view being configured.
     */
    static final void initImgTxtAdapterImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {

        LinearLayoutManagerWrapper layoutManager = new LinearLayoutManagerWrapper(ajc$this.getContext());
        layoutManager.setOrientation(RecyclerView.VERTICAL); //设置为一个竖向滚动
        ajc$this.recyclerView.setLayoutManager(layoutManager);

        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter(ajc$this.dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
                // Every element that reaches this adapter is cast to PlayerVideoBean, so in this
                // mode dataList must hold only that type.
                bindItem(holder, position, (PlayerVideoBean) data, payloads);
            }

            @Override
            public int getItemLayout(int position) {
                return R.layout.player_imgtxt_port_item;
            }

            /**
             * 绑定item视图与数据
             */
            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> itemBundle) {
                holder.setImageByUrl(ajc$this.getContext(), R.id.ivImage, data.image, R.drawable.shape_placeholder);
                holder.setText(R.id.tvDesc, data.desc == null ? "" : data.desc);
                // Only type 2 shows the play count. A type other than 1, 2 or 3 leaves the float
                // row with the visibility from the holder's previous binding.
                if (data.type == 1 || data.type == 3) { // 不显示播放数
                    holder.setVisibility(R.id.rlPlFloat, GONE);
                } else if (data.type == 2) {
                    holder.setVisibility(R.id.rlPlFloat, VISIBLE);
                    holder.setText(R.id.tvPlNum, String.valueOf(data.plcount)); //设置播放量
                }

                /** 当前数据有“标签名”，显示“标题”区信息；否则隐藏“标题”区域*/
                if (TextUtils.isEmpty(data.ntitle)) {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(2);
                    // Without a tag name, the name may wrap to two lines in the space the title
                    // row would take. With a tag name, both the name and the title are held to one
                    // line.
                    holder.getView(R.id.tvTitle).setVisibility(GONE);
                } else {
                    ((TextView) holder.getView(R.id.tvName)).setMaxLines(1);
                    holder.getView(R.id.tvTitle).setVisibility(VISIBLE);
                    ((TextView) holder.getView(R.id.tvTitle)).setMaxLines(1);
                    holder.setText(R.id.tvTitle, data.ntitle);
                }

                holder.setText(R.id.tvName, data.name);
                holder.setText(R.id.tvInfo, data.info);
                // 本地片源标识:显示添加图标
                if (PlayerUtil.isInPlayList(data.videoId)) {
                    // The local-source mark goes on the first row that already shows text: the
                    // title row if visible with ntitle, else the info row if visible with info.
                    // Otherwise the title row is forced visible and shows only the mark.
                    if (holder.getView(R.id.tvTitle).getVisibility() == VISIBLE && !TextUtils.isEmpty(data.ntitle)) {
                        // 标题区域可显示标识，则显示
                        holder.setText(R.id.tvTitle, ajc$this.buildLocalIconText(data.ntitle));
                    } else if (holder.getView(R.id.tvInfo).getVisibility() == VISIBLE && !TextUtils.isEmpty(data.info)) {
                        // 备注区域可显示标识
                        holder.setText(R.id.tvInfo, ajc$this.buildLocalIconText(data.info));
                    } else {
                        // 默认在title上显示标识
                        holder.getView(R.id.tvTitle).setVisibility(View.VISIBLE);
                        holder.setText(R.id.tvTitle, ajc$this.buildLocalIconText(""));
                    }
                }
                //画边角标识
                int cornerBgColor = ColorUtils.parseColor(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color, 0);
                // A null cornerLabelStyle becomes empty strings for both color and font instead of
                // passing null.
                holder.setCornerIcon(R.id.tvIconStyle, cornerBgColor, data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);

                // haveVid rejects an empty id and the id "0", so such items are never drawn
                // selected or playing, whatever their flags say.
                boolean haveVid = !TextUtils.isEmpty(data.videoId) && !"0".equals(data.videoId);
                holder.setSelected(R.id.tvName, haveVid && (data.selected || data.related)); //已选中或已关联
                // The playing icon needs selected alone, while the name highlight above also
                // accepts related.
                holder.setVisibility(R.id.ivPlayingIcon, haveVid && data.selected ? VISIBLE : GONE);
            }

            /**
             * 最后一项为类型8时不计入列表数量
             */
            @Override
            public int getItemCount() {
                // Drops a trailing type-8 item from the count only for displayType 1, 2 or 11. For
                // example, 10 items ending in type 8 report 9, so the last element is never bound;
                // any other display type counts all 10.
                if (ajc$this.dataList != null && ajc$this.category != null &&
                        (ajc$this.category.displayType == 1 || ajc$this.category.displayType == 2 || ajc$this.category.displayType == 11) &&
                        ajc$this.dataList.size() > 0 && ajc$this.dataList.get(ajc$this.dataList.size() - 1) instanceof PlayerVideoBean &&
                        ((PlayerVideoBean) ajc$this.dataList.get(ajc$this.dataList.size() - 1)).type == 8) {
                    return super.getItemCount() - 1;
                } else {
                    return super.getItemCount();
                }
            }
        };
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Ignores position -1, out-of-range positions and null items, and returns early
                // when the tapped item is already selected, so onItemSelected fires only for a new
                // choice.
                if (ajc$this.callBack != null && position != -1 && position < ajc$this.dataList.size() && ajc$this.dataList.get(position) != null) {
                    if (((PlayerVideoBean) ajc$this.dataList.get(position)).selected) return; //如果已经选中，直接返回
                    ajc$this.callBack.onItemSelected(ajc$this.dataList, (PlayerVideoBean) ajc$this.dataList.get(position));
                }
            }
        });
        //关闭item刷新时的变更动画
        if (ajc$this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) ajc$this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        ajc$this.recyclerView.setAdapter(adapter);

        // Replaces the layout params with LinearLayout params and a 3dp left margin.
        // initPortPicGridAdapterImpl later casts the params to this type.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(ScreenUtil.dip2px(ajc$this.getContext(), 3), 0, 0, 0);
        ajc$this.recyclerView.setLayoutParams(lp);
    }

    /**
     * 初始化数据列表适配
     */
    @WithTryCatchRuntime
    private void initImgTxtAdapter() {
        try {
            // Packs this instance and a fresh join point into the closure for the aspect. Any
            // Throwable escaping the call is rethrown unchanged through rethrow.
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitImgTxtAdapterClosure(new Object[]{this, Factory.makeJP(jpInitImgTxtAdapter, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 列表展示模式, 5个数字一行
    private static JoinPoint.StaticPart jpInitNumGridAdapter;

    /**
     * Body of initNumGridAdapter. It sets up a five-column grid of episode-number cells using
     * player_numgrid_item.
     */
    static final void initNumGridAdapterImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {
        int gridCount = 5;

        GridLayoutManagerWrapper layoutManager = new GridLayoutManagerWrapper(ajc$this.getContext(), gridCount);
        ajc$this.recyclerView.setLayoutManager(layoutManager);
        // Spreads the leftover width evenly over the six gaps around five 50dp cells. For example,
        // a 1080px screen at density 3 gives 50dp = 150px: (1080 - 750) / 6 = 55px per gap.
        int spacePx = (ScreenUtil.getScreenWidth(ajc$this.getContext()) - ScreenUtil.dip2px(ajc$this.getContext(), 50) * gridCount) / (gridCount + 1);
        GridSpaceDecoration decoration = new GridSpaceDecoration(gridCount, spacePx, true);
        // addItemDecoration appends to the decorations already on recyclerView rather than
        // replacing them.
        ajc$this.recyclerView.addItemDecoration(decoration);

        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter(ajc$this.dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) data, payloads);
            }

            @Override
            public int getItemLayout(int position) {
                return R.layout.player_numgrid_item;
            }

            /**
             * 绑定item视图与数据
             */
            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> itemBundle) {
                // Types 0 and 8 are not bound at all, types 9 to 11 use the recommend cell, and
                // every other type uses the numbered cell.
                switch (data.type) {
                    case 0:
                    case 8:
                        break;
                    case 9:
                    case 10:
                    case 11:
                        recommendMark(holder, position, data, itemBundle);
                        break;
                    default:
                        normalMark(holder, position, data, itemBundle);
                        break;
                }
            }

            /**
             * 绑定视图与数据,默认样式
             */
            public void normalMark(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> itemBundle) {
                holder.setVisibility(R.id.rlRecommend, View.GONE); //推荐背景
                holder.setVisibility(R.id.rl_video, View.VISIBLE); //普通背景

                // The cell shows videoIndex. Its color comes from a selector, so the setSelected
                // call below switches the number's color.
                holder.setText(R.id.tvVideoIndex, String.valueOf(data.videoIndex));
                // The getColorStateList overload that takes a theme exists only from API 23; older
                // devices use the one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.setTextColor(R.id.tvVideoIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text, null));
                } else {
                    holder.setTextColor(R.id.tvVideoIndex, AppContext.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                }
                // The corner badge background comes from color2Drawable, which rounds only two
                // corners. A null label style gives empty color and font strings.
                holder.setCornerIcon(R.id.tvIconStyleNum, ajc$this.color2Drawable(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color), data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
                boolean haveVid = !TextUtils.isEmpty(data.videoId) && !"0".equals(data.videoId);
                boolean selected = haveVid && (data.selected || data.related);
                holder.setSelected(R.id.tvVideoIndex, selected); //已选中或已关联为被选中状态
                // The rlSelected overlay follows the same selected rule as the number's color: a
                // real video id plus selected or related.
                if (selected) {
                    holder.getView(R.id.rlSelected).setVisibility(View.VISIBLE);
                } else {
                    holder.getView(R.id.rlSelected).setVisibility(View.GONE);
                }

                // 本地片源标识:显示添加图标
                if (PlayerUtil.isInPlayList(data.videoId)) {
                    holder.setVisibility(R.id.tvIconLocal, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvIconLocal, View.GONE);
                }
            }

            /**
             * 绑定视图与数据,推荐
             */
            public void recommendMark(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> itemBundle) {
                holder.setVisibility(R.id.rlRecommend, View.VISIBLE); //推荐背景
                holder.setVisibility(R.id.rl_video, View.GONE); //普通背景
                // 超过3个字时截断，加上省略号
                String name = data.name;
                // Names longer than three characters are cut to their first character plus "...".
                // A four-character name shows as one character and the ellipsis; names of three
                // characters or fewer show in full.
                if (!TextUtils.isEmpty(name) && name.length() > 3) {
                    name = name.substring(0, 1) + "...";
                }
                holder.setText(R.id.tvName, name);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text, null));
                } else {
                    holder.setTextColor(R.id.tvName, AppContext.getContext().getResources().getColorStateList(R.color.selector_item_vod_landscape_number_item_text));
                }
                holder.setCornerIcon(R.id.tvIconStyleRecommend, ajc$this.color2Drawable(data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.color), data.cornerLabelStyle == null ? "" : data.cornerLabelStyle.font);
                boolean haveVid = !TextUtils.isEmpty(data.videoId) && !"0".equals(data.videoId);
                boolean selected = haveVid && (data.selected || data.related);
                holder.setSelected(R.id.tvName, selected); //已选中或已关联为被选中状态
                // 兼容5.0
                Drawable dr;
                // The border drawable follows selected, using the themed getDrawable overload
                // where the platform has it.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    dr = AppContext.getContext().getResources().getDrawable(selected ? R.drawable.shape_vod_landscape_number_border : R.drawable.shape_vod_landscape_number_unselect_border, null);
                } else {
                    dr = AppContext.getContext().getResources().getDrawable(selected ? R.drawable.shape_vod_landscape_number_border : R.drawable.shape_vod_landscape_number_unselect_border);
                }
                // Recommend cells swap their whole background drawable on selection, while normal
                // cells toggle the rlSelected overlay instead.
                holder.setBackground(R.id.rlRecommend, dr);
                // 本地片源标识:显示添加图标
                if (PlayerUtil.isInPlayList(data.videoId)) {
                    holder.setVisibility(R.id.tvIconLocalRecomm, View.VISIBLE);
                } else {
                    holder.setVisibility(R.id.tvIconLocalRecomm, View.GONE);
                }
            }

            /**
             * 最后一项为类型0或8时不计入列表数量
             */
            @Override
            public int getItemCount() {
                // Drops a trailing type-0 or type-8 item from the count whatever the category. For
                // example, 30 items ending in type 0 report 29.
                if (ajc$this.dataList != null && ajc$this.dataList.size() > 0 && ajc$this.dataList.get(ajc$this.dataList.size() - 1) instanceof PlayerVideoBean) {
                    PlayerVideoBean bean = (PlayerVideoBean) ajc$this.dataList.get(ajc$this.dataList.size() - 1);
                    if (bean.type == 0 || bean.type == 8) {
                        return super.getItemCount() - 1;
                    } else {
                        return super.getItemCount();
                    }
                } else {
                    return super.getItemCount();
                }
            }
        };
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Same guards as the list mode: invalid positions, null items and already-selected
                // items are ignored.
                if (ajc$this.callBack != null && position != -1 && position < ajc$this.dataList.size() && ajc$this.dataList.get(position) != null) {
                    if (((PlayerVideoBean) ajc$this.dataList.get(position)).selected) return; //如果已经选中，直接返回
                    ajc$this.callBack.onItemSelected(ajc$this.dataList, (PlayerVideoBean) ajc$this.dataList.get(position));
                }
            }
        });
        ajc$this.recyclerView.setAdapter(adapter);

        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Margins are reset to zero, so a margin from a previous mode does not carry over when
        // this mode replaces the params.
        lp.setMargins(0, 0, 0, 0);
        ajc$this.recyclerView.setLayoutParams(lp);
    }

    @WithTryCatchRuntime
    private void initNumGridAdapter() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitNumGridAdapterClosure(new Object[]{this, Factory.makeJP(jpInitNumGridAdapter, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // 列表展示模式, 竖图
    private static JoinPoint.StaticPart jpInitPortPicGridAdapter;

    /**
     * Body of initPortPicGridAdapter. It sets up a three-column vertical grid of poster cards
     * using player_imgtxt_grid_item; the desc text goes through showDesc.
     */
    static final void initPortPicGridAdapterImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {

        // This cast throws ClassCastException unless the current params are
        // LinearLayout.LayoutParams, the type the other two modes install.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) ajc$this.recyclerView.getLayoutParams();
        // The 10dp left margin is written into the existing params object in place;
        // setLayoutParams is not called.
        lp.leftMargin = ScreenUtil.dip2px(ajc$this.getContext(), 10);
        GridLayoutManager layoutManager = new GridLayoutManager(ajc$this.getContext(), 3);
        layoutManager.setOrientation(RecyclerView.VERTICAL); //设置为一个竖向滚动
        ajc$this.recyclerView.setLayoutManager(layoutManager);

        PlayerRecyclerAdapter adapter = new PlayerRecyclerAdapter(ajc$this.dataList) {
            @Override
            public void setUI(PlayerRecyclerViewHolder holder, int position, Object data, @NonNull List payloads) {
                bindItem(holder, position, (PlayerVideoBean) data, payloads);
            }

            @Override
            public int getItemLayout(int position) {
                return R.layout.player_imgtxt_grid_item;
            }

            /**
             * 绑定item视图与数据
             */
            public void bindItem(PlayerRecyclerViewHolder holder, int position, PlayerVideoBean data, @NonNull List<Object> itemBundle) {
                holder.setImageByUrl(ajc$this.getContext(), R.id.ivImage, data.image, R.drawable.shape_placeholder);
                // Goes through the wrapped showDesc so the span styling in bindDesc runs inside
                // the aspect call.
                ajc$this.showDesc(holder, data);
                holder.setText(R.id.tvName, data.name);
                holder.setText(R.id.tvInfo, data.info);
            }
        };
        adapter.setOnItemClickListener(new PlayerRecyclerAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ajc$this.callBack != null && position != -1 && position < ajc$this.dataList.size() && ajc$this.dataList.get(position) != null) {
                    if (((PlayerVideoBean) ajc$this.dataList.get(position)).selected) return; //如果已经选中，直接返回
                    ajc$this.callBack.onItemSelected(ajc$this.dataList, (PlayerVideoBean) ajc$this.dataList.get(position));
                }
            }
        });
        //关闭item刷新时的变更动画
        if (ajc$this.recyclerView.getItemAnimator() instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) ajc$this.recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        }
        ajc$this.recyclerView.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private void initPortPicGridAdapter() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new InitPortPicGridAdapterClosure(new Object[]{this, Factory.makeJP(jpInitPortPicGridAdapter, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart jpShowDesc;

    /**
     * Body of showDesc. It hides the desc and its shadow when desc is empty; otherwise it shows
     * them and sets the text, enlarging the leading characters of score-like values.
     */
    static final void bindDesc(final PlayerInfoMoreView ajc$this, PlayerRecyclerViewHolder holder, PlayerVideoBean data, JoinPoint ajc$tjp_0) {
        boolean needSpan = false;
        if (TextUtils.isEmpty(data.desc)) {
            holder.setVisibility(R.id.tvDesc, View.GONE);
            // flShadow is null-checked before its visibility changes, so an item layout without it
            // still binds.
            if (holder.getView(R.id.flShadow) != null) {
                holder.setVisibility(R.id.flShadow, View.GONE);
            }
            return;
        } else {
            holder.setVisibility(R.id.tvDesc, View.VISIBLE);
            if (holder.getView(R.id.flShadow) != null) {
                holder.setVisibility(R.id.flShadow, View.VISIBLE);
            }
        }
        // Styling applies only when the category's objectType is 2, the item's cid is 3 and desc
        // contains "."; it then reads the characters at index 0 and 2, as in "8.5".
        if (ajc$this.category.objectType == 2 && data.cid == 3 && data.desc.contains(".")) {
            int preNum = NumberUtil.parseInt(String.valueOf(data.desc.charAt(0)), -1);
            int afterNum = NumberUtil.parseInt(String.valueOf(data.desc.charAt(2)), -1);
            // "8.5" gives preNum 8 and afterNum 5, so the 8 is drawn at 1.8x and the "." at 1.2x.
            // "0.5" fails preNum > 0, and a non-digit parses to -1, so both fall back to plain
            // text.
            if (preNum > 0 && afterNum >= 0) {
                SpannableString ss = new SpannableString(data.desc);
                // 第一个数字放大
                RelativeSizeSpan sizeSpan = new RelativeSizeSpan(1.8f);
                // 第二个字符缩小
                RelativeSizeSpan sizeSpan2 = new RelativeSizeSpan(1.2f);
                ss.setSpan(sizeSpan, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                ss.setSpan(sizeSpan2, 1, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                holder.setText(R.id.tvDesc, ss);
                needSpan = true;
            }
        }
        // needSpan stops the plain setText from overwriting the styled text.
        if (!needSpan) {
            holder.setText(R.id.tvDesc, data.desc);
        }
    }

    @WithTryCatchRuntime
    final void showDesc(PlayerRecyclerViewHolder holder, PlayerVideoBean data) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ShowDescClosure(new Object[]{this, holder, data, Factory.makeJP(jpShowDesc, this, this, holder, data)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart jpOnClick;

    /**
     * Body of onClick. The close row asks callBack to close, and the show-more row opens the
     * series dialog.
     */
    static final void handleClick(final PlayerInfoMoreView ajc$this, View v, JoinPoint ajc$tjp_0) {
        int id = v.getId();
        if (id == R.id.llCloseIcon) {
            if (ajc$this.callBack != null) {
                ajc$this.callBack.onCloseClick();
            }
        } else if (id == R.id.rlShowMore) {
            // The dialog opens only from an Activity context when category dataType is 1 and
            // seriesList is non-empty; in every other case the tap does nothing.
            if (ajc$this.getContext() instanceof Activity) {
                if (ajc$this.category.dataType == 1 && !ListUtil.isEmpty(ajc$this.seriesList)) {
                    ListAdapterHost launcher = new ListAdapterHost(ajc$this.getContext(), R.style.vodShowMoreSeriesDialog, R.layout.player_showmore_series);
                    launcher.setAdapterCallback(ajc$this.dialogListener);
                    // The default selection is playingClipId. It is replaced by the clipId of the
                    // series entry whose title equals the text now in titleView; with several
                    // matches the last one wins.
                    String selectedClip = ajc$this.playingClipId;
                    for (PlayerInfoEntity.VideoInfo.SeriesBean bean : ajc$this.seriesList) {
                        if (!TextUtils.isEmpty(bean.title) && !TextUtils.isEmpty(ajc$this.titleView.getText())
                                && bean.title.equals(ajc$this.titleView.getText().toString())) {
                            selectedClip = bean.clipId;
                        }
                    }
                    // The dialog receives the same dataList, recyclerView, empty-list layout and
                    // titleView objects this view holds, plus the series and the chosen clip.
                    launcher.show(ajc$this.seriesList, selectedClip, ajc$this.dataList, ajc$this.recyclerView, ajc$this.emptyListLayout, ajc$this.titleView);
                }
            }
        }
    }

    @Override
    @WithTryCatchRuntime
    public void onClick(View v) {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new OnClickClosure(new Object[]{this, v, Factory.makeJP(jpOnClick, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart jpScrollPlayingToScreen;

    /**
     * Scrolls to the first PlayerVideoBean flagged selected or related, skipping other element
     * types. Nothing happens for a null or empty list, a null recyclerView, or when no item is
     * flagged. The position comes from indexOf, which matches by equals.
     */
    static final void scrollPlayingToScreenImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {
        if (ajc$this.dataList == null || ajc$this.dataList.size() == 0 || ajc$this.recyclerView == null) {
            return;
        }
        Iterator iterator = ajc$this.dataList.iterator();
        while (true) {
            if (iterator.hasNext()) {
                Object tmp = iterator.next();
                if (tmp instanceof PlayerVideoBean) {
                    if (((PlayerVideoBean) tmp).selected || ((PlayerVideoBean) tmp).related) {
                        ajc$this.recyclerView.scrollToPosition(ajc$this.dataList.indexOf(tmp));
                        break;
                    }
                }
            } else {
                break;
            }
        }
    }

    @WithTryCatchRuntime
    private void scrollPlayingToScreen() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ScrollPlayingClosure(new Object[]{this, Factory.makeJP(jpScrollPlayingToScreen, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart jpScrollLastToScreen;

    /**
     * Body of scrollLastToScreen. It targets dataList.size() - 1; for example, 12 elements scroll
     * to position 11.
     */
    static final void scrollLastToScreenImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {
        if (!ajc$this.scrollToLast) {
            return;
        }
        if (ajc$this.dataList == null || ajc$this.dataList.size() <= 0 || ajc$this.recyclerView == null) {
            return;
        }
        ajc$this.recyclerView.scrollToPosition(ajc$this.dataList.size() - 1);
    }

    // 仅在 scrollToLast 为 true 时滚动到最后一项
    @WithTryCatchRuntime
    private void scrollLastToScreen() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new ScrollLastClosure(new Object[]{this, Factory.makeJP(jpScrollLastToScreen, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static JoinPoint.StaticPart jpSendPV;

    /**
     * Maps the category's dataType to a PV source type and a ReportManager cv event, then sends
     * the PVSourceEvent. A null category counts as type 1 for the switch but reports an empty
     * dataType string.
     */
    static final void sendPVImpl(final PlayerInfoMoreView ajc$this, JoinPoint ajc$tjp_0) {
        String dataType = ajc$this.category == null ? "" : String.valueOf(ajc$this.category.dataType);
        int type = ajc$this.category == null ? 1 : ajc$this.category.dataType;
        String srcType;
        // Type 1 maps to 45, 2 to 70, 3 to 72, 8 to 4001, and 9 or 12 to 4002. Any other type
        // sends an empty source type and no cv event from the switch.
        switch (type) {
            case 1:
                srcType = "45";
                ReportManager.getInstance().reportCv("c_jujifuceng", ajc$this.cntp, null);
                break;
            case 2: {
                srcType = "70";
                ReportManager.getInstance().reportCv("c_zhoubianfuceng", ajc$this.cntp, null);
                break;
            }
            case 3: {
                srcType = "72";
                ReportManager.getInstance().reportCv("c_bodanfuceng", ajc$this.cntp, null);
                break;
            }
            case 8:
                srcType = "4001";
                ReportManager.getInstance().reportCv("c_relook", ajc$this.cntp, null);
                break;
            case 9:
            case 12:
                srcType = "4002";
                ReportManager.getInstance().reportCv("c_pklook", ajc$this.cntp, null);
                break;
            default:
                srcType = "";
                break;
        }
        // Type 13 falls into the default case, so it sends an empty source type but still reports
        // its own cv event here.
        if (type == 13) {
            ReportManager.getInstance().reportCv("c_vipDerive", ajc$this.cntp, null);
        }
        // The global pvSourceSent flag is set before the event is sent.
        GlobalConfig3.getInstance().pvSourceSent = true;
        PVSourceEvent.createEvent(ajc$this.getContext()).send(srcType, ajc$this.pageId, ajc$this.sourceName, ajc$this.playingClipId, dataType, "", "");
    }

    @WithTryCatchRuntime
    private void sendPV() {
        try {
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SendPvClosure(new Object[]{this, Factory.makeJP(jpSendPV, this, this)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public void setCntp(String cntp) {
        this.cntp = cntp;
    }

    /**
     * Until a callback is set, item taps, close taps and head or tail load events are ignored.
     */
    public void setCallBack(ViewCallback viewCallback) {
        this.callBack = viewCallback;
    }

    private static JoinPoint.StaticPart jpColor2Drawable;

    /**
     * Body of color2Drawable. It fills a GradientDrawable with the parsed color, turning a null
     * string into an empty one before parsing.
     */
    static final GradientDrawable createColorDrawable(final PlayerInfoMoreView ajc$this, String strColor, JoinPoint ajc$tjp_0) {
        int color = ColorUtils.parseColor(strColor == null ? "" : strColor, 0);
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        float radius = 0;
        float radius1 = 6;
        // The radii are x,y pairs for top-left, top-right, bottom-right and bottom-left. Here
        // top-right and bottom-left get 6px corners and the other two stay square.
        d.setCornerRadii(new float[]{radius, radius, radius1, radius1, radius, radius, radius1, radius1});
        return d;
    }

    @WithTryCatchRuntime
    final GradientDrawable color2Drawable(String strColor) {
        try {
            // The aspect call returns Object, so the result is cast back to GradientDrawable for
            // the adapters.
            return (GradientDrawable) LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new Color2DrawableClosure(new Object[]{this, strColor, Factory.makeJP(jpColor2Drawable, this, this, strColor)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * 给文字最前端设置本地标识
     */
    final SpannableString buildLocalIconText(String str) {
        // Prefixes str with the local label text and a space. The rounded background span covers
        // only the first two characters, with its fill color chosen by night mode.
        String title = getContext().getResources().getString(R.string.player_local_icon_txt);
        String ss = title + " " + str;
        SpannableString spanText = new SpannableString(ss);
        spanText.setSpan(new RoundBackgroundColorSpan(getContext(),
                SkinManager.getInstance().isNightMode() ? 0xFF6B5446 :
                        0xFFFBE9DD,
                getContext().getResources().getColor(R.color.color_FF4500),
                getContext().getResources().getString(R.string.player_local_icon_txt),
                (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()),
                1, ScreenUtil.dip2px(getContext(), 4)), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        return spanText;
    }

    // 原样抛出受检异常，不需在方法上声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so callers need no throws clause;
        // the erased cast changes nothing and the original Throwable propagates. The
        // RuntimeException return type lets callers write throw rethrow(t) so the compiler treats
        // that path as ending.
        throw (T) thrown;
    }

    /**
     * Implemented by the host. onItemSelected receives the whole dataList and the tapped bean; the
     * load methods receive this view's recyclerView.
     */
    public interface ViewCallback {
        void onCloseClick();

        void onLoadTop(RecyclerView recyclerView);

        void onItemSelected(List dataList, PlayerVideoBean data);

        void onLoadBottom(RecyclerView recyclerView);
    }
}
