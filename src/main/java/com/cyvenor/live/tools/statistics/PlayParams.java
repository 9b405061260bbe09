/*
 * Holds one player's playback-statistics fields and flattens them into a short-keyed query map.
 * The Builder gathers caller values and parses a stream URL into host and encoded path. At build
 * time it adds device, version, MAC and network details to a new instance. After building, the
 * player mutates the instance through the mark counter, report type and error setters before each
 * makeParams call, and clonePlayParams makes an independent copy through a fresh Builder.
 */
package com.cyvenor.live.tools.statistics;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.cyvenor.live.tools.statistics.core.IParams;
import com.cyvenor.live.tools.toolkit.logger.Logger;
import com.cyvenor.live.tools.toolkit.utils.AppUtils;
import com.cyvenor.live.tools.toolkit.utils.DeviceUtils;
import com.cyvenor.live.tools.toolkit.utils.NetworkUtils;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class PlayParams extends UploadPlayParams
    {
        public static final class Builder
        {
            /**
             * Kept as a decimal string that addMark parses and rewrites; a non-numeric value makes
             * getMark return 0 and makes addMark reset it.
             */
            private String mNormalMark = "0";// 正常状态是0，加载一次+1.

            private String mReportType = ""; // 打点类型

            private String mFileUrl = ""; // 流地址

            private String mHostName = ""; // 域名

            private String mPlayType = ""; // 播放类型

            private String mClientType = "1"; // 播放器类型

            private String mDefinition = "";

            private String mErrorCode = "";

            private String mUserID = "";

            private String mFt = "";

            private String mWhat = ""; // 错误码内容

            private String mExtra = ""; // 播放状态描述

            private String mCarltonPosition = "";// 卡顿位置

            private String mUvip = "0"; // 是否是会员号

            private String mNetWork = ""; // 手机网络状态

            private String mVersion = "";// 版本号

            /**
             * setExMap merges into this map, and build hands it to the built instance by
             * reference.
             */
            private HashMap<String, String> mExParams = new HashMap<String, String>();// 版本特殊字段

            private final Context mContext;

            public Builder (Context context)
            {
                mContext = context;
            }

            public Builder setUserID (String userID)
            {
                mUserID = userID;
                return this;

            }

            public Builder setCarltonPosition (String carltonPosition)
            {
                mCarltonPosition = carltonPosition;;
                return this;
            }

            public Builder setErrorCode (String errorCode)
            {
                mErrorCode = errorCode;
                return this;

            }

            public Builder setDefinition (String definition)
            {
                mDefinition = definition;
                return this;
            }

            public Builder setClientType (String clientType)
            {
                mClientType = clientType;
                return this;
            }

            public Builder setPlayType (String playType)
            {
                mPlayType = playType;
                return this;
            }

            public Builder setNormalMark (String normalMarkID)
            {
                mNormalMark = normalMarkID;
                return this;
            }

            public Builder setReportType (String reportType)
            {
                mReportType = reportType;
                return this;
            }

            public Builder setWhat (String mWhat)
            {
                this.mWhat = mWhat;
                return this;
            }

            public Builder setExtra (String mExtra)
            {
                this.mExtra = mExtra;
                return this;
            }

            public Builder setUvip (String uvip)
            {
                mUvip = uvip;
                return this;
            }

            public Builder setFt (String ft)
            {
                this.mFt = ft;
                return this;
            }

            /**
             * Null is ignored. Repeated calls accumulate, and a later map replaces values for keys
             * already present.
             */
            public Builder setExMap (HashMap<String, String> exMap)
            {
                if (exMap != null)
                {
                    mExParams.putAll(exMap);
                }
                return this;
            }

            /**
             * Splits the URL into the host, with its port when given, and a URL-encoded path plus
             * query. For example, host h, port 8080 and path /live/a.m3u8?x=1 give mHostName
             * h:8080 and mFileUrl %2Flive%2Fa.m3u8%3Fx%3D1. An empty URL, or one with no host,
             * returns early and leaves both fields as they were.
             */
            public Builder setFileUrl (String url)
            {
                if (TextUtils.isEmpty(url))
                {
                    return this;
                }
                Uri mUri = Uri.parse(url);
                String host = mUri.getHost();
                if (host == null)
                {
                    return this;
                }
                else
                {
                    int port = mUri.getPort();
                    // Uri reports -1 when the URL has no explicit port, so the port is appended
                    // only when present.
                    if (port != -1)
                        host += ":" + port;
                    mHostName = host;
                }

                String path = "/";
                if (!TextUtils.isEmpty(url))
                {

                    try
                    {
                        // Removing the host text leaves the scheme prefix and the path. Every
                        // occurrence of the host string is removed, not just the first.
                        path = url.replace(mHostName, "");
                        path = path.replace("http://", "");
                        path = path.replace("https://", "");
                        // Keeps everything from the first slash on. If no slash remains, as for a
                        // URL with only a host, substring(-1) throws, the catch only logs, and
                        // mFileUrl gets the stripped, unencoded string.
                        path = path.substring(path.indexOf("/"));
                        // Encoding turns slashes, question marks and ampersands into percent
                        // escapes, so the path travels as one query value.
                        path = URLEncoder.encode(path, "UTF-8");
                    }
                    catch (Exception e)
                    {
                        Logger.d("hostName:" + mHostName + " fileUrl " + url);
                    }
                }
                else
                {
                    path = "/";
                }
                mFileUrl = path;
                return this;
            }


            /**
             * Each build reads the device, package and network afresh, so two builds can differ in
             * the net field. The built instance shares the builder's mExParams map.
             */
            public IParams build ()
            {
                UploadPlayParams PlayParams = new PlayParams(mContext);
                // A non-empty setVersion value is used as is; otherwise the version is a fixed
                // prefix plus the package version name.
                PlayParams.mVersion = TextUtils.isEmpty(mVersion) ? getAppVersion() : mVersion; // app包版本
                PlayParams.mSerVersion = getSystemVersion(); // 系统版本号
                PlayParams.mMf = android.os.Build.MANUFACTURER;
                PlayParams.mMod = android.os.Build.MODEL;
                String mac = DeviceUtils.getDeviceMacAddress(mContext);
                if (!TextUtils.isEmpty(mac))
                {
                    // Colons are stripped, so AA:BB:CC:DD:EE:FF becomes AABBCCDDEEFF. When the
                    // lookup returns empty, the inherited mMac is left untouched.
                    PlayParams.mMac = mac.replaceAll(":", "");
                }
                PlayParams.mPlatform = "3";
                PlayParams.mUserID = mUserID;
                PlayParams.mGuid = DeviceUtils.getDeviceId(mContext);
                PlayParams.mCarltonPosition = mCarltonPosition;
                PlayParams.mErrorCode = mErrorCode;
                PlayParams.mPlayType = mPlayType;
                PlayParams.mWhat = mWhat;
                PlayParams.mExtra = mExtra;
                PlayParams.mReportType = mReportType;
                PlayParams.mFileUrl = mFileUrl;
                PlayParams.mNormalMark = mNormalMark;
                PlayParams.mHostName = mHostName;
                PlayParams.mClientType = mClientType;
                PlayParams.mDefinition = mDefinition;
                PlayParams.mFt = mFt;
                PlayParams.mExParams = mExParams;
                PlayParams.mUvip = mUvip;
                PlayParams.mNetWork = getNetworkType();
                return PlayParams;
            }

            private String getAppVersion ()
            {
                return "imgotv-aphone-" + AppUtils.getAppVersionName(mContext);
            }

            private String getSystemVersion ()
            {
                boolean isTablet = DeviceUtils.isTablet(mContext);
                return isTablet ? "apad-" + android.os.Build.VERSION.RELEASE : "aphone-" + android.os.Build.VERSION.RELEASE;
            }

            public Builder setVersion (String version)
            {
                mVersion = version;
                return this;
            }

            private String getNetworkType ()
            {
                // 0:无网络 1:wifi 2:3G 3:4G 4:2G 5:其他
                String appNetType = NetworkUtils.getCurrentNetworkType(mContext);
                if (TextUtils.isEmpty(appNetType))
                {
                    return "0";
                }
                if (appNetType.equals("2G"))
                {
                    return "4";
                }
                else if (appNetType.equals("3G"))
                {
                    return "2";
                }
                else if (appNetType.equals("LTE"))
                {
                    return "3";
                }
                else if (appNetType.equals("WIFI"))
                {
                    return "1";
                }
                else if (appNetType.equals("NONETWORK"))
                {
                    return "0";
                }
                return "5";
            }

        }

        /**
         * Reachable only through Builder. It keeps the application context rather than the one
         * passed in, so a long-lived params object does not hold the caller's Activity.
         */
        private PlayParams (Context context)
        {

            mContext = context.getApplicationContext();

        }

        /**
         * ***************************************** 以下参数需要动态改变<br>
         * *****************************************
         */

        public void refreshMark ()
        {
            // Resets the loading counter to 0, the value used in the normal state.
            mNormalMark = "0";
        }

        /**
         * Parses the counter; a non-numeric or null mark prints a stack trace and yields 0.
         */
        public int getMark ()
        {
            int mark=0;
            try
            {
                mark = Integer.valueOf(mNormalMark);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            return mark;
        }

        /**
         * Increments the string counter, so 2 becomes 3, and an unparsable value resets it to 0.
         * At Integer.MAX_VALUE the int wraps to a negative number.
         */
        public void addMark ()
        {
        	try
			{
				int x=Integer.valueOf(mNormalMark);
                x++;
                mNormalMark = "" + x;
            }
            catch (Exception e)
            {
                e.printStackTrace();
				mNormalMark = "" + 0;
            }
        }

        public void refreshLastTime ()
        {
            // Stamps ft with the current local time in yyyy-MM-dd HH:mm:ss form.
            mFt = getLastTime();
        }

        public void changeReportType (String reportType)
        {
            mReportType = reportType;
        }

        /**
         * Builds a new map on every call from the current field values, so mark, report type and
         * error changes made between calls show up in the next one.
         */
        @SuppressWarnings("rawtypes")
        @Override
        public HashMap<String, Object> makeParams ()
        {
            HashMap<String, Object> params = new HashMap<String, Object>();

            params.put("p", mPlatform);
            params.put("v", mVersion);
            params.put("u", mGuid);
            // The concatenation turns a null mark into the text null rather than a null value.
            params.put("f", mNormalMark + "");
            params.put("r", mReportType);

            params.put("l", mFileUrl);
            params.put("h", mHostName);
            params.put("t", mPlayType);
            params.put("sv", mSerVersion);
            params.put("mf", mMf);
            params.put("mod", mMod);
            params.put("m", mMac); // MAC地址
            params.put("pt", mPt); // PT
            params.put("c", mClientType);
            params.put("o", mCarltonPosition);
            params.put("b", mDefinition);

            // The error code is sent only with report type 2; for any other type, or a null code,
            // e is sent empty.
            if (mReportType != null && mReportType.equals("2") && mErrorCode != null)
            {
                params.put("e", mErrorCode);
            }
            else
            {
                params.put("e", "");
            }

            // These two null checks write back to the fields, so after one call both hold empty
            // strings instead of null.
            if (mUserID == null)
            {
                mUserID = "";
            }

            if (mFt == null)
            {
                mFt = "";
            }
            // Example: user u1 and ft t give uuid=u1&ft=t. With report type 2, what and extra are
            // appended, and a null one appears as the text null. The whole string is then encoded
            // to uuid%3Du1%26ft%3Dt, so it arrives as a single ex value.
            String ex = "uuid=" + mUserID + "&ft=" + mFt;

            if (mReportType != null && mReportType.equals("2"))
            {
                ex = ex + "&what=" + mWhat + "&extra=" + mExtra;
            }

            try
            {
                ex = URLEncoder.encode(ex, "UTF-8");
            }
            catch (Exception e)
            {
                // If encoding throws, ex is sent unencoded.
                e.printStackTrace();
            }
            params.put("ex", ex);

            params.put("cv", mCv);
            params.put("net", mNetWork);

            params.put("uvip", mUvip); // 是否会员号

            // Extra pairs go in last, so a pair named like a fixed key, such as net, replaces that
            // key's value.
            if (mExParams != null && !mExParams.isEmpty())
            {
                for (Map.Entry<String, String> entry : mExParams.entrySet())
                {
                    params.put(entry.getKey(), entry.getValue());
                }
            }

            return params;
        }

        private String getLastTime ()
        {
            try
            {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                return sdf.format(new Date());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Returned only if formatting throws.
            return "1970-01-01 00:00:00";
        }

        public void setWhat (String what)
        {
            mWhat = what;
        }

        public void setExtra (String extra)
        {
            mExtra = extra;
        }

        public void setErrorCode (String errorCode)
        {
            mErrorCode = errorCode;
        }

        /**
         * Rebuilds through a fresh Builder, so device, system version, MAC and network are read
         * again, while version is carried over via setVersion. Both extra maps are copied into the
         * new builder's own map, mExtraMap after mExParams so its keys win, and the copy shares
         * neither map. mFileUrl and mHostName are assigned directly because setFileUrl expects a
         * full URL, not the stored encoded path.
         */
        public IParams clonePlayParams ()
        {
            PlayParams cloneParams = (PlayParams) new Builder(mContext).setCarltonPosition(mCarltonPosition).setClientType(mClientType).setDefinition(mDefinition)
                    .setErrorCode(mErrorCode).setExMap(mExParams).setExtra(mExtra).setFt(mFt).setNormalMark(mNormalMark).setPlayType(mPlayType)
                    .setReportType(mReportType).setUserID(mUserID).setExMap(mExtraMap).setUvip(mUvip).setVersion(mVersion).setWhat(mWhat).build();

            cloneParams.mFileUrl = mFileUrl;

            cloneParams.mHostName = mHostName;

            return cloneParams;
        }

        private static final long serialVersionUID = -971548345387780478L;

        /**
         * The application context set in the constructor; clonePlayParams passes it to the new
         * Builder.
         */
        private final Context mContext;
    }
