/*
 * Bottom-sheet dialog where the user previews shared content and types an optional message before
 * publishing it into a fantuan. The caller passes the ShareInfo and fantuan id through
 * setShareInfo before the view is created. onCreateView routes through a try/catch aspect via
 * CreateViewClosure, which calls onCreateViewImpl to inflate the layout, cache the views, fill in
 * the preview and wire the publish button. Publishing hands the data to FantuanShareManager and
 * closes the dialog at once without waiting for the result, while cancelling reports a
 * share-result event.
 */
package com.cyvenor.ui.fantuan.share;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.global.GlobalState;
import com.rallerel.mpdt.data.EventClickData;
import com.rallerel.mpdt.statistics.bigdata.BigDataReporter;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;
import com.cyvenor.share.bean.ShareInfo;
import com.rallerel.imgo.util.ToastUtil;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class FantuanSharePublishDialog extends DialogFragment {

    /**
     * Built once when the class loads, and reused by every onCreateView call to make its join
     * point.
     */
    private static JoinPoint.StaticPart createViewStaticPart = null;

    private ShareInfo shareInfo;
    private String fantuanId;

    private EditText editText;
    private ImageView imageView;
    private TextView titleView;
    private TextView descView;
    private Button publishButton;

    static {
        preClinit();
    }

    // Join point metadata used by the try/catch aspect around onCreateView.
    private static void preClinit() {
        Factory factory = new Factory("FantuanSharePublishDialog.java", FantuanSharePublishDialog.class);
        createViewStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onCreateView", "com.cyvenor.ui.fantuan.share.FantuanSharePublishDialog",
                        "android.view.LayoutInflater:android.view.ViewGroup:android.os.Bundle",
                        "inflater:container:savedInstanceState", "", "android.view.View"), 60);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the title bar and applies the dialog theme; setStyle must run here, before the
        // dialog is created, to take effect.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Chat_Invitation_Dialog);
    }

    /**
     * Does the real view creation for onCreateView. bindViews must run first, because
     * bindShareInfo and setupPublishClick use the view fields it sets.
     */
    static final View onCreateViewImpl(FantuanSharePublishDialog dialog, LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState, JoinPoint joinPoint) {
        View root = inflater.inflate(com.rallerel.imgo.activity.R.layout.dialog_publish_share_fantuan, container);
        dialog.bindViews(root);
        dialog.bindShareInfo();
        dialog.setupPublishClick();
        return root;
    }

    @WithTryCatchRuntime
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        try {
            // The array is packed in the order CreateViewClosure.run unpacks it: dialog, inflater,
            // container, saved state, join point.
            JoinPoint joinPoint = Factory.makeJP(createViewStaticPart, this, this,
                    new Object[]{inflater, container, savedInstanceState});
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            Object[] state = {this, inflater, container, savedInstanceState, joinPoint};
            return (View) aspect.excuteWithTryCatch(new CreateViewClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Whatever the aspect lets escape is thrown on unchanged, checked or not, even though
            // onCreateView cannot declare checked exceptions.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Must be called before the view is created, because bindShareInfo reads these fields only
     * once. Without a ShareInfo the preview keeps its layout defaults and publish sends nothing.
     */
    public void setShareInfo(ShareInfo info, String id) {
        shareInfo = info;
        fantuanId = id;
    }

    private void bindViews(View root) {
        editText = root.findViewById(com.rallerel.imgo.activity.R.id.edit_fantuan);
        imageView = root.findViewById(com.rallerel.imgo.activity.R.id.img_share);
        titleView = root.findViewById(com.rallerel.imgo.activity.R.id.title_share);
        descView = root.findViewById(com.rallerel.imgo.activity.R.id.desc_share);
        publishButton = root.findViewById(com.rallerel.imgo.activity.R.id.btn_publish);

        // Pins the dialog window to the bottom edge at full width, with a transparent background
        // and no decor padding.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(com.teltenix.R.color.transparent);
            window.getDecorView().setPadding(0, 0, 0, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.BOTTOM;
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    private void bindShareInfo() {
        if (shareInfo != null) {
            ImageLoader.loadImage(imageView, shareInfo.img, com.cyvenor.module.login.R.drawable.cmcc_mgtv_logo);
            titleView.setText(shareInfo.title);
            descView.setText(shareInfo.desc);
        }
    }

    private void setupPublishClick() {
        publishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without a network the dialog stays open so the user can retry.
                if (!NetworkUtils.isNetworkAvailable(getActivity())) {
                    ToastUtil.show(getString(com.rallerel.imgo.activity.R.string.network_fail_retry));
                    return;
                }

                // Content is limited to 140 characters.
                String content = editText.getText().toString();
                // A 141-character text is rejected with a toast and the dialog stays open. A
                // 140-character text passes, and so does empty text, which is then sent as empty
                // content.
                if (!TextUtils.isEmpty(content) && content.length() > 140) {
                    ToastUtil.show(getString(com.rallerel.imgo.activity.R.string.fantuan_share_publish_over_words));
                    return;
                }

                if (shareInfo != null) {
                    FantuanShareManager.getInstance().share(shareInfo, content, fantuanId);
                }
                // The dialog closes right after the request is started, and also when shareInfo is
                // null and nothing is sent.
                dismiss();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        // Cancelling reports share result 2. Closing through publish calls dismiss, which does not
        // go through onCancel, so no cancel event is sent then.
        EventClickData data = new EventClickData("shareresult", "2");
        BigDataReporter.getInstance(AppContextHolder.getContext()).reportShareClick(data, "12", GlobalState.getInstance().resolution, fantuanId, "");
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as an unchecked type at the call site, so the compiler accepts the throw,
        // and the erased cast lets any Throwable through. The RuntimeException return type only
        // lets callers write throw rethrowUnchecked(...).
        throw (T) thrown;
    }
}
