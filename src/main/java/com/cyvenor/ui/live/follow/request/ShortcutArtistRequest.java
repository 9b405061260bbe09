/*
 * Callback that types the shortcut artist reply and binds it to a presenter and message code.
 */
package com.cyvenor.ui.live.follow.request;

import com.cyvenor.mvp.BasePresenter;
import com.cyvenor.mvp.PresenterCallback;
import com.cyvenor.ui.live.follow.entity.LiveShortcutArtistWrapperEntity;

/**
 * {{头部明星列表接口}}
 */
public final class ShortcutArtistRequest extends PresenterCallback<LiveShortcutArtistWrapperEntity> {

    public ShortcutArtistRequest(BasePresenter presenter, int what) {
        super(presenter, what);
    }
}
