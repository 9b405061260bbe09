package com.cyvenor.live.tools.user.login;

/**
 * Tells the live pages of the user's login, logout and VIP changes. Only the live SDK's play and
 * web pages register for them, and none of them is in the program, so nothing is told.
 */
public class LoginObserverManager {
	private static final LoginObserverManager INSTANCE = new LoginObserverManager();

	private LoginObserverManager() {
	}

	public static LoginObserverManager getInstance() {
		return INSTANCE;
	}

	public void notifyLogin() {
	}

	public void notifyLoginOut() {
	}

	public void notifyVip() {
	}
}
