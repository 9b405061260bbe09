/*
 * Keeps one process-wide ReportConfig and hands its fields to reporting code, using defaults when
 * no config exists yet. A lazily created singleton owns a single mutable config reference.
 * updateConfig replaces that reference outright, while the update* methods patch a few fields in
 * place, or build a new config holding only those fields when none exists. Getters read straight
 * from whichever config is current, so patched values stay visible until updateConfig swaps in
 * another object. getStid does not consult the config at all.
 */
package com.cyvenor.live.tools.report;

import com.cyvenor.live.tools.toolkit.common.IProguard;

public class ReportConfigManager implements IProguard {
    /**
     * Volatile so that the double-checked initialisation in getInstance publishes a fully
     * constructed instance to other threads.
     */
    private static volatile ReportConfigManager sInstance;
    /**
     * Shared by every update and get method. It is null until updateConfig or an update* call sets
     * it, and while it is null the getters return "", "0" or false.
     */
    private ReportConfig mReportConfig;
    private IDataBridge mShareReportData;

    /**
     * Private, so the only instance is the one created by getInstance.
     */
    private ReportConfigManager() {
    }

    public static ReportConfigManager getInstance() {
        // The outer check skips the class lock once the instance exists. The inner check, under
        // the lock, stops two threads that both saw null from each creating an instance.
        if (sInstance == null) {
            synchronized (ReportConfigManager.class) {
                if (sInstance == null) {
                    sInstance = new ReportConfigManager();
                }
            }
        }
        return sInstance;
    }

    public void setShareReportData(IDataBridge data) {
        mShareReportData = data;
    }

    public void updateConfig(ReportConfig reportConfig) {
        // Replaces the whole object, so fields patched earlier into the old config are not carried
        // over. Passing null makes every getter fall back to its default again.
        mReportConfig = reportConfig;
    }

    /**
     * Mutates the shared config in place and returns that same object, so any reference a caller
     * already holds also sees the new fpn and fpid.
     */
    public ReportConfig updatePage(String fpn, String fpid) {
        if (mReportConfig != null) {
            mReportConfig.mFpn = fpn;
            mReportConfig.mFpid = fpid;
        } else {
            // For example, with no config yet, updatePage("a", "b") builds one in which only fpn
            // and fpid are set. Every other field keeps whatever the builder leaves by default.
            mReportConfig = new ReportConfig.Builder().setFpn(fpn).setFpid(fpid).build();
        }
        return mReportConfig;
    }

    /**
     * Same patch-or-build pattern as updatePage, setting fpa, fpt and ftl together in one step.
     */
    public ReportConfig updataFromModule(String fpa, String fpt, String ftl) {
        if (mReportConfig != null) {
            mReportConfig.mFpa = fpa;
            mReportConfig.mFpt = fpt;
            mReportConfig.mFtl = ftl;
        } else {
            mReportConfig = new ReportConfig.Builder().setFpa(fpa).setFpt(fpt).setFtl(ftl).build();
        }
        return mReportConfig;
    }

    /**
     * Same pattern, for the single runSid field.
     */
    public ReportConfig updateRunSid(String runSid) {
        if (mReportConfig != null) {
            mReportConfig.mRunSid = runSid;
        } else {
            mReportConfig = new ReportConfig.Builder().setRunSid(runSid).build();
        }
        return mReportConfig;
    }
    /**
     * Same pattern for stid, but getStid does not read this value back, because it asks
     * DataBridgeProxy instead.
     */
    public ReportConfig updateStid(String stid) {
        if (mReportConfig != null) {
            mReportConfig.mStid = stid;
        } else {
            mReportConfig = new ReportConfig.Builder().setStid(stid).build();
        }
        return mReportConfig;
    }

    public String getWatchType() {
        // Only a missing config yields the "" default. When a config exists, the field is returned
        // exactly as stored, with no substitution of "" for an unset value. The other
        // config-backed getters behave the same way.
        if (mReportConfig != null) {
            return mReportConfig.mWatchType;
        }
        return "";
    }

    /**
     * Returns a fixed "0" whether or not a config exists.
     */
    public String getIdx() {
        return "0";
    }

    /**
     * Returns a constant empty string and never reads the config, as do getLiveID, getLid and
     * getCt.
     */
    public String getActiveID() {
        return "";
    }

    public String getVid() {
        if (mReportConfig != null) {
            return mReportConfig.mVid;
        }
        return "";
    }

    public String getCdnIP() {
        if (mReportConfig != null) {
            return mReportConfig.mCdnIP;
        }
        return "";
    }

    public String getPlid() {
        if (mReportConfig != null) {
            return mReportConfig.mPlid;
        }
        return "";
    }

