/*
 * Shows one row per camera angle with its name, rounded cover image, optional corner label and an
 * animated marker on the camera whose id equals selectedCameraId. Tapping a row whose camera is
 * not already selected, while clickable is true, sends a "live_switch_camera" LiveMessage carrying
 * that camera through BeaconDispatcher and reports the switch. selectedCameraId and clickable are
 * set from outside; the click handler reads them at tap time, while marker and name alignment
 * reflect them only as of the last bind. Name alignment and cover loading run through
 * LibTryCatchRuntimeAspect with a join point, and their logic sits in the static Body methods.
 */
package com.rallerel.oversea.live.scene.detail.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.livedetail.LiveCameraImageInvoker;
import app.livedetail.LiveCameraUpdateInvoker;
import report.LiveReporter;
import app.util7.ScreenUtil;
import aopconversions.ArgConverter;
import com.rallerel.imgo.widget.ViewHelper;
import com.rallerel.imgo.widget.MgFrescoImageView;
import com.rallerel.oversea.live.scene.bean.CameraInfoEntity;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.imagelib.ImageRequestOptions;
import com.cyvenor.mgfp.beacon.BeaconBuilder;
import com.cyvenor.mgfp.beacon.BeaconDispatcher;
import com.cyvenor.ui.lottie.SkinnableLottieImageView;
import com.cyvenor.widget.CommonAdapter;
import com.cyvenor.widget.DebugLogger;

import aopfactory.JoinPointFactory;

import java.util.List;

import player.message.LiveMessage;

import org.aspectj.lang.JoinPoint;

import liveres.AppResources;

/**
 * 角度adapter
 */
public class LiveCameraAdapter extends CommonAdapter<CameraInfoEntity> {

    public Context context;
    /**
     * An empty cameraId never counts as selected, so this cannot select a camera that has no id.
     */
    public String selectedCameraId;
    /**
     * False by default, so taps do nothing until setClickable(true) is called.
     */
    public boolean clickable;

    public LiveCameraAdapter(List<CameraInfoEntity> data, Context context) {
        super(data);
        this.context = context;
    }

    /**
     * Exposes the inherited errorListener to CameraIconCallback, which checks it for null before
     * logging.
     */
    public static DebugLogger getDebugLogger(LiveCameraAdapter adapter) {
        return adapter.errorListener;
    }

    @Override
    public int obtainLayoutResourceID(int position) {
        return AppResources.LayoutIds.item_camera_view;
    }

