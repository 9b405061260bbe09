/*
 * Fills a card header from the first element of dataList, which must be a PlayerAccountBean. init
 * binds the avatar, the name and an optional collection-count line, then shows either a join-in
 * button or a follow button depending on accountType. The class is itself the click listener for
 * the avatar and both buttons. onClick sends avatar and join-in taps to renderListener.innerClick,
 * and sends follow taps to the FollowListener, or to the login route when no user is logged in.
 * Both listeners must be set before the calls that use them.
 */
package com.rallerel.player.info.render;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.global.UserManager;
import com.rallerel.imgo.widget.GlideCircleImageView;
import com.rallerel.imgo.widget.RoundRectCheckButton;
import com.rallerel.player.R;
import com.rallerel.player.bean.CategoryBean;
import com.rallerel.player.bean.PlayerAccountBean;
import com.rallerel.player.bean.PlayerInfoEntity;
import com.rallerel.player.widget.PlayerRecyclerViewHolder;
import route.Router.RouterBuilder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

import java.util.List;

/**
 * 卡片头部
 */
public class CardHeadRender extends PlayerRender implements View.OnClickListener {

    private FollowListener followListener;
    private UidListener uidListener;
    /**
     * Assigned in init only when the first element is a PlayerAccountBean; otherwise it stays
     * null, which onClick guards against.
     */
    private PlayerAccountBean account;

    public CardHeadRender(Context context, PlayerRecyclerViewHolder holder, PlayerInfoEntity.VideoInfo categoryInfo, CategoryBean categoryBean, List dataList, RenderListener renderListener) {
        super(context, holder, categoryInfo, categoryBean, dataList, renderListener);
    }

    @Override
    @WithTryCatchRuntime
    public void init() {
        if (!isInitDataValid()) return;
        // Returns before any view is touched, leaving account null and attaching no click
        // listeners.
        if (!(dataList.get(0) instanceof PlayerAccountBean)) return;
        account = (PlayerAccountBean) dataList.get(0);
        GlideCircleImageView ivImage = (GlideCircleImageView) viewHolder.getView(R.id.ivImage);
        TextView tvInfo = (TextView) viewHolder.getView(R.id.tvInfo);
        RoundRectCheckButton btnFollow = (RoundRectCheckButton) viewHolder.getView(R.id.btnFollow);
        TextView btnJoinIn = (TextView) viewHolder.getView(R.id.btnJoinIn);
        viewHolder.setImageByUrl(context, R.id.ivImage, account.photo);
        ivImage.setOnClickListener(this);
        viewHolder.setText(R.id.tvName, account.nickName);
        // Hidden first and shown again only for a non-empty count, so an account without counts
        // never keeps earlier text in this holder.
        tvInfo.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(account.formatCollectionCounts)) {
            tvInfo.setVisibility(View.VISIBLE);
            viewHolder.setText(R.id.tvInfo, account.formatCollectionCounts);
        }

        // account types 2 and 3 show the join-in button instead of the follow button
        if (account.accountType == 2 || account.accountType == 3) {
            btnJoinIn.setVisibility(View.VISIBLE);
            btnFollow.setVisibility(View.GONE);
            btnJoinIn.setOnClickListener(this);
            // Clearing the hidden button's listener means only the visible button can trigger an
            // action.
            btnFollow.setOnClickListener(null);
        } else {
            btnJoinIn.setVisibility(View.GONE);
            btnFollow.setVisibility(View.VISIBLE);

            btnFollow.setChecked(account.isCollection);
            // The uid is reported only for a logged-in user with a non-empty uid, and only if
            // setUidListener was called before init; a listener set later gets nothing until init
            // runs again.
            if (UserManager.isLogin() && !TextUtils.isEmpty(account.uid) && uidListener != null) {
                uidListener.onUid(account.uid);
            }
            btnFollow.setOnClickListener(this);
            btnJoinIn.setOnClickListener(null);
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.ivImage || id == R.id.btnJoinIn) {
            if (account != null) {
                renderListener.innerClick(account, dataList, categoryInfo);
            }
        } else if (id == R.id.btnFollow) {
            // The checked state is read from the button at tap time. init set it from
            // account.isCollection, so checked means already followed and the tap requests
            // onUnfollow; unchecked requests onFollow.
            if (((RoundRectCheckButton) viewHolder.getView(R.id.btnFollow)).isCheckedState()) {
                // With no FollowListener set, a follow tap does nothing, not even the login
                // redirect.
                if (followListener != null) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogined()) {
                        followListener.onUnfollow();
                    } else {
                        // A logged-out user is sent to the login route instead of having the
                        // follow state changed.
                        new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").putExtra("extra_page_from", 40).build().navigateFrom(context);
                    }
                }
            } else {
                if (followListener != null) {
                    UserInfo userInfo = UserManager.getInstance().getUserInfo();
                    if (userInfo != null && userInfo.isLogined()) {
                        followListener.onFollow();
                    } else {
                        new RouterBuilder().withPath("/mglogin/ImgoLoginActivity").putExtra("extra_page_from", 40).build().navigateFrom(context);
                    }
                }
            }
        }
    }

    /**
     * Despite its name, this stores the FollowListener that follow-button taps use.
     */
    public void setLoadMoreListener(FollowListener followListener) {
        this.followListener = followListener;
    }

    public void setUidListener(UidListener uidListener) {
        this.uidListener = uidListener;
    }


    @Override
    public List getList() {
        return dataList;
    }

    public interface FollowListener {
        void onFollow();

        void onUnfollow();
    }

    public interface UidListener {
        void onUid(String uid);
    }
}
