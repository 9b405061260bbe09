/*
 * Declares a single check that decides whether a music source's AuthInfo is authorized.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public interface MusicAuthChecker {
  boolean isAuthorized(MusicSourceBean.AuthInfo authInfo);
}
