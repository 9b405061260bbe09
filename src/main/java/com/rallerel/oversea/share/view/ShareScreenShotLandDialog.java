/*
 * Shows a landscape share panel with a preview of a captured screenshot, a three-column grid of
 * share channels and a circular countdown that closes the panel when it fills. onCreateView sizes
 * the panel and preview from the screen, fills the channel list and starts InnerHandler. After an
 * initial 500 ms delay, the handler raises progress by 2 every 200 ms until it reaches 100, then
 * calls onClose. Picking a channel, tapping the close ring or the background, and onDestroyView
 * all remove pending ticks, so the countdown stops once the user acts or the view goes away.
 */
package com.rallerel.oversea.share.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.rallerel.imgo.nightmode.view.SkinableCardView;
import com.rallerel.oversea.share.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

import java.lang.ref.WeakReference;

import app.core.AppContext;
import screen.ScreenSizeUtils;
import app.share.ShareChannel;
import app.util7.ScreenUtil;

/**
 * 全屏截图分享浮层交互事件
 */
public class ShareScreenShotLandDialog extends BaseShareDialog {
    /**
     * Message code for one countdown tick; it is the only what value the handler acts on.
     */
    public static final int MSG_UPDATE_PROGRESS = 1911;
    public Bitmap screenshot;
    public ImageView previewImage;
    public ShareCircleProgress circleProgress;
    public MGRecyclerView shareList;
    public InnerHandler handler;

    /**
     * Reset to 0 on each view creation; starting from 0 and stepping by 2, it lands exactly on
     * 100.
     */
    public int progress;//圆环进度

    public ShareScreenShotLandDialog(Bitmap screenshot) {
        this.screenshot = screenshot;
    }

    /**
     * The framework uses this constructor when it recreates the fragment, which leaves screenshot
     * null; checkShouldDismiss then closes the parent dialog.
     */
    public ShareScreenShotLandDialog() {
    }

    @WithTryCatchRuntime
    private void checkShouldDismiss(){
        // The parent is only dismissed when it is a DialogFragment; otherwise the view is still
        // built, with no bitmap set on the preview.
        if(screenshot == null && getParentFragment() instanceof DialogFragment){
            ((DialogFragment)getParentFragment()).dismissAllowingStateLoss();
        }
    }