    @Override
    public void setUI(ViewHelper holder, int itemPosition, final CameraInfoEntity cameraInfo, @NonNull List<Object> payLoads) {
        holder.setText(AppResources.ViewIds.tv_camera_name, cameraInfo.cameraName);
        // Example: cameraId "" with selectedCameraId "" is not selected, while "a" with "a" is.
        boolean isSelected = !TextUtils.isEmpty(cameraInfo.cameraId) && TextUtils.equals(cameraInfo.cameraId, selectedCameraId);
        holder.setTextColorRes(AppResources.ViewIds.iv_camera_select, isSelected ? View.VISIBLE : View.GONE);
        // Rows are reused, so a row that stops being selected has its marker animation cancelled,
        // not left running.
        if (isSelected) {
            ((SkinnableLottieImageView) holder.findView(AppResources.ViewIds.iv_camera_select)).playAnimation();
        } else {
            ((SkinnableLottieImageView) holder.findView(AppResources.ViewIds.iv_camera_select)).cancelAnimation();
        }
        // Runs after the name text is set, because it measures that text.
        handleNameMargin(isSelected, holder, cameraInfo.cameraName);
        setImageUrl((MgFrescoImageView) holder.findView(AppResources.ViewIds.iv_camera_cover), cameraInfo.cameraImage, AppResources.Drawable2.bg_live_camera);
        // The label shows only when a style exists and its font string is non-empty; that string
        // becomes the label text.
        if (cameraInfo.cornerLabelStyle != null && !TextUtils.isEmpty(cameraInfo.cornerLabelStyle.font)) {
            holder.setText(AppResources.ViewIds.tv_camera_vip, cameraInfo.cornerLabelStyle.font);
            holder.setTextColorRes(AppResources.ViewIds.tv_camera_vip, View.VISIBLE);
        } else {
            holder.setTextColorRes(AppResources.ViewIds.tv_camera_vip, View.GONE);
        }
        // Registered again on every bind so the handler holds this row's camera, not one from a
        // reused row.
        holder.setOnClickListener2(AppResources.ViewIds.rl_root, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at tap time against the current fields, so a selection or clickable
                // change applies at once.
                if (!TextUtils.isEmpty(cameraInfo.cameraId)
                        && !TextUtils.equals(cameraInfo.cameraId, selectedCameraId)
                        && clickable) {
                    LiveMessage liveMessage = BeaconBuilder.create(LiveMessage.class, "live_switch_camera")
                            .withData(cameraInfo)
                            .build();
                    BeaconDispatcher.get(LiveMessage.class).send(liveMessage);
                    // Reports the switched camera's id together with its activity id.
                    LiveReporter.reportSwitch(cameraInfo.cameraId,cameraInfo.activityId);
                }
            }
        });
    }

    @WithTryCatchRuntime
    private void handleNameMargin(boolean isSelected, ViewHelper holder, String cameraName) {
        try {
            // The boolean is boxed because the join point and invoker carry their arguments as
            // Objects.
            final JoinPoint joinPoint = JoinPointFactory.createJoinPointWithArgs(ajc$JPhandleNameMargin, this, this, new Object[]{ArgConverter.boxBoolean(isSelected), holder, cameraName});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LiveCameraUpdateInvoker(new Object[]{this, ArgConverter.boxBoolean(isSelected), holder, cameraName, joinPoint}).invoke(69648));
        } catch (Throwable throwable) {
            // A declared Throwable is not allowed here, so it is rethrown unchecked.
            throw sneakyThrow(throwable);
        }
    }

    @WithTryCatchRuntime
    private void setImageUrl(MgFrescoImageView imageView, String url, int defaultDrawableId) {
        try {
            final JoinPoint joinPoint = JoinPointFactory.createJoinPointWithArgs(ajc$JPsetImageUrl, this, this, new Object[]{imageView, url, ArgConverter.boxInt(defaultDrawableId)});
            LibTryCatchRuntimeAspect.aspectOf().excuteWithTryCatch(new LiveCameraImageInvoker(new Object[]{this, imageView, url, ArgConverter.boxInt(defaultDrawableId), joinPoint}).invoke(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Only stores the id; rows redraw their marker when rebound.
     */
    public void setSelectedCameraId(String selectedCameraId) {
        this.selectedCameraId = selectedCameraId;
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
    }

    /**************************************    aop-begin    *****************************************/

    public static JoinPoint.StaticPart ajc$JPhandleNameMargin = null;
    public static JoinPoint.StaticPart ajc$JPsetImageUrl = null;

    private static void ajc$JPClinit() {
        JoinPointFactory cas = new JoinPointFactory("LiveCameraAdapter.java", LiveCameraAdapter.class);
        ajc$JPhandleNameMargin = cas.createStaticPart("method-execution", cas.makeMethodSignature("2", "handleNameMargin", "com.rallerel.oversea.live.scene.detail.adapter.LiveCameraAdapter", "boolean:com.rallerel.imgo.widget.CommonViewHolder:java.lang.String", "isSelected:holder:cameraName", "", "void"), 100);
        ajc$JPsetImageUrl = cas.createStaticPart("method-execution", cas.makeMethodSignature("2", "setImageUrl", "com.rallerel.oversea.live.scene.detail.adapter.LiveCameraAdapter", "com.rallerel.imgo.widget.MgFrescoImageView:java.lang.String:int", "imageView:url:defaultDrawableId", "", "void"), 117);
    }

    static {
        // Runs at class load, so both static parts exist before any row is bound.
        ajc$JPClinit();
    }

    public static final void handleNameMarginBody(LiveCameraAdapter adapter, boolean isSelected, ViewHelper holder, String cameraName, JoinPoint joinPoint) {
        /*
         * 选中角度后，如果文字宽度大于右边角标宽度，文字显示靠左；
         */
        TextView nameView = (TextView) holder.findView(AppResources.ViewIds.tv_camera_name);
        // Half the name's drawn width, in pixels, truncated to an int.
        int halfTextWidth = (int) (nameView.getPaint().measureText(nameView.getText().toString()) / 2.0F);
        // Example at density 3: 27 dp is 81 px, so a selected 180 px name (half 90) aligns to
        // START, while a 120 px name (half 60) stays centered.
        if (isSelected && halfTextWidth > ScreenUtil.dip2px(adapter.context, 27.0F)) {
            nameView.setGravity(Gravity.START);
            return;
        }
        // Unselected or short names are reset to CENTER, since a reused view may still hold START.
        nameView.setGravity(Gravity.CENTER);
    }

    public static final void setImageUrlBody(LiveCameraAdapter adapter, MgFrescoImageView imageView, String url, int defaultDrawableId, JoinPoint joinPoint) {
        // Loads the cover with corners rounded to 6 dp and the given placeholder;
        // CameraIconCallback logs the URL if loading fails.
        ImageLoader.loadImage(imageView, url,
                ImageRequestOptions.toBuilder(ImageLoader.DEFAULT_OPTIONS).withPlaceholderResId(defaultDrawableId).setRounded(true).withCornerRadius(ScreenUtil.dip2px(adapter.context, 6.0F)).build(),
                new CameraIconCallback(adapter, url));
    }

    // Rethrows a checked throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable) throws T {
        throw (T) throwable;
    }
    /**************************************    aop-end    *****************************************/
}
