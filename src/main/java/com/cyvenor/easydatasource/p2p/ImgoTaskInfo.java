/*
 * Holds one task's progress snapshot, including status, byte counts, local file path, hash,
 * transfer speeds and peer and CDN traffic totals, as plain public fields with no logic.
 */
package com.cyvenor.easydatasource.p2p;

public class ImgoTaskInfo {

    public byte status; // 任务状态
    public long filelen; //filelen=-1表示未知
    public long downloadlen; // 文件总共下载了多少字节

    public String filepath; // 文件存放在本地的路径，包含文件名,如/data/data/.../P2P_123456_1.ts
    public byte[] hash = new byte[41]; // 文件hash

    public int downloadspeed; // 下载速率(##字节/秒)
    public int uploadspeed; // 上传速率(##字节/秒)

    public int taskType;//0:m3u8，1:MP4

    public String cdnIp;//最近一次去下载这个文件所使用的cdn的ip地址

    public long p2pUploadBytes;
    public long p2pDownloadBytes;
    public long cdnDownloadBytes;
    public int numPeers;
    public int sdkVersion;
}
