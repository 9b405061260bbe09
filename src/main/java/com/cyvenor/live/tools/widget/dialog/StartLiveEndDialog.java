/*
 * Shows the end-of-live summary: viewer count, heat, duration, the star's avatar, nickname and
 * role badge, a back button and an optional button that opens the star's main page. Callers must
 * call setParam before the first show, because onCreate fills the views from those fields and
 * reads the star model without a null check. Both buttons close the dialog and finish the host
 * activity, and the second also passes the star's uid to the OnLiveEndListener.
 */
package com.cyvenor.live.tools.widget.dialog;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.data.StarLiveDataModel;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.report.DataBridgeProxy;

/**
 * 直播结束弹窗
 */
public class StartLiveEndDialog extends BaseDialog {

    private TextView mTvCount, mTvHot, mTvDuration, mNickName;
    /**
     * Values from setParam are applied once, in initData during onCreate; calling setParam again
     * does not refresh a dialog that was already created.
     */
    private String mCount, mHot, mDuration;
    private boolean mIsShowLiveInfo;
    private StarLiveDataModel mStarModel;
    private Button mBack, mEnterStarBtn;
    private ImageView mUserRole;
    private ImageView mUserHeadImage;
    private View mShowInfoView;
    private OnLiveEndListener mOnLiveEndListener;

    public interface OnLiveEndListener {
        void callPersonalMainPage(String userId);
    }

    /**
     * The Activity type is needed because the click handler casts the context to Activity in order
     * to finish it.
     */
    public StartLiveEndDialog(Activity context) {
        super(context, R.style.dialog);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Switches resources to the app's chosen locale before super.onCreate, so the inflated
        // layout and the formatted strings use it. Failures of any kind are printed and skipped.
        try {
            Resources resources = getContext().getResources();
            DisplayMetrics dm = resources.getDisplayMetrics();
            Configuration configuration = resources.getConfiguration();
            configuration.locale = DataBridgeProxy.getInstance().getCurrentLocale();
            resources.updateConfiguration(configuration, dm);
        } catch (Exception | Error e) {
            e.printStackTrace();
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dlg_star_live_end);
        setCanceledOnTouchOutside(true);
        initUI();
        initData();

        Window window = this.getWindow();
        window.setWindowAnimations(R.style.dialog_window_anim);
        window.setGravity(Gravity.CENTER);
        WindowManager.LayoutParams attributes = window.getAttributes();
        final DisplayMetrics outMetrics = getContext().getResources().getDisplayMetrics();
        final int screenWidthPixels = outMetrics.widthPixels;
        final int screenHeightPixels = outMetrics.heightPixels;
        // Width is 75 percent of the shorter screen side, so the card keeps one size in both
        // orientations. Example: a 1080x2340 screen gives 810 whether it is held upright or
        // sideways.
        if (screenHeightPixels > screenWidthPixels) {
            attributes.width = (int) (screenWidthPixels * 0.75);
        } else {
            attributes.width = (int) (screenHeightPixels * 0.75);
        }
        window.setAttributes(attributes);
    }

    public void setParam(boolean showLiveInfo, String count,
                         String hot, String duration, StarLiveDataModel starModel) {
        mDuration = duration;
        mCount = count;
        mHot = hot;
        mStarModel = starModel;
        mIsShowLiveInfo = showLiveInfo;
    }

    public void initUI() {
        mTvCount = (TextView) findViewById(R.id.tv_star_live_end_count);
        mTvHot = (TextView) findViewById(R.id.tv_star_live_end_hot);
        mTvDuration = (TextView) findViewById(R.id.tv_star_live_end_duration);
        mShowInfoView = findViewById(R.id.show_zhibo_info);
        mBack = (Button) findViewById(R.id.back);
        mEnterStarBtn = (Button) findViewById(R.id.enter_star);
        mUserHeadImage = (ImageView) findViewById(R.id.iv_user_head);
        mUserRole = (ImageView) findViewById(R.id.user_role);
        mNickName = (TextView) findViewById(R.id.nikeName);
        mBack.setOnClickListener(mOnClickListener);
        String packName = getContext().getPackageName();

        // The enter-star button is shown and given a listener only for one particular host
        // package; in any other app it is hidden.
        if (!TextUtils.isEmpty(packName) && TextUtils.equals(packName, "com.cyvenor.live.play")) {
            mEnterStarBtn.setOnClickListener(mOnClickListener);
            mEnterStarBtn.setVisibility(View.VISIBLE);
        } else {
            mEnterStarBtn.setVisibility(View.GONE);
        }
    }

    private void initData() {
        // Count and heat are turned into text and formatted into string resources.
        mTvCount.setText(mContext.getString(R.string.live_watchs, "" + mCount));
        mTvHot.setText(mContext.getString(R.string.live_hots, "" + mHot));
        mTvDuration.setText(mDuration);
        mNickName.setText(mStarModel.getNickName());
        Glide.with(getContext())
                .load(mStarModel.getPhoto())
                .transform(new GlideRoundTransform(getContext(), R.dimen.height_32dp))
                .into(mUserHeadImage);

        // The live-info block appears only when setParam asked for it.
        mShowInfoView.setVisibility(mIsShowLiveInfo ? View.VISIBLE : View.GONE);
        int role = mStarModel.getRole();

        // Role 1 shows the trainee badge and role 2 the star badge; any other role hides the badge
        // view.
        if (role == 1) {
            mUserRole.setImageResource(R.drawable.icon_trainee);
        } else if (role == 2) {
            mUserRole.setImageResource(R.drawable.icon_star);
        } else {
            mUserRole.setVisibility(View.GONE);
        }
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            int id = view.getId();
            // Back dismisses the dialog and then finishes the host activity.
            if (id == R.id.back) {
                dismiss();
                ((Activity) mContext).finish();
            } else if (id == R.id.enter_star) {
                // Without a listener the button does nothing and the activity stays open. With
                // one, the dialog is dismissed and the activity finished first, then the star's uid is handed on.
                if (mOnLiveEndListener != null) {
                    dismiss();
                    ((Activity) mContext).finish();
                    mOnLiveEndListener.callPersonalMainPage(mStarModel.getUid());
                }
            }
        }
    };

    /**
     * The listener is read at click time, so it can be set any time before the user taps the
     * button.
     */
    public void setOnLiveEndListener(OnLiveEndListener mOnLiveEndListener) {
        this.mOnLiveEndListener = mOnLiveEndListener;
    }
}
