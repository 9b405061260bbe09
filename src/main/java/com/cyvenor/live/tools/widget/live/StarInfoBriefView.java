/*
 * Shows a star's name, icon, role image, online count, hot value and follow button at the top of a
 * live screen. Child views are bound once on inflation; until then, every setter that touches them
 * returns without effect. Clicks on the bound children go through one listener, which maps them to
 * codes for the OnLiveClickListener. A configuration change moves the hot-value block beside or
 * below the info block and resizes the view.
 */
package com.cyvenor.live.tools.widget.live;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cyvenor.live.R;
import com.cyvenor.live.tools.imageload.transform.GlideRoundTransform;
import com.cyvenor.live.tools.toolkit.utils.ScreenUtils;

/**
 * <b>功能描述：</b>顶部明星简单信息介绍。<br>
 * <br>
 */
public class StarInfoBriefView extends RelativeLayout {

    // 明星icon
    private ImageView mStarIcon;
    // 明星角色
    private ImageView mStarRole;
    // 明星名称
    private TextView mStarName;
    /**
     * Online count; setOnlines collapses it with GONE when given empty text.
     */
    private TextView mOnlines;
    // 明星关注按钮
    private View mAttention;
    // 明星热度
    private TextView mHotValues;
    //热度值容器
    private LinearLayout mHotContainer;
    // 明星信息容器
    private LinearLayout mStarInfoContainer;

    private OnLiveClickListener mOnLiveClickListener;

    /**
     * Set at the end of initView and read by checkInit. The setters that touch child views return
     * early until it is true.
     */
    private volatile boolean mIsInitView = false;

