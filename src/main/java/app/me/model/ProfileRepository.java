/*
 * Backs a profile editing screen. It builds the screen's row list, loads the country list for the
 * current area from bundled JSON, and sends profile edits and avatar uploads through the inherited
 * HTTP client. editUserInfo adds only the fields that are set in its AvatarInfo, so fields left
 * unset are not sent. uploadAvatar reports local problems through the callback's failed method
 * rather than through a return value.
 */
package app.me.model;

import android.text.TextUtils;

import androidx.annotation.StringRes;

import com.google.gson.Gson;
import com.rallerel.imgo.net.ImgoHttpCallBack;
import com.rallerel.imgo.net.ImgoHttpParams;
import com.rallerel.oversea.business.manager.area.AreaManager;
import com.rallerel.oversea.me.data.AvatarInfo;
import com.rallerel.oversea.me.data.CountryListData;
import com.rallerel.oversea.me.data.UploadAvatarEntity;
import com.cyvenor.personalcenter.main.me.bean.EditUserInfoEntity;
import com.cyvenor.task.http.HttpCallBack;
import com.cyvenor.task.http.HttpParams;
import com.cyvenor.task.http.MultiParts;

import me.setting.data.ProfileItem;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.http.trace.HttpClient;
import json.JsonUtils;
import app.me.res.MeResources;
import app.safe.CollectionSizeUtil;
import app.util7.DeviceInfo;
import app.util7.FileUtil;
import app.paramcheck.FileIoUtils;
import app.util7.Logger2;

public class ProfileRepository extends BaseViewModel {

    /**
     * Names of the profile fields as string constants.
     */
    public static final class ProfileKeys {
        public final static String NICKNAME = "nickname";
        public final static String BIRTHDAY = "birthday";
        public final static String SEX = "sex";
        public final static String AVATAR = "avatar";
        public final static String IS_BAND = "isband";
        public final static String PROVINCE = "province";
        public final static String CITY = "city";
        public final static String INTRODUCTION = "introduction";
        public final static String COUNTRY = "country";
    }

    /**
     * Entry rows for avatar, nickname, gender and birthday are tagged with bytes 1 to 4 in that
     * order; the int-only items placed around them act as spacers.
     */
    public List<ProfileItem> buildProfileItems() {
        List<ProfileItem> items = new ArrayList<>();

        // 头像
        items.add(new ProfileItem(5));
        items.add(new ProfileItem(2, (byte) 1)
                .setPrimaryText(getStringById(MeResources.StringRes2.me_profile_subject_avatar)));

        items.add(new ProfileItem(4));

        // 昵称
        items.add(new ProfileItem(1, (byte) 2)
                .setPrimaryText(getStringById(MeResources.StringRes2.me_profile_subject_nickname)));

        items.add(new ProfileItem(6));
        items.add(new ProfileItem(3));
        items.add(new ProfileItem(5));

        // 性别
        items.add(new ProfileItem(1, (byte) 3)
                .setPrimaryText(getStringById(MeResources.StringRes2.me_profile_subject_gender)));
        items.add(new ProfileItem(4));

        // 生日
        items.add(new ProfileItem(1, (byte) 4)
                .setPrimaryText(getStringById(MeResources.StringRes2.me_profile_subject_birthday)));
        items.add(new ProfileItem(6));

        return items;
    }

    public final String getStringById(@StringRes int id) {
        // Resolves through the application context, so it works without an Activity.
        return AppContext.getContext().getString(id);
    }

    public CountryListData loadCountryList() {
        InputStream input = null;
        InputStreamReader reader = null;
        String country_file = "";
        if (AreaManager.getInstance().getCurrentArea() != null) {
            // Area codes 10 and 18 share the English file, and any code not listed falls back to
            // country_cn.json; for example, code 23 opens countrylist/country_thai.json.
            switch (AreaManager.getInstance().getCurrentArea().areaCode) {
                case 0:
                    country_file = "country_cn.json";
                    break;
                case 1:
                    country_file = "country_tc.json";
                    break;
                case 6:
                    country_file = "country_malay.json";
                    break;
                case 10:
                case 18:
                    country_file = "country_en.json";
                    break;
                case 23:
                    country_file = "country_thai.json";
                    break;
                case 19:
                    country_file = "country_vietnamese.json";
                    break;
                default:
                    country_file = "country_cn.json";
                    break;
            }
        }

        try {
            // 读取国家区号
            input = AppContext.getContext().getAssets().open("countrylist/" + country_file);
            reader = new InputStreamReader(input);
            Gson gson = new Gson();
            CountryListData dat = gson.fromJson(reader, CountryListData.class);
            Logger2.error("MainMeProfileRepository", "size = " + CollectionSizeUtil.sizeOf(dat.countryList));
            return dat;
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            FileIoUtils.closeQuietly(input);
            FileIoUtils.closeQuietly(reader);
        }

        // Returned only after a read failure, so callers must handle null.
        return null;
    }

