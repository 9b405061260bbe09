/*
 * Builds the ordered rows of an account security settings list from the logged-in user's data, the
 * device's fingerprint support and a list of linked third-party accounts. It also provides the
 * helpers those rows rely on: the account email, a server check for whether a password is set, and
 * the email-only login test. buildSecurityItems is the main path. It appends header, spacer and
 * entry rows in a fixed order and calls setMobileItem to fill the phone row. User data is read
 * from LoginFacade on every call, so each result reflects the login state at that moment.
 */
package app.me.model;

import android.text.TextUtils;

import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.login.fingerprint.FingerprintAuthManager;
import com.rallerel.oversea.login_api.entity.UserInfo;
import com.rallerel.oversea.me.data.ImgoThirdItem;
import com.cyvenor.task.http.HttpParams;

import java.util.ArrayList;
import java.util.List;

import app.bridge.LoginFacade;
import app.http.trace.HttpClient;
import app.me.res.MeResources;
import app.safe.UiUtil;
import app.util7.StringUtils2;
import me.setting.data.MeSettingItem;
import me.setting.data.MeSettingViewModel;

public class AccountSecurityRepository extends BaseViewModel {

    /**
     * Returns an empty string when no user is logged in; otherwise it returns the stored email
     * field as is, which can itself be empty.
     */
    public String getAccountEmail() {
        UserInfo userInfo = LoginFacade.getUserInfo();
        if (userInfo == null) {
            return "";
        }
        return userInfo.email;
    }

    /**
     * Rows come out in a fixed order: profile title, security title, mobile, password, an optional
     * fingerprint row, an optional third-party section, then device and logout, each separated by
     * plain MeSettingItem spacers.
     */
    public List<MeSettingItem> buildSecurityItems(List<ImgoThirdItem> thirdList) {
        List<MeSettingItem> items = new ArrayList<>();

        MeSettingViewModel title1 =
                new MeSettingViewModel(-3, 4);
        title1.setPrimaryText(UiUtil.getStringById(MeResources.StringRes2.me_profile_title));
        items.add(title1);
        items.add(new MeSettingItem(2));
        items.add(new MeSettingItem(5));

        MeSettingViewModel title2 =
                new MeSettingViewModel(7, 0);
        title2.setPrimaryText(UiUtil.getStringById(
                MeResources.StringRes2.account_security_title));
        items.add(title2);

        MeSettingViewModel mobileItem =
                new MeSettingViewModel(2);
        // The mobile row must be built with type 2, because setMobileItem leaves any other type
        // untouched.
        setMobileItem(mobileItem);
        items.add(mobileItem);

        items.add(new MeSettingItem(1));

        // 修改密码
        MeSettingViewModel passwordItem =
                new MeSettingViewModel(1);
        passwordItem.setPrimaryText(UiUtil.getStringById(
                MeResources.StringRes2.account_security_modify_password));
        items.add(passwordItem);

        // 指纹登录
        boolean fingerprintSupport = FingerprintAuthManager.getInstance().isSupportFingerprint();
        // The fingerprint row appears only when the device supports fingerprints and a user is
        // logged in; its loaded flag carries whether the fingerprint is bound to that user.
        if (fingerprintSupport && LoginFacade.isLogin()) {
            items.add(new MeSettingItem(1));

            MeSettingViewModel touchIdItem = new MeSettingViewModel(4,
                                                                    6);
            touchIdItem.setPrimaryText(UiUtil.getStringById(MeResources.StringRes2.account_security_touch_id));
            touchIdItem.loaded = FingerprintAuthManager.getInstance().isBoundToCurrentUser();
            items.add(touchIdItem);
        }
        items.add(new MeSettingItem(6));
        items.add(new MeSettingItem(2));

        // 三方账号管理
        if (thirdList != null && !thirdList.isEmpty()) {
            items.add(new MeSettingItem(5));

            MeSettingViewModel title =
                    new MeSettingViewModel(7, 0);
            title.setPrimaryText(UiUtil.getStringById(MeResources.StringRes2.me_string_third_bind_list));
            items.add(title);

            for (int i = 0; i < thirdList.size(); i++) {
                ImgoThirdItem thirdItem = thirdList.get(i);
                MeSettingViewModel bindItem = new MeSettingViewModel(8
                        , 0);

                bindItem.setPrimaryText(thirdItem.title);
                bindItem.setSecondaryText(thirdItem.subtitle);
                // label carries the entry's icon value as given.
                bindItem.label = thirdItem.icon;

                items.add(bindItem);
                // Separators go between entries but not after the last one; for three entries the
                // order is entry, separator, entry, separator, entry.
                if (i != thirdList.size() - 1) {
                    items.add(new MeSettingItem(1));
                }
            }

            items.add(new MeSettingItem(6));
            items.add(new MeSettingItem(2));
        }

        items.add(new MeSettingItem(5));

        // 设备信息
        MeSettingViewModel deviceItem =
                new MeSettingViewModel(3);
        deviceItem.setPrimaryText(UiUtil.getStringById(MeResources.StringRes2.account_security_device));
        items.add(deviceItem);
        items.add(new MeSettingItem(1));

        // 退出登录
        MeSettingViewModel logoutItem =
                new MeSettingViewModel(5);
        logoutItem.setPrimaryText(UiUtil.getStringById(MeResources.StringRes2.account_security_logout));
        items.add(logoutItem);

        items.add(new MeSettingItem(6));
        return items;
    }

    /**
     * 检查是否已设置密码
     * @param callBack
     */
    public final boolean checkPasswordSet(ImgoHttpCallBack<?> callBack) {
        // Returns false without sending anything only when no client is available. A true result
        // means the request was started, not that a password exists; the answer arrives through
        // callBack.
        HttpClient task = getRequestStarter();
        if (task == null) {
            return false;
        }
        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "hunantvphone");
        task.prepare(true)
                .startRequest("https://nuc.glb.cyvenor.com/CheckPwdSet", params, callBack);
        return true;
    }

    public boolean isEmailLoginOnly() {
        UserInfo ui = LoginFacade.getUserInfo();
        // Example: logintype 0 with an email and an empty rtype gives true. A non-empty rtype, a
        // missing user, another login type or a missing email all give false.
        if (ui == null || ui.logintype != 0 || TextUtils.isEmpty(ui.email)) {
            return false;
        }

        return TextUtils.isEmpty(ui.rtype);
    }


    public void setMobileItem(MeSettingViewModel item) {
        // Only type 2 items are filled; other items keep their text.
        if (item.getType() != 2) {
            return;
        }

        // A missing user is treated like an account with no linked mobile number.
        String relateMobile = LoginFacade.getUserInfo() == null ? "" : LoginFacade.getUserInfo().relate_mobile;
        String primary = "";
        String secondary = "";
        if (TextUtils.isEmpty(relateMobile)) {
            primary = UiUtil
                    .getStringById(MeResources.StringRes2.account_security_mobile);
            secondary = UiUtil
                    .getStringById(MeResources.StringRes2.account_security_mobile_empty);
        } else {
            primary = UiUtil
                    .getStringById(MeResources.StringRes2.account_security_mobile_change);
            // A linked number is shown masked by StringUtils2.maskMiddle, next to the change text.
            secondary = StringUtils2.maskMiddle(relateMobile);
        }
        item.setPrimaryText(primary);
        item.setSecondaryText(secondary);
    }
}
