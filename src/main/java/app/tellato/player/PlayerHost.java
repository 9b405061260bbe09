/*
 * Contract a host screen fulfils for the player: foreground and visibility state, a Context and an
 * HttpClient scope, and feed items and item heights by position. It also covers page load and
 * ready checks, the VideoPlayer and current index, sliding between positions with a canSlideTo
 * check, tab changes and definition-switch tips.
 */
package app.tellato.player;

import android.content.Context;

import com.mirevio.tellato.dto.FeedDto;
import com.mirevio.tellato.player.core.DefinitionSwitchTipState;
import com.mirevio.tellato.player.core.VideoPlayer;

import app.http.trace.HttpClient;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PlayerHost {

    boolean isForeground();
    boolean getVisibility();
    @NotNull
    Context getContext();
    @NotNull
    HttpClient getScope();

    @Nullable
    FeedDto.FeedItem getFeedItem(int position);

    int getItemCount();

    @Nullable
    VideoPlayer getPlayer();

    int getCurrentIndex();
    void setCurrentIndex(int index);

    boolean canSlideTo(int position);
    void slideToPage(int position);

    void onTabChanged(@NotNull String tabTraceName);

    void showDefinitionTip(@Nullable String desc, @NotNull DefinitionSwitchTipState state);

    boolean isPageLoadable(int index);

    boolean isPageReady(int index);

    @Nullable
    Integer getItemHeight(int position);
}
