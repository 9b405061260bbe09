/*
 * Contract for a tab container: callers send it MessageData through dispatchEvent and query its
 * state, such as visibility, resumed, destroyed and loading flags, tab names and keys, and a
 * String-keyed map of AdPlayerController.
 */
package app.events;

import android.app.Activity;

import ads.loader.AdPlayerController;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.Map;

/**
 * Tab 宿主容器接口
 */
public interface TabHost {

    /**
     * 消息分发接口
     */
    void dispatchEvent(MessageData event);

    String getTabName(int i);

    /**
     * @return boolean
     */
    boolean isVisible();

    /**
     * @return String
     */
    @Nullable
    String getTabKey();

    /**
     * @return Map
     */
    Map<String, AdPlayerController> getTabMap();

    /**
     * Nullable, like getTabKey, getSourceTabKey and getCurrentActivity, so callers must check for
     * null before use.
     */
    @Nullable
    Fragment getFragment();

    @Nullable
    Activity getCurrentActivity();

    boolean isResumed();



    boolean isDestroyed();

    /**
     * @return boolean
     */
    boolean isLoading();

    /**
     * @return String
     */
    @Nullable
    String getSourceTabKey();
}
