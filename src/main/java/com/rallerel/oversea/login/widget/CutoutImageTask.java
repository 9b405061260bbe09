/*
 * Runnable that applies risk-control verify info to a layout: it passes the layout and info to the
 * layout's static resize dispatch, then loads the info's cutout image URI into the layout's verify
 * image view.
 */
package com.rallerel.oversea.login.widget;

import com.rallerel.oversea.login.bean.ImgoLoginRiskControlVerifyInfo;

public class CutoutImageTask implements Runnable {
    public final ImgoLoginRiskControlLayout layout;
    public final ImgoLoginRiskControlVerifyInfo info;

    public CutoutImageTask(ImgoLoginRiskControlLayout layout, ImgoLoginRiskControlVerifyInfo info) {
        this.layout = layout;
        this.info = info;
    }

    @Override
    public void run() {
        // Resizing runs before the image is set, so the new image goes into the view after the
        // resize dispatch.
        ImgoLoginRiskControlLayout.dispatchResize(this.layout, this.info);
        ImgoLoginRiskControlLayout.getVerifyImage(this.layout).setImageURI(this.info.data.cutoutImage);
    }
}
