/*
 * Holds peer-to-peer settings in public mutable fields: server addresses, int-valued switches,
 * connection limits, a timeout, a retry count, a log level and a disk cache size.
 */
package com.rallerel.oversea.lansaza.p2p;

import com.mg.mgdc.interfaces.JsonInterface;

public class P2PDataSource implements JsonInterface {

    public String signalServer;
    public String stunServer;
    public int p2pSwitch;
    public int p2pFirm;
    public int rootSwitch;
    public int flowReportMode;
    public int businessSwitch;

    public int maxPeerConnection;
    public int maxPeerUploadConnection;
    public int maxPeerDownloadConnection;
    public int peerConnectTimeout ;
    public int maxRetryCount;

    public int enableTrickICE;

    public int logLevel;

    public int enableNewSignal;
    public String newSignalServer;
    public int enablaLocalLinkGathering;
    public int enableDiskCache;
    public int diskMaxSize;

    /**
     * Every field keeps its Java default, so strings start null and every int, switches included,
     * starts at zero.
     */
    public P2PDataSource() {

    }
}
