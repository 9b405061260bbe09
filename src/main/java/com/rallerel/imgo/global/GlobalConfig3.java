package com.rallerel.imgo.global;

import channel.AppSession;

/**
 * Values of the current run of the domestic version that pages and reports share: the page the
 * user is on and the one before it, its module and channel, the report session ids, the app
 * config and the play traffic counters. Kept in memory only; each page writes its own values.
 */
public final class GlobalConfig3 {

    private static final GlobalConfig3 INSTANCE = new GlobalConfig3();

    public String abt;
    public String appVersion;
    public String battleNewsReceived;
    public long cdnDownSize;
    public String channel;
    public String channelCode;
    public String channelId;
    public String channelParam;
    public String cid;
    public String cntp;
    public String commonParam;
    /** The app config last applied (com.cyvenor.config.ConfigData). */
    public Object configData;
    public String context;
    public String cpid;
    public String cpn;
    public String curPageId;
    public String curPageName;
    public String currentDataModuleId;
    public String currentModuleId;
    public String currentPage;
    public String currentPageData;
    public String currentPageId;
    public String currentPageName;
    public String currentVideoId;
    public String dataModuleId;
    public String defaultSourceId;
    public String deviceId;
    public int drmStatus;
    public String extraData;
    public String fantuanDetailFrom;
    public String fantuanPage;
    public String fpa;
    public String fpid;
    public String fpn;
    public String fpt;
    public String fromCode;
    public String fromType;
    public String giuid;
    public String globalSessionId;
    public boolean infoFloatShowing;
    public String jumperType;
    public String lastFpid;
    public String lastFpn;
    public String lastSourceId;
    public String lastVideoId;
    public String liveFlag;
    public String liveId;
    public String liveModuleFrom;
    public String livePageFrom;
    public String mainPageActivity;
    public String mainPageData;
    public String maxOnlinePlayer;
    public String moduleId;
    public int netCheck;
    public String openFrom;
    public String otherParams;
    public long p2pDownSize;
    public String pageCode;
    public String pageExtra;
    public String pageId;
    public String pageInfo;
    public String pageModule;
    public String pageModuleId;
    public String pageName;
    public String pageParam;
    public String pageParams;
    public String pageRef;
    public String pageSource;
    public String pageTag;
    public String parentId;
    public long pcdnDownSize;
    public String playSessionId;
    public String pvCpid;
    public String pvCpn;
    public String pvExtra;
    public String pvFpid;
    public String pvSourcePage;
    public boolean pvSourceSent;
    public String refPageId;
    public String refPageName;
    public String referPage;
    public String referPageId;
    public String runsid;
    public String seatId;
    public String sessionId;
    public String shareSource;
    public String smod;
    public String sortNo;
    public String source;
    public String sourcePage;
    public String sourcePageId;
    public String sourceTag;
    public String spid;
    public String stid;
    public String suuid;
    public String ticket;
    public String traceId;
    public String uid;
    public String useScore;
    public String userId;
    public String videoSession;
    public String vrsDef;

    private GlobalConfig3() {
    }

    public static GlobalConfig3 getInstance() {
        return INSTANCE;
    }

    public static GlobalConfig3 get() {
        return INSTANCE;
    }

    /** The svid of this run, which the app session keeps from the install referrer. */
    public String getSvid() {
        return AppSession.getInstance().getSvid();
    }
}
