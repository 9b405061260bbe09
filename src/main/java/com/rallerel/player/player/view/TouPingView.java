/*
 * Panel shown over the player while casting to a device, with a device name, a status line, and
 * buttons to change device or stop. It starts hidden. show and showError switch the background and
 * margins for full-screen or normal layout before making it visible, and button taps are passed to
 * the DlnaPannelListener set by the host.
 */
package com.rallerel.player.player.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.AttrRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.player.R;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

public class TouPingView extends FrameLayout {

    private ImageView bgImage;
    TextView nameText;
    TextView statusText;

    private RelativeLayout.LayoutParams nameLayoutParams;
    private RelativeLayout.LayoutParams buttonLayoutParams;

    /**
     * Optional text for showError; when it is null or empty, a string resource is shown instead.
     */
    private String dlnaTips;

    DlnaPannelListener listener;

    public TouPingView(@NonNull Context context) {
        this(context, null);
    }

    public TouPingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so init runs once for each view.
     */
    public TouPingView(@NonNull Context context, @Nullable AttributeSet attrs, @AttrRes int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @WithTryCatchRuntime
    public void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.player_dlna_pannel, this, true);
        bgImage = findViewById(R.id.ivBg);
        nameText = findViewById(R.id.tvName);
        statusText = findViewById(R.id.tvStatus);
        // These are the params objects held by the name text and the button row, so applyLayout
        // changes their margins by editing them in place.
        nameLayoutParams = (RelativeLayout.LayoutParams) nameText.getLayoutParams();
        buttonLayoutParams = (RelativeLayout.LayoutParams) findViewById(R.id.ll_btn).getLayoutParams();

        findViewById(R.id.btn_dlna_change_device).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onChangeDevice();
                }
            }
        });

        findViewById(R.id.btn_dlna_exit_dlna).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onStop();
                }
            }
        });
        // Hidden until show or showError is called.
        this.setVisibility(View.GONE);
    }

    @WithTryCatchRuntime
    public void setStateDescription(final String name, final String state){
        // Posting runs the text update on the UI thread, so callers on other threads may use it.
        // The texts change on a later loop pass, after this method returns.
        this.post(new Runnable() {
            @Override
            public void run() {
                nameText.setText(name);
                statusText.setText(state);
            }
        });
    }

    private void applyLayout(boolean isFullscreen) {
        if (isFullscreen){
            bgImage.setImageResource(R.drawable.dlna_status_land_bg);
            nameLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_30);
            // The full-screen button margin comes from 215 dp converted at runtime, while the
            // other margins come from dimension resources.
            buttonLayoutParams.topMargin = ScreenUtil.dip2px(getContext(),215.0F);
        }else {
            bgImage.setImageResource(R.drawable.dlna_status_bg);
            nameLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_15);
            buttonLayoutParams.topMargin = getResources().getDimensionPixelSize(R.dimen.dp_45);
        }
    }

    @WithTryCatchRuntime
    public void show(boolean isFullscreen){
        applyLayout(isFullscreen);
        // Clears any earlier name and status so the panel does not show stale text before
        // setStateDescription posts new values.
        nameText.setText("");
        statusText.setText("");
        setVisibility(VISIBLE);
    }

    @WithTryCatchRuntime
    public void showError(boolean isFullscreen){
        applyLayout(isFullscreen);
        if (TextUtils.isEmpty(dlnaTips)){
            nameText.setText(getContext().getResources().getString(R.string.hdcp_device));
        }else {
            nameText.setText(dlnaTips);
        }
        statusText.setText("");
        setVisibility(VISIBLE);
    }

    public void hide(){
        // Only hides the panel; the listener and tips are kept for the next show.
        setVisibility(GONE);
    }

    public void applyPortraitLayout() {
        applyLayout(false);
    }

    public void applyLandscapeLayout() {
        applyLayout(true);
    }

    public void setDlnaTips(String dlnaTips) {
        this.dlnaTips = dlnaTips;
    }

    public interface DlnaPannelListener{

        void onStop();

        void onChangeDevice();

    }

    /**
     * Replaces any earlier listener; with null, the buttons do nothing.
     */
    public void setDlnaPannelListener(DlnaPannelListener listener){
        this.listener = listener;
    }
}
