/*
 * Declares a single predicate that reports whether a given music-source AuthInfo counts as
 * authorized.
 */
package com.rallerel.oversea.ralnotix.feed.player;

import com.rallerel.oversea.ralnotix.clip.music.data.MusicSourceBean;

public interface AuthInfoChecker {
    boolean isAuthorized(MusicSourceBean.AuthInfo authInfo);
}
