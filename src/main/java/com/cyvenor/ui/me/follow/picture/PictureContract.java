/*
 * Callbacks PicturePresenter calls on the picture viewer: show a loaded dynamic, show or hide
 * saving, report a save and open the save dialog.
 */
package com.cyvenor.ui.me.follow.picture;

import com.cyvenor.mvp.MvpView;
import com.cyvenor.net.entity.FollowDynamicEntity;

/*内部*/
final class PictureContract {

    public static final int DEFAULT_TYPE = 1;

    public interface View2 extends MvpView {

        void bindDynamic(FollowDynamicEntity result);

        void setSaveVisible(boolean visible);

        void onSaveResult(boolean result);

        void showSaveDialog();


    }
}
