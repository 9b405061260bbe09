/*
 * Handles the dialog's right button for the barrage input layout by opening account verification.
 */
package com.rallerel.oversea.live.erlang.barrage;

import com.rallerel.imgo.widget.CommonDialog;
import com.rallerel.oversea.live.scene.utils.SceneLiveUtils;

public class RightButtonListener extends CommonDialog.DialogButtonListener {
    public final ErlangLiveBarrageInputLayout layout;

    public RightButtonListener(final ErlangLiveBarrageInputLayout layout, CommonDialog dialog) {
        super(dialog);
        this.layout = layout;
    }

    @Override
    public void onRightButtonClicked() {
        // The superclass handling runs first, then verification opens from the activity that hosts
        // the layout.
        super.onRightButtonClicked();
        SceneLiveUtils.openVerifyAccount(SceneLiveUtils.getHostActivity(layout));
    }
}
