package listener;

import androidx.annotation.Nullable;

import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;

import java.lang.ref.WeakReference;

import sessionapi.OnSessionChangedListener;

/**
 * Tells the play-record presenter that the signed-in user changed, as its
 * {@link PlayRecordPresenter#MSG_WHAT_SESSION_CHANGED} message on the presenter's thread. Holds the
 * presenter weakly; after {@link #release()} it tells nobody.
 */
public class SessionListener implements OnSessionChangedListener {

    @Nullable
    public WeakReference<PlayRecordPresenter> presenterRef;

    public SessionListener(PlayRecordPresenter presenter) {
        presenterRef = new WeakReference<>(presenter);
    }

    @Override
    public void onUserInfoChanged(@Nullable UserInfo userInfo) {
        PlayRecordPresenter presenter = presenterRef == null ? null : presenterRef.get();
        if (presenter != null) {
            presenter.sendEmptyMessage(PlayRecordPresenter.MSG_WHAT_SESSION_CHANGED);
        }
    }

    public void release() {
        if (presenterRef != null) {
            presenterRef.clear();
            presenterRef = null;
        }
    }
}
