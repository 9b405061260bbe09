/*
 * Builds vote rows inside a nested list: an avatar, a name, the vote count against a target, a
 * progress bar, and a vote button whose look follows the vote state. setUI passes its arguments
 * through LibTryCatchRuntimeAspect along with a join point, and bindView fills the row. The
 * button's click handler later reads back the text that bindView set. bindView writes voteResult
 * on the entity once the target is reached, so the data object itself changes as rows are shown.
 */
package com.cyvenor.ui.fantuan.recommend;

import android.view.LayoutInflater;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestBuilder2;
import com.cyvenor.ui.fantuan.entity.VotingFeedBean;
import com.cyvenor.widget.BaseListAdapter;
import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

import java.util.List;

class FantuanRecommendAdapter$32 extends BaseListAdapter<VotingFeedBean> {
    /**
     * Join point static part for setUI. It is created once in the static block and reused for
     * every call.
     */
    private static JoinPoint.StaticPart ajc$tjp_0 = null;
    final FantuanRecommendAdapter this$0;
    final int val$itemPosition;
    final FantuanRecommendItem val$item;
    /**
     * Row count that getCount returns. It is fixed at construction, not read from the list.
     */
    final int val$count;

    static {
        ajc$preClinit();
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("FantuanRecommendAdapter.java", FantuanRecommendAdapter$32.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "setUI", "", "com.rallerel.imgo.widget.CommonViewHolder:int:com.cyvenor.ui.fantuan.entity.VotingFeedBean:java.util.List", "holder:itemPosition1:data:payLoads", "", "void"), 1481);
    }

    /**
     * Stores the captured values, then hands the list and the inflater to BaseListAdapter.
     */
    FantuanRecommendAdapter$32(FantuanRecommendAdapter adapter, List list, LayoutInflater layoutInflater, int i, FantuanRecommendItem fantuanRecommendItem, int count) {
        this$0 = adapter;
        val$itemPosition = i;
        val$item = fantuanRecommendItem;
        val$count = count;
        super(list, layoutInflater);
    }

    // Runs bindView through the crash-catching aspect
    @Override
    @WithTryCatchRuntime
    public void setUI(CommonViewHolder h, int itemPosition, VotingFeedBean u, @NonNull List<Object> payloads) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, new Object[0]);
            LibTryCatchRuntimeAspect aspectOf = LibTryCatchRuntimeAspect.aspectOf();
            // The array order must match bindView's parameters: adapter, holder, boxed position,
            // entity, payloads, join point.
            aspectOf.excuteWithTryCatch(new VoteSetUiClosure(new Object[]{this, h, Conversions.intObject(itemPosition), u, payloads, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Static binder in which h is the adapter instance, not a view holder. Every format string is
     * read through the enclosing adapter's mContext.
     */
    static final void bindView(FantuanRecommendAdapter$32 h, CommonViewHolder holder, int itemPosition, VotingFeedBean data, List payLoads, JoinPoint joinPoint) {
        MgFrescoImageView ivAvatar = (MgFrescoImageView) holder.getView(R.id.ivAvatar);
        // Loads a circular avatar with a default placeholder. A load failure reaches
        // FantuanRecommendAdapter$32$1, which reports the image URL.
        ImageLoader.load(ivAvatar, data.image, ImageRequestBuilder2.newBuilder(ImageLoader.DEFAULT_OPTIONS).defaultImage(Integer.valueOf(com.teltenix.R.drawable.icon_default_avatar_login)).asCircle(true).build(), new FantuanRecommendAdapter$32$1(h, data));
        ((TextView) holder.getView(R.id.ivName)).setText(data.name);
        ProgressBar ivProgress = (ProgressBar) holder.getView(com.cyvenor.live.R.id.ivProgress);
        TextView tvVoteNum = (TextView) holder.getView(R.id.voteNum);
        TextView tvTarget = (TextView) holder.getView(R.id.voteTotal);
        // The vote and target counts are boxed as Long and placed into the localized templates.
        tvVoteNum.setText(String.format(h.this$0.mContext.getResources().getString(R.string.fantuan_vote_text_vote), new Object[]{Long.valueOf(data.voteNum)}));
        tvTarget.setText(String.format(h.this$0.mContext.getResources().getString(R.string.fantuan_vote_text_target_vote), new Object[]{Long.valueOf(data.targetNum)}));
        // Progress is set only for a positive target, which avoids dividing by zero. Example: 30
        // votes, bar max 100 and target 120 give 30*100/120 = 25.
        if (data.targetNum > 0) {
            // Multiplying before dividing keeps the integer result precise, and the long product
            // keeps the multiplication from overflowing before the cast to int.
            ivProgress.setProgress((int) ((data.voteNum * ((long) ivProgress.getMax())) / data.targetNum));
        }
        TextView tv_vote = (TextView) holder.getView(R.id.ivVote);
        // The listener receives the button itself so that it reads the state text at click time
        // rather than at bind time.
        tv_vote.setOnClickListener(new FantuanRecommendAdapter$32$2(h, tv_vote, itemPosition));
        // Reaching or passing the target forces state 2 on the entity. With a target of 0, any
        // non-negative vote count also lands here.
        if (data.voteNum >= data.targetNum) {
            data.voteResult = 2;
        }
        // States 1, 2 and 3 each set the text, background and text colour. Any other value leaves
        // the button as the reused view last showed it.
        switch (data.voteResult) {
            case 1:
                // Only this text makes the click handler send code 49.
                tv_vote.setText(h.this$0.mContext.getResources().getText(R.string.fantuan_vote_vote_state_ing));
                tv_vote.setBackgroundResource(R.drawable.bg_fantuan_feed_item_follow_card_add_follow);
                tv_vote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.color_v60_mgtv));
                return;
            case 2:
                // States 2 and 3 share the same background and gray colour and differ only in
                // text.
                tv_vote.setText(h.this$0.mContext.getResources().getText(R.string.fantuan_vote_vote_state_succeed));
                tv_vote.setBackgroundResource(com.teltenix.R.drawable.bg_fantuan_button);
                tv_vote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));
                return;
            case 3:
                tv_vote.setText(h.this$0.mContext.getResources().getText(R.string.fantuan_vote_vote_state_failure));
                tv_vote.setBackgroundResource(com.teltenix.R.drawable.bg_fantuan_button);
                tv_vote.setTextColor(AppContext.getContext().getResources().getColor(com.teltenix.R.color.base_middle_gray));
                return;
            default:
                return;
        }
    }

    @Override
    public int obtainLayoutResourceID(int viewType) {
        // Every vote row uses this one layout, whatever viewType is.
        return R.layout.item_fantuan_square_vote_child_item;
    }

    @Override
    public int getCount() {
        return val$count;
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked cast rethrows any throwable, checked or not, without a throws clause.
        throw (T) thrown;
    }
}