    public StarInfoBriefView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initView();
    }

    private void initView() {
        mStarIcon = (ImageView) findViewById(R.id.iv_star_live_title_icon);
        mStarRole = (ImageView) findViewById(R.id.iv_star_live_title_role);
        mStarName = (TextView) findViewById(R.id.tv_star_live_title_name);
        mOnlines = (TextView) findViewById(R.id.tv_star_live_title_online);
        mAttention = findViewById(R.id.iv_star_live_title_attention);
        mHotValues = (TextView) findViewById(R.id.tv_star_live_hot_value);
        mHotContainer = (LinearLayout) findViewById(R.id.ll_star_live_hot_value_view);
        mStarInfoContainer = (LinearLayout) findViewById(R.id.ll_star_live_star_info);
        // All seven views share one listener, which tells them apart by ID.
        mAttention.setOnClickListener(mOnClickListener);
        mHotContainer.setOnClickListener(mOnClickListener);
        mHotValues.setOnClickListener(mOnClickListener);
        mStarInfoContainer.setOnClickListener(mOnClickListener);
        mStarIcon.setOnClickListener(mOnClickListener);
        mStarRole.setOnClickListener(mOnClickListener);
        mStarName.setOnClickListener(mOnClickListener);
        // Both blocks start hidden: setTvName reveals the info block, and only setHotVisiable
        // shows the hot block.
        mStarInfoContainer.setVisibility(View.INVISIBLE);
        mHotContainer.setVisibility(View.INVISIBLE);
        mIsInitView = true;
    }

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            // Codes are 1 for the hot-value block or its text, 2 for the icon, role or name, and 3
            // for the follow button.
            if (mOnLiveClickListener == null) {
                return;
            }
            int id = v.getId();
            if (id == R.id.ll_star_live_hot_value_view || id == R.id.tv_star_live_hot_value) {
                mOnLiveClickListener.call(v, 1);
            } else if (id == R.id.iv_star_live_title_icon || id == R.id.iv_star_live_title_role || id == R.id.tv_star_live_title_name) {
                mOnLiveClickListener.call(v, 2);
            } else if (id == R.id.iv_star_live_title_attention) {
                mOnLiveClickListener.call(v, 3);
            }
        }
    };

    public void setTvName(String name) {
        if (!checkInit()) {
            return;
        }
        // The first name reveals the info block, and nothing here hides it again, even for an
        // empty name.
        if (mStarInfoContainer.getVisibility() == View.INVISIBLE) {
            mStarInfoContainer.setVisibility(View.VISIBLE);
        }

        if (mStarName != null) {
            mStarName.setText(name);
        }

    }

    public void loadStarRole(int resId) {
        if (!checkInit()) {
            return;
        }
        Glide.with(getContext()).load(resId).into(mStarRole);
    }

    public void loadStarIcon(String uri) {
        if (!checkInit()) {
            return;
        }
        // The default actor image shows while loading and on failure. GlideRoundTransform rounds
        // the result using the height_35dp dimension.
        Glide.with(getContext())
                .load(uri)
                .error(R.drawable.actor_defualt_icon)
                .placeholder(R.drawable.actor_defualt_icon)//占位图
                .transform(new GlideRoundTransform(getContext(),R.dimen.height_35dp))
                .into(mStarIcon);
    }

    public void setHotValues(String hotValues) {
        if (!checkInit()) {
            return;
        }
        mHotValues.setText(hotValues);
    }

    public void setFundMoneyValues(String fundMoneyValues) {
    }

    public void setHotVisiable(int visiable) {
        if (!checkInit()) {
            return;
        }
        // Takes a View visibility constant such as View.VISIBLE or View.GONE.
        mHotContainer.setVisibility(visiable);
    }

    public void setOnlines(String onlines) {
        if (!checkInit()) {
            return;
        }
        // Null or empty text collapses the count with GONE, and any text makes it visible again.
        // Only GONE is switched back, so a view set INVISIBLE elsewhere stays hidden.
        if (TextUtils.isEmpty(onlines)) {
            if (mOnlines.getVisibility() == View.VISIBLE) {
                mOnlines.setVisibility(View.GONE);
            }
        } else {
            if (mOnlines.getVisibility() == View.GONE) {
                mOnlines.setVisibility(View.VISIBLE);
            }
            mOnlines.setText(onlines);
        }

    }

    public void setAttentionVisible(int visiable) {
        if (!checkInit()) {
            return;
        }
        mAttention.setVisibility(visiable);
    }

    public void setOnLiveClickListener(OnLiveClickListener liveClickListener) {
        mOnLiveClickListener = liveClickListener;
    }

    /**
     * @return true 表示初始化完成，false 表示未初始化。
     */
    private boolean checkInit() {
        return mIsInitView;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        innerConfiguration(newConfig);
    }

    /**
     * 根据屏幕方向调整热度容器的位置以及自身的尺寸。
     *
     * @param newConfig
     */
    private void innerConfiguration(Configuration newConfig) {
        // Casts the current params to RelativeLayout's, so the parent must be a RelativeLayout.
        // Landscape puts the hot block 10dp right of the info block, top-aligned, and makes this
        // view 35dp tall with wrapped width. Portrait puts it 10dp below the info block and fixes
        // this view at 260dp by 80dp. The hot block is 35dp tall either way.
        RelativeLayout.LayoutParams wrapParams = (RelativeLayout.LayoutParams) getLayoutParams();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, ScreenUtils.dip2px(getContext(), 35));
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            params.setMargins(ScreenUtils.dip2px(getContext(), 10), 0, 0, 0);
            params.addRule(RelativeLayout.RIGHT_OF, mStarInfoContainer.getId());
            params.addRule(RelativeLayout.ALIGN_TOP, mStarInfoContainer.getId());
            wrapParams.height = ScreenUtils.dip2px(getContext(), 35);
            wrapParams.width = LayoutParams.WRAP_CONTENT;
        } else {
            params.setMargins(0, ScreenUtils.dip2px(getContext(), 10), 0, 0);
            params.addRule(RelativeLayout.BELOW, mStarInfoContainer.getId());
            wrapParams.height = ScreenUtils.dip2px(getContext(), 80);
            wrapParams.width = ScreenUtils.dip2px(getContext(), 260);
        }
        mHotContainer.setLayoutParams(params);
        // Reassigning the modified params makes the new size take effect in the next layout.
        setLayoutParams(wrapParams);
    }

}
