/*
 * Shows a loading dialog with a transparent animated theme. onCreate calls initView, which makes
 * outside touches ignored while the back key can still cancel, then inflates the loading layout as
 * the content view.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;

import com.rallerel.oversea.pay.R2;

import uires.ResourceRefs;

public class LoadingDialog2 extends Dialog {
    public final Context context;

    public LoadingDialog2(@NonNull Context context) {
        super(context, ResourceRefs.style.MGTransparentDialogWithAnim);
        this.context = context;
    }

    public final void initView() {
        setCanceledOnTouchOutside(false);
        setCancelable(true);
        setContentView(View.inflate(context, R2.layout.dialog_google_pay_loading, null));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }
}
