package com.rallerel.player.widget;

import androidx.annotation.Nullable;

import com.rallerel.base.R;
import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.vod.CreditsTakeEntity;

/**
 * Answer of the credits grant that {@link CreditsToastManager#takeCredits()} asks for: shows the
 * credits granted in the manager's result toast.
 */
class CreditsTakeCallback extends ImgoHttpCallBack<CreditsTakeEntity> {
    private final CreditsToastManager manager;

    CreditsTakeCallback(CreditsToastManager manager) {
        this.manager = manager;
    }

    @Override
    public void success(@Nullable CreditsTakeEntity result) {
        if (result != null && result.data != null && result.data.credits > 0) {
            manager.showResult(AppContext.getContext().getString(R.string.credits_take_result, result.data.credits));
        }
    }
}
