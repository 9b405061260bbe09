/*
 * Closure that DownloaderManager$4.onUserInfoChanged passes to the try-catch aspect; invoke runs
 * onUserInfoChangedBody with the instance, user info and join point in that order.
 */
package com.rallerel.oversea.offline.downloader;

import org.aspectj.lang.JoinPoint;

import runtime.JoinPointInvoker;

import com.rallerel.oversea.login_api.entity.UserInfo;

public class UserInfoChangedInvoker extends JoinPointInvoker {
  public UserInfoChangedInvoker(Object[] args) {
    super(args);
  }

  @Override
  public Object invoke(Object[] args) throws Throwable {
    Object[] args2 = this.args;
    DownloaderManager$4.onUserInfoChangedBody((DownloaderManager$4) args2[0], (UserInfo) args2[1], (JoinPoint) args2[2]);
    return null;
  }
}
