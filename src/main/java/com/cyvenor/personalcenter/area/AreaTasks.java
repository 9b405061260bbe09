/*
 * Background step of an area switch: it clears all play records, resets the navigator and then, if
 * the presenter can still be reached through the reference, posts MSG_RETRY to it.
 */
package com.cyvenor.personalcenter.area;

import androidx.annotation.Nullable;

import com.cyvenor.personalcenter.NavigatorHolder;
import com.cyvenor.personalcenter.WeakRunnable;
import com.cyvenor.personalcenter.util.PlayRecordDbUtil;

import java.lang.ref.Reference;

final class AreaTasks {

    public static final class PresenterTask extends WeakRunnable<AreaPresenter> {

        public PresenterTask(AreaPresenter presenter) {
            super(presenter);
        }

        @Override
        public void processTarget(@Nullable Reference<AreaPresenter> reference) {
            PlayRecordDbUtil.clearAll();
            NavigatorHolder.getNavigator().reset();
            // The clean-up above runs even when the presenter is gone; in that case only the reply
            // is skipped.
            if (null == reference) return;
            AreaPresenter presenter = reference.get();
            if (null == presenter) return;
            presenter.sendEmptyMessage(AreaPresenter.MSG_RETRY);
        }
    }
}