    /**
     * 修改用户信息
     * <p>
     * invoker	调用方(hunantvphone)
     * ticket	access_token
     * uuid	extend
     * birthday	生日
     * nickname	昵称
     * sex	性别
     * avatar	头像信息（JSON格式数据）
     * country	国家代码
     *
     * @param callBack
     */
    public boolean editUserInfo(AvatarInfo uploadInfo, HttpCallBack<EditUserInfoEntity> callBack) {
        // Returns false without a request when uploadInfo is null or no client exists; true means
        // only that the request was sent.
        if (uploadInfo == null) {
            return false;
        }
        HttpClient task = getRequestStarter();
        if (task == null) {
            return false;
        }
        HttpParams params = new ImgoHttpParams();

        params.put("invoker", "hunantvphone", HttpParams.Type.BODY);
        params.put("ticket", DeviceInfo.getTicket(), HttpParams.Type.BODY);
        params.put("uuid", DeviceInfo.getUuid(), HttpParams.Type.BODY);
        if (!TextUtils.isEmpty(uploadInfo.nickname)) {
            params.put("nickname", uploadInfo.nickname, HttpParams.Type.BODY);
        }
        if (!TextUtils.isEmpty(uploadInfo.birthday)) {
            params.put("birthday", uploadInfo.birthday, HttpParams.Type.BODY);
        }
        // An uploadState of -1 leaves sex out of the request; any other value is sent as that
        // number, so 1 becomes sex=1.
        if (uploadInfo.uploadState != -1) {
            params.put("sex", Integer.valueOf(uploadInfo.uploadState), HttpParams.Type.BODY);
        }
        if (null != uploadInfo.avatarUrls) {
            // The avatar URL object is sent as a JSON string in the body.
            params.put("avatar", JsonUtils.toJson(uploadInfo.avatarUrls), HttpParams.Type.BODY);
        }
        if (!TextUtils.isEmpty(uploadInfo.region)) {
            params.put("country", uploadInfo.region, HttpParams.Type.BODY);
        }
        task.prepare(true)
                .request("https://nuc.glb.cyvenor.com/EditUserInfo", params, callBack);
        return true;
    }


    /**
     * 上传用户头像
     *
     * @param filePath
     * @param callBack
     */
    public void uploadAvatar(String filePath, ImgoHttpCallBack<UploadAvatarEntity> callBack) {
        // Checks run in order: client, path, then an existing regular file. Each failure calls
        // failed with category 200, code -1 and a message and returns without a request, so
        // callBack must not be null.
        HttpClient task = getRequestStarter();
        if (task == null) {
            callBack.failed(null, 200, -1,
                    "TaskStarter 为空", null);
            return;
        }
        if (TextUtils.isEmpty(filePath)) {
            callBack.failed(null, 200, -1,
                    "filePath 为空", null);
            return;
        }

        File file = new File(filePath);
        if (!file.exists() || !file.isFile()) {
            callBack.failed(null, 200, -1,
                    "file 不存在", null);
            return;
        }

        MultiParts multiParts = new MultiParts();
        multiParts.put("file", file.getName(), FileUtil.getMimeType(file), file);
        // A fixed boundary string separates the multipart sections.
        multiParts.setBoundary("MePrefilePresenterUploadAvatarBoundary");

        HttpParams params = new ImgoHttpParams();
        params.put("invoker", "hunantvphone");

        params.setMultiParts(multiParts);

        // The upload uses 30 second connect and read timeouts.
        task.prepare(true)
                .setConnectTimeout(30 * 1000)
                .setReadTimeout(30 * 1000)
                .post("https://nuc.glb.cyvenor.com/EditAvatar", params, callBack);
    }
}
