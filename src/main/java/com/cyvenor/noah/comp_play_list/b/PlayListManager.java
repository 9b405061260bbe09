/*
 * Keeps one process-wide registry that maps a player tag to the play-list fragment hosted for it,
 * and forwards player and UI commands to that fragment by tag. attach must run first: it creates
 * or reuses the fragment through the player context's FragmentManager, wires its listeners and
 * records it in the map. Every other per-tag method looks the fragment up through find and does
 * nothing, or returns null or false, when the tag is not registered. stopTag and reset clear map
 * entries before handing over to SdkEntry.
 */
package com.cyvenor.noah.comp_play_list.b;

import android.text.TextUtils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cyvenor.noah.comp_play_list.PlayListFragment;
import com.cyvenor.noah.comp_play_list.b.a.MediaListener;
import com.cyvenor.noah.comp_play_list.b.a.a.UnflaggedPlayItem;
import com.cyvenor.noah.comp_play_list.ui.PlayListItemHolder;
import com.cyvenor.noah.compc_play.api.context.PlayerContext;
import com.cyvenor.noah.compc_play.api.impl.SdkEntry;
import com.cyvenor.noah.datalib.media.VideoInfo;
import com.cyvenor.noah.datalib.person.UpperInfo;

import java.util.LinkedHashMap;
import java.util.Map;

public class PlayListManager extends SdkEntry {

    /**
     * Tag to fragment; insertion order fixes the order in which updateFollowState broadcasts.
     * Entries live until remove, stopTag or reset drops them.
     */
    private Map<String, PlayListFragment> fragments = new LinkedHashMap<>();

    /**
     * Holder idiom: INSTANCE is built on the first getInstance call, when the JVM initializes this
     * nested class.
     */
    private static class SingletonHolder {
        private static final PlayListManager INSTANCE = new PlayListManager();
    }

    private PlayListManager() {
    }

    public static PlayListManager getInstance() {
        return PlayListManager.SingletonHolder.INSTANCE;
    }

    /**
     * Attaches with no media or completion listener, passing on only the tag, context and scroll
     * flag.
     */
    public void show(final String tag, PlayerContext playerContext, final boolean skipFop) {
        attach(tag, playerContext, null, null, skipFop);
    }

    /**
     * Looks up the fragment by tag in the context's FragmentManager, then either creates and adds
     * a new one or rewires the existing one, and stores it under tag. A fragment found under tag
     * that is not a PlayListFragment is left alone and not registered.
     */
    public void attach(final String tag,
                       PlayerContext playerContext, MediaListener listener,
                       final UnflaggedPlayItem statsListener, final boolean skipFop) {

        // Without a context or a FragmentManager there is nowhere to host the fragment, so the
        // call is a no-op.
        if (playerContext == null) return;

        FragmentManager fm = playerContext.getFragmentManager();

        if (fm == null) return;

        Fragment fragment = fm.findFragmentByTag(tag);

        if (fragment == null) { //如果没找到，重新生成
            final PlayListFragment playListFragment = PlayListFragment.newInstance();
            playListFragment.addMediaListener(listener);
            playListFragment.registerCompleteCallback(statsListener);
            playListFragment.registerViewCallback(playerContext);
            playListFragment.setVideoId(tag);
            if (!playListFragment.isAdded()) {
                // Commits synchronously into the context's container, so findFragmentByTag sees it
                // on the next attach; state loss is accepted if the host has already saved its
                // state.
                fm.beginTransaction().add(playerContext.getContainerId(), playListFragment, tag).commitNowAllowingStateLoss();
                fragments.put(tag, playListFragment);
            }
        } else {
            // Only this path sets the scroll-on-load flag; it also refills the map, so a fragment
            // dropped by remove, stopTag or reset is reachable through find again.
            if (fragment instanceof PlayListFragment) {
                PlayListFragment playListFragment = (PlayListFragment) fragment;
                playListFragment.setShouldScrollOnLoad(!skipFop);
                playListFragment.addMediaListener(listener);
                playListFragment.registerCompleteCallback(statsListener);
                playListFragment.registerViewCallback(playerContext);
                playListFragment.setVideoId(tag);
                fragments.put(tag, playListFragment);

            }
        }
    }

    public void start(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.start();
    }

    public void stop(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.stop();
    }

    public void canInit(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.canInit();
    }

    public void registerGlobalCallback(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.registerGlobalCallback();
    }

    public UpperInfo getUpperInfo(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        return fragment != null ? fragment.getUpperInfo() : null;
    }


    public VideoInfo getVideoInfo(String playerTag) {
        PlayListFragment fragment = find(playerTag);
        return fragment != null ? fragment.getVideoInfo() : null;
    }

    public Fragment getFragment(String playerTag) {
        return find(playerTag);
    }

    /**
     * Touches only the map, not the FragmentManager.
     */
    public void remove(String playerTag) {
        fragments.remove(playerTag);
    }

    public void setVisibility(String playerTag, boolean isVisible) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.updateVisibility(isVisible);
    }

    /**
     * Returns null for an unknown tag, so every caller guards with a null check.
     */
    private PlayListFragment find(String playerTag) {
        return (!fragments.isEmpty() && fragments.containsKey(playerTag)) ? fragments.get(playerTag) : null;
    }

    /**
     * True only when a registered fragment reports that it consumed the back press.
     */
    public boolean onBack(String playerTag){
        PlayListFragment fragment = find(playerTag);
        return fragment!= null && fragment.onBack();
    }

    public void setVisibleState(String playerTag, boolean isVisible) {
        PlayListFragment fragment = find(playerTag);
        if (fragment != null) fragment.setVisibleState(isVisible);
    }

    /**
     * Passes an empty tag, which updateFollowState treats as a request to update every registered
     * fragment.
     */
    public void updateFollowStateAll(String vUid, boolean isFollow) {
        updateFollowState("", vUid, isFollow);
    }

    /**
     * A null or empty playerTag updates each fragment in the map in insertion order; any other tag
     * updates only that fragment, if registered.
     */
    public void updateFollowState(String playerTag, String vUid, boolean isFollow) {
        if (TextUtils.isEmpty(playerTag)) {
            for (Map.Entry<String, PlayListFragment> entry : fragments.entrySet()) {
                PlayListFragment fragment = entry.getValue();
                if (fragment != null) fragment.updateFollowState(vUid, isFollow);
            }
        } else {
            PlayListFragment fragment = find(playerTag);
            if (fragment != null) fragment.updateFollowState(vUid, isFollow);
        }
    }

    /**
     * Forgets the tag locally first, then lets SdkEntry run its own stop handling.
     */
    @Override
    public void stopTag(String tag) {
        fragments.remove(tag);
        super.stopTag(tag);
    }

    /**
     * Empties the whole registry, then defers to SdkEntry.reset.
     */
    @Override
    public void reset() {
        fragments.clear();
        super.reset();
    }

    public void scrollToTop(String tag) {
        PlayListFragment fragment = find(tag);
        if (fragment != null) fragment.scrollToTop();
    }

    /**
     * Gives the holder a page listener built from this tag and the context's activity and
     * position; a null holder or context is ignored.
     */
    public void bindHolder(final String tag, PlayListItemHolder holder, PlayerContext playerContext) {
        if (holder == null || playerContext == null) return;
        holder.setPageListener(new UiCallback(tag, playerContext.getActivity(), playerContext.getPosition()));
    }
}
