/*
 * Feeds a RecyclerView on a personal home page with one of two row kinds: special-column articles
 * or play lists. Whichever list setter ran last fixes listType, and onCreateViewHolder,
 * onBindViewHolder and getItemCount all branch on it, so the adapter shows one kind at a time and
 * never reads viewType. Binding fills a row's views from the entity at that position and wires
 * click handlers that report a CLICK_* code to the registered listener, while a PAYLOAD_DIGG
 * payload refreshes only the praise count and icon. The first special-column row's holder is kept
 * so that setFirstItemMarginEnabled can move its title later.
 */
package com.cyvenor.ui.personalhomepage.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.HttpTask;
import com.cyvenor.ui.fantuan.utils.ExpandTextView;
import com.cyvenor.ui.personalhomepage.entity.SpecialColumnListEntity;
import com.cyvenor.ui.personalhomepage.entity.VideoAggregationEntity;

import java.util.ArrayList;
import java.util.List;

public class UserhomepageListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values of listType; the adapter branches on them instead of on the viewType
     * argument.
     */
    final public static int TYPE_SPECIAL_COLUMN = 1, TYPE_PLAY = 2;
    /**
     * Sent as notifyItemChanged(position, PAYLOAD_DIGG), this makes the rebind rewrite only the
     * praise count and icon and leave the rest of the row untouched.
     */
    final public static String PAYLOAD_DIGG = "payload_digg";
    /**
     * These codes are passed as clickType: CLICK_PLAY_LIST only comes from play rows, and the
     * others only from special-column rows.
     */
    final public static int CLICK_ITEM = 1, CLICK_COMMENT = 2, CLICK_PRAISE = 3, CLICK_SHARE = 4,
            CLICK_PLAY_LIST = 5, CLICK_WATCH = 6;

    /**
     * This is the holder last bound at position 0 while the first-item margin was enabled, and
     * setFirstItemMarginEnabled changes its title margin. It stays null until such a bind happens.
     */
    SpecialColumnVH firstSpecialColumnHolder = null;
    OnSpecialColumnClickListener specialColumnClickListener;
    OnPlayItemClickListener playItemClickListener;
    /**
     * The context is used to inflate rows, to convert dp to pixels, and to read the play-count
     * suffix string.
     */
    private Context context = null;
    /**
     * It starts at 0, which matches neither type, so getItemCount reports 0 until a list is set.
     */
    private int listType; //1专栏 2播放
    private List<SpecialColumnListEntity.DataBean.ListBean> specialColumnList = null;
    private List<VideoAggregationEntity.PlayList> playList = null;
    private HttpTask taskHelper = null;
    /**
     * It defaults to true, so the first special-column row gets the 50dp top title margin unless
     * the flag is turned off before binding.
     */
    private boolean firstItemMarginEnabled = true;

    public UserhomepageListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the data and switches the adapter to special-column rows. No notify call is made
     * here, so the change shows only once the caller notifies the adapter.
     */
    public void setSpecialColumnList(List<SpecialColumnListEntity.DataBean.ListBean> specialColumnList) {
        this.specialColumnList = specialColumnList;
        listType = TYPE_SPECIAL_COLUMN;
    }

    /**
     * Replaces the data and switches the adapter to play rows; the previously set special-column
     * list is kept but no longer shown.
     */
    public void setPlayList(List<VideoAggregationEntity.PlayList> playList) {
        this.playList = playList;
        listType = TYPE_PLAY;
    }

    public void setOnSpecialColumnClickListener(OnSpecialColumnClickListener specialColumnClickListener) {
        this.specialColumnClickListener = specialColumnClickListener;
    }

    public void setOnPlayItemClickListener(OnPlayItemClickListener playItemClickListener) {
        this.playItemClickListener = playItemClickListener;
    }


    /**
     * Inflates the layout for the current listType. With listType still 0 the result is null, but
     * getItemCount is 0 then, so RecyclerView never asks for a holder.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        if (listType == TYPE_SPECIAL_COLUMN) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.item_fantuan_userhomepage_special_cloumn, null, false);
            holder = new SpecialColumnVH(linearLayout);
        } else if (listType == TYPE_PLAY) {
            RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_fantuan_userhomepage_play, null, false);
            holder = new PlayVH(relativeLayout);
        }
        return holder;
    }


    /**
     * Routes the plain bind through the payload overload with an empty list, which takes the
     * full-bind path.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i) {
        onBindViewHolder(holder, i, new ArrayList<>());
    }

    /**
     * Dispatches on listType. Payloads only matter for special-column rows; play rows are fully
     * rebound every time.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int i, @NonNull List<Object> payloads) {
        if (listType == TYPE_SPECIAL_COLUMN) {
            setSpecialColumnData(holder, i, payloads);
        } else if (listType == TYPE_PLAY) {
            setPlayData(holder, i);
        }
    }

    @WithTryCatchRuntime
    private void setSpecialColumnData(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {

        // A null list or an out-of-range position throws here. A null entry returns early and
        // leaves the recycled holder showing its earlier content.
        final SpecialColumnListEntity.DataBean.ListBean bean = specialColumnList.get(position);
        if (bean == null) {
            return;
        }
        final SpecialColumnVH vh = (SpecialColumnVH) holder;
        // Partial refresh: only the praise state is updated
        if (payloads.size() > 0) {
            for (Object object:payloads
                 ) {
                if (object instanceof String && object.equals(PAYLOAD_DIGG)) {
                    vh.txtPraise.setText(bean.praiseNum);
                    if (bean.isPraise) {
                        vh.ivPraise.setImageResource(com.rallerel.player.R.drawable.player_comment_praise);
                    } else {
                        vh.ivPraise.setImageResource(com.rallerel.player.R.drawable.player_comment_cancel_praise);
                    }
                }
            }
            return;

        }
        vh.title.setText(bean.title);
        // An empty image URL skips loading, so the view keeps whatever image it already held.
        if (!TextUtils.isEmpty(bean.image)) {
            ImageLoader.loadImage(vh.imageView, bean.image);
        }
        // With no summary the description is set to GONE, so the row shrinks instead of keeping an
        // empty text area.
        if (!TextUtils.isEmpty(bean.summary)) {
            vh.description.setVisibility(View.VISIBLE);
            vh.description.setText(bean.summary);
        } else {
            vh.description.setVisibility(View.GONE);
        }
        vh.txtTime.setText(bean.date);
        vh.txtWatch.setText(bean.viewNum);
        vh.txtComment.setText(bean.commentNum);
        vh.txtPraise.setText(bean.praiseNum);
        if (bean.isPraise) {
            vh.ivPraise.setImageResource(com.rallerel.player.R.drawable.player_comment_praise);
        } else {
            vh.ivPraise.setImageResource(com.rallerel.player.R.drawable.player_comment_cancel_praise);
        }
        // On the first row with the flag on, the title gets 12dp side margins and a 50dp top
        // margin; at 3x density that is 36, 150, 36 and 0 pixels. The holder is remembered so the
        // top margin can be changed later. With the flag off, this bind leaves the margins as they
        // are.
        if (firstItemMarginEnabled && position == 0) {
            firstSpecialColumnHolder = vh;
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) vh.title.getLayoutParams();
            layoutParams.setMargins(ScreenUtil.dpToPx(context, 12.0F), ScreenUtil.dpToPx(context, 50.0F), ScreenUtil.dpToPx(context, 12.0F), 0);
        }
        // The handlers capture bean and position as of this bind. The listener field is read at
        // click time, so a listener set after binding still gets clicks. Row clicks and
        // description clicks both report CLICK_ITEM.
        vh.rlItemSpecialColumn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_ITEM, position);
                }
            }
        });
        vh.description.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_ITEM, position);
                }
            }
        });
        vh.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_COMMENT, position);
                }
            }
        });
        // The adapter does not change isPraise or praiseNum itself. The new state shows once it is
        // stored in the bean and the row is rebound, for example with PAYLOAD_DIGG.
        vh.rlPraise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_PRAISE, position);
                }
            }
        });
        vh.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_SHARE, position);
                }
            }
        });
        vh.rlWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (specialColumnClickListener != null) {
                    specialColumnClickListener.onSpecialColumnItemClick(bean, CLICK_WATCH, position);
                }
            }
        });
    }


    @WithTryCatchRuntime
    private void setPlayData(@NonNull RecyclerView.ViewHolder holder, int i) {

        // Unlike the special-column path, a null entry is not checked here and fails when its
        // fields are read.
        final VideoAggregationEntity.PlayList playItem = playList.get(i);
        PlayVH vh = (PlayVH) holder;
        if (!TextUtils.isEmpty(playItem.image)) {
            ImageLoader.loadImage(vh.imageView, playItem.image);
        }
        // videoCount is converted with String.valueOf, so the number is displayed as text and not
        // treated as a string resource id.
        vh.tvPlayListNum.setText(String.valueOf(playItem.videoCount));
        vh.tvName.setText(playItem.title);
        // The watch count is placed directly before the personal_center_play_time string, with no
        // separator added.
        vh.tvDescription.setText(playItem.watchCount + context.getString(R.string.personal_center_play_time));
        vh.rlItemPlay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (playItemClickListener != null) {
                    playItemClickListener.onPlayItemClick(playItem, CLICK_PLAY_LIST);
                }
            }
        });
    }

    /**
     * Stores the flag and, if a first-row holder was recorded, sets its title top margin to 50dp
     * when enabled or 15dp when disabled, keeping 12dp sides. setLayoutParams is called so the new
     * margin is laid out. Rows bound later get the margin only while the flag is true.
     */
    public void setFirstItemMarginEnabled(boolean firstItemMarginEnabled) {
        this.firstItemMarginEnabled = firstItemMarginEnabled;
        if (firstSpecialColumnHolder != null) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstSpecialColumnHolder.title.getLayoutParams();
            int margin;
            if (firstItemMarginEnabled) {
                margin = ScreenUtil.dpToPx(context, 50.0F);
            } else {
                margin = ScreenUtil.dpToPx(context, 15.0F);
            }
            layoutParams.setMargins(ScreenUtil.dpToPx(context, 12.0F), margin, ScreenUtil.dpToPx(context, 12.0F), 0);
            firstSpecialColumnHolder.title.setLayoutParams(layoutParams);
        }
    }

    /**
     * Counts only the list that matches listType, giving 0 for a null list or when no setter has
     * run.
     */
    @Override
    public int getItemCount() {
        if (listType == TYPE_SPECIAL_COLUMN) {
            return specialColumnList != null ? specialColumnList.size() : 0;
        } else if (listType == TYPE_PLAY) {
            return playList != null ? playList.size() : 0;
        }
        return 0;
    }

    /**
     * The fields are package-visible so the binding class can assign them, and ButterKnife.bind in
     * the constructor fills all thirteen from itemView.
     */
    public class SpecialColumnVH extends RecyclerView.ViewHolder {
        @BindView(R.id.rlItemSpecialColumn)
        LinearLayout rlItemSpecialColumn;
        @BindView(butterknife.R.id.title)
        TextView title;
        @BindView(R.id.coverImage)
        MgFrescoImageView imageView;
        @BindView(R.id.description)
        ExpandTextView description;
        @BindView(R.id.publish_time)
        TextView txtTime;
        @BindView(R.id.rl_watch)
        RelativeLayout rlWatch;
        @BindView(R.id.txtWatch)
        TextView txtWatch;
        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;
        @BindView(R.id.txtComment)
        TextView txtComment;
        @BindView(R.id.rl_praise)
        RelativeLayout rlPraise;
        @BindView(com.rallerel.player.R.id.ivPraise)
        ImageView ivPraise;
        @BindView(R.id.txtPraise)
        TextView txtPraise;
        @BindView(R.id.ivShare)
        ImageView imgShare;

        public SpecialColumnVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * ButterKnife.bind in the constructor fills the five fields below; a missing id fails at
     * holder creation.
     */
    public class PlayVH extends RecyclerView.ViewHolder {

        @BindView(R.id.rlItemPlay)
        RelativeLayout rlItemPlay;
        @BindView(com.cyvenor.live.R.id.ivImage)
        MgFrescoImageView imageView;
        @BindView(R.id.tvPlayListNum)
        TextView tvPlayListNum;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvDescription)
        TextView tvDescription;

        public PlayVH(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * clickType is CLICK_ITEM, CLICK_COMMENT, CLICK_PRAISE, CLICK_SHARE or CLICK_WATCH, and
     * position is the adapter position captured at bind time.
     */
    public interface OnSpecialColumnClickListener {
        void onSpecialColumnItemClick(SpecialColumnListEntity.DataBean.ListBean bean, int clickType, int position);

    }

    /**
     * Receives the item captured at bind time, with CLICK_PLAY_LIST as clickType; no position is
     * passed.
     */
    public interface OnPlayItemClickListener {
        void onPlayItemClick(VideoAggregationEntity.PlayList playItem, int clickType);
    }
}
