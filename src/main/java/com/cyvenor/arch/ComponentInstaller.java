/*
 * Wires app-level behaviour into lower modules by registering listeners and providers with static
 * holders, so those modules can reach session, login, navigation, download and play-record code.
 * installPlugins does not call installComponents directly: it builds a join point from a
 * StaticPart prepared in the static initializer and hands LibTryCatchRuntimeAspect an
 * InstallerClosure, whose run invokes installComponents. The holders call back on their own
 * schedule, and the session-based callbacks read SessionManager at call time rather than caching
 * user data.
 */
package com.cyvenor.arch;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.ActionHandlerHolder;
import com.rallerel.imgo.database.dao3.PlaybackRecord;
import com.rallerel.imgo.database.dao3.PlayRecordEntity;
import com.rallerel.imgo.entity.UserInfo;
import com.rallerel.imgo.net.entity.UserLoginEntity;
import com.rallerel.imgo.global.SessionManager;
import com.rallerel.imgo.nightmode.SkinManager;
import com.rallerel.player.ProviderHolder;
import com.rallerel.player.utils.PlayerUtil;
import com.teltenix.platform.loader.MgmiSdk;
import com.cyvenor.common.jump.Jumper;
import com.cyvenor.crashhandler.aop.LibTryCatchRuntimeAspect;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;
import com.cyvenor.feature.FeatureHolder;
import com.cyvenor.net.entity.ChannelIndexEntity;
import com.cyvenor.offline.DownloaderManager;
import com.cyvenor.personalcenter.NavigatorHolder;
import com.cyvenor.personalcenter.util.FavoriteSync;
import com.cyvenor.personalcenter.util.PlayRecordDbUtil;
import com.cyvenor.share.ListenerHolder;
import com.cyvenor.ui.ImgoApplication;
import com.cyvenor.ui.channel.colum.ExtraZlFragment;
import com.cyvenor.ui.channel.playbill.CollectManager;
import com.cyvenor.ui.login.ActivityProvider;
import com.cyvenor.ui.login.compat.LoginEntry;
import com.cyvenor.ui.login.compat.LoginUtil;
import com.cyvenor.ui.me.follow.FollowUtils;
import com.cyvenor.ui.me.message.MessageUnreadHelper;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class ComponentInstaller {

    @WithTryCatchRuntime
    public void installPlugins() {
        // 通过 LibTryCatchRuntimeAspect 包裹执行 installComponents
        try {
            // The same installer is passed as both this and target; the static part must already
            // be set, which the static initializer ensures.
            JoinPoint joinPoint = Factory.makeJP(installPluginsStaticPart, this, this);
            LibTryCatchRuntimeAspect aspect = LibTryCatchRuntimeAspect.aspectOf();
            // InstallerClosure.run reads state[0] as the installer and state[1] as the join point,
            // so this order must be kept.
            Object[] state = {this, joinPoint};
            aspect.excuteWithTryCatch(new InstallerClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private void releaseResources() {

    }


    /**
     * Called from InstallerClosure.run with the entries of the state array built in
     * installPlugins.
     */
    static final void installComponents(ComponentInstaller installer, JoinPoint joinPoint) {


        // isLoggedInNow is read after the broadcasts, so the branch follows the session state at
        // that moment rather than the userInfo argument, which may be null.
        SessionManager.getInstance().addListener(new SessionManager.UserInfoListener() {
            @Override
            public void onUserInfoChanged(@Nullable UserInfo userInfo) {

                // 用户信息变化时，同步一次皮肤
                SkinManager.getInstance().syncVipSkin();

                //通知消息模块会话变化
                LocalBroadcastManager.getInstance(ImgoApplication.getContext()).sendBroadcast(new Intent("mqtt_msg_session_change"));

                //通知红包组件该更新用户信息了
                LocalBroadcastManager.getInstance(ImgoApplication.getContext()).sendBroadcast(new Intent("redpacket_session_change"));

                //清除未读数
                if (!SessionManager.isLoggedInNow()) {
                    MessageUnreadHelper.setUnreadCount((byte) 1, 0);
                    MessageUnreadHelper.setUnreadCount((byte) 2, 0);
                    MessageUnreadHelper.setUnreadCount((byte) 3, 0);

                    //清除最新动态数
                    FollowUtils.saveLatestDynamicId(null);
                } else {
                    //已登录时重置平台
                    MgmiSdk.getInstance().resetPlatform();
                }
            }
        });


        // Lower modules report an invalid session here; the activity, message and status go
        // unchanged to LoginUtil.sessionInvalid.
        ActionHandlerHolder.setHandler(new ActionHandlerHolder.ActionHandler() {
            @Override
            public void onAction(Activity context, String errMessage, int errStatus) {
                LoginUtil.sessionInvalid(context, errMessage, errStatus);
            }
        });

        // Every answer is computed per call from the current session, so it follows login and
        // logout without re-registering.
        FeatureHolder.setProvider(new FeatureHolder.FeatureSwitches() {
            @Override
            public boolean isSwitchOn() {
                return SessionManager.isVipNow();
            }

            @Override
            public boolean isTestMode() {
                return SessionManager.isLoggedInNow();
            }

            // getChannel, getVersionName and isEnabled return an empty string or false when
            // getUserInfo returns null; otherwise getChannel gives the user's uuid and
            // getVersionName the ticket.
            @Override
            public String getChannel() {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                return userInfo == null ? "" : userInfo.uuid;
            }

            @Override
            public String getVersionName() {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                return userInfo == null ? "" : userInfo.ticket;
            }

            @Override
            public boolean isEnabled() {
                UserInfo userInfo = SessionManager.getInstance().getUserInfo();
                // Example: iscert 1 gives true; 0 or any other value gives false.
                return null != userInfo && 1 == userInfo.iscert;
            }
        });


        // Navigation and account callbacks, each forwarding to one app helper; for example
        // onPageSelected passes the position as a string to PlayerUtil.switchTab.
        NavigatorHolder.setNavigator(new NavigatorHolder.Navigator() {
            @Override
            public void onUserLoginChanged(@Nullable UserLoginEntity user, boolean isClearTask) {
                LoginUtil.update(user);

            }

            @Override
            public void onLogout() {
                CollectManager.getInstance().clearCache();
            }

            @Override
            public void onRefresh() {
                FavoriteSync.restoreFavorites();
            }

            @Override
            public void onPageSelected(int position) {
                PlayerUtil.switchTab(ImgoApplication.getContext(), Integer.toString(position));
            }

            @NonNull
            @Override
            public String getUserId() {
                // Returns SessionManager.getVipExpireText for the current user, which may be null
                // here; the @NonNull contract rests on that helper.
                return SessionManager.getVipExpireText(SessionManager.getInstance().getUserInfo());
            }

            @Override
            public void showTab(int tab) {
                LoginEntry.showLoginFrom(tab);
            }

            @Override
            public Fragment getFragment() {
                return new ExtraZlFragment();
            }

            @Override
            public boolean isTabVisible(int videoId) {
                // True only when some local download record has speed value 4 and the given video
                // id. Example: videoId 123 with a record of speed 4 and id 123 gives true; a
                // record with speed 3 is skipped; a null or empty list gives false.
                List<PlaybackRecord> list = DownloaderManager.getInstance().getLocalDbList();
                if (null != list && list.size() > 0) {
                    for (PlaybackRecord record : list) {
                        if (record.getSpeed().intValue() == 4 && videoId == record.getVideoId().intValue()) {
                            return true;
                        }
                    }
                }
                return false;
            }

            @Override
            public void jumpToUrl(Context context, String jumpId, String jumpKind, String childId, String title, String sourceId, String url) {
                // Repackages the arguments as a channel module bean, title into name and sourceId
                // into subName, so Jumper's channel path can route it; the third argument is
                // passed as null.
                ChannelIndexEntity.DataBean.ModuleDataBean dataBean = new ChannelIndexEntity.DataBean.ModuleDataBean();
                dataBean.jumpId = jumpId;
                dataBean.jumpKind = jumpKind;
                dataBean.childId = childId;
                dataBean.name = title;
                dataBean.subName = sourceId;
                dataBean.pageUrl = url;
                Jumper.getInstance().jumpFromChannel(context, dataBean, null);
            }
        });

        ProviderHolder.setProvider(new ProviderHolder.Provider() {
            @Override
            public PlayRecordEntity findByName(String videoId) {
                return PlayRecordDbUtil.findRecord(videoId);
            }

            // count delegates to PlayRecordDbUtil.deleteRecord and returns its int result.
            @Override
            public int count(@Nullable PlayRecordEntity record) {
                return PlayRecordDbUtil.deleteRecord(record);
            }
        });

        ActivityProvider.setProvider(new ActivityProvider.Provider() {
            @Override
            public Activity getActivity() {
                return ImgoApplication.getsApplicationLike().getTopActivity();
            }
        });

        ListenerHolder.setListener(new ListenerHolder.ValueListener() {
            @Override
            public void onValueChanged(int value) {
                // The changed value goes straight to LoginEntry.showLoginFrom, the same entry the
                // navigator's showTab uses.
                LoginEntry.showLoginFrom(value);
            }
        });


    }

    /**
     * Type erasure makes the cast to T unchecked, so the original throwable propagates as is, even
     * when checked; the RuntimeException return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private static JoinPoint.StaticPart installPluginsStaticPart;

    static {
        initStaticParts();
    }

    private static void initStaticParts() {
        Factory factory = new Factory("ComponentInstaller.java", ComponentInstaller.class);
        // Builds a method-execution static part whose signature names
        // ComponentInstaller.installPlugins with no parameters and a void return.
        installPluginsStaticPart = factory.makeSJP(
                "method-execution",
                factory.makeMethodSig(
                        "1",
                        "installPlugins",
                        "com.cyvenor.arch.ComponentInstaller",
                        "",
                        "",
                        "",
                        "void"),
                59);
    }
}
