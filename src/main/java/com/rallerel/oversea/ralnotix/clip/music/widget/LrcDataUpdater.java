/*
 * Loads a new set of lyric lines into an LrcView on the UI thread. It clears the view's scroll,
 * animation and line state, then either copies the given lines in or sets the tip text shown when
 * there are none, and redraws.
 */
package com.rallerel.oversea.ralnotix.clip.music.widget;

import android.text.TextUtils;

import com.rallerel.oversea.ralnotix.AppResources;

import java.util.List;

public class LrcDataUpdater implements Runnable {

    public LrcDataUpdater(LrcView lrcView, final List list) {
        this.lrcView = lrcView;
        lines = list;
    }

    private final LrcView lrcView;
    private final List lines;

    @Override
    public void run() {
        lrcView.reset();

        // For an empty or null list the tip text is picked in this order: the podcast message,
        // then the default empty message when no custom text is set, otherwise the custom text.
        if (lines == null || lines.size() == 0) {
            if (lrcView.isPodcast()) {
                lrcView.setTipText(lrcView.getResources().getString(AppResources.StringRes2.fm_podcast_empty_lrc));
            } else if (TextUtils.isEmpty(lrcView.getEmptyLrcText())) {
                lrcView.setTipText(lrcView.getResources().getString(AppResources.StringRes2.fm_empty_lrc));
            } else {
                lrcView.setTipText(lrcView.getEmptyLrcText());
            }
        } else {
            lrcView.getLines().addAll(lines);
        }

        if (lrcView.hasLines() && lrcView.getWidth() != 0) {
            lrcView.setScrollOffset(0);
            lrcView.invalidate();
        } else {
            lrcView.invalidate();
        }
    }
}
