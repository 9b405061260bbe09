/*
 * Static hook that takes a play history entry; its body does no work.
 */
package app.me.model;

import com.rallerel.oversea.me.model.MainPlayHistoryRepository;

public final class PlayHistoryHelper {

    public static void onPlayHistory(MainPlayHistoryRepository.HistoryEntry history) {
    }
}
