/*
 * Shows a progress dialog for a native library update and reflects the update service's broadcasts
 * in it. onCreate registers the receiver, reads the library list passed under "updatelibso" and
 * shows the dialog, which ignores touches outside it. The failure, completion and countdown
 * actions each change the dialog's text and buttons. Retrying hands the same list back to
 * UpdateSoService with forceUpdate set, which makes the service count down and restart the app
 * once the download completes. onDestroy unregisters the receiver and dismisses the dialog.
 */
package com.cyvenor.update;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.rallerel.downloadsolibrary.UpdateLibSoItem;
import com.rallerel.imgo.activity.inter.R;
import com.rallerel.imgo.util.NetworkUtil;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.widget.ProgressDialog;

import java.util.ArrayList;

public class SoProgressDialogActivity extends Activity {
    private ProgressDialog dialog;

    /**
     * Handles the three actions registered in registerProgressReceiver; an intent without an
     * action is ignored.
     */
    private BroadcastReceiver progressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && intent.getAction() != null) {
                if ("action_update_so_download_progress_faild".equals(intent.getAction())) {
                    // On failure both buttons appear so the user can retry or close; onRetry hides
                    // them again.
                    dialog.messageText.setText(R.string.update_so_faild);
                    dialog.actionButton.setVisibility(View.VISIBLE);
                    dialog.cancelButton.setVisibility(View.VISIBLE);
                } else if ("action_so_progress_dialog_activity".equals(intent.getAction())) {// 下载完成
                    dialog.messageText.setText(R.string.update_so_open_application);
                } else if ("action_so_count_down".equals(intent.getAction())) {// 倒计时
                    dialog.messageText.setText(R.string.update_so_open_application);
                    // Clearing the listener turns the action button into a plain seconds display
                    // during the restart countdown; a missing extra shows 2s, which matches the
                    // service's default.
                    dialog.actionButton.setOnClickListener(null);
                    dialog.actionButton.setVisibility(View.VISIBLE);
                    dialog.actionButton.setText(intent.getIntExtra("countdown", 2) + "s");
                }
            }
        }
    };

    private ArrayList<UpdateLibSoItem> updateItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        registerProgressReceiver();
        Intent intent = getIntent();
        if (intent != null) {
            // Stays null when the intent lacks the extra; onRetry then starts nothing.
            updateItems = intent.getParcelableArrayListExtra("updatelibso");
        }
        dialog = new ProgressDialog(SoProgressDialogActivity.this);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setListener(new ProgressDialog.ProgressDialogListener() {
            @Override
            public void onCancel() {// 关闭
                dialog.dismiss();
                finish();
            }
            @Override
            public void onRetry() {// 重试
                dialog.actionButton.setVisibility(View.GONE);
                // Cancel becomes INVISIBLE rather than GONE, so it keeps its space in the dialog
                // layout.
                dialog.cancelButton.setVisibility(View.INVISIBLE);
                // The toast only warns; the service is started whether or not a network is
                // available.
                if (!NetworkUtil.isNetworkAvailable()) {
                    Toast.makeText(ImgoApplication.getContext(), getText(R.string.update_so_net_faild), Toast.LENGTH_LONG).show();
                }
                if (updateItems != null) {
                    Intent intent = new Intent(SoProgressDialogActivity.this, UpdateSoService.class);
                    intent.putParcelableArrayListExtra("updatelibso", updateItems);
                    // With this flag the service starts the restart countdown after the download
                    // completes.
                    intent.putExtra("forceUpdate", true);
                    startService(intent);
                }
            }
        });
    }

    private void registerProgressReceiver() {
        IntentFilter filter = new IntentFilter();
        filter.addAction("action_so_progress_dialog_activity");
        filter.addAction("action_update_so_download_progress_faild");
        filter.addAction("action_so_count_down");
        registerReceiver(progressReceiver, filter);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver stays active for the whole life
        // of the activity, including while it is stopped.
        unregisterReceiver(progressReceiver);
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity; the dialog is also dismissed here so it does not outlive
        // the activity.
        super.onBackPressed();
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
    }
}
