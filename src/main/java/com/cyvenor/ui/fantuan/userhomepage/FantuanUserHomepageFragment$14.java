/*
 * Handles the response to the follow or unfollow request. On success the fragment's isFollowed
 * flag is flipped, and the follow button, the fan count and an EventMessage broadcast are updated
 * to match. The typed success body is run through LibTryCatchRuntimeAspect as a closure, so its
 * exceptions pass through excuteWithTryCatch. Failures go to the base class and are then reported
 * to BigDataErrorReporter. onPostExecute clears isFollowRequesting when the request completes.
 */
package com.cyvenor.ui.fantuan.userhomepage;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;

import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.shape.ShapeBuilder;
import com.rallerel.mpdt.statistics.bigdata.BigDataErrorReporter;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.event.EventMessage;
import com.cyvenor.net.entity.EmptyEntity;
import com.cyvenor.task.http.HttpResponseObject;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

class FantuanUserHomepageFragment$14 extends ImgoHttpCallBack {
  final FantuanUserHomepageFragment fragment;
  /**
   * Join point description built once in the static initializer and attached to every call of
   * success(EmptyEntity).
   */
  private static JoinPoint.StaticPart staticPart;

  FantuanUserHomepageFragment$14(FantuanUserHomepageFragment fragment) {
    this.fragment = fragment; }

  /**
   * Untyped entry point from the base callback; it casts the body and forwards it to the typed
   * overload.
   */
  @Override
  @WithTryCatchRuntime
  public void success(Object emptyEntity) { success((EmptyEntity)emptyEntity); }

  @WithTryCatchRuntime
  public void success(EmptyEntity emptyEntity) {
    // The real logic is in successAroundBody; here it is packed into a closure with its arguments
    // and handed to the aspect, which decides how to run it.
    try {
      JoinPoint localJoinPoint = Factory.makeJP(staticPart, this, this, emptyEntity);
      LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new SuccessAjcClosure(new Object[] { this, emptyEntity, localJoinPoint }).linkClosureAndJoinPoint(69648));
    } catch (Throwable undeclared$) {
      // rethrow$ lets any checked Throwable raised inside the aspect call escape without a throws
      // clause.
      throw rethrow$(undeclared$);
    }
  }

  /**
   * Static so the closure can call it with the callback instance passed in explicitly. The
   * response body is empty, so the new state comes from toggling isFollowed locally, not from the
   * server.
   */
  static final void successAroundBody(FantuanUserHomepageFragment$14 this_14, EmptyEntity emptyEntity, JoinPoint paramJoinPoint) {
    this_14.fragment.isFollowed = !this_14.fragment.isFollowed;

    // Followed: follow_btn_check text on the follow background with 20dp rounded corners and no
    // icon. Unfollowed: follow_btn_uncheck on color_v60_mgtv with the heart icon on the left.
    if (this_14.fragment.isFollowed) {
      this_14.fragment.mBtnGuanzhu.setText(R.string.follow_btn_check);
      Drawable localDrawable = new ShapeDrawable(new ShapeBuilder().setColor(this_14.fragment.getResources().getColor(com.rallerel.imgo.activity.R.color.color_fantuan_follow_btn_bg)).setCornerRadius(ScreenUtil.dip2px((Context) this_14.fragment.context, 20.0F)));
      this_14.fragment.mBtnGuanzhu.setBackgroundDrawable(localDrawable);
      this_14.fragment.mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
    } else {
      this_14.fragment.mBtnGuanzhu.setText(R.string.follow_btn_uncheck);
      Drawable localDrawable = new ShapeDrawable(new ShapeBuilder().setColor(this_14.fragment.getResources().getColor(com.teltenix.R.color.color_v60_mgtv)).setCornerRadius(ScreenUtil.dip2px((Context) this_14.fragment.context, 20.0F)));
      this_14.fragment.mBtnGuanzhu.setBackgroundDrawable(localDrawable);
      this_14.fragment.mBtnGuanzhu.setCompoundDrawablesWithIntrinsicBounds(com.rallerel.imgo.activity.R.drawable.icon_heart, 0, 0, 0);
    }
    // With keepFansNum set, the shown fan count is left alone; otherwise handlerFollowOrFansNum
    // recomputes it from the old value and the new follow state, and the text view is refreshed.
    if (!this_14.fragment.keepFansNum) {
      this_14.fragment.userInfo.fansNum = this_14.fragment.handlerFollowOrFansNum(this_14.fragment.userInfo.fansNum, this_14.fragment.isFollowed);
      this_14.fragment.mTvFans.setText(this_14.fragment.userInfo.fansNum);
    }
    // Sends an EventMessage of type 3 carrying userId and the new follow state, so whatever
    // receives sendMessage learns the change.
    EventMessage localEventMessage = new EventMessage(3);
    localEventMessage.targetId = this_14.fragment.userId;
    localEventMessage.isFollow = this_14.fragment.isFollowed;
    this_14.fragment.sendMessage(localEventMessage);
  }

  @Override
  public void previewCache(Object emptyEntity) {
    previewCache((EmptyEntity) emptyEntity);
  }

  /**
   * Cached previews are ignored; the follow state changes only on a live success.
   */
  public void previewCache(EmptyEntity emptyEntity) {
  }

  @Override
  public void failed(@Nullable Object emptyEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable) {
    failed((EmptyEntity) emptyEntity, httpCode, serviceCode, msg, throwable);
  }

  /**
   * On failure isFollowed and the button stay as they were; only the base handling and the error
   * report run.
   */
  public void failed(@Nullable EmptyEntity emptyEntity, int httpCode, int serviceCode, @Nullable String msg, @Nullable Throwable throwable)
  {
    super.failed(emptyEntity, httpCode, serviceCode, msg, throwable);
    String str = null;
    // With no trace object, str stays null and null is reported as the URL.
    if (getTraceObject() != null) {
      str = getTraceObject().getUrl();
    }
    BigDataErrorReporter.getInstance().reportRequestFailed(msg, str, String.valueOf(serviceCode), String.valueOf(httpCode));
  }

  static {
    initStaticPart();
  }

  /**
   * Runs from the static block before any instance exists, describing success(EmptyEntity) for the
   * join point.
   */
  private static void initStaticPart()
  {
    Factory localFactory = new Factory("FantuanUserHomepageFragment.java", FantuanUserHomepageFragment$14.class);
    staticPart = localFactory.makeSJP("method-execution", localFactory.makeMethodSig("1", "success", "", "com.cyvenor.net.entity.EmptyEntity", "emptyEntity", "", "void"), 791);
  }

  @Override
  public void onPostExecute(Object httpResponseObject, Object tag, Throwable throwable) {
    onPostExecute((HttpResponseObject) httpResponseObject, tag, throwable);
  }

  @Override
  public void onPostExecute(HttpResponseObject httpResponseObject, Object tag, Throwable throwable) {
    // Clearing isFollowRequesting here, not in success or failed, resets it through a single path
    // once the request completes, so the fragment can send the next follow request.
    super.onPostExecute(httpResponseObject, tag, throwable);
    this.fragment.isFollowRequesting = false;
  }

  /**
   * Generic inference treats T as unchecked, so any Throwable can be thrown from here; the method
   * never returns normally.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
