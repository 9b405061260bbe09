/*
 * Overlay that hosts at most one cover at a time on top of the player view. showCover inflates the
 * layout for the requested type, binds a fresh holder for it and replaces any child already
 * present. Callers then fetch that holder through its getter to reach the buttons and text.
 */
package com.cyvenor.ui.fantuan.player;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rallerel.imgo.activity.R;

/**
 * 显示在FantuanDetailPlayerView上面的封面
 */
public class PlayerCoverView extends FrameLayout {

    /**
     * The only two types showCover recognises; any other value leaves the overlay unchanged.
     */
    public static final int TYPE_NO_WIFI = 2;
    public static final int TYPE_FAILED = 1;

    public PlayerCoverView(@NonNull Context context) {
        super(context);
        setContext(context);
    }

    public PlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setContext(context);
    }

    public PlayerCoverView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setContext(context);
    }

    /**
     * Kept from construction and used only to get a LayoutInflater in showCover.
     */
    private Context context;

    private void setContext(@NonNull Context context) {
        this.context = context;
    }

    /**
     * 显示封面
     * @param type 显示的封面大类型
     */
    public void showCover(int type){
        // Inflating with a null root drops the layout's own root params, so addView gives the
        // cover default FrameLayout params, which fill the parent.
        View view = null;
        switch (type){
            case TYPE_NO_WIFI:// 显示非Wifi提示
                view = LayoutInflater.from(context).inflate(R.layout.layout_fantuan_player_cover_no_wifi,null);
                noWifiHolder = new CoverNoWifiHolder(view);
                break;
            case TYPE_FAILED:// 显示播放失败提示
                view = LayoutInflater.from(context).inflate(R.layout.layout_player_cover_fail,null);
                failedHolder = new CoverFailedHolder(view);
                break;
        }
        if(view != null){
            removeAllViews();
            addView(view);
        }
    }

    /**
     * Null until a no-Wi-Fi cover is first shown. It keeps pointing at the last bound views even
     * after a failed cover replaces them.
     */
    private CoverNoWifiHolder noWifiHolder;

    public CoverNoWifiHolder getCoverNoWifiHolder(){
        return noWifiHolder;
    }

    private CoverFailedHolder failedHolder;

    public CoverFailedHolder getCoverFailedHolder(){
        return  failedHolder;
    }

    /**
     * Inner, non-static class, so it is created only through a PlayerCoverView instance; binding
     * runs the matching _ViewBinding class.
     */
    public class CoverNoWifiHolder {

        /**
         * tv_title is looked up in com.cyvenor.apm.R and the other ids in the app R class. The
         * binding class must use the same ids.
         */
        @BindView(com.cyvenor.apm.R.id.tv_title)
        public TextView txtTitle;
        @BindView(R.id.tv_continue_play)
        public TextView txtContinuePlay;
        @BindView(R.id.tv_cancel)
        public TextView txtCancel;

        public CoverNoWifiHolder(View view){
            ButterKnife.bind(this,view);
        }

    }

    /**
     * Holds the retry container from the failure layout, bound as soon as the holder is
     * constructed.
     */
    public class CoverFailedHolder {

        @BindView(R.id.ll_error_replay)
        public LinearLayout llPlayRetry;

        public CoverFailedHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

}
