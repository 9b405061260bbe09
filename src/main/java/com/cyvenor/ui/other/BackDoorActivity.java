/*
 * Developer settings screen that shows the app's current playback, download, network, logging and
 * diagnostic values and writes each change straight back. onInitializeUI fills each radio group,
 * switch and text field from static AppSettings fields, PlayerUtil, PreferenceHelper or
 * DeviceInfo. Only after that does it attach the change listener, so filling in the screen never
 * writes anything back. Most changes only update in-memory static fields. The HTTP capture choice
 * and the version name can also be saved through PreferenceHelper. The remaining buttons trigger
 * test actions: a Java crash, a native crash, a sample notification and a new device id.
 */
package com.cyvenor.ui.other;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.fastjson.JSON;
import com.rallerel.imgo.activity.R;
import com.rallerel.imgo.entity.AppSettings;
import com.rallerel.imgo.log.ImgoLogger;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.DialogUtils;
import com.rallerel.imgo.util.LogUtil;
import com.rallerel.imgo.util.Md5Utils;
import com.rallerel.imgo.util.ParseUtils;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ToastUtil;
import com.rallerel.player.utils.PlayerUtil;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.net.entity.PushMes;
import com.cyvenor.notification.NotificationHelper;
import com.cyvenor.notification.ui.NotificationTempActivity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.task.http.HttpConfigManager;
import com.cyvenor.ui.base.BaseActivity;
import com.cyvenor.ui.me.CustomizeTitleBar;

import java.util.Random;
import java.util.UUID;

@Route(path = "/mgtv/BackDoorActivity")
public class BackDoorActivity extends BaseActivity {
    @BindView(R.id.group_decode)
    RadioGroup mGroupDecode;
    @BindView(R.id.switch_log)
    SwitchCompat mSwitchLog;
    @BindView(R.id.switch_jsError)
    SwitchCompat mSwitchJsError;

    @BindView(R.id.group_render)
    RadioGroup mGroupRender;
    @BindView(R.id.group_rate_change)
    RadioGroup mGroupRateChange;

    @BindView(R.id.et_net_addr_type)
    EditText mEtNetAddrType;
    @BindView(R.id.et_net_addr_timeout)
    EditText mEtNetAddrTimeout;
    @BindView(R.id.bt_save_net_info)
    Button mBtSaveNetInfo;

    @BindView(R.id.group_allow_http_capture)
    RadioGroup mGroupHttpCapture;

    @BindView(R.id.group_acc_seek)
    RadioGroup mGroupACCSeek;

    @BindView(R.id.group_ts_not_skip)
    RadioGroup mGroupTsNotSkip;

    @BindView(R.id.group_download_type)
    RadioGroup mGroupDownloadType;
    @BindView(R.id.group_p2p)
    RadioGroup mGroupP2p;
    @BindView(R.id.group_p2p_type)
    RadioGroup mGroupP2pType;
    @BindView(R.id.group_quality_enhance)
    RadioGroup mGroupQuality;
    @BindView(R.id.switch_quality)
    SwitchCompat mSwitchQuality;
    @BindView(R.id.titleBar)
    CustomizeTitleBar mTitleBar;
    @BindView(R.id.load_patch)
    Button mLoadPatch;
    @BindView(R.id.clear_patch)
    Button mClearPatch;
    @BindView(R.id.java_crash)
    Button mJavaCrash;
    @BindView(R.id.so_crash)
    Button mSoCrash;

    @BindView(R.id.test_notification)
    Button mTestNotification;
    @BindView(R.id.test_create_new_did)
    Button mCreateNewDid;

    @BindView(R.id.et_version_name)
    EditText mEtVersionName;
    @BindView(R.id.bt_save_version_name)
    Button mBtSaveVersionName;
    @BindView(R.id.cb_save_to_file)
    CheckBox mCbSaveToFile;

    /**
     * Decides whether the next tap on the version save button also stores the name in preferences
     * (true) or removes the stored one (false). It starts from whether a non-empty value is
     * already stored, and the checkbox changes it afterwards.
     */
    private boolean saveToFile = false;

