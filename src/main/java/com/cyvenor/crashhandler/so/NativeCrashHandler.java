/*
 * Handles native crash dumps. initBreakpad registers listeners with SoCrashProcessor, and
 * doProcess later collects crash info from it on a background thread. Each dump is packed into a
 * zip, the stored library metadata is added as a libmeta.info entry, and the zip is uploaded
 * through CrashReporter.uploadDump with the crash details; on an ok reply both files are deleted.
 * Lifecycle events such as dump start, dump errors and failed posts are stored as warning-level
 * CrashData records. initBreakpad must return INIT_SUCCESS before doProcess does anything, and the
 * isRun flag stops passes from overlapping.
 */
package com.cyvenor.crashhandler.so;

import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.rallerel.imgo.AppContextHolder;
import com.rallerel.imgo.util.ContextUtils;
import com.rallerel.imgo.util.DateParseUtil;
import com.rallerel.imgo.util.DeviceInfo;
import com.rallerel.imgo.util.FileUtil;
import com.rallerel.imgo.util.ListUtil;
import com.rallerel.imgo.util.NetworkUtils2;
import com.rallerel.imgo.util.PreferenceHelper;
import com.rallerel.imgo.util.ThreadManager;
import com.rallerel.imgo.util.UrlUtils;
import com.cyvenor.crashhandler.callback.CrashLogger;
import com.cyvenor.crashhandler.callback.StatusCallback;
import com.cyvenor.crashhandler.callback.UploadCallback;
import com.cyvenor.crashhandler.data.CrashData;
import com.cyvenor.crashhandler.data.CrashReporter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.lang.ref.WeakReference;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class NativeCrashHandler {

    private static final String TAG = NativeCrashHandler.class.getSimpleName();
    /**
     * Action of the broadcast sent by sendBreakpadErrorReport; only receivers registered with
     * LocalBroadcastManager in this process get it.
     */
    private static final String REPORT_BROADCAST_NAME = "com.cyvenor.bigdata.action.SO_CRASH_EVENT";
    /**
     * Preference key shared by saveSoMeta and getSoMetaString.
     */
    private static final String PREF_SO_META_INFO = "pref_so_meta_info";
    private ProcessTask mProcessTask;
    /**
     * Set at the start of a run and cleared inside the upload callbacks, or at the end of a run
     * that uploads nothing.
     */
    private boolean isRun = false;
    private CrashReporter mErrorInfoStore;
    private CrashLogger mInfoCallback;
    /**
     * Set only by initBreakpad and true when setup returned INIT_SUCCESS; doProcess does nothing
     * while it is false.
     */
    private boolean isInited = false;


    public NativeCrashHandler(CrashReporter store) {
        mErrorInfoStore = store;
    }

    public void setInfoCallback(CrashLogger callback) {
        mInfoCallback = callback;
    }


    /**
     * mInfoCallback is read at call time, so setInfoCallback must come first for the processor to
     * receive it. The StatusCallback turns setTag into a local broadcast plus a dump onError
     * record, and setLevel into a dump start record that carries the level as dump size.
     */
    @Deprecated
    public BreakpadInitType initBreakpad(String[] soNames) {
        SoCrashProcessor.getInstance().setListener(mInfoCallback);
        SoCrashProcessor.getInstance().setListener(new StatusCallback() {
            @Override
            public void setTag(String extras) {
                sendBreakpadErrorReport(extras);
                reportSoCrashLifeCycle("dump onError", extras);
            }

            @Override
            public void setLevel(int level) {
                reportSoCrashLifeCycle("dump start", "dump size:" + level);
                log("so crash dump start");
            }
        });
        BreakpadInitType result = SoCrashProcessor.getInstance().init(soNames);
        isInited = result == BreakpadInitType.INIT_SUCCESS;
        return result;
    }

    private void log(String info) {
        if (null != mInfoCallback)
            mInfoCallback.logMessage(TAG, "NATIVE_CRASH: " + info);
    }

    /**
     * Each call builds a new ProcessTask and runs it through ThreadManager; shouldReport decides
     * whether dumps are uploaded or only removed.
     */
    public void doProcess(boolean shouldReport) {
        if (!isInited) {
            return;
        }
        mProcessTask = new ProcessTask(this, shouldReport);
        ThreadManager.execute(mProcessTask);
    }

    public void doTestCrash() {
        SoCrashProcessor.getInstance().testNativeCrash();
    }

    /**
     * Runs one processing pass over the collected native crashes. It reaches the handler through a
     * WeakReference and returns at once if the handler is gone or a pass is already marked
     * running.
     */
    private class ProcessTask implements Runnable {
        private Reference<NativeCrashHandler> handler;
        private boolean shouldReport;

        ProcessTask(NativeCrashHandler handler, boolean shouldReport) {
            this.handler = new WeakReference<>(handler);
            this.shouldReport = shouldReport;
        }


        @Override
        public void run() {
            NativeCrashHandler handler = this.handler.get();
            if (ContextUtils.isNull(handler)) {
                return;
            }
            if (handler.isRun) {
                return;
            }
            // Besides the upload callbacks and the no-upload end, the empty-list and exception
            // exits also clear the flag. With several uploads, the first callback to return clears
            // it while others may still be pending.
            handler.isRun = true;
            List<NativeSoCrashInfo> crashInfos = null;
            try {
                crashInfos = SoCrashProcessor.getInstance().collectCrashInfos();
                if (ListUtil.isEmpty(crashInfos)) {
                    handler.isRun = false;
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                handler.reportSoCrashLifeCycle("dump process exception", e.toString());
                handler.isRun = false;
                return;
            }
            log(crashInfos.toString());
            boolean posted = false;
            for (int i = 0; i < crashInfos.size(); i++) {
                NativeSoCrashInfo soCrashInfo = crashInfos.get(i);
                if (ContextUtils.isNull(soCrashInfo)) {
                    handler.reportSoCrashLifeCycle("dump process zip", "soCrashInfo null");
                    continue;
                }
                final String dumpPath = soCrashInfo.dumpPath;
                if (TextUtils.isEmpty(dumpPath)) {
                    handler.reportSoCrashLifeCycle("dump process zip", "dumpPath null");
                    continue;
                }
                final File dumpFile = new File(dumpPath);
                // An entry with no info, no dump path or no zip is skipped after a dump process
                // zip warning is saved, so one bad entry does not stop the rest.
                final File zipFile = SoCrashProcessor.getInstance().packCrashFile(dumpFile);
                if (ContextUtils.isNull(zipFile)) {
                    handler.reportSoCrashLifeCycle("dump process zip", "zipFile null");
                    continue;
                }
                //往Dump中加入so信息
                String metaInfo = getSoMetaString();
                // The zip is rebuilt as temp.zip in the same folder: every old entry is copied,
                // libmeta.info with the metadata bytes is appended, then the original is deleted
                // and temp.zip is renamed onto its path. An IOException deletes temp.zip and is
                // rethrown to the outer catch, which skips the swap and leaves the original zip as
                // it was.
                if (metaInfo != null) {
                    try {
                        ZipFile zFile = new ZipFile(zipFile);
                        File tempFile = new File(zipFile.getParentFile(), "temp.zip");
                        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(tempFile))) {

                            Enumeration<? extends ZipEntry> entries = zFile.entries();
                            while (entries.hasMoreElements()) {
                                ZipEntry entry = entries.nextElement();

                                zos.putNextEntry(entry);
                                if (!entry.isDirectory()) {
                                    copy(zFile.getInputStream(entry), zos);
                                }
                                zos.closeEntry();
                            }
                            zos.putNextEntry(new ZipEntry("libmeta.info"));
                            zos.write(metaInfo.getBytes());
                            zos.closeEntry();
                            zos.close();
                        } catch (IOException e) {
                            tempFile.delete();
                            throw e;
                        } finally {
                            zFile.close();
                        }

                        zipFile.delete();
                        tempFile.renameTo(zipFile);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } catch (
                            IOException e) {
                        e.printStackTrace();
                    }
                }
                log("zipFile: " + zipFile.getName());
                // Without reporting, only the raw dump is deleted; the zip stays in place and
                // nothing is posted for this entry.
                if (!shouldReport) {
                    FileUtil.deleteFile(dumpFile);
                    continue;
                }

                // Records that an upload callback will clear isRun, so the reset after the loop is
                // skipped.
                posted = true;
                final NativeCrashHandler finalHandler = handler;
                handler.postData(zipFile, soCrashInfo, new UploadCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            log("postNativeCrashData success");
                            // Files are removed only when the reply is ok, in any letter case and
                            // with or without surrounding double quotes; any other reply keeps
                            // both files, though isRun is still cleared.
                            if ("\"ok\"".equalsIgnoreCase(response)
                                    || "ok".equalsIgnoreCase(response)) {
                                boolean deleteZipFile = FileUtil.deleteFile(zipFile);
                                boolean deleteDumpFile = FileUtil.deleteFile(dumpFile);
                                log("isDeleteZipFile: " + deleteZipFile
                                        + " isDeleteDumpFile: " + deleteDumpFile);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finalHandler.isRun = false;
                    }

                    @Override
                    public void onFailure(int code, String msg, Throwable error) {
                        log("postNativeCrashData fail");
                        finalHandler.isRun = false;
                        finalHandler.reportSoCrashLifeCycle("dump post fail", error != null ? error.toString() : "");
                    }
                });
            }
            // Covers passes where every entry was skipped or shouldReport was false, since no
            // callback will clear the flag then.
            if (!posted) {
                handler.isRun = false;
            }
        }
    }

    /**
     * Streams input to output through a 4 MiB buffer (1024 * 1024 * 4 = 4194304 bytes) allocated
     * on each call, once per file entry; neither stream is closed here.
     */
    private static void copy(InputStream input, OutputStream output)
            throws IOException {
        int count = 1024 * 1024 * 4;
        byte[] buffer = new byte[count];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1) {
            output.write(buffer, 0, bytesRead);
        }
    }

    /**
     * so崩溃上报
     */
    private void postData(@NonNull File dump, NativeSoCrashInfo crashInfo
            , UploadCallback callback) {
        final String soName = crashInfo.getCrashSoNames();
        final String so = crashInfo.getCrashSoAddresses();
        final String crashVersion = crashInfo.getVersion();
        final String crashTime = crashInfo.getCrashTime();
        final String crashType = crashInfo.getCrashType();

        String joinParams = UrlUtils.join(new String[]{
                "soName:" + soName,
                "zipFile:" + dump.getName()});
        log(joinParams);
        // The crash type, addresses and library names go to CrashData in that order, with time and
        // version set afterwards; its toString output becomes the data part next to the zip.
        CrashData crashData = new CrashData(crashType, so, soName);
        crashData.time = crashTime;
        crashData.aver = crashVersion;
        String jsonData = crashData.toString();
        mErrorInfoStore.uploadDump(jsonData, dump, callback);
    }

    /**
     * Fills a HashMap with the formatted current time, values from DeviceInfo, the network level,
     * two stored preference strings and extra under ec. It then broadcasts the map locally as
     * EVENT_SO_CRASH_PARAMS; isdebug is always 0.
     */
    private void sendBreakpadErrorReport(String extra) {
        Intent intent = new Intent(REPORT_BROADCAST_NAME);
        HashMap<String, String> params = new HashMap<>();
        params.put("time", DateParseUtil.formatTimestamp(System.currentTimeMillis()));
        params.put("guid", DeviceInfo.getGuid());
        params.put("did", DeviceInfo.getDid());
        params.put("oaid", DeviceInfo.getOaid());
        params.put("uuid", DeviceInfo.getUuid());
        params.put("net", String.valueOf(NetworkUtils2.getNetworkLevel()));
        params.put("isdebug", "0");
        params.put("mf", DeviceInfo.getMf());
        params.put("mod", DeviceInfo.getMod());
        params.put("sver", DeviceInfo.getSver());
        params.put("aver", DeviceInfo.getAverName());
        params.put("ch", DeviceInfo.getChannel());
        params.put("rdc", PreferenceHelper.getString("pref_key_rdc", ""));
        params.put("rch", PreferenceHelper.getString("pref_key_rch", ""));
        params.put("ec", extra);
        intent.putExtra("EVENT_SO_CRASH_PARAMS", params);
        LocalBroadcastManager.getInstance(AppContextHolder.getContext()).sendBroadcast(intent);
    }

    /**
     * Lifecycle events go through CrashReporter.saveCrashData under a time-based key rather than
     * being sent at once.
     */
    private void reportSoCrashLifeCycle(String actionName, String action) {
        CrashData crashData = new CrashData(CrashData.LEVEL_WARING, actionName, action);
        mErrorInfoStore.saveCrashData(crashData);
    }

    public void saveSoMeta(String soMeta) {
        // Stored with apply; later ProcessTask passes read it back and add it to each zip as
        // libmeta.info.
        PreferenceHelper.putStringApply(PREF_SO_META_INFO, soMeta);
    }

    private String getSoMetaString() {
        // The zip rewrite runs only when this returns a non-null value.
        return PreferenceHelper.getString(PREF_SO_META_INFO);
    }

}
