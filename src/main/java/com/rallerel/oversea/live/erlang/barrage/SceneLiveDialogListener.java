/*
 * Handler for an ExceptionDialog shown from ErlangLiveBarrageInputLayout: the right button runs
 * the DismissingListener behaviour, then opens account verification via SceneLiveUtils from the
 * layout's host activity.
 */
package com.rallerel.oversea.live.erlang.barrage;

import com.rallerel.imgo.widget.ExceptionDialog;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

public class SceneLiveDialogListener extends ExceptionDialog.DismissingListener {

    private final ErlangLiveBarrageInputLayout layout;

    public SceneLiveDialogListener(ErlangLiveBarrageInputLayout layout, ExceptionDialog dialog) {
        super(dialog);
        this.layout = layout;
    }

    @Override
    public void onRightButtonClicked() {
        super.onRightButtonClicked();
        SceneLiveUtils.openVerifyAccount(SceneLiveUtils.getHostActivity(layout));
    }
}
