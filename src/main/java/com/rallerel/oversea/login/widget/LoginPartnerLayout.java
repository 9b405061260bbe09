/*
 * Shows one image per LoginItem in a horizontal RecyclerView, with a RadioGroup of page dots where
 * every four items count as one page. Callers set the list and click listener, then call initView,
 * which inflates the layout, attaches the shared spacing decoration, layout manager, adapter and
 * scroll listener, and builds the dots. When scrolling goes idle, updateIndicator derives the page
 * from the last visible position and checks the matching dot. The adapter reads the list and
 * listener from this layout each time, so later setter calls take effect.
 */
package com.rallerel.oversea.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.nightmode.view.SkinnableRelativeLayout;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.widget.ViewHelper;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.widget.CommonAdapter;

import java.util.List;

import app.core.AppContext;
import db.LoginItem;
import login.AppResources;
import app.util7.ScreenUtil;

public class LoginPartnerLayout extends SkinnableRelativeLayout {

    public LinearLayoutManagerWrapper layoutManager;

    public Context context;
    public LayoutInflater inflater;
    /**
     * Page whose dot is checked; set to 0 in initView to match the first dot, and compared in
     * updateIndicator to skip repeat work.
     */
    public int currentPage;
    public RadioGroup indicatorGroup;

    public OnItemClickListener itemClickListener;
    public List<LoginItem> dataList;

    /**
     * Static, so a single decoration is built once from the application context, with 30dp for
     * both arguments, and shared by every instance.
     */
    public static final SpacingItemDecoration spacingDecoration = new SpacingItemDecoration(
            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F),
            ScreenUtil.toPixelsFromDp(AppContext.getContext(), 30.0F));

    public LoginPartnerLayout(Context context) {
        this(context, null);
    }

    public LoginPartnerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginPartnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public void setDataList(List<LoginItem> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @WithTryCatchRuntime
    public void initView() {
        currentPage = 0;
        inflater.inflate(AppResources.LayoutIds.layout_login_partner, this);

        RecyclerView recyclerView = findViewById(AppResources.IdRes2.recyclerView);

        // Removing before adding keeps the shared decoration from being attached twice to the same
        // RecyclerView.
        recyclerView.removeItemDecoration(spacingDecoration);
        recyclerView.addItemDecoration(spacingDecoration);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        layoutParams.width = ScreenUtil.toPixelsFromDp(AppContext.getContext(), 310.0F);
        recyclerView.setLayoutParams(layoutParams);

        layoutManager = new LinearLayoutManagerWrapper(context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        PartnerAdapter partnerAdapter = new PartnerAdapter(this, dataList);
        recyclerView.setAdapter(partnerAdapter);

        recyclerView.setOnScrollListener(new PartnerScrollListener(this));

        indicatorGroup = findViewById(AppResources.IdRes2.indicatorLayout);
        indicatorGroup.removeAllViews();
        // Pages are ceil(size / 4), so 9 items give 2.25, which rounds up to 3 dots; a null list
        // counts as 0.
        int pageCount = (int) Math.ceil((float) (dataList == null ? 0 : dataList.size()) / 4.0f);
        // With zero or one page the dots are made INVISIBLE, which keeps their space in the
        // layout.
        if (dataList == null || pageCount <= 1) {
            indicatorGroup.setVisibility(INVISIBLE);
        } else {
            indicatorGroup.setVisibility(VISIBLE);
            for (int i = 0; i < pageCount; i++) {
                // Inflated unattached so that the returned view is the RadioButton itself; the
                // first dot starts checked to match currentPage 0.
                RadioButton radioButton = (RadioButton) inflater.inflate(AppResources.LayoutIds.item_login_partner_indicator, indicatorGroup, false);
                indicatorGroup.addView(radioButton);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
            }
        }
    }

    @WithTryCatchRuntime
    private void updateIndicator() {
        // Both fields are null until initView has run, so an earlier call does nothing.
        if (layoutManager != null && indicatorGroup != null) {
            // Integer division maps positions to pages: last visible position 5 gives page 1.
            int newPage = layoutManager.findLastVisibleItemPosition() / 4;
            if (currentPage == newPage) {
                return;
            }
            RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(newPage);
            // getChildAt gives null for a page without a dot; checking a button inside the
            // RadioGroup unchecks the previous one.
            if (radioButton != null) {
                radioButton.setChecked(true);
            }
            currentPage = newPage;
        }

    }

    public interface OnItemClickListener {
        void onItemClick(int which);
    }

    public static class PartnerAdapter extends CommonAdapter<LoginItem> {
        public final LoginPartnerLayout layout;

        public PartnerAdapter(LoginPartnerLayout layout, List dataList) {
            super(dataList);
            this.layout = layout;
        }

        @Override
        public int obtainLayoutResourceID(int viewType) {
            return AppResources.LayoutIds.item_login_partner_new;
        }

        @Override
        public int getItemCount() {
            // Counts the layout's current list rather than the list given to the constructor; a
            // null list yields no items.
            return layout.dataList == null ? 0 : layout.dataList.size();
        }

        @Override
        public void setUI(ViewHelper helper, int position, LoginItem item, @NonNull List<Object> payloads) {
            if (item.iconRes > 0) {
                helper.setImageResource(AppResources.IdRes2.ivImage, item.iconRes);
            }

            helper.getView(AppResources.IdRes2.ivImage).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (layout.itemClickListener != null) {
                        // Reports the item's loginType rather than its adapter position, and reads
                        // the listener at tap time.
                        layout.itemClickListener.onItemClick(item.loginType);
                    }
                }
            });
        }

    }

    public static class PartnerScrollListener extends RecyclerView.OnScrollListener {
        public final LoginPartnerLayout layout;

        public PartnerScrollListener(LoginPartnerLayout layout) {
            this.layout = layout;
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            // Only the idle state updates the dots, so they change once a drag or fling has
            // stopped.
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                layout.updateIndicator();
            }
        }
    }
}
