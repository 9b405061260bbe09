/*
 * Keeps one shared copy of the user's coin balances and answers lookups by coin type.
 * requestBalance does not post directly: it packs itself and its arguments into a
 * RequestBalanceInvoker and hands that to LibTryCatchRuntimeAspect.excuteWithTryCatch, which leads
 * to requestBalanceBody. On success, requestBalanceBody swaps in the whole response and then calls
 * the callback. getCoin and getCoinShow scan the stored list for the first matching coinType.
 * updateCoin edits the stored entries in place, so later lookups see local changes until the next
 * response replaces them.
 */
package com.rallerel.oversea.live.erlang.gift.balance;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.net.ApiEndpoints;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangLiveHttpParam;
import com.rallerel.oversea.live.erlang.liveroom.bean.ErlangMgLiveBalance;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.task.http.HttpParams;

import invoker.RequestBalanceInvoker;

import joinpoint.JoinPointFactory;

import app.http.trace.HttpClient;

import org.aspectj.lang.JoinPoint;

import app.util7.CollectionUtils;

import java.util.Iterator;

/**
 * A single instance is built at class load. The join-point static part is created first, in the
 * static block, so it is already set before any requestBalance call can run.
 */
public class ErlangLiveBalanceManager { public static JoinPoint.StaticPart requestBalanceJoinPoint;
  public static final ErlangLiveBalanceManager instance;
  /**
   * Null until the first successful response. Each success replaces it whole; nothing is merged.
   */
  public ErlangMgLiveBalance balance;

  static {
    initAspects();
    instance = new ErlangLiveBalanceManager();
  }
  
  public static void initAspects() {
    JoinPointFactory joinPointFactory = new JoinPointFactory("ErlangLiveBalanceManager.java", ErlangLiveBalanceManager.class);
    // Describes requestBalance as a public void method with parameters taskStarter, activityId and
    // callback, for use by createJoinPoint.
    requestBalanceJoinPoint = joinPointFactory.createStaticPart("method-execution", joinPointFactory.createMethodSignature("1", "requestBalance", "com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager", "com.cyvenor.task.TaskStarter:java.lang.String:com.rallerel.oversea.live.erlang.gift.balance.ErlangLiveBalanceManager$BalanceCallback", "taskStarter:activityId:callback", "", "void"), 42);
  }
  
  @NonNull
  public static ErlangLiveBalanceManager getInstance() {
    return instance;
  }

  // Body of requestBalance, run through the try-catch aspect.
  public static final void requestBalanceBody(ErlangLiveBalanceManager manager, HttpClient taskStarter, String activityId, BalanceCallback callback, JoinPoint joinPoint) {
    // A null taskStarter sends nothing, and the callback is never called.
    if (taskStarter == null)
      return;
    HttpParams httpParams = new ErlangLiveHttpParam();
    // activityId is sent only when it is non-empty; otherwise the request carries just coinType.
    if (!TextUtils.isEmpty(activityId))
      httpParams.put("activityId", activityId);
    httpParams.put("coinType", Integer.valueOf(-1));
    httpParams.setMethod("POST");
    // The answer is read whole: its data is the list of coin balances.
    taskStarter.setFlag(true).post(ApiEndpoints.liveBalance, httpParams, new ImgoHttpCallBack<ErlangMgLiveBalance>() {
      // The callback runs only here, after the balance has been replaced, so update() always sees
      // the new data. Any other outcome leaves the old balance in place.
      @Override
      public void success(ErlangMgLiveBalance result) {
        manager.balance = result;
        if (callback != null)
          callback.update();
      }
    });
  }
  
  /**
   * The Object array is ordered like requestBalanceBody's parameters: this, taskStarter,
   * activityId, callback, then the JoinPoint built from the same arguments.
   */
  @WithTryCatchRuntime
  public void requestBalance(@Nullable HttpClient taskStarter, String paramString, BalanceCallback paramBalanceCallback) throws Throwable {
    JoinPoint joinPoint = JoinPointFactory.createJoinPoint(requestBalanceJoinPoint, this, this, new Object[] { taskStarter, paramString, paramBalanceCallback });
    LibTryCatchRuntimeAspect libTryCatchRuntimeAspect = LibTryCatchRuntimeAspect.aspectOf();
    Object[] arrayOfObject1 = { this, taskStarter, paramString, paramBalanceCallback, joinPoint };
    libTryCatchRuntimeAspect.excuteWithTryCatch(new RequestBalanceInvoker(arrayOfObject1).link(69648));
  }
  
  /**
   * Returns the coin count of the first entry whose coinType matches, or 0 when there is no
   * balance, the list is empty or no type matches. With data [{type 0, coin 50}, {type 2, coin
   * 7}], getCoin(2) gives 7 and getCoin(5) gives 0.
   */
  public int getCoin(int paramInt) {
    ErlangMgLiveBalance erlangMgLiveBalance = this.balance;
    if (erlangMgLiveBalance != null && !CollectionUtils.isEmpty(erlangMgLiveBalance.data)) {
      Iterator<ErlangMgLiveBalance.CoinInfo> iterator = this.balance.data.iterator();
      while (iterator.hasNext()) {
        ErlangMgLiveBalance.CoinInfo coinInfo = iterator.next();
        if (coinInfo.coinType == paramInt)
          return coinInfo.coin; 
      } 
    } 
    return 0;
  }
  
  /**
   * An entry with a matching type but empty coinShow is skipped, and the scan goes on to later
   * entries. The fallback is the text "0".
   */
  public String getCoinShow(int paramInt) {
    ErlangMgLiveBalance erlangMgLiveBalance = this.balance;
    if (erlangMgLiveBalance != null && !CollectionUtils.isEmpty(erlangMgLiveBalance.data)) {
      Iterator<ErlangMgLiveBalance.CoinInfo> iterator = this.balance.data.iterator();
      while (iterator.hasNext()) {
        ErlangMgLiveBalance.CoinInfo coinInfo = iterator.next();
        if (coinInfo.coinType == paramInt && !TextUtils.isEmpty(coinInfo.coinShow))
          return coinInfo.coinShow; 
      } 
    } 
    return "0";
  }
  
  /**
   * The default is the balance for coinType 0.
   */
  public int getDefaultCoin() {
    return getCoin(0);
  }
  
  public String getDefaultText() {
    return "";
  }
  
  public void onCoinChanged(int paramInt) {}
  
  /**
   * Arguments are ordered coin, display text, coin type. Every matching entry is updated, not just
   * the first. An empty text keeps the old coinShow, and no entry is added when the type is absent
   * or no balance is loaded. For example, updateCoin(30, "", 2) sets type 2's coin to 30 and
   * leaves its text unchanged.
   */
  public void updateCoin(int paramInt1, String paramString, int paramInt2) {
    ErlangMgLiveBalance erlangMgLiveBalance = this.balance;
    if (erlangMgLiveBalance != null && !CollectionUtils.isEmpty(erlangMgLiveBalance.data))
      for (ErlangMgLiveBalance.CoinInfo coinInfo : this.balance.data) {
        if (coinInfo.coinType == paramInt2) {
          coinInfo.coin = paramInt1;
          if (!TextUtils.isEmpty(paramString))
            coinInfo.coinShow = paramString; 
        } 
      }  
  }
  
  /**
   * Called with no arguments once a fresh balance has been stored; read the new values through the
   * manager.
   */
  public static interface BalanceCallback { void update(); }
}
