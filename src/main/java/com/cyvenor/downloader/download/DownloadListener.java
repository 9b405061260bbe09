/*
 * Declares the events a download reports over its life: request, resume, slow, progress, error
 * with a status code, finish, MD5 check finish, free failure, play error, ReportThree success and
 * failure, and removal. Each event carries an int mode and the task. Five of them also carry url2.
 */
package com.cyvenor.downloader.download;

import com.cyvenor.downloader.net.entity.DownloadTask2;

public interface DownloadListener {
	void onDownloadRequest(int mode, DownloadTask2 task, String url2);
	void onDownloadResume(int mode, DownloadTask2 task, String url2);
	void onDownloadSlow(int mode, DownloadTask2 task, String url2);
	void onDownloadError(int mode, DownloadTask2 task, int statusCode, String url2);
	void onDownloadProgress(int mode, DownloadTask2 task, String url2);
	void onDownloadFinish(int mode, DownloadTask2 task);
	void onDownloadMD5CheckFinish(int mode, DownloadTask2 task);
	void onFreeFailed(int mode, DownloadTask2 task, String errCode, String errInfo);
	void onPlayError(int mode, DownloadTask2 task);
	void onReportThreeSuccess(int mode, DownloadTask2 task);
	void onReportThreeFailed(int mode, DownloadTask2 task, int statusCode);
	void onRemove(int mode, DownloadTask2 task);
}
