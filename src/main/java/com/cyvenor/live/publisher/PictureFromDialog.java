/*
 * Shows a dialog anchored to the bottom of the screen that offers camera, album or cancel, and
 * reports the choice through an optional PictureFromCallback. The layout is inflated in onCreate,
 * so setLayoutResourceId only takes effect if called before the dialog is first shown. A
 * replacement layout must contain all three button ids.
 */
package com.cyvenor.live.publisher;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.cyvenor.live.R;

public class PictureFromDialog extends Dialog implements android.view.View.OnClickListener {

    private PictureFromCallback mCallback;
    private int mLayoutResId = R.layout.dialog_detailquan_publish_picture_from;
    Context mContext;

    public PictureFromDialog(Context context) {
        super(context, R.style.picturefromdialog);
        this.mContext = context;
    }

    /**
     * May stay null; a click then only dismisses the dialog.
     */
    public void setCallback(PictureFromCallback callback) {
        this.mCallback = callback;
    }

    public void setLayoutResourceId(int layoutResId) {
        this.mLayoutResId = layoutResId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(mLayoutResId);

        initView();

        // The window spans the full width, wraps its height and sits at the bottom, with the
        // DialogAnimation window animation applied after the content is set.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        attrs.gravity = Gravity.BOTTOM;
        getWindow().setAttributes(attrs);
        getWindow().setWindowAnimations(R.style.DialogAnimation);
    }

    private void initView() {
        Button cameraButton = (Button) findViewById(R.id.picture_from_dialog_camera);
        cameraButton.setOnClickListener(this);

        Button albumButton = (Button) findViewById(R.id.picture_from_dialog_album);
        albumButton.setOnClickListener(this);

        Button cancelButton = (Button) findViewById(R.id.picture_from_dialog_cancel);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Camera notifies before dismissing while album dismisses first, so the two callbacks run
        // with the dialog in different states.
        if (id == R.id.picture_from_dialog_camera) {
            if (null != mCallback) {
                mCallback.onOpenCameraCallback();
            }
            dismiss();
        } else if (id == R.id.picture_from_dialog_album) {
            dismiss();
            if (null != mCallback) {
                mCallback.onTakePictureFromAlbumCallback();
            }
        } else if (id == R.id.picture_from_dialog_cancel) {
            dismiss();
        }
    }

    /**
     * Implemented by the host to act on the chosen picture source.
     */
    public interface PictureFromCallback {
        public void onOpenCameraCallback();

        public void onTakePictureFromAlbumCallback();

        public void onNoBackgroundCallback();
    }

}