    @WithTryCatchRuntime
    private void initAdapter() {
        // With no channels, the grid gets no adapter at all.
        if(shareItems.isEmpty()) return;
        ShareScreenShotItemAdapter adapter = new ShareScreenShotItemAdapter(getActivity(), shareItems);
        adapter.setClickListener(new ShareScreenShotItemAdapter.ScreenShotItemClickListener() {
            @Override
            public void onItemClick(ShareChannel info) {
                // The countdown stops as soon as any row is tapped, before the null check, so even
                // a null entry halts it.
                if(handler != null) {
                    handler.removeMessages(MSG_UPDATE_PROGRESS);
                }
                if(info == null){
                    return;
                }
                // Sharing needs both this dialog's screenshot and the inherited shareInfo's
                // bitmap; if either is missing, the panel just closes.
                if(screenshot == null || shareInfo.bitmapImg == null) {
                    onClose();
                    return;
                }
                handleItemClick(info);
            }
        });
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 3);
        shareList.setLayoutManager(layoutManager);
        shareList.setAdapter(adapter);
    }

    @WithTryCatchRuntime
    private void initViews(View view) {
        circleProgress = view.findViewById(R.id.cpProgressClose);
        previewImage = view.findViewById(R.id.ivPreScreenShot);
        shareList = view.findViewById(R.id.rvShareList);
        view.findViewById(R.id.rlProgressClose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClose();
            }
        });

        final int[] screenSize = ScreenSizeUtils.getScreenSize(AppContext.getContext());
        final int screenWidth = screenSize[0];
        final int screenHeight = screenSize[1];

        // Panel height is the screen height less 30dp, capped at 338dp, and the width keeps a
        // 231:338 ratio. E.g. on a tall enough screen the panel is 338dp by 231dp and the preview
        // is 225dp wide.
        int heightDialog = screenHeight - ScreenUtil.toPixelsFromDp(getContext(), 30);
        if (heightDialog >= ScreenUtil.toPixelsFromDp(getContext(), 338)) {
            heightDialog = ScreenUtil.toPixelsFromDp(getContext(), 338);
        }
        int widthDialog = heightDialog * 231 / 338;
        int widthPreView = widthDialog - ScreenUtil.toPixelsFromDp(getContext(), 6);
        SkinableCardView rightDialog = view.findViewById(R.id.cvRightDialog);
        ViewGroup.LayoutParams layoutParams = rightDialog.getLayoutParams();
        layoutParams.height = heightDialog;
        layoutParams.width = widthDialog;
        rightDialog.setLayoutParams(layoutParams);

        //宽度固定，按截图（无截图时按屏幕）宽高比计算预览图高度
        ViewGroup.LayoutParams imageViewLayout = previewImage.getLayoutParams();
        imageViewLayout.width = widthPreView;
        // Preview height follows the screenshot's aspect ratio, or the screen's when there is no
        // usable bitmap, and the size checks keep the divisor above zero. Example: a 675 px
        // preview width and a 2400 by 1080 screenshot give 675 * 1080 / 2400 = 303 px after
        // integer division.
        if (screenshot != null && screenshot.getWidth() > 0 && screenshot.getHeight() > 0) {
            imageViewLayout.height = widthPreView * screenshot.getHeight() / screenshot.getWidth();
        } else {
            imageViewLayout.height = widthPreView * screenHeight / screenWidth;
        }

        previewImage.setLayoutParams(imageViewLayout);
    }

    @WithTryCatchRuntime
    private void setBitmap() {
        if(screenshot == null) return;
        previewImage.setImageBitmap(screenshot);
    }

    @WithTryCatchRuntime
    public void onClose(){
        // Dismisses through the inherited listener, then cancels pending ticks so that no late
        // tick runs after closing.
        if(this.listener != null){
            this.listener.dismiss();
        }
        if(handler != null){
            handler.removeMessages(MSG_UPDATE_PROGRESS);
        }
    }

    @Nullable
    @WithTryCatchRuntime
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_share_screenshot_land, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // This check runs before any setup, but the steps after it still run. initViews must come
        // before setBitmap, initAdapter and the progress reset, because they use the views it
        // looks up.
        checkShouldDismiss();
        initViews(view);
        // The list is emptied before buildShareItems, so each creation starts from an empty list.
        shareItems.clear();
        buildShareItems();
        setBitmap();
        initAdapter();
        progress = 0;
        circleProgress.setProgress(0);
        handler = new InnerHandler(this);
        // The first tick comes 500 ms after creation. With later ticks every 200 ms and 50 steps
        // of 2, the ring fills and onClose runs about 10.3 s after the view is created, unless the
        // user acts first.
        handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 500);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Pending ticks are dropped so that none runs against views that are being destroyed.
        if(handler != null){
            handler.removeMessages(MSG_UPDATE_PROGRESS);
        }
        super.onDestroyView();
    }

    public static class InnerHandler extends Handler {
        /**
         * The dialog is held weakly so that queued messages do not keep a closed dialog reachable;
         * once the reference is cleared, ticks do nothing.
         */
        public WeakReference<ShareScreenShotLandDialog> dialogRef;

        public InnerHandler(ShareScreenShotLandDialog dialog){
            dialogRef = new WeakReference<>(dialog);
        }

        @WithTryCatchRuntime
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (this.dialogRef == null) {
                return;
            }
            ShareScreenShotLandDialog dialog = this.dialogRef.get();
            if (dialog == null) {
                return;
            }
            if(msg.what == MSG_UPDATE_PROGRESS){
                dialog.progress += 2;
                // When the ring view is missing, no next tick is scheduled and the countdown ends
                // without closing the panel.
                if(dialog.circleProgress != null) {
                    dialog.circleProgress.setProgress(Math.min(dialog.progress, 100));
                    if(dialog.progress == 100){
                        dialog.onClose();
                    }else{
                        // The next tick is posted through the dialog's current handler, which
                        // onClose and onDestroyView clear of pending ticks.
                        dialog.handler.sendEmptyMessageDelayed(MSG_UPDATE_PROGRESS, 200);
                    }
                }
            }
        }
    }

}
