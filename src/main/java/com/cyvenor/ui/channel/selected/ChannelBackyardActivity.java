/*
 * Hosts one channel screen: it reads jump ids, a channel type and a pre flag from the launching
 * intent, then puts one of three fragments into the flIndex container and shows the channel title
 * that comes back through ChannelInfoListener. onInitializeUI relies on the fields that
 * onIntentAction sets, so that call has to come first. The pre flag goes into the static
 * ImgoHttpParams.VALUE_PRE, which other code can see, and onDestroy resets it to 0.
 */
package com.cyvenor.ui.channel.selected;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.rallerel.imgo.FieldMeta;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.live.hall.LiveHallFragment;

public class ChannelBackyardActivity extends BaseActivity implements ChannelInfoListener {

    /**
     * Holds the last non-null channel reported by a fragment. A null report leaves it unchanged.
     */
    @FieldMeta
    private ChannelIndexEntity.ChannelBean channelBean;

    @FieldMeta
    private String jumpChildId;
    @FieldMeta
    private String jumpId;
    @FieldMeta
    private String channelType;
    /**
     * Intent extra key for channelType. It is public so that callers building the intent can use
     * the same key.
     */
    public static final String channelTypeKey = "ChannelType";

    @BindView(com.cyvenor.apm.R.id.tvTitle)
    public TextView tvTitle;

    @BindView(R.id.llShare)
    public LinearLayout llShare;

    @Override
    protected void onIntentAction(Intent intent, @Nullable Bundle savedInstanceState) {
        jumpChildId = intent.getStringExtra("JumpChildId");
        jumpId = intent.getStringExtra("JumpId");
        channelType = intent.getStringExtra(channelTypeKey);
        // If the IsPre extra is absent, the flag becomes 0. Any other value stays set for the
        // whole process until onDestroy clears it.
        ImgoHttpParams.VALUE_PRE = intent.getIntExtra("IsPre", 0);
    }

    @Override
    protected int getLayoutResourceId() {
        return R.layout.activity_channel_index;
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {

        //关掉分享功能
        llShare.setVisibility(View.GONE);

            // jumpChildId "66" takes priority over the type, so "66" with type "list" still shows
            // LiveHallFragment. Putting the literal first in equals keeps a missing extra from
            // throwing.
            if("66".equals(jumpChildId)){
                if(tvTitle != null){
                    tvTitle.setText("直播预览");
                }
                LiveHallFragment indexFragment = new LiveHallFragment();
                // commitAllowingStateLoss lets the replace go through even if the activity state
                // has already been saved.
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flIndex, indexFragment)
                        .commitAllowingStateLoss();
            }else if("list".equals(channelType)){
                ChannelListPageFragment indexFragment = new ChannelListPageFragment();

                Bundle bundle = new Bundle();
                bundle.putString("bundle_channel_id", jumpChildId);
                indexFragment.setArguments(bundle);
                // Hands this activity to the fragment as its ChannelInfoListener, so the
                // fragment's reports can reach the title bar.
                indexFragment.setTitleCallback(this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flIndex, indexFragment)
                        .commitAllowingStateLoss();
            }else{
                ChannelIndexFragment indexFragment = new ChannelIndexFragment();

                Bundle bundle = new Bundle();
                bundle.putSerializable("bundle_channel_id", jumpChildId);
                bundle.putString("bundle_channel_fid", jumpId);
                indexFragment.setArguments(bundle);
                indexFragment.setCallback(this);
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.flIndex, indexFragment)
                        .commitAllowingStateLoss();
            }
    }

    @OnClick({R.id.llBack})
    public void onClick(View view) {
        if (view.getId() == R.id.llBack) {
            onBackPressed();
        }
    }

    @Override
    public void onLoadError(String message) {
        // The error text takes the title's place.
        if(tvTitle != null){
            tvTitle.setText(message);
        }
    }

    @Override
    public void onChannelInfo(ChannelIndexEntity.ChannelBean channelBean) {
        if(channelBean != null){
            this.channelBean = channelBean;
            if(tvTitle != null){
                tvTitle.setText(this.channelBean.title);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // The static flag is reset before super.onDestroy, so later requests do not keep this
        // screen's pre value.
        ImgoHttpParams.VALUE_PRE = 0;
        super.onDestroy();
    }
}
