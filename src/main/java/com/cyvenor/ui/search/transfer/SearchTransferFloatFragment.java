/*
 * Shows a floating list of search results loaded from a URL given in the fragment arguments, with
 * paging and a close button. onInitializeData reads the arguments and, when the URL is present,
 * sends MSG_REQUEST_SEARCH; onHandleMessage answers that message with loadFirstPage, whose
 * callback builds the adapter and stores nextPageUrl. Load-more events call loadNextPage, whose
 * callback passes further items to that adapter until nextPageUrl becomes null. Views are bound in
 * onCreateView and released in onDestroyView.
 */
package com.cyvenor.ui.search.transfer;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.base.BaseFragment2;
import com.rallerel.imgo.util.DeviceInfo;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.ui.search.adapter.SearchfloatResultAdapter;
import com.cyvenor.widget.recyclerview.MGRecyclerView;

public class SearchTransferFloatFragment extends BaseFragment2 {


    /**
     * The only message code onHandleMessage acts on; other codes go to the base class alone.
     */
    public static final int MSG_REQUEST_SEARCH = 1;
    public static final String ARG_URL = "url";
    public static final String ARG_KEYWORD = "keyword";
    public static final String ARG_PAGE_TYPE = "pagetype";
    @BindView(R.id.lvSearchResults)
    MGRecyclerView lvSearchResults;
    @BindView(R.id.llCloseFragment)
    LinearLayout llCloseFragment;
    @BindView(com.rallerel.player.R.id.rlTitle)
    RelativeLayout rlTitle;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    TextView tvTitle;

    /**
     * Package-private so the response callbacks can replace or extend it; it stays null until a
     * first page with contents arrives.
     */
    SearchfloatResultAdapter adapter;
    private String url;
    private String keyword;
    private String pageType;
    /**
     * A null value means no further page, so loadNextPage does nothing.
     */
    String nextPageUrl; //返回的moreUrl


    public interface CloseListener {
        void removeFragment();
    }

    /**
     * Optional; a tap on the close area does nothing while it is null.
     */
    private CloseListener removeListener;

    @Override
    protected void onHandleMessage(Message msg) {
        super.onHandleMessage(msg);
        switch (msg.what) {
            case MSG_REQUEST_SEARCH:
                loadFirstPage();
                break;
        }
    }

    @Override
    protected void onInitializeUI(@NonNull View root, @Nullable Bundle savedInstance) {
        super.onInitializeUI(root, savedInstance);
        lvSearchResults.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Load-more events call loadNextPage, which depends on the nextPageUrl kept by the
        // callbacks.
        lvSearchResults.setLoadingData(new MGRecyclerView.LoadMoreListener() {
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                loadNextPage();
            }

            @Override
            public boolean canLoadMore() {
                // Returns false once the fragment is invalid, so no more pages are asked for after
                // it is gone.
                return !isFragmentInvalid();
            }
        });
        llCloseFragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (removeListener != null) {
                    removeListener.removeFragment();
                }
            }
        });
    }


    @Override
    protected void onInitializeData(@Nullable Bundle savedInstance) {
        super.onInitializeData(savedInstance);
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString(ARG_URL);
            keyword = bundle.getString(ARG_KEYWORD);
            pageType = bundle.getString(ARG_PAGE_TYPE);
        }

        // A missing or empty URL sends no request, so the list stays empty.
        if (!TextUtils.isEmpty(url)) {
            sendMessage(MSG_REQUEST_SEARCH);
        }
    }

    private void loadFirstPage() {
        // Device details go only with the first request; later pages send null parameters and rely
        // on moreUrl alone.
        HttpParams hp = new HttpParams();
        hp.put("device", DeviceInfo.getDevice());
        hp.put("appVersion", DeviceInfo.getAppVersion());
        hp.put("osType", "android");
        hp.put("osVersion", DeviceInfo.getOsVersion());
        hp.put("did", DeviceInfo.getDeviceId());

        getTaskStarter().setRequestFlag(true).request(url, hp, new SearchTransferFloatFragment$3(this));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // unbinder must be set here because onDestroyView calls it without a null check.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }


    private Unbinder unbinder;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views, so callbacks arriving later must not use them; the first-page
        // callback checks isFragmentInvalid first.
        unbinder.unbind();
    }

    private void loadNextPage() {
        // Null both before the first page arrives and after the last one.
        if (nextPageUrl == null) {
            return;
        }

        getTaskStarter().setRequestFlag(true).request(nextPageUrl, null, new SearchTransferFloatFragment$4(this));
    }


    public void setRemoveListener(@Nullable CloseListener listener) {
        removeListener = listener;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_search_transferfloat_layout;
    }
}
