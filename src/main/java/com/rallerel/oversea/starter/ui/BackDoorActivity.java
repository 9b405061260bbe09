/*
 * Builds a debug settings screen whose radio groups, switches and buttons read and write
 * process-wide values in DebugSettings, persisted flags in PrefsKeys, logging toggles and the
 * PermissionGate flag. onInitializeUI drives it: bindViews looks up every widget first, then each
 * init method shows the current stored value before it attaches a listener, so restoring the state
 * does not call the handler. Buttons fire test crashes, post a sample push notification, replace
 * the device id, flip the test environment, query external storage directories and open a fixed
 * payment URL in two web containers. Several groups keep a value that is also used as a child
 * index when the screen opens.
 */
package com.rallerel.oversea.starter.ui;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.app.NotificationCompat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.rallerel.imgo.base.RootActivity;
import com.rallerel.imgo.widget.CustomizeTitleBar;
import com.rallerel.oversea.starter.AppResources;
import com.rallerel.oversea.xweb.XWebActivity;
import com.cyvenor.crashhandler.MgtvCrashHandler;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.imagelib.ImageLoader;
import com.cyvenor.task.http.HttpManager;

import java.util.Random;
import java.util.UUID;

import app.paramcheck.BigDataLog;
import app.util7.DeviceInfo;
import common.EmulatorChecker;
import app.util7.HashUtils;
import app.util7.Logger2;
import app.util7.PendingIntentUtils;
import app.util7.PrefsKeys;
import app.util7.ToastUtils;
import app.player.config2.DebugSettings;
import app.core.AppContext;
import com.cyvenor.crashhandler.CrashReportWrapper;
import app.permission2.PermissionGate;
import hook.ImgoContextManager;
import hook.ImgoEnvironmentManager;
import app.log.LogReporter;
import u10.NotificationHelper;
import permission.PermissionManager;
import permissionfactory.PermissionManagerFactory;
import route.Router;
import app.xweb2.XWebNavigator;

/**
 * ARouter registers this screen under the path, so it can be opened by path string instead of by
 * class.
 */
@Route(path = "/oversea/BackDoorActivity")
public class BackDoorActivity extends RootActivity {

    /**
     * Preference key for the network capture choice; initNetCaptureGroup reads it with default
     * false and rewrites it on every change.
     */
    public static final String NET_CAPTURE_KEY = "allpw_net_capture";

    /**
     * Loaded by both web test buttons: openXWebTestPage passes it to XWebActivity as the "url"
     * extra, and openXWebApiTestPage hands it to XWebNavigator.
     */
    public static final String PAY_URL ="https://pay.vendor.example/intl/pay/index.html?device=PACM00&osVersion=10&appVersion=6.4.27&ticket=TICKET_PLACEHOLDER&userId=0&did=DID_PLACEHOLDER&mac=MAC_PLACEHOLDER&osType=android&channel=oppo&uuid=UUID_PLACEHOLDER&endType=videoapp&androidid=&oaid=OAID_PLACEHOLDER&ageMode=0&seqId=SEQ_ID_PLACEHOLDER&version=5.2&type=12&abroad=0&src=intl&uid=UUID_PLACEHOLDER&phonetype=PACM00&testversion=&iapType=VIPOnly&pt=&def=&pver=&aver=videoapp-aphone-6.4.27&vid=&act=vip&ext5=&ext4=&ext3=&pix=1080*2068&ext2=&clocation=20103&ext1=&pagename=U&lcid=&plid=&extjson=&actid=&psid=&paid=PAID_PLACEHOLDER&time=20210715150738&bid=8.1.1&isad=0&sovid=&soplid=&cid=&ntime=1626332858644";
    /**
     * Widget fields are null until bindViews runs in onInitializeUI; every init method
     * dereferences them.
     */
    public RadioGroup decodeGroup, p2pGroup, p2pTypeGroup, dnsSwitchGroup,
            allowHttpCaptureGroup,
            accSeekGroup, tsNotSkipGroup, downloadTypeGroup, qualityEnhanceGroup,
            renderGroup, rateChangeGroup;
    public SwitchCompat logSwitch, jsErrorSwitch, qualitySwitch;
    public CustomizeTitleBar titleBar;
    public EditText versionNameInput;
    public Button maskButton, barrageStrokeButton, emulatorButton;
    public Button switchEnvironmentButton;
    public Button droidAssistButton;
    public Button xWebButton;
    public Button xWebApiButton;


