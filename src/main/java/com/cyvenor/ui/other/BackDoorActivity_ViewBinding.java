/*
 * Connects each @BindView field of BackDoorActivity to its view and clears those fields again. The
 * constructors look up every field's view by id under a root view and assign it to the activity.
 * unbind sets them all back to null and can run only once per instance.
 */
package com.cyvenor.ui.other;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rallerel.imgo.activity.R;
import com.cyvenor.ui.me.CustomizeTitleBar;

/**
 * Holds a reference to the activity only between construction and unbind; that reference is what
 * marks the bindings as live.
 */
public class BackDoorActivity_ViewBinding implements Unbinder {

    /**
     * Non-null while bindings are live; unbind sets it to null and uses that state to refuse a
     * second call.
     */
    private BackDoorActivity target;

    /**
     * Uses the activity window's decor view as the root, so every id is looked up across the whole
     * window content.
     */
    @UiThread
    public BackDoorActivity_ViewBinding(BackDoorActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each lookup is required. If an id is missing under source, or its view is not of the given
     * class, findRequiredViewAsType throws, and the quoted field name appears in the error
     * message. Views are assigned in field order; if one lookup throws, the fields before it are
     * already set and the rest stay unset.
     */
    @UiThread
    public BackDoorActivity_ViewBinding(BackDoorActivity target, View source) {
        this.target = target;

        target.mGroupDecode = Utils.findRequiredViewAsType(source, R.id.group_decode, "field 'mGroupDecode'", RadioGroup.class);
        target.mSwitchLog = Utils.findRequiredViewAsType(source, R.id.switch_log, "field 'mSwitchLog'", SwitchCompat.class);
        target.mSwitchJsError = Utils.findRequiredViewAsType(source, R.id.switch_jsError, "field 'mSwitchJsError'", SwitchCompat.class);
        target.mGroupRender = Utils.findRequiredViewAsType(source, R.id.group_render, "field 'mGroupRender'", RadioGroup.class);
        target.mGroupRateChange = Utils.findRequiredViewAsType(source, R.id.group_rate_change, "field 'mGroupRateChange'", RadioGroup.class);
        target.mEtNetAddrType = Utils.findRequiredViewAsType(source, R.id.et_net_addr_type, "field 'mEtNetAddrType'", EditText.class);
        target.mEtNetAddrTimeout = Utils.findRequiredViewAsType(source, R.id.et_net_addr_timeout, "field 'mEtNetAddrTimeout'", EditText.class);
        target.mBtSaveNetInfo = Utils.findRequiredViewAsType(source, R.id.bt_save_net_info, "field 'mBtSaveNetInfo'", Button.class);
        target.mGroupHttpCapture = Utils.findRequiredViewAsType(source, R.id.group_allow_http_capture, "field 'mGroupHttpCapture'", RadioGroup.class);
        target.mGroupACCSeek = Utils.findRequiredViewAsType(source, R.id.group_acc_seek, "field 'mGroupACCSeek'", RadioGroup.class);
        target.mGroupTsNotSkip = Utils.findRequiredViewAsType(source, R.id.group_ts_not_skip, "field 'mGroupTsNotSkip'", RadioGroup.class);
        target.mGroupDownloadType = Utils.findRequiredViewAsType(source, R.id.group_download_type, "field 'mGroupDownloadType'", RadioGroup.class);
        target.mGroupP2p = Utils.findRequiredViewAsType(source, R.id.group_p2p, "field 'mGroupP2p'", RadioGroup.class);
        target.mGroupP2pType = Utils.findRequiredViewAsType(source, R.id.group_p2p_type, "field 'mGroupP2pType'", RadioGroup.class);
        target.mGroupQuality = Utils.findRequiredViewAsType(source, R.id.group_quality_enhance, "field 'mGroupQuality'", RadioGroup.class);
        target.mSwitchQuality = Utils.findRequiredViewAsType(source, R.id.switch_quality, "field 'mSwitchQuality'", SwitchCompat.class);
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", CustomizeTitleBar.class);
        target.mLoadPatch = Utils.findRequiredViewAsType(source, R.id.load_patch, "field 'mLoadPatch'", Button.class);
        target.mClearPatch = Utils.findRequiredViewAsType(source, R.id.clear_patch, "field 'mClearPatch'", Button.class);
        target.mJavaCrash = Utils.findRequiredViewAsType(source, R.id.java_crash, "field 'mJavaCrash'", Button.class);
        target.mSoCrash = Utils.findRequiredViewAsType(source, R.id.so_crash, "field 'mSoCrash'", Button.class);
        target.mTestNotification = Utils.findRequiredViewAsType(source, R.id.test_notification, "field 'mTestNotification'", Button.class);
        target.mCreateNewDid = Utils.findRequiredViewAsType(source, R.id.test_create_new_did, "field 'mCreateNewDid'", Button.class);
        target.mEtVersionName = Utils.findRequiredViewAsType(source, R.id.et_version_name, "field 'mEtVersionName'", EditText.class);
        target.mBtSaveVersionName = Utils.findRequiredViewAsType(source, R.id.bt_save_version_name, "field 'mBtSaveVersionName'", Button.class);
        target.mCbSaveToFile = Utils.findRequiredViewAsType(source, R.id.cb_save_to_file, "field 'mCbSaveToFile'", CheckBox.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copied to a local so the field can be cleared before the views are released.
        BackDoorActivity target = this.target;
        if (target == null) {
            // A second unbind, or one after the target was already cleared, fails here instead of
            // silently doing nothing.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing every view field drops the activity's references to its views after unbind. Any
        // code that reads these fields later sees null.
        target.mGroupDecode = null;
        target.mSwitchLog = null;
        target.mSwitchJsError = null;
        target.mGroupRender = null;
        target.mGroupRateChange = null;
        target.mEtNetAddrType = null;
        target.mEtNetAddrTimeout = null;
        target.mBtSaveNetInfo = null;
        target.mGroupHttpCapture = null;
        target.mGroupACCSeek = null;
        target.mGroupTsNotSkip = null;
        target.mGroupDownloadType = null;
        target.mGroupP2p = null;
        target.mGroupP2pType = null;
        target.mGroupQuality = null;
        target.mSwitchQuality = null;
        target.mTitleBar = null;
        target.mLoadPatch = null;
        target.mClearPatch = null;
        target.mJavaCrash = null;
        target.mSoCrash = null;
        target.mTestNotification = null;
        target.mCreateNewDid = null;
        target.mEtVersionName = null;
        target.mBtSaveVersionName = null;
        target.mCbSaveToFile = null;
    }

}
