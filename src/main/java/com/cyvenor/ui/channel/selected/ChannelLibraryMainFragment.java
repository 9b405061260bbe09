/*
 * Hosts the channel library screen. It sizes the status bar spacer, wires the search and title
 * entries, and embeds a ChannelLibraryHomeFragment for the current library id. When a
 * LibrarySwitchEvent with code 144 arrives, which ChannelLibrarySwitchActivity posts on selection,
 * it stores the new id and runs canInit again to rebuild the embedded fragment. As the home
 * fragment's listener it ignores channel info and shows load errors in the title.
 */
package com.cyvenor.ui.channel.selected;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.mgevent.base.BaseEvent;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.imgo.util.ScreenUtil;
import com.cyvenor.event.LibrarySwitchEvent;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.base.BaseFragment;
import com.cyvenor.ui.main.MainFragment;
import com.cyvenor.ui.search.SearchActivity;

public class ChannelLibraryMainFragment extends BaseFragment implements ChannelInfoListener {
    @BindView(R.id.status_bar_placeholder)
    public View mStatusBarPlaceholder;
    @BindView(R.id.llBack)
    public LinearLayout llBack;
    @BindView(com.cyvenor.apm.R.id.tvTitle)
    public TextView tvTitle;
    @BindView(R.id.llShare)
    public LinearLayout llShare;
    @BindView(R.id.llSearch)
    public LinearLayout llSearch;
    @BindView(com.rallerel.player.R.id.llTitle)
    public LinearLayout llTitle;
    @BindView(R.id.ivTitleArrow)
    public ImageView ivTitleArrow;

    /**
     * Current library id, starting at "1" and replaced by the channel id from each switch event.
     * It goes both to the embedded fragment and to the switch screen, where the matching row is
     * marked.
     */
    private String libId = "1";

    @Override
    protected void onInitializeUI(View view, @Nullable Bundle savedInstanceState) {
        super.onInitializeUI(view, savedInstanceState);

        // Detached from a context, setup stops here, so canInit never runs and the entries stay
        // unwired.
        if(getContext() == null) return;

        /* apply status bar height */
        mStatusBarPlaceholder.getLayoutParams().height = ScreenUtil.getStatusBarHeight(getContext());
        // Only below Android 6.0 (API 23) and with the default skin is the spacer painted black;
        // otherwise it keeps its layout background.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M && SkinManager.getInstance().isDefaultSkinActive()) {
            mStatusBarPlaceholder.setBackgroundColor(Color.BLACK);
        }

        canInit();
    }

    /**
     * Runs at init and again after every library switch. Listeners are simply reset, and replace()
     * swaps out the old embedded fragment instead of stacking a second one.
     */
    private void canInit() {
        /* search */
        llSearch.setVisibility(View.VISIBLE);
        llSearch.setOnClickListener((v) -> {
            if (getActivity() != null) {
                SearchActivity.start(getActivity());
            }
        });

        /* switch library entrance */
        ivTitleArrow.setVisibility(View.VISIBLE);
        // Passes the current libId so the switch list can show which library is active.
        llTitle.setOnClickListener(v -> {
            /* to switch library page */
            ChannelLibrarySwitchActivity.launch(getActivity(), libId);
        });

        // The arguments pass the chosen library id; the other extras are empty or false defaults.
        ChannelLibraryHomeFragment fragment = new ChannelLibraryHomeFragment();
        Bundle bundle = new Bundle();
        bundle.putString("extra_lib_id", libId);
        bundle.putString("extra_origin_page", "");
        bundle.putBoolean("extra_show_single_content", false);
        bundle.putString("extra_origin_filters", "");
        bundle.putString("extra_moduleid", "");
        fragment.setArguments(bundle);
        fragment.setChannelNameListener(this);
        // commitAllowingStateLoss lets a switch that arrives after state was saved still commit,
        // at the risk of losing that change if the fragment is restored.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.flIndex, fragment)
                .commitAllowingStateLoss();
        // Back is hidden when this fragment is nested in MainFragment and shown when it stands
        // alone.
        llBack.setVisibility(getParentFragment() instanceof MainFragment ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onChannelInfo(ChannelIndexEntity.ChannelBean bean) {
    }

    @Override
    public void onEventMessage(@NonNull BaseEvent message) {
        super.onEventMessage(message);

        int event = message.getEventCode();
        if (message instanceof LibrarySwitchEvent) {
            LibrarySwitchEvent libEvent = (LibrarySwitchEvent) message;
            // Code 144 is the code ChannelLibrarySwitchActivity gives the event when a row is
            // picked.
            if (event == 144) {
                this.libId = libEvent.libraryName;
                canInit();
            }
        }
    }

    @Override
    public void onLoadError(String message) {
        // Checked for null because an error may arrive after the views were unbound.
        if (tvTitle != null) tvTitle.setText(message);
    }

    @Override
    protected boolean needNightModeChangeState() {
        return true;
    }

    @Override
    protected int obtainLayoutResourceId() {
        return R.layout.fragment_channel_library_main;
    }
}