    /**
     * Option order maps to values: first child gives 0, second OrderMode.first, third
     * OrderMode.second. On open the stored drawMaskLevel is used as a child index, so it must lie
     * in 0..childCount-1; otherwise getChildAt returns null and getId throws.
     */
    public final void initDecodeGroup() {
        // Checked before the listener is set, so showing the stored state writes nothing back.
        decodeGroup.check(decodeGroup.getChildAt(DebugSettings.drawMaskLevel).getId());
        decodeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // All groups share the ids back_door_select1..3, so each listener compares against
                // the same three ids and any other id changes nothing.
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.drawMaskLevel = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.drawMaskLevel = DebugSettings.OrderMode.first;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.drawMaskLevel = DebugSettings.OrderMode.second;
                }
            }
        });
    }

    /**
     * Only the radio state follows the stored flag on open; HTTP and image clients are rebuilt
     * only when the user changes the choice.
     */
    public final void initNetCaptureGroup() {
        boolean isAllowCapture = PrefsKeys.getBoolean(NET_CAPTURE_KEY, false);
        // Stored true selects the second option and false the first, mirroring the listener below.
        allowHttpCaptureGroup.check(isAllowCapture?AppResources.ResourceId.back_door_select2:AppResources.ResourceId.back_door_select1);
        allowHttpCaptureGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                // The flag is persisted before the clients are rebuilt, so the stored value and
                // the live clients agree after each change.
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    PrefsKeys.putBoolean(NET_CAPTURE_KEY, false);
                    setCaptureEnabled(false);
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    PrefsKeys.putBoolean(NET_CAPTURE_KEY, true);
                    setCaptureEnabled(true);
                }
            }
        });
    }

    /**
     * Copies nothing: it takes the current HttpManager config, sets logging on it and builds a new
     * client from it, then reinitialises ImageLoader with a fresh source whose only setting made
     * here is the capture flag.
     */
    public final void setCaptureEnabled(boolean isAllow) {
        HttpManager.HttpClientConfig config  = HttpManager.getConfig();

        config.setLoggingEnabled(isAllow);
        HttpManager.createClient(config);

        ImageLoader.ImageLibSource imageLibSource = new ImageLoader.ImageLibSource();
        imageLibSource.setNetCapture(isAllow);

        ImageLoader.init(getApplication(), imageLibSource);
    }

    /**
     * The factory result is cast to PermissionManager and asked only about CAMERA; the answer is
     * returned directly.
     */
    public final boolean hasCameraPermission(){
        PermissionManager permissionManager = (PermissionManager) PermissionManagerFactory.create(this, 4);
        return permissionManager.hasPermission(this, Manifest.permission.CAMERA);
    }
    /**
     * The switch shows and writes DebugSettings.drawMaskEnabled; nothing else reads it here.
     */
    public final void initJsErrorSwitch() {
        jsErrorSwitch.setChecked(DebugSettings.drawMaskEnabled);
        jsErrorSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugSettings.drawMaskEnabled = isChecked;
            }
        });
    }

    /**
     * One switch drives five logging flags together, but its initial state comes only from
     * DebugSettings.barrageEnabled, so the other four can differ from it until the first toggle.
     */
    public final void initLogSwitch() {
        logSwitch.setChecked(DebugSettings.barrageEnabled);
        logSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugSettings.barrageEnabled = isChecked;
                Logger2.setEnabled(isChecked);
                LogReporter.enabled = isChecked;
                LogReporter.debugEnabled = isChecked;
                BigDataLog.setEnabled(isChecked);
            }
        });
    }

    /**
     * First, second and third options map to sampleRate 0, 1 and 2, and the same number selects
     * the child on open, so values outside 0..2 have no option.
     */
    public final void initP2pGroup() {
        p2pGroup.check(p2pGroup.getChildAt(DebugSettings.sampleRate).getId());
        p2pGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.sampleRate = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.sampleRate = 1;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.sampleRate = 2;
                }
            }
        });
    }

    /**
     * Same 0/1/2 mapping as initP2pGroup, applied to DebugSettings.bitrate.
     */
    public final void initP2pTypeGroup() {
        p2pTypeGroup.check(p2pTypeGroup.getChildAt(DebugSettings.bitrate).getId());
        p2pTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.bitrate = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.bitrate = 1;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.bitrate = 2;
                }
            }
        });
    }

    /**
     * Sets up two separate controls: the switch bound to p2pReportEnabled and the radio group
     * bound to barrageLevel.
     */
    public final void initQualityEnhance() {
        qualitySwitch.setChecked(DebugSettings.p2pReportEnabled);
        qualitySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                DebugSettings.p2pReportEnabled = isChecked;
            }
        });
        // barrageLevel is both the child index here and the 0/1/2 value the listener writes.
        qualityEnhanceGroup.check(qualityEnhanceGroup.getChildAt(DebugSettings.barrageLevel).getId());
        qualityEnhanceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.barrageLevel = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.barrageLevel = 1;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.barrageLevel = 2;
                }
            }

        });
    }

    /**
     * First option writes 0, the others LayoutMode.first and LayoutMode.second; on open
     * previewWidth is read back as a child index.
     */
    public final void initRateChangeGroup() {
        rateChangeGroup.check(rateChangeGroup.getChildAt(DebugSettings.previewWidth).getId());
        rateChangeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.previewWidth = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.previewWidth = DebugSettings.LayoutMode.first;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.previewWidth = DebugSettings.LayoutMode.second;
                }
            }
        });

    }

    /**
     * First option writes 0, the others SortMode.first and SortMode.second; on open strokeWidth is
     * read back as a child index.
     */
    public final void initRenderGroup() {
        renderGroup.check(renderGroup.getChildAt(DebugSettings.strokeWidth).getId());
        renderGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if (checkedId == AppResources.ResourceId.back_door_select1) {
                    DebugSettings.strokeWidth = 0;
                } else if (checkedId == AppResources.ResourceId.back_door_select2) {
                    DebugSettings.strokeWidth = DebugSettings.SortMode.first;
                } else if (checkedId == AppResources.ResourceId.back_door_select3) {
                    DebugSettings.strokeWidth = DebugSettings.SortMode.second;
                }
            }
        });
    }

    /**
     * Must run before every init method and listener setup; an id absent from the layout leaves
     * its field null and the later call on it throws.
     */
    public final void bindViews(){
        decodeGroup = findViewById(AppResources.ResourceId.group_decode);
        logSwitch = findViewById(AppResources.ResourceId.switch_log);
        dnsSwitchGroup = findViewById(AppResources.ResourceId.group_dns_switch);
        jsErrorSwitch = findViewById(AppResources.ResourceId.switch_jsError);
        renderGroup = findViewById(AppResources.ResourceId.group_render);
        rateChangeGroup = findViewById(AppResources.ResourceId.group_rate_change);
        et_net_addr_type = findViewById(AppResources.ResourceId.et_net_addr_type);
        et_net_addr_timeout = findViewById(AppResources.ResourceId.et_net_addr_timeout);
        bt_save_net_info = findViewById(AppResources.ResourceId.bt_save_net_info);
        allowHttpCaptureGroup = findViewById(AppResources.ResourceId.group_allow_http_capture);
        accSeekGroup = findViewById(AppResources.ResourceId.group_acc_seek);
        tsNotSkipGroup = findViewById(AppResources.ResourceId.group_ts_not_skip);
        downloadTypeGroup = findViewById(AppResources.ResourceId.group_download_type);
        p2pGroup = findViewById(AppResources.ResourceId.group_p2p);
        p2pTypeGroup = findViewById(AppResources.ResourceId.group_p2p_type);
        qualityEnhanceGroup = findViewById(AppResources.ResourceId.group_quality_enhance);
        qualitySwitch = findViewById(AppResources.ResourceId.switch_quality);
        titleBar = findViewById(AppResources.ResourceId.titleBar);
        load_patch = findViewById(AppResources.ResourceId.load_patch);
        clear_patch = findViewById(AppResources.ResourceId.clear_patch);
        java_crash = findViewById(AppResources.ResourceId.java_crash);
        so_crash = findViewById(AppResources.ResourceId.so_crash);
        btn_anr = findViewById(AppResources.ResourceId.btn_anr);
        btn_custom_crash = findViewById(AppResources.ResourceId.btn_custom_crash);
        test_notification = findViewById(AppResources.ResourceId.test_notification);
        test_create_new_did = findViewById(AppResources.ResourceId.test_create_new_did);
        versionNameInput = findViewById(AppResources.ResourceId.et_version_name);
        bt_save_version_name = findViewById(AppResources.ResourceId.bt_save_version_name);
        cb_save_to_file = findViewById(AppResources.ResourceId.cb_save_to_file);
        maskButton = findViewById(AppResources.ResourceId.btn_mask);
        barrageStrokeButton = findViewById(AppResources.ResourceId.btn_barrage_stroke);
        emulatorButton = findViewById(AppResources.ResourceId.btn_emulator);
        switchEnvironmentButton =findViewById(AppResources.ResourceId.btn_switch_envir);
        xWebButton = findViewById(AppResources.ResourceId.test_xweb);
        xWebApiButton = findViewById(AppResources.ResourceId.test_xwebapi);
        droidAssistButton = findViewById(AppResources.ResourceId.btn_test_droidassist);
    }

    /**
     * Layout id for this screen; bindViews expects every id it looks up to exist in this layout.
     */
    @Override
    public int obtainLayoutResourceId() {
        return AppResources.ResourceLayout.activity_back_door;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      }

    /**
     * Order matters: views are bound first, then state is restored and listeners attached, and
     * updateEnvironmentButton runs before its click listener so the label matches the stored flag.
     */
    @Override
    public void onInitializeUI(@Nullable Bundle savedInstanceState) {
        super.onInitializeUI(savedInstanceState);
        bindViews();
        titleBar.setOnComponentClickListener(new CustomizeTitleBar.OnComponentClickListener() {
            @Override
            public void onComponentClick(View component, byte componentParam) {
                // Only component value 1 closes the screen; other components are ignored.
                if (1 == componentParam) {
                    finish();
                }
            }
        });
        initDecodeGroup();
        initRateChangeGroup();
        initRenderGroup();
        initP2pGroup();
        initP2pTypeGroup();
        initLogSwitch();
        initJsErrorSwitch();
        initQualityEnhance();
        initVersionNameSection();
        initNetCaptureGroup();
        initDnsSwitch();
        // The Java crash goes through JavaCrashClickListener, which delays the throw by 500 ms
        // instead of throwing inside the click.
        java_crash.setOnClickListener(new JavaCrashClickListener(this));
        so_crash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReportWrapper.getInstance().triggerNativeCrash();
            }
        });
        btn_anr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CrashReportWrapper.getInstance().triggerAnrCrash();
            }
        });
        btn_custom_crash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*自定义捕获*/
                MgtvCrashHandler.getInstance().sendCustomError(new Exception("test send custom error"));

            }
        });

        // The new id is the MD5 hex of a random UUID string, for example a 36-character UUID gives
        // a 32-character hex did, so each tap yields a different id.
        test_create_new_did.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                /*生成did*/
                String did = UUID.randomUUID().toString();
                DeviceInfo.setDid(HashUtils.md5Utf8Hex(did));
                ToastUtils.showBottomToast("修改信息成功");
            }
        });


        /*渲染弹幕蒙版*/
        maskButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets the mask preference to true on each tap and confirms with a toast.
                PrefsKeys.putBoolean("key_draw_mask", true);
                Toast.makeText(BackDoorActivity.this, "渲染弹幕蒙版", Toast.LENGTH_SHORT).show();
            }
        });

        barrageStrokeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the old value with default false and stores its negation; the toast is
                // picked from the old value, so false means drawing was just turned on.
                boolean barrageStrokeEnable = PrefsKeys.getBoolean("key_draw_barrage_stroke", false);
                PrefsKeys.putBoolean("key_draw_barrage_stroke", !barrageStrokeEnable);
                if (!barrageStrokeEnable) {
                    Toast.makeText(BackDoorActivity.this, "绘制所有弹幕边框", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(BackDoorActivity.this, "关闭绘制弹幕边框", Toast.LENGTH_SHORT).show();
                }
            }
        });

        emulatorButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows the emulator check result for this activity's context as a short toast.
                boolean isEmulator = EmulatorChecker.getInstance().isEmulator(BackDoorActivity.this);
                Toast.makeText(BackDoorActivity.this, isEmulator?"是模拟器":"不是模拟器", Toast.LENGTH_SHORT).show();
            }
        });

        updateEnvironmentButton();
        switchEnvironmentButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the persisted flag is flipped; as the toast says, the new environment takes
                // effect after a restart. The toast is chosen from the old value, then the label
                // is refreshed from the new one.
                boolean isTestEnvironment = PrefsKeys.getBoolean("key_test_environment", false);
                ToastUtils.showLongBottomToast(isTestEnvironment ?"切换到正式环境,请重启应用":"切换到测试环境,请重启应用");
                PrefsKeys.putBoolean("key_test_environment", !isTestEnvironment);
                updateEnvironmentButton();
            }
        });

        droidAssistButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Runs the storage directory queries; their results are not shown.
                logExternalStorageDirs();
            }
        });
        xWebButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openXWebTestPage();
            }
        });
        xWebApiButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openXWebApiTestPage();
            }
        });

        test_notification.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sample payload passed through as the push_json extra, with "00000000" as
                // push_id.
                String jsonData = "{\"content\":\"http://www.video.example/\",\"videoId\":\"1844471\",\"type\":\"1\",\"clipId\":\"\",\"plId\":\"\",\"imageUrl\":\"http://img.video.example/preview/sp_images/2018/xinwen/320393/4414732/20180601164611596.jpg_600x338_h.jpg\",\"title\":\"需展示给用户的文案\"}";
                showPushNotification(BackDoorActivity.this, "00000000", jsonData);
            }
        });
    }

    /**
     * Builds an explicit intent by class name carrying push_id, push_json and notification_type 1,
     * wraps it in a pending intent with a random request code 0..9999 and FLAG_UPDATE_CURRENT, and
     * shows it through NotificationHelper with another random id. Distinct request codes keep
     * pending intents from replacing each other unless two draws collide. Any exception is caught
     * and printed, so a failure shows nothing.
     */
    public final void showPushNotification(Context context, String title, String message) {
        try {
            Intent intent = new Intent();
            intent.setClassName(context, "com.cyvenor.notification.ui.NotificationTempActivity");
            intent.putExtra("push_id", title);
            intent.putExtra("push_json", message);
            intent.putExtra("notification_type", 1);
            PendingIntent pendingIntent = PendingIntentUtils.getActivityPendingIntent(context, new Random().nextInt(10000), intent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), AppResources.ResourceDrawable.notification_large_icon);

            NotificationHelper noticeWrapper = new NotificationHelper(context, new Random().nextInt(10000));
            NotificationCompat.Builder notificationBuilder = noticeWrapper.getBuilder();
            notificationBuilder.setContentIntent(pendingIntent)
                .setContentTitle("示例视频")
                .setContentText("需展示给用户的文案")
                .setSmallIcon(AppResources.ResourceDrawable.notification_small_icon)
                .setLargeIcon(bitmap)
                .setShowWhen(true)
                .setWhen(System.currentTimeMillis());

            // Channels exist from Android O, so the channel id "2" is set only there.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                notificationBuilder.setChannelId("2");
            }

            RemoteViews mRemoteView = new RemoteViews(context.getPackageName(), AppResources.ResourceLayout.layout_notification_with_img);
            mRemoteView.setTextViewText(AppResources.ResourceId.push_title, "示例视频");
            mRemoteView.setImageViewResource(AppResources.ResourceId.image, AppResources.ResourceDrawable.icon_default_bg);
            mRemoteView.setTextViewText(AppResources.ResourceId.push_content, "需展示给用户的文案");

            // showWithDefaults is posted to the main looper, so it runs after this method returns
            // even when called from another thread.
            Handler handler = new Handler(Looper.getMainLooper());
            handler.post(() -> noticeWrapper.showWithDefaults());

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Bound in bindViews like the fields at the top of the class.
     */
    public EditText et_net_addr_type,et_net_addr_timeout;
    public Button bt_save_net_info;
    public Button load_patch, clear_patch, java_crash, so_crash,
            btn_anr,btn_custom_crash,
            test_notification,test_create_new_did;
    
    /**
     * For each storage API it calls the ImgoEnvironmentManager or ImgoContextManager counterpart
     * and then the platform method, discarding every result. Calling getAbsolutePath or indexing
     * [0] requires external storage to be available, since the platform methods can return null or
     * null entries when it is not.
     */
    public final void logExternalStorageDirs() {
        
        
        // 测试环境状态
        ImgoEnvironmentManager.getExternalStorageState3();
        // Returned state string is not used; only the call itself matters here.
        Environment.getExternalStorageState();
        
        // 测试外部存储根目录
        ImgoEnvironmentManager.getExternalStorageDirectory2();
        Environment.getExternalStorageDirectory();
        
        // 测试公共目录
        String publicDirType = Environment.DIRECTORY_PICTURES;
        ImgoEnvironmentManager.getExternalStoragePublicDirectory2(publicDirType);
        Environment.getExternalStoragePublicDirectory(publicDirType).getAbsolutePath();
        
        // 测试缓存目录
        ImgoContextManager.getExternalCacheDir2();
        getExternalCacheDir().getAbsolutePath();
        
        // 测试多个缓存目录
        ImgoContextManager.getExternalCacheDirs2();
        getExternalCacheDirs()[0].getAbsolutePath();
        
        // 测试应用私有文件目录
        String filesDirType = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalFilesDir2(filesDirType);
        getExternalFilesDir(filesDirType).getAbsolutePath();
        
        // 测试多个文件目录
        String filesDirsType = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalStorageState2(filesDirsType);
        getExternalFilesDirs(filesDirsType)[0].getAbsolutePath();
        
        // 测试通过 Context 调用
        Context cacheDirContext = AppContext.getContext();
        ImgoContextManager.getExternalCacheDir2();
        cacheDirContext.getExternalCacheDir().getAbsolutePath();
        
        Context cacheDirsContext = AppContext.getContext();
        ImgoContextManager.getExternalCacheDirs2();
        cacheDirsContext.getExternalCacheDirs()[0].getAbsolutePath();
        
        Context filesDirContext = AppContext.getContext();
        String contextFilesDirType = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalFilesDir2(contextFilesDirType);
        filesDirContext.getExternalFilesDir(contextFilesDirType).getAbsolutePath();
        
        Context filesDirsContext = AppContext.getContext();
        String contextFilesDirsType = Environment.DIRECTORY_PICTURES;
        ImgoContextManager.getExternalStorageState2(contextFilesDirsType);
        filesDirsContext.getExternalFilesDirs(contextFilesDirsType)[0].getAbsolutePath();
        
        // 测试媒体目录
        ImgoContextManager.getExternalMediaDirs2();
        getExternalMediaDirs()[0].getAbsolutePath();

    }
    
    /**
     * Starts XWebActivity directly with PAY_URL in the "url" extra.
     */
    public final void openXWebTestPage() {
        Intent intent = new Intent(this, XWebActivity.class);
        intent.putExtra("url", PAY_URL);
        startActivity(intent);
    }
    
    /**
     * Same URL, opened through XWebNavigator instead of an explicit intent.
     */
    public final void openXWebApiTestPage() {
        XWebNavigator.openWebUrl(this, PAY_URL);
    }

    /**
     * Navigates by router path; the View argument is not used.
     */
    public void scan(View v){
        new Router.RouterBuilder().withPath("/mgtv/MeLoginCaptureActivity").build2().navigateFrom(this);
    }
    
    public final void initVersionNameSection() {
        isVersionNameSaved = !TextUtils.isEmpty(PrefsKeys.getString(VERSION_NAME_KEY));
        // Prefilled with the version name currently in effect, whether or not an override is
        // stored.
        versionNameInput.setText(DeviceInfo.getVersionName());

        bt_save_version_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String versionName = versionNameInput.getText().toString();
                if(TextUtils.isEmpty(versionName)){
                    ToastUtils.showBottomToast("输入内容不能为空");
                } else {
                    String[] versionNames = versionName.split("\\.");
                    if(versionNames.length != 3){
                        ToastUtils.showBottomToast("版本格式非法");
                    } else {
                        // The checkbox decides persistence at save time: checked stores the value,
                        // unchecked removes any stored override while still applying the value for
                        // this process.
                        if (isVersionNameSaved) {
                            PrefsKeys.putString(VERSION_NAME_KEY, versionName);
                        } else {
                            PrefsKeys.removeKey(VERSION_NAME_KEY);
                        }
                        DeviceInfo.setVersionName(versionName);
                        ToastUtils.showBottomToast("设置成功");
                    }
                }
            }
        });

        // Ticking the box only updates isVersionNameSaved; nothing is written until the save
        // button is pressed.
        cb_save_to_file.setChecked(isVersionNameSaved);
        cb_save_to_file.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isVersionNameSaved = isChecked;
                if(isChecked){
                    ToastUtils.showBottomToast("保存");
                } else {
                    ToastUtils.showBottomResourceToast(AppResources.ResourceString.cancel);
                }
            }
        });
    }


    public CheckBox cb_save_to_file;
    public Button bt_save_version_name;
    /**
     * Shared by the checkbox listener and the save button; set from the stored key in
     * initVersionNameSection.
     */
    public boolean isVersionNameSaved = false;
    /**
     * Key whose presence marks a stored version name override.
     */
    public static final String VERSION_NAME_KEY = "user_change_version_name";

    /**
     * The group shows PermissionGate's granted flag, first option for false and second for true,
     * and DnsSwitchListener writes changes back.
     */
    @WithTryCatchRuntime
    private void initDnsSwitch() {
        dnsSwitchGroup.check(!PermissionGate.isGranted()?AppResources.ResourceId.back_door_select1:AppResources.ResourceId.back_door_select2);
        dnsSwitchGroup.setOnCheckedChangeListener(new DnsSwitchListener(this));
    }
     
    /**
     * The label offers the environment opposite to the stored one, so it must be refreshed after
     * every flip.
     */
    public final void updateEnvironmentButton() {
        boolean isTestEnvironment = PrefsKeys.getBoolean("key_test_environment", false);
        this.switchEnvironmentButton.setText(isTestEnvironment ?"切换到正式环境":"切换到测试环境");
    }


}