    public String getCid() {
        if (mReportConfig != null) {
            return mReportConfig.mCid;
        }
        return "";
    }

    public String getBdid() {
        if (mReportConfig != null) {
            return mReportConfig.mBdid;
        }
        return "";
    }

    public String getBsid() {
        if (mReportConfig != null) {
            return mReportConfig.mBsid;
        }
        return "";
    }

    public String getCpn() {
        if (mReportConfig != null) {
            return mReportConfig.mCpn;
        }
        return "";
    }

    public String getUvip() {
        if (mReportConfig != null) {
            return mReportConfig.mUvip;
        }
        return "";
    }

    /**
     * A missing config reads as false.
     */
    public boolean isDebug() {
        if (mReportConfig != null) {
            return mReportConfig.mDebug;
        }
        return false;
    }

    public String getPay() {
        if (mReportConfig != null) {
            return mReportConfig.mPay;
        }
        return "";
    }

    public String getDefinition() {
        if (mReportConfig != null) {
            return mReportConfig.mDefinition;
        }
        return "";
    }

    public String getAp() {
        if (mReportConfig != null) {
            return mReportConfig.mAp;
        }
        return "";
    }

    public String getUrl() {
        if (mReportConfig != null) {
            return mReportConfig.mUrl;
        }
        return "";
    }

    public String getChannel() {
        if (mReportConfig != null) {
            return mReportConfig.mChannel;
        }
        return "";
    }

    public String getPtType() {
        if (mReportConfig != null) {
            return mReportConfig.mPtType;
        }
        return "";
    }

    public String getGuid() {
        if (mReportConfig != null) {
            return mReportConfig.mGuid;
        }
        return "";
    }

    public String getSid() {
        if (mReportConfig != null) {
            return mReportConfig.mSid;
        }
        return "";
    }

    public String getLiveID() {
        return "";
    }

    public String getMf() {
        if (mReportConfig != null) {
            return mReportConfig.mMf;
        }
        return "";
    }

    public String getMod() {
        if (mReportConfig != null) {
            return mReportConfig.mMod;
        }
        return "";
    }

    public String getAver() {
        if (mReportConfig != null) {
            return mReportConfig.mAver;
        }
        return "";
    }

    public String getDid() {
        if (mReportConfig != null) {
            return mReportConfig.mDid;
        }
        return "";
    }

    public String getSver() {
        if (mReportConfig != null) {
            return mReportConfig.mSver;
        }
        return "";
    }

    public String getTime() {
        if (mReportConfig != null) {
            return mReportConfig.mTime;
        }
        return "";
    }

    public String getLid() {
        return "";
    }

    public String getNetworkType() {
        if (mReportConfig != null) {
            return mReportConfig.mNetworkType;
        }
        return "";
    }

    public String getAct() {
        if (mReportConfig != null) {
            return mReportConfig.mAct;
        }
        return "";
    }

    public String getBid() {
        if (mReportConfig != null) {
            return mReportConfig.mBid;
        }
        return "";
    }

    /**
     * Unlike most getters, this one falls back to "0" rather than "" when no config exists, and
     * getFpid does the same, so callers see "0" for both page fields before any page has been set.
     */
    public String getFpn() {
        if (mReportConfig != null) {
            return mReportConfig.mFpn;
        }
        return "0";
    }

    public String getFpid() {
        if (mReportConfig != null) {
            return mReportConfig.mFpid;
        }
        return "0";
    }

    public String getPver() {
        if (mReportConfig != null) {
            return mReportConfig.mPver;
        }
        return "";
    }

    public String getFtl() {
        if (mReportConfig != null) {
            return mReportConfig.mFtl;
        }
        return "";
    }

    public String getFpa() {
        if (mReportConfig != null) {
            return mReportConfig.mFpa;
        }
        return "";
    }

    public String getFpt() {
        if (mReportConfig != null) {
            return mReportConfig.mFpt;
        }
        return "";
    }

    public String getRunSid() {
        if (mReportConfig != null) {
            return mReportConfig.mRunSid;
        }
        return "";
    }

    public String getGPS() {
        if (mReportConfig != null) {
            return mReportConfig.mGPS;
        }
        return "";
    }

    public String getSrc() {
        if (mReportConfig != null) {
            return mReportConfig.mSrc;
        }
        return "";
    }

    public String getCt() {
        return "";
    }

    /**
     * A missing config reads as false.
     */
    public boolean getIsOverSea() {
        if (mReportConfig != null) {
            return mReportConfig.isOverSea;
        }
        return false;
    }

    public String getStid() {
        // Returns whatever the DataBridgeProxy singleton reports, not the stid stored in
        // mReportConfig by updateStid.
        return DataBridgeProxy.getInstance().getGiuid();
    }
}
