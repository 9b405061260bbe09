/*
 * Handles clicks from a ClipboardCommandDialog. An image click and a submit click both open the
 * entity's landing schema through ImgoOpenActivity with the application context, then dismiss the
 * dialog. A cancel click only dismisses it. The entity and dialog are fixed at construction.
 */
package com.cyvenor.ui.main;

import app.core.AppContext;
import com.rallerel.imgo.util.DialogUtils;
import com.cyvenor.ui.browser.ImgoOpenActivity;
import com.cyvenor.ui.main.entity.WordInfoEntity;
import com.cyvenor.widget.ClipboardCommandDialog;

class ClipboardCommandManager$1$3 implements ClipboardCommandDialog.ClipboardCommandListener {
    final/* synthetic */ ClipboardCommandManager$1 this$0;
    /**
     * Its landing value is the schema that both the image click and the submit click open.
     */
    final/* synthetic */ WordInfoEntity val$entity;
    final/* synthetic */ ClipboardCommandDialog val$dialog;

    ClipboardCommandManager$1$3(ClipboardCommandManager$1 this$0, WordInfoEntity val$entity, ClipboardCommandDialog val$dialog) {
        this.this$0 = this$0;
        this.val$entity = val$entity;
        this.val$dialog = val$dialog;
    }

    @Override
    public void onImageClick() {
        ImgoOpenActivity.startSchemaActivity(AppContext.getContext(), val$entity.landing);
        DialogUtils.dismiss(val$dialog);
    }

    @Override
    public void onSubmitClick() {
        ImgoOpenActivity.startSchemaActivity(AppContext.getContext(), val$entity.landing);
        DialogUtils.dismiss(val$dialog);
    }

    @Override
    public void onCancelClick() {
        DialogUtils.dismiss(val$dialog);
    }
}
