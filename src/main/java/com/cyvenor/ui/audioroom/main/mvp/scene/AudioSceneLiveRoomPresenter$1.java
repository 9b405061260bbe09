/*
 * Handles the buttons of the bind-phone dialog that AudioSceneLiveRoomPresenter builds. Each
 * button first runs the base handling and then closes the presenter's current bindPhoneDialog. The
 * right button also opens the bind-phone web page on the view's host activity.
 */
package com.cyvenor.ui.audioroom.main.mvp.scene;

import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.widget.CommonDialog;
import com.cyvenor.ui.browser.WebActivity;

class AudioSceneLiveRoomPresenter$1 extends CommonDialog.DialogButtonListener {
    final AudioSceneLiveRoomPresenter presenter;

    AudioSceneLiveRoomPresenter$1(AudioSceneLiveRoomPresenter presenter, CommonDialog dialog) {
        super(dialog);
        this.presenter = presenter;
    }

    @Override
    public void onLeftButtonClicked() {
        super.onLeftButtonClicked();
        DialogUtils.dismissDialog(this.presenter.bindPhoneDialog);
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        DialogUtils.dismissDialog(this.presenter.bindPhoneDialog);
        WebActivity.openBindPhonePage(((AudioSceneLiveRoomView) this.presenter.getView()).getHostActivity());
    }
}