    /**
     * Preference key for the version name saved by setupVersionName; an empty or absent value
     * counts as "not saved to file".
     */
    public static final String VERSION_NAME_KEY = "user_change_version_name";
    /**
     * Preference key for the HTTP capture choice, read and written by onLoginRequired.
     */
    public static final String ALLPW_NET_CAPTURE_KEY = "allpw_net_capture";

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_back_door;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        // Only component value 1 closes the screen; any other component click is ignored.
        mTitleBar.setOnComponentClickListener(new CustomizeTitleBar.TitleBarClickListener() {
            @Override
            public void onClick(View view, byte component) {
                if (1 == component) {
                    BackDoorActivity.this.finish();
                }
            }
        });
        // Each setup call both restores the current value and installs a listener, and every bound
        // view is used here. These calls therefore rely on the bindings already being assigned
        // when onInitializeUI runs.
        setupDecodeGroup();
        setupRateChangeGroup();
        setupNetInfo();
        setupAccSeekGroup();
        setupTsNotSkipGroup();
        setupDownloadTypeGroup();
        setupRenderGroup();
        setupP2pGroup();
        setupP2pTypeGroup();
        setupLogSwitch();
        setupJsErrorSwitch();
        setupQualityGroup();
        setupVersionName();
        // Despite its name, this only sets up the HTTP capture radio group.
        onLoginRequired();
        mLoadPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mClearPatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        mJavaCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The task runs on the looper returned by DialogUtils.getLooper(), 500 ms after
                // the click. The ArithmeticException from the division by zero is therefore thrown
                // on that looper's thread, not inside this click handler.
                new Handler(DialogUtils.getLooper()).postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        // deliberate crash for testing
                        int code = 1 / 0;
                    }
                }, 500);
            }
        });
        mSoCrash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Delegates to the crash handler singleton's native test crash; nothing else on
                // this screen depends on its outcome.
                MgtvCrashHandler.getInstance().doTestSoCrash();
            }
        });
        mTestNotification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sample payload is parsed into PushMes by showTestNotification, which uses
                // its title and imageUrl for the notification. The whole string is also passed on
                // unchanged as the "push_json" extra.
                String json = "{\"content\":\"http://www.video-portal.example/\",\"videoId\":\"1844471\",\"type\":\"1\",\"clipId\":\"\",\"plId\":\"\",\"imageUrl\":\"http://img.video-cdn.example/preview/sp_images/2018/xinwen/320393/4414732/20180601164611596.jpg_600x338_h.jpg\",\"title\":\"需展示给用户的文案\"}";
                showTestNotification(BackDoorActivity.this, "00000000", json);
            }
        });
        mCreateNewDid.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh device id is the MD5 hex digest of a random UUID string, so every tap
                // produces a different id. The success toast is shown whatever setDid does with
                // it.
                DeviceInfo.setDid(Md5Utils.md5Utf8Hex(UUID.randomUUID().toString()));
                ToastUtil.show(R.string.me_profile_modify_user_info_success);
            }
        });
    }

    /**
     * Restores the capture choice from preferences: a stored true checks back_door_select2 and
     * false checks back_door_select1. It then persists each later change and applies it at once.
     */
    private void onLoginRequired() {
        boolean allPwNetCapture = PreferenceHelper.getBoolean(BackDoorActivity.ALLPW_NET_CAPTURE_KEY);
        // The check runs before the listener is set, so restoring the saved value does not write
        // it back or touch the HTTP config.
        mGroupHttpCapture.check(allPwNetCapture ? R.id.back_door_select2 : R.id.back_door_select1);
        mGroupHttpCapture.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        // The preference is written first and the live config second, so the
                        // choice takes effect now and is also stored under ALLPW_NET_CAPTURE_KEY.
                        PreferenceHelper.putBoolean(BackDoorActivity.ALLPW_NET_CAPTURE_KEY, false);
                        applyHttpCapture(false);
                        break;
                    case R.id.back_door_select2:
                        PreferenceHelper.putBoolean(BackDoorActivity.ALLPW_NET_CAPTURE_KEY, true);
                        applyHttpCapture(true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Read-modify-write of the shared HTTP config: only the net capture flag changes, and the
     * whole config object is handed back through setConfig.
     */
    private void applyHttpCapture(boolean allow) {
        HttpConfigManager.Config config = HttpConfigManager.getConfig();
        config.setAllowNetCapture(allow);
        HttpConfigManager.setConfig(config);
    }

    /**
     * The switch and the radio group are independent. The switch drives qualityEnhanceEnabled, and
     * the group drives qualityEnhanceMode as 0, 1 or 2.
     */
    private void setupQualityGroup() {
        mSwitchQuality.setChecked(AppSettings.qualityEnhanceEnabled);
        mSwitchQuality.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.qualityEnhanceEnabled = isChecked;
            }
        });

        // qualityEnhanceMode is used directly as a child index. It must therefore lie between 0
        // and the group's child count minus one; for example, 2 selects the third child.
        mGroupQuality.check(mGroupQuality.getChildAt(AppSettings.qualityEnhanceMode).getId());
        mGroupQuality.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.qualityEnhanceMode = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.qualityEnhanceMode = 1;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.qualityEnhanceMode = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Mirrors AppSettings.jsErrorEnabled in both directions with no other side effects.
     */
    private void setupJsErrorSwitch() {
        mSwitchJsError.setChecked(AppSettings.jsErrorEnabled);
        mSwitchJsError.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                AppSettings.jsErrorEnabled = isChecked;
            }
        });
    }

    private void setupLogSwitch() {
        mSwitchLog.setChecked(AppSettings.logEnabled);
        mSwitchLog.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // One switch drives four flags at once: the settings field, LogUtil's enabled
                // state, and ImgoLogger's sendEnabled and forceUpload flags. These always end up
                // equal after a toggle.
                AppSettings.logEnabled = isChecked;
                LogUtil.setEnabled(isChecked);
                ImgoLogger.sendEnabled = isChecked;
                ImgoLogger.forceUpload = isChecked;
            }
        });
    }

    private void setupP2pGroup() {
        // The stored p2pMode picks the child by position. The listener maps the shared ids
        // back_door_select1..3 to 0, 1 and 2, so position and value match.
        mGroupP2p.check(mGroupP2p.getChildAt(AppSettings.p2pMode).getId());
        mGroupP2p.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.p2pMode = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.p2pMode = 1;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.p2pMode = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupP2pTypeGroup() {
        // Same position-to-value scheme as the p2p group: child 0, 1 or 2 restores and stores
        // p2pType 0, 1 or 2.
        mGroupP2pType.check(mGroupP2pType.getChildAt(AppSettings.p2pType).getId());
        mGroupP2pType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.p2pType = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.p2pType = 1;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.p2pType = 2;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupRenderGroup() {
        // The selection is restored by treating renderMode as a child index. The restore is right
        // only when RenderOptions.GL_SURFACE and GL_TEXTURE equal the positions 1 and 2 of their
        // buttons.
        mGroupRender.check(mGroupRender.getChildAt(AppSettings.renderMode).getId());
        mGroupRender.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.renderMode = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.renderMode = AppSettings.RenderOptions.GL_SURFACE;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.renderMode = AppSettings.RenderOptions.GL_TEXTURE;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupDownloadTypeGroup() {
        // downloadType is restored as a child index, while the listener stores 0 or the
        // DownloadTypeOptions constants. It also switches DownloaderManager's media type: 0 for
        // the first two choices, 1 only for SERIAL.
        mGroupDownloadType.check(mGroupDownloadType.getChildAt(AppSettings.downloadType).getId());
        mGroupDownloadType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.downloadType = 0;
                        DownloaderManager.getInstance().changeMediaType(0, true);
                        break;
                    case R.id.back_door_select2:
                        AppSettings.downloadType = AppSettings.DownloadTypeOptions.PARALLEL_SEEK;
                        DownloaderManager.getInstance().changeMediaType(0, true);
                        break;
                    case R.id.back_door_select3:
                        AppSettings.downloadType = AppSettings.DownloadTypeOptions.SERIAL;
                        DownloaderManager.getInstance().changeMediaType(1, true);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupRateChangeGroup() {
        // Restored by position and saved as 0, CHANGE_FAST or CHANGE_SMOOTH. A round trip keeps
        // the same button only when those constants equal 1 and 2.
        mGroupRateChange.check(mGroupRateChange.getChildAt(AppSettings.rateChangeMode).getId());
        mGroupRateChange.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.rateChangeMode = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.rateChangeMode = AppSettings.RateChangeOptions.CHANGE_FAST;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.rateChangeMode = AppSettings.RateChangeOptions.CHANGE_SMOOTH;
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void setupNetInfo() {
        // Shows the player's current address type and timeout as plain numbers. Nothing is applied
        // until the save button is pressed.
        mEtNetAddrType.setText(String.valueOf(PlayerUtil.getNetAddrType()));
        mEtNetAddrTimeout.setText(String.valueOf(PlayerUtil.getNetAddrTimeout()));
        mBtSaveNetInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are parsed with 0 as the fallback value and applied together on one
                // tap.
                PlayerUtil.setNetAddrType(ParseUtils.parseInt(mEtNetAddrType.getText().toString(), 0));
                PlayerUtil.setNetAddrTimeout(ParseUtils.parseInt(mEtNetAddrTimeout.getText().toString(), 0));
            }
        });
    }

    private void setupVersionName() {
        // The checkbox starts checked only if a non-empty version name is already stored under
        // VERSION_NAME_KEY.
        saveToFile = !TextUtils.isEmpty(PreferenceHelper.getString(BackDoorActivity.VERSION_NAME_KEY));
        // The text field shows the version name currently in effect, which may already be an
        // overridden one.
        mEtVersionName.setText(DeviceInfo.getVersionName());
        mBtSaveVersionName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String versionName = mEtVersionName.getText().toString();
                if (TextUtils.isEmpty(versionName)) {
                    ToastUtil.show(R.string.noah_notice_input_empty);
                    return;
                }
                String[] splits = versionName.split("\\.");
                if (splits.length != 3) {
                    ToastUtil.show(R.string.backdoor_version_name_illegal);
                    return;
                }
                // The stored value follows the checkbox at the moment of saving. With the box
                // unchecked, a tap clears any stored name while still applying the new one for
                // this process.
                if (saveToFile) {
                    PreferenceHelper.putString(BackDoorActivity.VERSION_NAME_KEY, versionName);
                } else {
                    PreferenceHelper.remove(BackDoorActivity.VERSION_NAME_KEY);
                }
                DeviceInfo.setVersionName(versionName);

                ToastUtil.show(R.string.backdoor_version_set_success);
            }
        });
        // The checkbox is set before its listener is attached, so restoring it neither toasts nor
        // changes saveToFile.
        mCbSaveToFile.setChecked(saveToFile);
        mCbSaveToFile.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only the flag changes here; preferences are updated on the next tap of the
                // version save button.
                saveToFile = isChecked;
                if (isChecked) {
                    ToastUtil.show(R.string.fantuan_desc_save);
                } else {
                    ToastUtil.show(com.teltenix.R.string.cancel);
                }
            }
        });
    }

    private void setupAccSeekGroup() {
        // PlayerUtil.getAccSeek() is used as the child index. The listener handles only the first
        // two ids, mapping them to 0 and 1.
        mGroupACCSeek.check(mGroupACCSeek.getChildAt(PlayerUtil.getAccSeek()).getId());
        mGroupACCSeek.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        PlayerUtil.setAccSeek(0);
                        break;
                    case R.id.back_door_select2:
                        PlayerUtil.setAccSeek(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupTsNotSkipGroup() {
        // Same two-choice scheme as the accelerated seek group, backed by PlayerUtil's
        // getTsNotSkip and setTsNotSkip.
        mGroupTsNotSkip.check(mGroupTsNotSkip.getChildAt(PlayerUtil.getTsNotSkip()).getId());
        mGroupTsNotSkip.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        PlayerUtil.setTsNotSkip(0);
                        break;
                    case R.id.back_door_select2:
                        PlayerUtil.setTsNotSkip(1);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    private void setupDecodeGroup() {
        // decodeMode picks the child by position on restore. The listener stores 0, SOFTWARE or
        // SOFTWARE_SYNC for the first three ids.
        mGroupDecode.check(mGroupDecode.getChildAt(AppSettings.decodeMode).getId());
        mGroupDecode.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.back_door_select1:
                        AppSettings.decodeMode = 0;
                        break;
                    case R.id.back_door_select2:
                        AppSettings.decodeMode = AppSettings.DecodeOptions.SOFTWARE;
                        break;
                    case R.id.back_door_select3:
                        AppSettings.decodeMode = AppSettings.DecodeOptions.SOFTWARE_SYNC;
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * Builds a notification from the JSON payload that opens NotificationTempActivity when tapped.
     * The display call is posted to the main thread. Any exception from parsing or building, such
     * as malformed JSON, is caught and only printed, so no notification appears.
     */
    private void showTestNotification(Context context, String pushId, String json) {

        try {
            // 通知栏需要展示的内容
            final PushMes pushMes = JSON.parseObject(json, PushMes.class);
            Intent openIntent = new Intent();

            // The extras carry the push id, the raw JSON and type 1, so the target activity
            // receives the same payload that was parsed here.
            openIntent.setClass(context, NotificationTempActivity.class);
            openIntent.putExtra("push_id", pushId);
            openIntent.putExtra("push_json", json);
            openIntent.putExtra("notification_type", 1);
            // The request code is random in 0..9999, so taps usually get separate PendingIntents.
            // If two taps draw the same code, FLAG_UPDATE_CURRENT makes the older intent carry the
            // newer extras.
            PendingIntent contentIntent = PendingIntent.getActivity(context,
                    new Random().nextInt(10000), openIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            // The helper also gets its own random value in 0..9999, drawn separately from the
            // request code above.
            final NotificationHelper helper = new NotificationHelper(context, contentIntent, new Random().nextInt(10000));

            // Displaying is posted to the main looper. The method therefore returns before the
            // notification is shown, and exceptions raised inside run() are not caught by this try
            // block.
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    helper.showNotification(context.getResources().getString(R.string.mg_app_name), pushMes.getTitle(), pushMes.getImageUrl());
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
