/*
 * Shows a horizontal strip of partner login icons, four per visible width, with a row of
 * radio-button dots marking which page of four is in view. Callers set the partner list and the
 * click listener, then call initView, which inflates the layout, wires the RecyclerView adapter
 * and builds one dot per page. When scrolling settles, updateIndicator maps the last visible item
 * to a page and checks that page's dot. The currentPage field, shared by both methods, lets
 * updateIndicator skip redundant updates. Clicking an icon passes its partner value to the
 * listener.
 */
package com.cyvenor.ui.login.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.rallerel.imgo.AppContext;
import com.rallerel.imgo.recyclerview.LinearLayoutManagerWrapper;
import com.rallerel.imgo.util.ScreenUtil;
import com.rallerel.imgo.widget.CommonViewHolder;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.module.login.R;
import com.cyvenor.ui.login.compat.LoginModeChecker;
import com.cyvenor.widget.BaseListAdapter;

import java.util.List;

public class LoginPartnerLayout extends RelativeLayout {

    /**
     * Static, so one decoration instance is shared by every LoginPartnerLayout, and its two sizes
     * are converted from dp once, when the class loads.
     */
    private static final PartnerItemDecoration itemDecoration = new PartnerItemDecoration(ScreenUtil.dip2px(AppContext.getContext(), 33.0F), ScreenUtil.dip2px(AppContext.getContext(), 16.0F));

    private Context context;

    private LayoutInflater inflater;

    private LinearLayoutManagerWrapper layoutManager;

    private RadioGroup indicatorGroup;

    /**
     * Index of the page whose dot is checked; initView resets it to 0 to match the first dot it
     * checks.
     */
    private int currentPage;

    List<Integer> dataList;

    OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(int partner);
    }

    public LoginPartnerLayout(Context context) {
        this(context, null);
    }

    public LoginPartnerLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoginPartnerLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Must be called before initView, which reads the list to build the adapter and count the
     * pages; setting a new list afterwards does not rebuild the dots.
     */
    public void setDataList(List<Integer> dataList) {
        this.dataList = dataList;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @WithTryCatchRuntime
    public void initView() {
        currentPage = 0;
        inflater.inflate(R.layout.layout_login_partner, this);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        // Removing before adding keeps the shared decoration from being applied twice if initView
        // runs again on the same RecyclerView.
        recyclerView.removeItemDecoration(itemDecoration);
        recyclerView.addItemDecoration(itemDecoration);
        ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
        // The width fits exactly four 75dp cells, so one screenful equals one indicator page.
        layoutParams.width = 4 * ScreenUtil.dip2px(AppContext.getContext(), 75.0F);
        recyclerView.setLayoutParams(layoutParams);

        layoutManager = new LinearLayoutManagerWrapper(this.context);
        layoutManager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setAdapter(new BaseListAdapter<Integer>(dataList) {
            @Override
            public int getItemCount() {
                return dataList == null ? 0 : dataList.size();
            }

            @Override
            public int obtainLayoutResourceID(int viewType) {
                return R.layout.item_login_partner;
            }

            @Override
            public void setUI(CommonViewHolder holder, int position, Integer partner, @NonNull List<Object> payloads) {
                int i = LoginModeChecker.getPartnerIconRes(partner);
                // Partners without a known icon resource (an id of 0 or less) keep whatever image
                // the item layout supplies.
                if (i > 0) {
                    holder.setImageResource(R.id.ivImage, i);
                }

                holder.getView(R.id.ivImage).setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read at click time, so one set after initView still
                        // receives clicks.
                        if (listener != null) {
                            listener.onItemClick(partner);
                        }
                    }
                });
            }
        });

        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // The indicator is updated only once scrolling stops, not on every scroll step.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    updateIndicator();
                }
            }
        });

        indicatorGroup = findViewById(R.id.indicatorLayout);
        indicatorGroup.removeAllViews();
        // One indicator dot per page of four partners
        int page = (int) Math.ceil((dataList == null ? 0 : dataList.size()) / 4f);
        // For example, 9 partners give ceil(9 / 4) = 3 dots with the first checked, while 4 or
        // fewer give one page, so the row is hidden but still takes up its space.
        if (dataList != null && page > 1) {
            indicatorGroup.setVisibility(VISIBLE);
            for (int i = 0; i < page; i++) {
                RadioButton radioButton = (RadioButton) inflater.inflate(R.layout.item_login_partner_indicator, indicatorGroup, false);
                indicatorGroup.addView(radioButton);
                if (i == 0) {
                    radioButton.setChecked(true);
                }
            }
        } else {
            indicatorGroup.setVisibility(INVISIBLE);
        }
    }

    @WithTryCatchRuntime
    final void updateIndicator() {
        if (layoutManager == null || indicatorGroup == null) {
            return;
        }
        int last = layoutManager.findLastVisibleItemPosition();
        // The last visible item decides the page: with items 3 to 6 visible, last is 6 and 6 / 4
        // gives page 1.
        int position = last / 4;
        if (currentPage == position) {
            return;
        }
        // With a single page there are no dots, so getChildAt returns null and only currentPage
        // changes.
        RadioButton radioButton = (RadioButton) indicatorGroup.getChildAt(position);
        if (radioButton != null) {
            // Checking a button inside the RadioGroup unchecks the previously checked dot.
            radioButton.setChecked(true);
        }
        currentPage = position;
    }
}
