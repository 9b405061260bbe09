/*
 * HTTP callback for a follow toggle request, whose success, failed and previewCache hooks forward
 * to onFollowToggled, onFollowFailed and onFollowPreview. On success it flips isFollowed, redraws
 * the join or follow button and the fan count, and navigates by the captured jump type. It then
 * posts event 4 with the new state and writes that state back into userInfo. onPostExecute clears
 * followRequesting and, when openPublish was captured as true, opens the publish screen.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.router.route.RouterBuilder;
import com.cyvenor.event.EventMessage;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;
import com.rallerel.imgo.util.ToastUtil;

class FantuanStarHomepageFragment$17 extends ImgoHttpCallBack<EmptyEntity>
{
    final FantuanStarHomepageFragment this$0;
    /**
     * Navigation target used after a successful follow, captured when the callback is created.
     */
    final FantuanStarHomepageFragment.JumpType val$jumpType;
    /**
     * When true, onPostExecute opens the publish screen for this fantuan once the request
     * finishes.
     */
    final boolean val$openPublish;

    FantuanStarHomepageFragment$17(FantuanStarHomepageFragment fantuanstarhomepagefragment, FantuanStarHomepageFragment.JumpType jumptype, boolean flag) {
        super();
        this.this$0 = fantuanstarhomepagefragment;
        val$jumpType = jumptype;
        val$openPublish = flag;
    }

    /**
     * Arguments pass through in order, so the base code arrives as requestType and subCode arrives
     * as code in onFollowFailed.
     */
    public void failed(@Nullable EmptyEntity paramT,int code, int subCode,@Nullable String message, @Nullable Throwable err){
        onFollowFailed(paramT, code, subCode,  message,  err);
    }

    public void previewCache(EmptyEntity paramT){
        onFollowPreview(paramT);
    }

    public void success(EmptyEntity paramT){
        onFollowToggled(paramT);
    }



    public void onFollowToggled(EmptyEntity emptyentity) {
        // The response carries no follow state. Success simply inverts isFollowed, so each success
        // must answer exactly one toggle of the current state.
        this.this$0.isFollowed = !this.this$0.isFollowed;
        if (this.this$0.isFollowed) {
            // A star page updates the join button and the fan count. Any other page restyles
            // followButton to the followed look instead.
            if (this.this$0.isStar) {
                this.this$0.updateJoinButtonState(this.this$0.signState);
                // A non-negative signState is shown through signState2String, and a negative one
                // shows the sign-in text.
                if (this.this$0.mJoin != null)
                    if (this.this$0.signState >= 0)
                        this.this$0.mJoin.setText(this.this$0.signState2String(this.this$0.signState));
                    else
                        this.this$0.mJoin.setText(R.string.fantuan_dabang_signin);
                if (this.this$0.userInfo != null)
                    try {
                        // fansNum is a string, so "99" becomes "100". A non-numeric value throws,
                        // the exception is swallowed, and the count and label stay unchanged.
                        int l = Integer.parseInt(this.this$0.userInfo.fansNum) + 1;
                        this.this$0.userInfo.fansNum = String.valueOf(l);
                        if (this.this$0.mTvFans != null)
                            this.this$0.mTvFans.setText(this.this$0.userInfo.fansNum);
                    } catch (NumberFormatException numberformatexception) {}
            } else if (this.this$0.followButton != null) {
                this.this$0.followButton.setText(R.string.fantuan_is_follow);
                this.this$0.followButton.setBackgroundDrawable(new ShapeDrawable((new ShapeBuilder()).setColor(this.this$0.getResources().getColor(R.color.color_fantuan_follow_btn_bg)).setRadius(ScreenUtil.dip2px((Context) this.this$0.hostContext, 50F))));
                this.this$0.followButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // Navigation by jumpType happens only after a follow, never after an unfollow.
            this.this$0.jump2Target(val$jumpType);
            if (emptyentity != null && !TextUtils.isEmpty(emptyentity.toast))
                ToastUtil.show(emptyentity.toast);
        } else {
            // The unfollow branch is not split by isStar. The label, mJoin and the fan-count
            // decrement all change only when followButton is non-null.
            if (this.this$0.followButton != null) {
                this.this$0.followButton.setText(R.string.fantuan_join);
                this.this$0.followButton.setBackgroundDrawable(new ShapeDrawable((new ShapeBuilder()).setColor(this.this$0.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setRadius(ScreenUtil.dip2px((Context) this.this$0.hostContext, 50F))));
                this.this$0.followButton.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_add, 0, 0, 0);
                this.this$0.followButton.setTextColor(this.this$0.getResources().getColor(com.teltenix.R.color.color_FFFFFF));
                if (this.this$0.mJoin != null)
                    this.this$0.mJoin.setText(R.string.fantuan_join);
                if (this.this$0.userInfo != null)
                    try {
                        // The same parse rule applies, so "100" becomes "99" and a non-numeric
                        // value is left unchanged.
                        int k = Integer.parseInt(this.this$0.userInfo.fansNum) - 1;
                        this.this$0.userInfo.fansNum = String.valueOf(k);
                        if (this.this$0.mTvFans != null)
                            this.this$0.mTvFans.setText(this.this$0.userInfo.fansNum);
                    } catch (NumberFormatException numberformatexception1) {
                    }
            }
        }
        // Exposure data is collected and reported after both follow and unfollow.
        this.this$0.colloectExposureData(1);
        this.this$0.reportExposure();
        // Event 4 carries the id from getUUId and the new followed flag. When userInfo exists it
        // also carries photo, nickName and accountType.
        EventMessage eventmessage = new EventMessage(4);
        eventmessage.targetId = this.this$0.getUUId();
        eventmessage.followed = this.this$0.isFollowed;
        if (this.this$0.userInfo != null) {
            eventmessage.photo = this.this$0.userInfo.photo;
            eventmessage.nickName = this.this$0.userInfo.nickName;
            eventmessage.accountType = this.this$0.userInfo.accountType;
        }
        this.this$0.postEvent(eventmessage);
        // userInfo.isFollowed stores the state as an int, 1 for followed and 0 for not.
        if (this.this$0.userInfo != null) {
            int i;
            if (this.this$0.isFollowed)
                i = 1;
            else
                i = 0;
            this.this$0.userInfo.isFollowed = i;
        }
    }

    public void onPostExecute(HttpResponseObject responseobject, Object data, Throwable throwable) {
        super.onPostExecute(responseobject, data, throwable);
        // followRequesting is cleared after the base post-execute work.
        this.this$0.followRequesting = false;
        // The publish screen reads userInfo.uuid and nickName. With a parentCallback it is
        // requested as action 13 with activity_type 48. Otherwise it routes to
        // /mgtv/FantuanPublishActivity for a result with request code 112.
        if (val$openPublish)
            if (this.this$0.parentCallback != null) {
                Bundle bundle = new Bundle();
                bundle.putInt("activity_type", 48);
                bundle.putString("extra_fantuan_id", this.this$0.userInfo.uuid);
                bundle.putString("extra_name", this.this$0.userInfo.nickName);
                this.this$0.parentCallback.onAction(13, bundle);
            } else {
                (new RouterBuilder()).path("/mgtv/FantuanPublishActivity").withInt("activity_type", 48).withString("extra_fantuan_id", this.this$0.userInfo.uuid).withString("extra_name", this.this$0.userInfo.nickName).build().navigate(this.this$0.getActivity(), 112);
            }
    }

    public void onFollowFailed(@Nullable EmptyEntity fansAndFollowersEntity, int requestType, int code, @Nullable String displayMsg, @Nullable Throwable cause) {

        super.failed(fansAndFollowersEntity, requestType, code, displayMsg, cause);
        // The URL is null when no request info exists. The error is reported with code and
        // requestType, which are the base's subCode and code, as strings.
        String requestUrl = getRequestInfo() != null ? getRequestInfo().getUrl() : null;
        BigDataErrorReporter.getInstance().reportError(displayMsg,requestUrl,String.valueOf(code),String.valueOf(requestType));
    }

    /**
     * Cached preview results are ignored.
     */
    public void onFollowPreview(EmptyEntity fansAndFollowersEntity) {
    }
}
