/*
 * Fills a RecyclerView with one row per video comment: avatar, name, time, text, up to two reply
 * previews, an up-vote count and a reply count. The first `hotCount` positions get a hot marker.
 * `onBindHolder` decides visibility and layout for each row from its bean's reply list. It asks
 * the local up-vote store whether the logged-in user already voted, and wires clicks that hand the
 * bean back to the owning fragment for voting, replying or opening details. `setHotCount` changes
 * the hot range and rebinds every row.
 */
package com.cyvenor.ui.player.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.database.dao3.CommentUpInfo;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.login.LoginLauncher;
import com.rallerel.imgo.util.Logger;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.cyvenor.db.CommentUpDao;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.net.entity.CommentListDataEntity;
import com.cyvenor.widget.recyclerview.BaseRecyclerAdapter;
import com.cyvenor.widget.recyclerview.BaseViewHolder;

import java.util.List;

/**
 * Rows come from `items` supplied by the base adapter; the base adapter's inflater and
 * `getLayoutId` supply the row view.
 */
public class VodPageCommentListAdapter extends BaseRecyclerAdapter<CommentListDataEntity.DataBean.CommentListBean> {

    private static final String TAG = VodPageCommentListAdapter.class.getSimpleName();

    private Context context;
    private VodPageCommentListFragment commentListFragment;
    /**
     * Number of leading positions shown as hot; position p is hot when p < hotCount, so 0 marks
     * none.
     */
    private int hotCount;

    /**
     * The fragment may be null; every click path checks for it before calling back.
     */
    public VodPageCommentListAdapter(Context context, List<CommentListDataEntity.DataBean.CommentListBean> dataList, int hotCount, VodPageCommentListFragment commentListFragment) {
        super(context, dataList);
        this.context = context;
        this.commentListFragment = commentListFragment;
        this.hotCount = hotCount;
    }

