package com.cyvenor.live.tools.user;

import com.cyvenor.live.tools.data.login.UserInfoData;

/**
 * Login contract read by the tools layer; each implementation decides where uid, token and user
 * info come from.
 */
public interface ILoginOperation {
	/**
	 * 获取uuid
	 * @return
	 */
	public String getUid();

	/**
	 * 获取token
	 * @return
	 */
	public String getToken();

	/**
	 * 是否登录
	 * @return
	 */
	public boolean isLogin();

	/**
	 * 获取用户信息
	 * @return
	 */
	public UserInfoData getUserInfo();     //获取用户信息

	/**
	 * 登录
	 */
	public void jumpToLogin(String opType);  //登录

	//获取用户等级
	public String getUserLevel();
}
