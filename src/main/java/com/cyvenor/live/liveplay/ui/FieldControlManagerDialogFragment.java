/*
 * Shows a two-tab management dialog whose ViewPager holds a field-control list and a mute list for
 * one chat. The caller passes the chat flag, key and live flag through show, which stores them in
 * fields that the pager adapter later hands to each page's newInstance. Clicking a tab moves the
 * pager, and each page change recolours the tabs. On start the window is sized to half the screen,
 * docked on the right in landscape and at the bottom in portrait.
 */
package com.cyvenor.live.liveplay.ui;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cyvenor.live.R;

public class FieldControlManagerDialogFragment extends DialogFragment implements View.OnClickListener,
        ViewPager.OnPageChangeListener {

    private static final String TAG = "FieldControlManagerDialogFragment";

    private ViewPager mManagerPage;
    private PagerAdapter mAdapter;
    private String mFlag;
    private String mKey;
    private boolean mIsLive = false;

    private TabViewHolder mFieldCtrlTab;
    private TabViewHolder mGagTab;

    /**
     * Index of the selected page, kept at 0 or 1 by onPageSelected.
     */
    private int mSelectPosition = 0;

    public static FieldControlManagerDialogFragment newInstance() {
        return new FieldControlManagerDialogFragment();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.activity_field_control_manager, container);
        getDialog().setTitle("管理");
        initUI(rootView);
        return rootView;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // 去掉dialog的标题，需要在setContentView()之前
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Applied each time the dialog starts, so the size and placement match the orientation at
        // that moment.
        changeWindow();
    }

    /**
     * The fields must be set before the dialog is added, because the pager builds its pages from
     * them. executePendingTransactions flushes earlier show calls so that isAdded reflects them,
     * and a repeated call does not add the dialog twice.
     */
    public void show(FragmentManager manager, String flag, String key, boolean isLive) {
        mFlag = flag;
        mKey = key;
        mIsLive = isLive;
        manager.executePendingTransactions();
        if (!this.isAdded()) {
            show(manager, TAG);
        }
    }


    public void changeWindow() {
        Dialog dialog = getDialog();
        if (dialog == null) {
            return;
        }
        final Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(R.drawable.field_control_dialog_bg_shape);
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            WindowManager.LayoutParams wl = window.getAttributes();
            // Landscape gives a right-side panel half the screen wide; for example, 1920x1080
            // gives a width of 960 and full height. Portrait gives a bottom sheet half the screen
            // tall; for example, 1080x1920 gives a height of 960 and full width.
            if (dm.widthPixels > dm.heightPixels) {
                window.setWindowAnimations(R.style.dialog_window_right_anim);
                window.setGravity(Gravity.RIGHT);
                wl.width = dm.widthPixels / 2;
                wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            } else {
                window.setWindowAnimations(R.style.select_dialog_window_anim);
                window.setGravity(Gravity.BOTTOM);
                wl.width = WindowManager.LayoutParams.MATCH_PARENT;
                wl.height = dm.heightPixels / 2;
            }
            window.setAttributes(wl);
        }
    }

    /**
     * Both tabs send their clicks to onClick, which maps their ids to pages 0 and 1.
     */
    private void initUI(View rootView) {
        mFieldCtrlTab = initTab(rootView, R.id.rl_tab_field_ctrl
                , R.id.tv_field_ctrl
                , R.id.v_field_vtrl_line);
        mFieldCtrlTab.addClickListener(this);
        mGagTab = initTab(rootView, R.id.rl_tab_gag
                , R.id.tv_gag
                , R.id.v_gag_line);
        mGagTab.addClickListener(this);

        mManagerPage = (ViewPager) rootView.findViewById(R.id.vp_manager);
        mAdapter = new PagerAdapter(getChildFragmentManager());
        mManagerPage.setAdapter(mAdapter);
        mManagerPage.addOnPageChangeListener(this);
    }

    /**
     * Looks up the tab's container, label and underline from rootView; addClickListener skips a
     * container that is not found.
     */
    private TabViewHolder initTab(View rootView, @IdRes int mViewId
            , @IdRes int mTextId
            , @IdRes int mLineId) {
        TabViewHolder mTabView = new TabViewHolder();
        mTabView.mTabView = (RelativeLayout) rootView.findViewById(mViewId);
        mTabView.mTabText = (TextView) rootView.findViewById(mTextId);
        mTabView.mTabLine = rootView.findViewById(mLineId);
        return mTabView;
    }

    private class TabViewHolder {

        private RelativeLayout mTabView;
        private TextView mTabText;
        private View mTabLine;

        private void addClickListener(View.OnClickListener l) {
            if (mTabView != null) {
                mTabView.setOnClickListener(l);
            }
        }

        /**
         * A selected tab gets an orange label and a visible underline; an unselected tab gets a
         * grey label and its underline is removed from the layout.
         */
        private void onSelect(boolean isSelect) {
            mTabText.setTextColor(Color.parseColor(isSelect ? "#ff7919" : "#666666"));
            mTabLine.setVisibility(isSelect ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mSelectPosition = position;
        if (mSelectPosition == 0) {
            mFieldCtrlTab.onSelect(true);
            mGagTab.onSelect(false);
        } else if (mSelectPosition == 1) {
            mFieldCtrlTab.onSelect(false);
            mGagTab.onSelect(true);
        } else {
            mSelectPosition = 0;
            mFieldCtrlTab.onSelect(true);
            mGagTab.onSelect(false);
        }

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.rl_tab_field_ctrl) {
            mManagerPage.setCurrentItem(0);
        } else if (id == R.id.rl_tab_gag) {
            mManagerPage.setCurrentItem(1);
        }
    }


    /**
     * Creates the pages from the fields set in show: page 0 is the field-control list and page 1
     * is mute management.
     */
    private class PagerAdapter extends FragmentPagerAdapter {

        public PagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            if (position == 0) {
                return FieldControlFragment.newInstance(mFlag, mKey, mIsLive);
            } else if (position == 1) {
                return GagFragment.newInstance(mFlag, mKey);
            }
            return null;
        }

        @Override
        public int getCount() {
            return 2;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Any position other than 0 gets the mute-management title.
            return position == 0 ? "场控管理" : "禁言管理";
        }
    }
}