    @Override
    protected BaseViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates without attaching to the parent, as the RecyclerView attaches the row itself.
        return new ViewHolder(inflater.inflate(getLayoutId(), parent, false));
    }

    @Override
    protected void onBindHolder(BaseViewHolder holder, final int position) {
        final CommentListDataEntity.DataBean.CommentListBean bean = items.get(position);
        ViewHolder viewHolder = (ViewHolder) holder;
        ImageLoader.loadImage(viewHolder.mImgCommentPic, bean.getCommentAvatar(), R.drawable.ic_comment_avatar_default);
        // Account type 0 hides the star marker; any other value shows it.
        viewHolder.mVStarUserIc.setVisibility(bean.getAccountType() == 0 ? View.GONE : View.VISIBLE);
        viewHolder.mTvCommentName.setText(bean.getCommentBy());
        // With hotCount 3, positions 0 to 2 show the hot icon and position 3 does not.
        viewHolder.mTvHotIcon.setVisibility(position < hotCount ? View.VISIBLE : View.GONE);
        viewHolder.mTvCommentTime.setText(bean.getDate());
        viewHolder.mTvCommentContent.setText(bean.getContent());
        // The divider and reply block are mutually exclusive: no replies (null or empty) shows the
        // divider, otherwise the reply block.
        viewHolder.mVDevider.setVisibility(bean.getReplyList() == null || bean.getReplyList().isEmpty() ? View.VISIBLE : View.GONE);
        viewHolder.mLlReply.setVisibility(bean.getReplyList() == null || bean.getReplyList().isEmpty() ? View.GONE : View.VISIBLE);
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.mLlUpReplyCount.getLayoutParams();
        // The vote/reply row is re-anchored under whichever of the divider or reply block is
        // visible. The rule is re-added on every bind, so a recycled row loses its old anchor.
        layoutParams.addRule(RelativeLayout.BELOW, bean.getReplyList() == null || bean.getReplyList().isEmpty() ? R.id.vDevider : R.id.llReply);
        viewHolder.mLlUpReplyCount.setLayoutParams(layoutParams);

        if (bean.getReplyList() != null && !bean.getReplyList().isEmpty()) {//有回复内容才展示
            // With a replier name the preview reads "name:content" and the name plus colon is
            // tinted; without one only the content is shown.
            if (!TextUtils.isEmpty(bean.getReplyList().get(0).getCommentBy())) {
                viewHolder.mTvReplyFirst.setText(bean.getReplyList().get(0).getCommentBy() + ":" + bean.getReplyList().get(0).getContent());

                highlightReplyName(viewHolder.mTvReplyFirst, bean.getReplyList().get(0).getCommentBy().length());
            } else {
                viewHolder.mTvReplyFirst.setText(bean.getReplyList().get(0).getContent());
            }
            // The second preview is filled only when a second reply exists; otherwise its stale
            // text stays but the view is hidden below.
            if (bean.getReplyList().size() >= 2 && !TextUtils.isEmpty(bean.getReplyList().get(1).getCommentBy())) {
                viewHolder.mTvReplySecond.setText(bean.getReplyList().get(1).getCommentBy() + ":" + bean.getReplyList().get(1).getContent());

                highlightReplyName(viewHolder.mTvReplySecond, bean.getReplyList().get(1).getCommentBy().length());
            } else if (bean.getReplyList().size() >= 2) {
                viewHolder.mTvReplySecond.setText(bean.getReplyList().get(1).getContent());
            }
            viewHolder.mTvReplySecond.setVisibility(bean.getReplyList().size() >= 2 ? View.VISIBLE : View.GONE);
        }
        // The "see all" message appears only with more than one reply in the list, and quotes the
        // bean's total reply count rather than the list size.
        if (bean.getReplyList() != null && bean.getReplyList().size() > 1) {
            viewHolder.mTvReplyCountMsg.setVisibility(View.VISIBLE);
            viewHolder.mTvReplyCountMsg.setText(context.getResources().getString(R.string.find_all_str) + bean.getReplyCount() + context.getResources().getString(R.string.replay_counts));
        } else {
            viewHolder.mTvReplyCountMsg.setVisibility(View.GONE);
        }

        // A zero count shows an empty label instead of "0"; an up count of 5 shows "5".
        viewHolder.mTvUpCount.setText(bean.getUpCount() == 0 ? "" : "" + bean.getUpCount());
        viewHolder.mTvReplyCount.setText(bean.getReplyCount() == 0 ? "" : "" + bean.getReplyCount());
        // Runs after the count text is set, since it only changes the left icon and may mark the
        // bean as already voted.
        checkUpStatus(bean, viewHolder.mTvUpCount);

        viewHolder.mLlUpCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already-voted comments ignore the tap. Logged-in users vote through the
                // fragment; others are sent to login with request code 23.
                if (!bean.isUp()) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogined()) {
                        if (commentListFragment != null) {
                            commentListFragment.upComment(bean);
                        }
                    } else {
                        //未登录
                        LoginLauncher.startLogin((Context) context, 23);
                    }
                }
            }
        });

        viewHolder.mLlReplyCount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (commentListFragment != null) {
                    // -1 is passed as the second argument for a reply to the comment itself from
                    // the list row.
                    commentListFragment.replyComment(bean, -1);
                }
            }
        });

        viewHolder.rlRoot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening details needs a non-null reply list, though it may be empty. The hot
                // flag uses the same position < hotCount test as the icon.
                if (bean.getReplyList() != null && commentListFragment != null) {
                    commentListFragment.showCommentDetail(bean, position < hotCount);
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.item_vodcommentlist_layout;
    }

    static class ViewHolder extends BaseViewHolder {
        @Bind(R.id.rlRoot)
        RelativeLayout rlRoot;
        @Bind(R.id.imgCommentPic)
        GlideCircleImageView mImgCommentPic;
        @Bind(R.id.tvCommentName)
        TextView mTvCommentName;
        @Bind(R.id.tvCommentTime)
        TextView mTvCommentTime;
        @Bind(R.id.tvCommentContent)
        TextView mTvCommentContent;
        @Bind(R.id.vDevider)
        View mVDevider;
        @Bind(R.id.tvReplyFirst)
        TextView mTvReplyFirst;
        @Bind(R.id.tvReplySecond)
        TextView mTvReplySecond;
        @Bind(R.id.tvReplyCountMsg)
        TextView mTvReplyCountMsg;
        @Bind(R.id.llReply)
        LinearLayout mLlReply;
        @Bind(R.id.tvUpCount)
        TextView mTvUpCount;
        @Bind(R.id.llUpCount)
        LinearLayout mLlUpCount;
        @Bind(R.id.tvReplyCount)
        TextView mTvReplyCount;
        @Bind(R.id.llReplyCount)
        LinearLayout mLlReplyCount;
        @Bind(R.id.tvHotIcon)
        TextView mTvHotIcon;
        @Bind(R.id.llUpReplyCount)
        LinearLayout mLlUpReplyCount;
        @Bind(R.id.vStarUserIc)
        View mVStarUserIc;

        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Bounds are set to the drawable's minimum size because setCompoundDrawables draws with the
     * bounds already on the drawable.
     */
    public static void setLeftIcon(Context context, TextView textView, int id) {
        Drawable drawableLeft = context.getResources().getDrawable(id);
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
        textView.setCompoundDrawables(drawableLeft, null, null, null);
    }

    public static void setRightIcon(Context context, TextView textView, int id) {
        Drawable dw = context.getResources().getDrawable(id);
        dw.setBounds(0, 0, dw.getMinimumWidth(), dw.getMinimumHeight());
        textView.setCompoundDrawables(null, null, dw, null);
    }

    /**
     * Rebinds all rows, since any position may cross the new hot boundary.
     */
    public void setHotCount(int hotCount) {
        this.hotCount = hotCount;
        notifyDataSetChanged();
    }

    /**
     * First picks the icon from the bean's own up flag. For a logged-in user it then scans that
     * user's stored vote records by uuid. A matching comment id sets the pressed icon, marks the
     * bean voted so later taps are ignored, and stops. Each non-matching record sets the default
     * icon. So when records exist but none match, the row ends with the default icon whatever the
     * first step chose. Logged-out users, or users with no records, keep the first choice.
     */
    private void checkUpStatus(CommentListDataEntity.DataBean.CommentListBean commentListBean, TextView mTvUpCount) {
        setLeftIcon(context, mTvUpCount, commentListBean.isUp() ? R.drawable.ic_comment_up_press : R.drawable.ic_comment_up_default);
        UserInfo userInfo = UserManager.getInstance().getUserInfo();
        if (userInfo != null && userInfo.isLogined()) {
            final List<CommentUpInfo> commentUpInfoList = CommentUpDao.getInstance(this.context).queryByUuid(userInfo.uuid);
            if (commentUpInfoList != null && commentUpInfoList.size() > 0) {
                Logger.d(VodCommentDetailListAdapter.class, "commentUpInfoList.size()" + commentUpInfoList.size());
                for (CommentUpInfo commentUpInfo : commentUpInfoList) {
                    // Stored ids are strings, so the bean's id is converted with String.valueOf
                    // before comparing.
                    if (String.valueOf(commentListBean.getCommentId()).equals(commentUpInfo.getCommentId())) {
                        setLeftIcon(context, mTvUpCount, R.drawable.ic_comment_up_press);
                        commentListBean.setUp(true);
                        return;
                    } else {
                        setLeftIcon(context, mTvUpCount, R.drawable.ic_comment_up_default);
                    }
                }
            }
        }
    }


    private void highlightReplyName(TextView tvReplyFirst, int length) {//回复的名字高亮
        // The span covers the name and the colon after it: for "Ann:hi" the length is 3, so
        // characters 0 to 4 ("Ann:") are tinted and "hi" keeps the default color.
        SpannableStringBuilder style = new SpannableStringBuilder(tvReplyFirst.getText().toString());
        //设置文字颜色
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.color_979797)), 0, length + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvReplyFirst.setText(style);
    }
}
