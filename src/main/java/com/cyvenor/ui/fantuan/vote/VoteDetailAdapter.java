/*
 * Shows a list of vote rows in a RecyclerView, with each row wrapped in a VoteItem that pairs a
 * data object with one of three type codes. The type code picks the layout in onCreateViewHolder
 * and the bind method in onBindViewHolder. Voting and voted rows share the vote-row layout and
 * InnerVoteHolder, while end rows use the bottom-text layout. Clicks are not acted on here; they
 * are passed to the fragment's listener as an action code plus the adapter position. setItems only
 * swaps the list reference and does not notify, so callers refresh the view themselves.
 */
package com.cyvenor.ui.fantuan.vote;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.util.AnimationUtil;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.ui.fantuan.entity.VotedFeedBean;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;

import java.util.List;

public class VoteDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Mirrors VoteItem.TYPE_VOTING so callers can refer to it through the adapter.
     */
    public static final int TYPE_VOTING = VoteItem.TYPE_VOTING;

    private Context context;
    private LayoutInflater inflater;
    /**
     * The list given to setItems is held directly, so later changes the caller makes to it show up
     * at the next bind.
     */
    private List<VoteItem> items;
    private VoteDetailFragment.ItemClickListener listener;

    public VoteDetailAdapter(Context context, int type, VoteDetailFragment.ItemClickListener listener) {
        this.context = context;
        // The inflater is built once from the given context and reused for every row.
        inflater = LayoutInflater.from(context);
        this.listener = listener;
    }

    public void setItems(List<VoteItem> items) {
        this.items = items;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions outside the list fall back to TYPE_END instead of throwing.
        if (position >= 0 && position < this.items.size()) {
            return this.items.get(position).getType();
        }
        return VoteItem.TYPE_END;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Only TYPE_END gets the end layout; TYPE_VOTED and any unknown code get the vote-row
        // layout, which the casts in onBindViewHolder rely on.
        if (viewType == VoteItem.TYPE_END) {
            View holderView = inflater.inflate(R.layout.item_fantuan_bottom_text, parent, false);
            return new EndHolder(holderView);
        }
        View innerView = inflater.inflate(R.layout.item_fantuan_vote_ing, parent, false);
        return new InnerVoteHolder(innerView);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Delegates with null payloads, which bindVotingItem treats like an empty list: a full
        // bind with no hint animation.
        onBindViewHolder(holder, position, null);
    }

    @Override
    @WithTryCatchRuntime
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        VoteItem item = items.get(position);
        // A null entry returns early, so a recycled holder keeps whatever it showed before.
        if (null == item) {
            return;
        }
        // Each cast matches the holder that onCreateViewHolder made for the same type code, and
        // the data cast matches the VoteItem constructor that set that code.
        switch (item.getType()) {
            case VoteItem.TYPE_VOTING:
                bindVotingItem((InnerVoteHolder) holder, (VotingFeedBean) item.getData(), position, payloads);
                break;
            case VoteItem.TYPE_VOTED:
                bindVotedItem((InnerVoteHolder) holder, (VotedFeedBean) item.getData(), position, payloads);
                break;
            case VoteItem.TYPE_END:
                bindEndItem((EndHolder) holder, (String) item.getData(), position, payloads);
                break;
            default:
                break;
        }
    }

    private void bindVotingItem(final InnerVoteHolder holder, VotingFeedBean data, final int position, List<Object> payloads) {
        if (data == null) {
            return;
        }
        holder.mName.setText(data.name);
        ImageLoader.loadImage(holder.mAvatar, data.image, R.drawable.icon_default_avatar_70);

        GradientDrawable drawable = (GradientDrawable) holder.mVote.getBackground().mutate();
        // Reaching the target writes voteResult 2 back into the bean, so the change lasts in the
        // data; for example, voteNum 100 with targetNum 100 shows the succeeded state.
        if (data.voteNum >= data.targetNum) {
            data.voteResult = 2;
        }
        // Codes 1, 2 and 3 select the in-progress, succeeded and failed texts and styles; any
        // other value leaves the button's previous text and style.
        switch (data.voteResult) {
            case 1:
                holder.mVote.setText(context.getResources().getText(R.string.fantuan_vote_vote_state_ing));
                holder.mVote.setBackgroundResource(R.drawable.bg_fantuan_feed_item_follow_card_add_follow);
                holder.mVote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_v60_mgtv));

                break;
            case 2:
                holder.mVote.setText(context.getResources().getText(R.string.fantuan_vote_vote_state_succeed));
                holder.mVote.setBackgroundResource(com.teltenix.R.drawable.bg_fantuan_button);
                holder.mVote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));

                break;
            case 3:
                holder.mVote.setText(context.getResources().getText(R.string.fantuan_vote_vote_state_failure));
                holder.mVote.setBackgroundResource(com.teltenix.R.drawable.bg_fantuan_button);
                holder.mVote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));

                break;
            default:
                break;
        }
        holder.mVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click reads the state from the button's displayed text, not from the bean:
                // text equal to the in-progress string reports 4099, and any other text reports
                // 4098, with the position captured at bind time.
                if (TextUtils.equals(holder.mVote.getText().toString(), AppContext.getContext().getResources().getText(R.string.fantuan_vote_vote_state_ing))) {
                    if (listener != null) {
                        listener.onItemClick(4099, position);
                    }
                } else {
                    if (listener != null) {
                        listener.onItemClick(4098, position);
                    }
                }
            }
        });

        String expireTemp = context.getResources().getString(com.teltenix.R.string.me_vip_expire_date);
        // Start and end dates are joined with " - " and placed into the expire-date format string
        // as one argument.
        String dateTemp = String.format(expireTemp, data.startDate + " - " + data.endDate);
        holder.mDate.setText(dateTemp);

        String voteTemp = String.format(context.getResources().getString(R.string.fantuan_vote_text_vote), data.voteNum);
        holder.mVoteNum.setText(voteTemp);

        String targetTemp = String.format(context.getResources().getString(R.string.fantuan_vote_text_target_vote), data.targetNum);
        holder.mTarget.setText(targetTemp);

        // The guard skips progress when targetNum is zero or negative, which avoids dividing by
        // zero, and the bar then keeps its earlier value; for example, voteNum 30, max 100 and
        // targetNum 60 give 30*100/60 = 50.
        if (0 < data.targetNum) {
            int leveling = (int) (data.voteNum * holder.mProcessBar.getMax() / data.targetNum);
            holder.mProcessBar.setProgress(leveling);
        }

        // payload 1 plays the fading add-vote hint
        if (null != payloads && !payloads.isEmpty()) {
            // Each payload equal to 1 starts the animation again, so duplicate payloads restart
            // it; the hint is visible only from onStart until onEnd.
            for (int i = 0 ; i < payloads.size() ; i++) {
                if ((int)payloads.get(i) != 1) {
                    continue;
                }
                holder.mAddVoteText.startAnimation(AnimationUtil.createAnimation(1.0f, 0.0f, 1000L, new AnimationUtil.AbstractTaskRunnable() {
                    @Override
                    public void onStart() {
                        holder.mAddVoteText.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onEnd() {
                        holder.mAddVoteText.setVisibility(View.GONE);
                    }
                }));
            }
        }
    }

    private void bindVotedItem(final InnerVoteHolder holder, final VotedFeedBean data, final int position, List<Object> payloads) {
        if (data == null) {
            return;
        }
        // Voted rows reuse the vote-row layout, so the counts, progress bar and date that voting
        // rows show are hidden here.
        holder.mVoteInfo.setVisibility(View.GONE);
        holder.mProcessBar.setVisibility(View.GONE);
        holder.mDate.setVisibility(View.GONE);
        holder.mName.setText(data.fantuanName);
        ImageLoader.loadImage(holder.mAvatar, data.photo, R.drawable.icon_default_avatar_70);
        holder.mAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // An avatar tap on a voted row reports action 4097 with the bound position.
                    listener.onItemClick(4097, position);
                }
            }
        });

        // mutate gives this row its own background copy, so the color and alpha changes below do
        // not spread to other views sharing the drawable.
        GradientDrawable drawable = (GradientDrawable) holder.mVote.getBackground().mutate();
        // isJoin 0 gives white text on a fully opaque background; any other value shows the enter
        // text on the same color at alpha 26.
        if (data.isJoin == 0) {
            holder.mVote.setTextColor(context.getResources().getColor(com.teltenix.R.color.white));
            String _text = String.format("", context.getResources().getText(R.string.fantuan_join));
            holder.mVote.setText(_text);
            if (null != drawable) {
                drawable.setColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
                drawable.setAlpha(255);
            }

        } else {
            // The enter state clears any compound drawables left on the button from an earlier
            // bind.
            holder.mVote.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            holder.mVote.setText(context.getResources().getText(R.string.enter));
            holder.mVote.setTextColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv));

            if (null != drawable) {
                drawable.setColor(context.getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
                drawable.setAlpha(26);
            }
        }

        holder.mVote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    // Only isJoin 1 reports 4101; 0 and any other value report 4100, even though
                    // every non-zero value is shown in the enter style.
                    listener.onItemClick(data.isJoin == 1 ? 4101 : 4100, position);
                }
            }
        });
    }

    /**
     * End rows keep the text from their layout because nothing is bound here.
     */
    private void bindEndItem(EndHolder holder, String data, int position, List<Object> payloads) {
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        return null == items ? 0 : items.size();
    }

    /**
     * Wraps one row's data with its type code. The bean constructors set the type from the data
     * class, and the int constructor makes rows with no data, such as TYPE_END.
     */
    public static class VoteItem {
        public static final int TYPE_VOTING = 1;
        public static final int TYPE_VOTED = 2;
        public static final int TYPE_END = 3;

        public int type;
        public Object data;

        VoteItem(VotingFeedBean item) {
            this.data = item;
            type = TYPE_VOTING;
        }
        VoteItem(VotedFeedBean item) {
            this.data = item;
            type = TYPE_VOTED;
        }

        VoteItem(int type) {
            this.type = type;
            data = null;
        }

        int getType() {
            return type;
        }

        Object getData() {
            return data;
        }
    }

    /**
     * Its view fields are filled by ButterKnife.bind in the constructor and are read directly by
     * the bind methods; it is a non-static inner class, so each holder keeps a reference to the
     * adapter.
     */
    public class InnerVoteHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivDate)
        TextView mDate;
        @BindView(R.id.ivAvatar)
        MgFrescoImageView mAvatar;
        @BindView(R.id.infoLayout)
        LinearLayout mInfoLayout;
        @BindView(R.id.ivVote)
        TextView mVote;
        @BindView(R.id.ivName)
        TextView mName;
        @BindView(R.id.voteNum)
        TextView mVoteNum;
        @BindView(R.id.voteTotal)
        TextView mTarget;
        @BindView(com.cyvenor.live.R.id.ivProgress)
        ProgressBar mProcessBar;
        @BindView(R.id.voteInfo)
        LinearLayout mVoteInfo;
        @BindView(R.id.addvote)
        TextView mAddVoteText;

        public InnerVoteHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Binds only the end hint text view from its item layout.
     */
    public class EndHolder extends RecyclerView.ViewHolder {
        @BindView(com.cyvenor.apm.R.id.tvTitle)
        TextView mEndHint;
        public EndHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
