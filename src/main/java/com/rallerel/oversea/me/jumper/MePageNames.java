/*
 * String constants naming the personal-center pages, from the home page to message settings, for
 * referring to a page by name; the class extends AdExtension but declares only these constants.
 */
package com.rallerel.oversea.me.jumper;

import base.AdExtension;

public class MePageNames extends AdExtension {
	/**
	 * 个人中心主页
	 */
	public static final String PERSONAL_HOME = "personal_home";
	/**
	 * 语言选择页
	 */
	public static final String LANGUAGE_SWITCH = "language_switch";
	/**
	 * 更换头像页
	 */
	public static final String AVATAR_CHANGE = "avatar_change";
	/**
	 * 隐私设置页
	 */
	public static final String SET_PRIVACY = "set_privacy";
	/**
	 * 账号与安全页
	 */
	public static final String ACCOUNT_AND_SECURITY = "account_and_security";
	/**
	 * 扫一扫页
	 */
	public static final String MY_SCAN = "my_scan";
	/**
	 * 我的设置页
	 */
	public static final String MY_SETTINGS = "my_settings";
	/**
	 * 编辑资料页
	 */
	public static final String PROFILE_EDITING = "profile_editing";
	/**
	 * 消息中心页
	 */
	public static final String MESSAGE_CENTER = "message_center";
	/**
	 * 消息设置页
	 */
	public static final String MESSAGE_SETTING = "message_setting";

}
