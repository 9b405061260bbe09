/*
 * Receives log records as request bodies, decodes them into LogData and appends each one, XORed
 * byte by byte with XOR_KEY, to one of four rolling file sets: flow, vod, download and p2p. Each
 * set is a numbered run of files; when the newest grows past the size limit a new number is
 * created, and recordLogFile then deletes older files until two remain. A network diagnosis report
 * can also be built and saved as a plain text file in a separate directory. packLogs gathers the
 * newest files of each set in decoded form, that report and the LogPrinter storage files into a
 * timestamped zip. The writers and the packer share the stream fields and file lists and serialize
 * on lock.
 */
package app.log3;

import android.content.Context;
import android.text.TextUtils;

import app.core.AppContext;
import app.log.LogConstants;
import app.log.NetworkUtils;
import app.log.PingExecutor;
import app.log.PingTool;
import app.log.TraceRouteTool;
import app.logging.LogPrinter;
import protocol.Packet;
import protocol.Request2;
import protocol.Response;

import com.rallerel.imgo.log.LogConfig;
import com.rallerel.imgo.log.entity.LogData;

import app.util7.CollectionUtils;
import device.DeviceInfo;
import app.util7.FileUtil;
import app.util7.Logger2;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Normally reached through getInstance. The constructor runs init at once, so if
 * LogConstants.logDir is unset at that moment the instance starts with empty lists and no open
 * streams, and each writer tries to open its stream again on every record.
 */
public class LogRequestHandler implements RequestHandler {

    public static final String TAG = "LogRequestHandler";

    /**
     * Written only inside the class lock in getInstance. Being volatile, a thread that reads it as
     * non-null also sees the fields that init filled in.
     */
    public static volatile LogRequestHandler instance;

    /**
     * Name of the single diagnosis report file inside getDiagnoseDir.
     */
    public static final String NET_DIAG_FILE_NAME = "net_diagno.log";

    /**
     * Next number createLogFile gives to a file of each type. It is post-incremented, so a value
     * of 3 yields 3_flowlog.txt and leaves 4. initLogFile raises these past the numbers already on
     * disk, and clearLogs sets them to 0.
     */
    public int flowFileSeq = 1;
    public int vodFileSeq = 1;
    public int dloadFileSeq = 1;
    public int p2pFileSeq = 1;
    /**
     * Known files of each type in ascending number order, so the last entry is the file
     * openLogStream reopens. recordLogFile trims a list down to two entries whenever a file is
     * added, deleting the removed files.
     */
    public ArrayList<File> flowFiles;
    public ArrayList<File> vodFiles;
    public ArrayList<File> dloadFiles;
    public ArrayList<File> p2pFiles;

    /**
     * Writes since the last size check of each stream. The writers compare the old value with
     * LogConstants.getSizeCheckInterval() before incrementing it, so with an interval of 100 the
     * size is checked on the 102nd write, after which the count returns to 0.
     */
    public int evroViaWriteCount;
    public int flowWriteCount;
    public int vodWriteCount;
    public int dloadWriteCount;
    public int p2pWriteCount;
    /**
     * Each suffix is also the type key passed to openLogStream, createLogFile and recordLogFile.
     * File names are the sequence number followed by the suffix, as in 7_vodlog.txt.
     */
    public static final String FLOW_LOG_SUFFIX = "_flowlog.txt";
    public static final String VOD_LOG_SUFFIX = "_vodlog.txt";
    public static final String DLOAD_LOG_SUFFIX = "_dloadlog.txt";
    public static final String P2P_LOG_SUFFIX = "_p2p.txt";
    /**
     * XOR is its own inverse, so applying this key a second time gives back the original bytes.
     * The write methods apply it when storing, and packLogs applies it again before copying.
     */
    public static final int XOR_KEY = 4;


    /**
     * Append handles on the newest file of each type, null when closed or never opened. Each
     * writer reopens its own stream through openLogStream when it finds null.
     */
    public RandomAccessFile flowStream;
    public RandomAccessFile vodStream;
    public RandomAccessFile dloadStream;
    public RandomAccessFile p2pStream;
    /**
     * Handle and file of the diagnosis report. packLogs closes the stream but still reads
     * evroViaFile by path.
     */
    public RandomAccessFile evroViaStream;
    public File evroViaFile;
    /**
     * Held by dispatchLogData, writeNetDiagnosis and packLogs, so no record is appended while
     * packLogs decodes, copies and re-encodes the same files.
     */
    public Object lock = new Object();

    /**
     * Double-checked creation: the first test skips the lock once the instance exists, and the
     * second test inside the lock keeps two racing threads from both constructing one.
     */
    public static LogRequestHandler getInstance(){
        if(instance == null){
            synchronized (LogRequestHandler.class){
                if(instance == null){
                    instance = new LogRequestHandler();

                }
            }
        }

        return  instance;
    }

    /**
     * Directories are created and streams opened during construction, not on first write.
     */
    public LogRequestHandler(){
        init();

    }

    /**
     * A null file counts as full, so openLogStream creates a new file instead of reusing it.
     */
    public final boolean isFileSizeMax(File file) {
        return (file == null || file.length() > LogConstants.getMaxLogFileSize());
    }

    /**
     * Reports full (true) for a null stream and when the length cannot be read, which makes the
     * writer roll over to a new file.
     */
    public final boolean isStreamSizeMax(RandomAccessFile stream) {
        if (stream != null) {
            try {
                return !(stream.length() <= LogConstants.getMaxLogFileSize());
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return true;
    }


    /**
     * Sets the sequence of one type so new files get numbers above those found on disk. With two
     * or more files the comparator both sorts and raises the sequence. With one file, such as
     * 4_p2p.txt, p2pFileSeq becomes 5 directly. An empty list leaves the sequence at its start
     * value of 1, and a single name whose prefix does not parse leaves it unchanged.
     */
    public final void initLogFile(ArrayList<File> files, final String suffix){
        if(files != null && !files.isEmpty()){

            if(files.size()> 1){

                // Sorts by the number before the suffix in ascending order, so the last element is
                // the highest numbered file, which openLogStream reopens. Each comparison also
                // raises that type's sequence to one past the larger of the two numbers. For
                // example, comparing 3_flowlog.txt with 5_flowlog.txt raises flowFileSeq to 6. A
                // prefix that does not parse as a number makes the comparison return 1.
                Collections.sort(files, new Comparator<File>(){
                    public int compare(File file1, File file2){

                        try {
                            String fileName = file1.getName();
                            // The prefix is everything before the first occurrence of the suffix,
                            // e.g. 12 from 12_dloadlog.txt; a non-numeric prefix throws and lands
                            // in the catch below.
                            int fileNumber1 = Integer.valueOf(fileName.substring(0, fileName.indexOf(suffix)));
                            String fileName2 = file2.getName();
                            int fileNumber2 = Integer.valueOf(fileName2.substring(0, fileName2.indexOf(suffix)));
                            Logger2.debug(TAG, "initLogFile compare, fileNumber1 = " + fileNumber1 + ", fileNumber2 = " + fileNumber2);
                            if (fileNumber1 > fileNumber2) {
                                switch (suffix) {
                                    case FLOW_LOG_SUFFIX :
                                        flowFileSeq = Math.max(flowFileSeq, fileNumber1 + 1);
                                        break;

                                    case VOD_LOG_SUFFIX :
                                        vodFileSeq = Math.max(vodFileSeq, fileNumber1 + 1);
                                        break;

                                    case DLOAD_LOG_SUFFIX :
                                        dloadFileSeq = Math.max(dloadFileSeq, fileNumber1 + 1);
                                        break;

                                    case P2P_LOG_SUFFIX :
                                        p2pFileSeq = Math.max(p2pFileSeq, fileNumber1 + 1);
                                        break;
                                }

                                return 1;
                            }
                            else {
                                switch (suffix) {
                                    case FLOW_LOG_SUFFIX :
                                        flowFileSeq = Math.max(flowFileSeq, fileNumber2 + 1);
                                        break;

                                    case VOD_LOG_SUFFIX :
                                        vodFileSeq = Math.max(vodFileSeq, fileNumber2 + 1);
                                        break;

                                    case DLOAD_LOG_SUFFIX :
                                        dloadFileSeq = Math.max(dloadFileSeq, fileNumber2 + 1);
                                        break;

                                    case P2P_LOG_SUFFIX :
                                        p2pFileSeq = Math.max(p2pFileSeq, fileNumber2 + 1);
                                        break;
                                }

                                return -1;
                            }


                        }catch(Exception e){
                            e.printStackTrace();
                            return 1;
                        }
                    }
                });
            }
            else if(files.size() == 1){
                try {
                    String fileNumber = files.get(0).getName().substring(0, files.get(0).getName().indexOf(suffix));
                    switch (suffix) {
                        case FLOW_LOG_SUFFIX :
                            flowFileSeq = Integer.valueOf(fileNumber) + 1;
                            break;

                        case VOD_LOG_SUFFIX :
                            vodFileSeq = Integer.valueOf(fileNumber) + 1;
                            break;

                        case DLOAD_LOG_SUFFIX :
                            dloadFileSeq = Integer.valueOf(fileNumber) + 1;
                            break;

                        case P2P_LOG_SUFFIX :
                            p2pFileSeq = Integer.valueOf(fileNumber) + 1;
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Fills the four lists from the log directory, numbers and sorts them, opens one append stream
     * per type and makes the diagnose directory. When LogConstants.logDir is unset it stops right
     * after creating the empty lists, so every stream stays null.
     */
    public final void init(){

        flowFiles = new ArrayList<File>();
        vodFiles = new ArrayList<File>();
        dloadFiles = new ArrayList<File>();
        p2pFiles = new ArrayList<File>();
        String logDirPath = getLogDir();
        if(TextUtils.isEmpty(logDirPath)){
            return;
        }

        File logDir = new File(logDirPath);
        // A plain file at the log directory path is deleted and replaced by a directory, because
        // listFiles and createLogFile need a directory there.
        if (!logDir.exists()) {
            logDir.mkdirs();
        } else {
            if (!logDir.isDirectory()) {
                logDir.delete();
                logDir = new File(logDirPath);
                logDir.mkdirs();
            }
        }

        // listFiles gives null on an I/O error, which is treated like an empty directory. Files
        // are classed by suffix alone, and names with any other ending are ignored.
        File logFiles[] = logDir.listFiles();
        if (logFiles != null && logFiles.length > 0) {
            for (int i = 0; i < logFiles.length; i++) {

                if (!TextUtils.isEmpty(logFiles[i].getName()) && logFiles[i].getName().endsWith(FLOW_LOG_SUFFIX)) {
                    flowFiles.add(logFiles[i]);
                }

                if (!TextUtils.isEmpty(logFiles[i].getName()) && logFiles[i].getName().endsWith(VOD_LOG_SUFFIX)) {
                    vodFiles.add(logFiles[i]);
                }

                if (!TextUtils.isEmpty(logFiles[i].getName()) && logFiles[i].getName().endsWith(DLOAD_LOG_SUFFIX)) {
                    dloadFiles.add(logFiles[i]);
                }

                if (!TextUtils.isEmpty(logFiles[i].getName()) && logFiles[i].getName().endsWith(P2P_LOG_SUFFIX)) {
                    p2pFiles.add(logFiles[i]);
                }
            }
        }

        // Sorting has to come before openLogStream, which takes the last list entry as the newest
        // file.
        initLogFile(flowFiles, FLOW_LOG_SUFFIX);
        initLogFile(vodFiles, VOD_LOG_SUFFIX);
        initLogFile(dloadFiles, DLOAD_LOG_SUFFIX);
        initLogFile(p2pFiles, P2P_LOG_SUFFIX);

        openLogStream(FLOW_LOG_SUFFIX);
        openLogStream(VOD_LOG_SUFFIX);
        openLogStream(DLOAD_LOG_SUFFIX);
        openLogStream(P2P_LOG_SUFFIX);

        // getDiagnoseDir is built from the same LogConstants.logDir checked above, so it is
        // non-empty here.
        String diagnoseDir =getDiagnoseDir();
        File diagnoseF = new File(diagnoseDir);
        if (!diagnoseF.exists()) {
            diagnoseF.mkdirs();
        }
    }

    /**
     * 网络诊断日志输出流,为追加的方式
     */
    public final void openEvroViaStream() {
        // createEvroViaFile hands back a new empty file, so the seek to the end lands at 0. The
        // stream stays null when the diagnose directory is unset or the file cannot be created or
        // opened.
        closeStream(evroViaStream);
        evroViaFile = createEvroViaFile();
        evroViaStream = null;
        if (evroViaFile != null && evroViaFile.canWrite()) {
            try {
                evroViaStream = new RandomAccessFile(evroViaFile, "rw");
                evroViaStream.seek(evroViaStream.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Picks the file to append to for one type: the last, highest numbered, file of its list
     * unless it is past the size limit, otherwise a freshly created one. The file is opened
     * read-write with the pointer moved to its end, so earlier records are kept. The stream field
     * is not reassigned when no writable file is found.
     */
    public final void openLogStream(String logType) {
        ArrayList<File> files = null;
        switch (logType) {
            case FLOW_LOG_SUFFIX :
                files = flowFiles;
                break;

            case VOD_LOG_SUFFIX :
                files = vodFiles;
                break;

            case DLOAD_LOG_SUFFIX :
                files = dloadFiles;
                break;

            case P2P_LOG_SUFFIX :
                files = p2pFiles;
                break;
        }

        File logFile = null;
        if (!CollectionUtils.isEmpty(files)) {
            logFile = files.get(files.size() - 1);
            // 文件已满时新建一个日志文件
            if (isFileSizeMax(logFile)) {
                // createLogFile also records the new file, which can delete the oldest file of the
                // type.
                logFile = createLogFile(logType);
            }
        } else {
            logFile = createLogFile(logType);
        }
        // canWrite is false for a path that does not exist, so a failed create also ends here with
        // no stream.
        if (logFile != null && logFile.canWrite()) {
            try {
                switch (logType) {
                    case FLOW_LOG_SUFFIX :
                        flowStream = new RandomAccessFile(logFile, "rw");
                        flowStream.seek(flowStream.length());
                        break;

                    case VOD_LOG_SUFFIX :
                        vodStream = new RandomAccessFile(logFile, "rw");
                        vodStream.seek(vodStream.length());
                        break;

                    case DLOAD_LOG_SUFFIX :
                        dloadStream = new RandomAccessFile(logFile, "rw");
                        dloadStream.seek(dloadStream.length());
                        break;

                    case P2P_LOG_SUFFIX :
                        p2pStream = new RandomAccessFile(logFile, "rw");
                        p2pStream.seek(p2pStream.length());
                        break;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * 保存诊断信息到本地
     */
    public void writeNetDiagnosis() {
        // The report is built before taking lock because it runs DNS lookups, pings and a trace
        // route. Only the file write is serialized with the log writers and packLogs.
        String netReportMsg = buildDiagnosisReport();
        if (TextUtils.isEmpty(netReportMsg)) return;
        synchronized (lock) {
            // This goes through createEvroViaFile, which deletes and recreates the file, so each
            // call leaves only the latest report on disk.
            openEvroViaStream();
            if (evroViaStream != null) {
                try {
                    // 检查写次数，看是否写满一个文件
                    if (evroViaWriteCount++ > LogConstants.getSizeCheckInterval()) {
                        // 如果文件大小不允许写了，关闭此FilesRAF
                        if (isStreamSizeMax(evroViaStream)) {
                            evroViaStream.close();
                            // createEvroViaFile reuses the same name, so this replaces the report
                            // with a new empty file.
                            File evroViaFile = createEvroViaFile();
                            evroViaStream = openAppendStream(evroViaFile);
                        }
                        evroViaWriteCount = 0;
                    }
                    if (evroViaStream != null) {
                        // The report goes out as plain bytes in the platform default charset,
                        // without the XOR step the type logs get, so packLogs copies it into the
                        // zip unchanged.
                        evroViaStream.write(netReportMsg.getBytes());
                        evroViaStream.writeBytes("\r\n");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Close errors are printed and swallowed, so a caller can go on resetting its other streams.
     */
    private static void closeStream(RandomAccessFile stream) {
        if (stream != null) {
            try {
                stream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Changes the array in place and returns that same array. With key 4 the byte 0x41 becomes
     * 0x45, and a second pass turns it back into 0x41.
     */
    public final byte[] xorBytes(byte[] bArr, int xorKey) {
        int length = bArr.length;

        for (int i = 0; i < length; i++) {
            bArr[i] = (byte) (bArr[i] ^ xorKey);
        }

        return bArr;
    }

    /**
     * Appends one record to the download log; it is reached from dispatchLogData, which holds
     * lock. A null stream gets one reopen attempt, and if that fails the record is dropped. After
     * a rollover the new file comes from openAppendStream, and a null result there also drops the
     * record.
     */
    public final void writeDloadLog(LogData v3LogData){
        if (dloadStream == null) {
            openLogStream(DLOAD_LOG_SUFFIX);
            if (dloadStream == null) {
                return;
            }
        }

        try {
            // 检查写次数，看是否写满一个文件
            if (dloadWriteCount++ > LogConstants.getSizeCheckInterval()) {
                // The length is read from the stream's own file, which is the newest download
                // file.
                if (isStreamSizeMax(dloadStream)) {
                    dloadStream.close();
                    File dloadFile = createLogFile(DLOAD_LOG_SUFFIX);
                    dloadStream = openAppendStream(dloadFile);
                }
                dloadWriteCount = 0;
            }

            if (dloadStream != null) {
                // 异或加密
                String logStr = v3LogData.toString() + "\r\n";
                // Each record is its toString text plus CRLF, encoded with the platform default
                // charset before the XOR.
                byte[] logBytes = logStr.getBytes();
                logBytes = xorBytes(logBytes, XOR_KEY);
                dloadStream.write(logBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as writeDloadLog, but on the flow stream. dispatchLogData sends here every module
     * id it does not route elsewhere, and also records with a null or empty id.
     */
    public final void writeFlowLog(LogData v3LogData){
        if (flowStream == null) {
            openLogStream(FLOW_LOG_SUFFIX);
            if (flowStream == null) {
                return;
            }
        }

        try {
            // 检查写次数，看是否写满一个文件
            if (flowWriteCount++ > LogConstants.getSizeCheckInterval()) {
                if (isStreamSizeMax(flowStream)) {
                    Logger2.debug(TAG, "log file full");
                    flowStream.close();
                    File flowFile = createLogFile(FLOW_LOG_SUFFIX);
                    flowStream = openAppendStream(flowFile);
                }
                flowWriteCount = 0;
            }

            if (flowStream != null) {
                // 异或加密
                String logStr = v3LogData.toString() + "\r\n";
                byte[] logBytes = logStr.getBytes();
                logBytes = xorBytes(logBytes, XOR_KEY);
                flowStream.write(logBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads from the current file pointer in 2048-byte chunks, XORs each chunk and writes it back
     * over the bytes just read, so the whole file changes in place without a second file. Callers
     * pass a freshly opened handle, which starts at offset 0. The handle is closed once the end is
     * reached.
     */
    public final void xorFileContent(RandomAccessFile raf, int xorKey) {
        try {
            // 定义一个缓冲区
            byte[] buffer = new byte[2048];
            // 每次读取的字节数
            int temp = -1;

            while ((temp = raf.read(buffer)) != -1) {
                for (int j = 0; j < temp; j++) {
                    buffer[j] = (byte) (buffer[j] ^ xorKey);
                }
                // Stepping back by the count actually read rather than the buffer size keeps a
                // short last chunk, e.g. 300 bytes, aligned with the bytes it came from.
                raf.seek(raf.getFilePointer() - temp);
                raf.write(buffer, 0, temp);
            }

            raf.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as writeDloadLog, on the vod stream, which takes module ids 00, 10, 11 and 12.
     */
    public final void writeVodLog(LogData v3LogData){
        if (vodStream == null) {
            openLogStream(VOD_LOG_SUFFIX);
            if (vodStream == null) {
                return;
            }
        }

        try {
            // 检查写次数，看是否写满一个文件
            if (vodWriteCount++ > LogConstants.getSizeCheckInterval()) {
                if (isStreamSizeMax(vodStream)) {
                    Logger2.debug(TAG, "log file full");
                    vodStream.close();
                    File vodFile = createLogFile(VOD_LOG_SUFFIX);
                    vodStream = openAppendStream(vodFile);
                }
                vodWriteCount = 0;
            }

            if (vodStream != null) {
                // 异或加密
                String logStr = v3LogData.toString() + "\r\n";
                byte[] logBytes = logStr.getBytes();
                logBytes = xorBytes(logBytes, XOR_KEY);
                vodStream.write(logBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as writeDloadLog, on the p2p stream, which takes module id 80.
     */
    public final void writeP2pLog(LogData v3LogData){
        if (p2pStream == null) {
            openLogStream(P2P_LOG_SUFFIX);
            if (p2pStream == null) {
                return;
            }
        }

        try {
            // 检查写次数，看是否写满一个文件
            if (p2pWriteCount++ > LogConstants.getSizeCheckInterval()) {
                if (isStreamSizeMax(p2pStream)) {
                    p2pStream.close();
                    File p2pFile = createLogFile(P2P_LOG_SUFFIX);
                    p2pStream = openAppendStream(p2pFile);
                }
                p2pWriteCount = 0;
            }

            if (p2pStream != null) {
                // 异或加密
                String logStr = v3LogData.toString() + "\r\n";
                byte[] logBytes = logStr.getBytes();
                logBytes = xorBytes(logBytes, XOR_KEY);
                p2pStream.write(logBytes);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Routes by module id while holding lock: 00, 10, 11 and 12 go to vod, 20 to download, 80 to
     * p2p, and every other id, including a null or empty one, to flow. For example, a record with
     * id 21 lands in the flow log. The record itself must be non-null.
     */
    public final void dispatchLogData(LogData v3LogData){
        synchronized(lock){
            if (!TextUtils.isEmpty(v3LogData.getModuleid())) {
                switch (v3LogData.getModuleid()) {
                    case "00" :
                    case "10" :
                    case "11" :
                    case "12" :

                        writeVodLog(v3LogData);
                        break;

                    case "20" :

                        writeDloadLog(v3LogData);
                        break;

                    case "80" :

                        writeP2pLog(v3LogData);
                        break;

                    default :

                        writeFlowLog(v3LogData);
                        break;
                }
            }
            else {
                writeFlowLog(v3LogData);
            }
        }
    }

    /**
     * Always answers with the two bytes OK in a packet built with type byte 0x14, whether or not
     * the body decoded. Any Throwable from decoding or writing is printed and dropped. A null
     * request, or a body that unmarshalls to null, writes nothing.
     */
    @Override
    public Response handleRequest(Request2 request2) {
        if (request2 != null){
            try{
                LogData v3LogData = LogData.unmarshall(request2.body);
                if (v3LogData!=null){

                    dispatchLogData(v3LogData);
                }

            }catch(Throwable e){
                e.printStackTrace();
            }
        }

        byte[] buffer = "OK".getBytes();
        Packet packet = new Packet((byte) 0x14, buffer.length);
        return new Response(packet, buffer);
    }

    /**
     * Appends the new file to its type list, then removes and deletes entries from the front until
     * at most two remain. The list is in ascending order, so the front holds the oldest files.
     * With 5_vodlog.txt and 6_vodlog.txt listed, adding 7_vodlog.txt deletes 5_vodlog.txt.
     */
    public final void recordLogFile(File newFile, String suffix) {

        ArrayList<File> files = null;
        switch (suffix) {
            case FLOW_LOG_SUFFIX :
                flowFiles.add(newFile);
                files = flowFiles;
                break;

            case VOD_LOG_SUFFIX :
                vodFiles.add(newFile);
                files = vodFiles;
                break;

            case DLOAD_LOG_SUFFIX :
                dloadFiles.add(newFile);
                files = dloadFiles;
                break;

            case P2P_LOG_SUFFIX :
                p2pFiles.add(newFile);
                files = p2pFiles;
                break;
        }

        while (true) {
            if ((files.isEmpty()) || (files.size() <= 2)) {
                break;
            }

            File oldFile = files.remove(0);
            if (oldFile != null) {
                Logger2.debug(TAG, "remove old file, old file = " + oldFile.getName());

                oldFile.delete();
            }
        }
    }

    /**
     * Returns a read-write handle positioned at the end of the file. It returns null when the file
     * is null, not writable or cannot be opened. Callers store the result directly, so a null
     * leaves their stream null until the next reopen attempt.
     */
    public final RandomAccessFile openAppendStream(File logFile) {

        RandomAccessFile logStream = null;
        if (logFile != null && logFile.canWrite()) {
            try {
                logStream = new RandomAccessFile(logFile, "rw");
                logStream.seek(logStream.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return logStream;
    }

    /**
     * Runs first in packLogs, so pending LogPrinter output is flushed before the storage directory
     * is read.
     */
    public final void prepareDiagStorage() {

        if (LogPrinter.isEnabled()) {
            LogPrinter.flush();
        }
    }

    /**
     * Copies each non-empty regular file from the storage directory into the zip under the root
     * name plus a logan folder, renaming each one with buildLogFileName. Does nothing when
     * LogPrinter is disabled or the directory is missing. A file that fails during its copy is
     * skipped after its error is printed, and the loop goes on with the next file.
     */
    public final void addStorageFilesToZip(final File rootFile, ZipOutputStream zos) {

        if (!LogPrinter.isEnabled()) {
            return;
        }

        File files[] = listStorageFiles();
        if (files == null) {
            return;
        }

        String lastLogFileName = null;
        for (final File file : files) {
            if (file == null || file.length() == 0 || TextUtils.isEmpty(file.getName())) {
                continue;
            }

            if (!file.isFile()) {
                continue;
            }

            InputStream in = null;
            BufferedInputStream bin = null;

            try {
                in = new FileInputStream(file);
                bin = new BufferedInputStream(in);
                byte[] buff = new byte[1024];
                int len;
                String logFileName = buildLogFileName();
                // buildLogFileName starts with the current millisecond, so two files copied within
                // one millisecond would get the same entry name, which ZipOutputStream rejects as
                // a duplicate. The loop spins until the clock moves on.
                while (logFileName.equals(lastLogFileName)) {
                    logFileName = buildLogFileName();
                }
                lastLogFileName = logFileName;
                zos.putNextEntry(new ZipEntry(rootFile.getName() + File.separator + "logan"
                        + File.separator + logFileName));
                while ((len = bin.read(buff)) != -1) {
                    zos.write(buff, 0, len);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bin != null) {
                    try {
                        bin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Always yields an empty file, because an existing report is deleted before createNewFile.
     * Returns null when the diagnose directory is unset or creation fails, for example after
     * clearLogs has removed that directory.
     */
    public final File createEvroViaFile() {

        File file = null;

        String netDiaFolderStr = getDiagnoseDir();
        if (TextUtils.isEmpty(netDiaFolderStr)) {
            return file;
        }

        File filefolder = new File(netDiaFolderStr + File.separator + NET_DIAG_FILE_NAME);
        if (filefolder.exists()) {
            filefolder.delete();
        }
        try {
            filefolder.createNewFile();
            file = filefolder;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    //返回文件路径
    public final File createLogFile(String logType) {

        // Builds the next name for the type from its post-incremented sequence: with flowFileSeq
        // at 3 it creates 3_flowlog.txt and leaves 4. An existing file with that name is deleted
        // first, so the result is always empty. Only a file that was actually created is recorded,
        // which may delete the oldest file of the type. Returns null if the log directory is unset
        // or creation fails.
        File file = null;
        File logFile = null;

        String logDirPath = getLogDir();
        if (TextUtils.isEmpty(logDirPath)) {
            return file;
        }

        switch (logType) {
            case FLOW_LOG_SUFFIX :
                logFile = new File(logDirPath + "/" + flowFileSeq++ + logType);
                break;

            case VOD_LOG_SUFFIX :
                logFile = new File(logDirPath + "/" + vodFileSeq++ + logType);
                break;

            case DLOAD_LOG_SUFFIX :
                logFile = new File(logDirPath + "/" + dloadFileSeq++ + logType);
                break;

            case P2P_LOG_SUFFIX :
                logFile = new File(logDirPath + "/" + p2pFileSeq++ + logType);
                break;
        }

        if (logFile.exists()){
            logFile.delete();
        }
        try {
            logFile.createNewFile();
            file = logFile;

        } catch (IOException e) {

            e.printStackTrace();
        }
        if(file!=null){

            recordLogFile(file, logType);
        }

        return file;
    }

    /**
     * Makes sure the zip directory exists, then tries up to five names, each a timestamp to the
     * second, a dash and a random number, and takes the first that does not exist. The number is
     * int(random*1000 + i), so on the third try (i = 2) it lies between 2 and 1001. The file
     * itself is not created here, and null means all five names were taken.
     */
    public final File createZipFile(){

        File file = null;
        String fileName = null;

        String zipFolderStr = getZipDir();
        if(!TextUtils.isEmpty(zipFolderStr)){
            File zipFolder = new File(zipFolderStr);
            if(!zipFolder.exists()){
                zipFolder.mkdirs();
            }
            else{
                if(!zipFolder.isDirectory()){
                    zipFolder.delete();
                    zipFolder.mkdirs();
                }
            }
        }

        for(int i=0; i<5; i++){
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss-");
            final long dateMillis = System.currentTimeMillis();
            final String dateStr = sdf.format(new Date(dateMillis));
            String randomStr = String.valueOf((int) (Math.random() * 1000 + i));
            fileName = dateStr + randomStr + ".zip";
            File filefolder = new File(zipFolderStr + "/" + fileName);
            if(!filefolder.exists()){

                file = filefolder;
                break;
            }
        }

        return file;
    }

    /**
     * Joins the current milliseconds, aPhone, device id, app version, a fixed numeric field and
     * user id with underscores, then adds .log. Underscores inside the version become hyphens, so
     * the version stays one underscore-separated field.
     */
    public final String buildLogFileName() {
        StringBuilder sb = new StringBuilder();
        sb.append(System.currentTimeMillis()).append("_");
        sb.append("aPhone").append("_");
        sb.append(DeviceInfo.getDeviceId()).append("_");
        String version = DeviceInfo.getAppVersion();
        if (!TextUtils.isEmpty(version)) {
            version = version.replace("_", "-");
        }
        sb.append(version).append("_");
        sb.append("24081418").append("_");
        sb.append(DeviceInfo.getUserId()).append(".log");
        return sb.toString();
    }

    /**
     * Returns null when the storage path is unset, missing or not a directory; otherwise it
     * returns listFiles, which may include subdirectories that addStorageFilesToZip skips.
     */
    public final File[] listStorageFiles() {

        final File files[];

        final String logDirPath = getStorageDir();
        if (logDirPath == null) {
            return null;
        }

        File logDir = new File(logDirPath);
        if (logDir.exists() && logDir.isDirectory()) {
            files = logDir.listFiles();
        } else {
            files = null;
        }
        return files;

    }

    /**
     * Appends LogPrinter.getStorageSubDir() straight onto LogConstants.logDir, and returns null
     * when logDir is null or empty. getLogDir, getDiagnoseDir and getZipDir follow the same rule
     * with fixed subfolder names.
     */
    public final String getStorageDir() {

        String logDirPath = null;

        logDirPath = LogConstants.logDir;

        if (!TextUtils.isEmpty(logDirPath)) {
            logDirPath = logDirPath + LogPrinter.getStorageSubDir();
            return logDirPath;
        } else {
            return null;
        }
    }

    /**
     * Every log file path starts from this value, so a later change to LogConstants.logDir sends
     * new files elsewhere while the lists still hold the old paths.
     */
    public final String getLogDir() {

        String logDirPath = null;

        logDirPath = LogConstants.logDir;

        if (!TextUtils.isEmpty(logDirPath)) {
            logDirPath = logDirPath + "/logfile/";
            return logDirPath;
        } else {
            return null;
        }
    }

    public final String getDiagnoseDir() {

        String logDirPath = null;

        logDirPath = LogConstants.logDir;

        if (!TextUtils.isEmpty(logDirPath)) {
            logDirPath = logDirPath + "/diagnofile/";
            return logDirPath;
        } else {
            return null;
        }
    }

    public final String getZipDir() {

        String logDirPath = null;

        logDirPath = LogConstants.logDir;

        if (!TextUtils.isEmpty(logDirPath)) {
            logDirPath = logDirPath + "/zip/";
            return logDirPath;
        } else {
            return null;
        }
    }


    /**
     * 拼接网络诊断信息
     */
    public final String buildDiagnosisReport() {

        // Collects device, user and local network facts, then adds a section for each non-empty
        // host in LogConstants.TRUSTED_HOSTS. Each section holds the resolved IPs and lookup time,
        // a TCP check through PingTool, a ping when both passed, and a trace route. Tool output
        // arrives through listeners that append to sb. Only what they have appended by the time
        // this method returns ends up in the report.
        final StringBuffer sb = new StringBuffer();

        final Context c = AppContext.getContext();

        // Values are appended as returned, so a null from any DeviceInfo or NetworkUtils getter
        // appears as the text null.
        sb.append("设备信息:------").append("\r\n")
                .append("[").append("设备型号--").append(DeviceInfo.getModel()).append("\r\n")
                .append("CPU型号--").append(DeviceInfo.getCpuModel()).append("\r\n")
                .append("内存--").append(DeviceInfo.getMemorySize()).append("\r\n")
                .append("存储空间--").append(DeviceInfo.getStorageSize()).append("\r\n")
                .append("设备类型--").append("android").append("\r\n")
                .append("客户端版本--").append(DeviceInfo.getAppVersion()).append("\r\n")
                .append("手机系统版本--").append(DeviceInfo.getOsVersion()).append("\r\n")
                .append("芯片厂商类型--").append(DeviceInfo.getChipVendor()).append("\r\n")
                .append("]").append("\r\n").append("用户信息:------").append("\r\n")
                .append("[").append("Uuid--").append(DeviceInfo.getUuid()).append("\r\n")
                .append("]").append("\r\n").append("网络诊断开始:------").append("\r\n")
                .append("[").append("本地网络信息--").append("\r\n")
                .append("网络连接状态--").append(NetworkUtils.isNetworkConnected(c)).append("\r\n")
                .append("网络类型--").append(NetworkUtils.getNetworkType(c)).append("\r\n")
                .append("本地IP--").append(NetworkUtils.getLocalIp(c)).append("\r\n")
                .append("本地DNS--").append(NetworkUtils.getSystemDns("dns1") + "," + NetworkUtils.getSystemDns("dns2")).append("\r\n")
                .append("Wifi网关--").append(NetworkUtils.getWifiGateway(c)).append("\r\n");

        // A null or empty list produces only a message, with no closing marker. Empty entries are
        // skipped.
        final String trustedHosts[] = LogConstants.TRUSTED_HOSTS;
        if (trustedHosts == null || trustedHosts.length == 0) {
            sb.append("无法获得当前域名！");
        } else {
            for (String diagnosisDomain : trustedHosts) {
                if (TextUtils.isEmpty(diagnosisDomain)) {
                    continue;
                }
                sb.append("诊断域名--");
                sb.append("\r\n");
                sb.append(diagnosisDomain).append("...");
                sb.append("\r\n");

                // 解析域名,获取ip和解析时间
                Map<String, Object> domainInfoMap = NetworkUtils
                        .parseDomain(diagnosisDomain);
                // The casts need parseDomain to return these keys with matching types.
                // parseDomainOk and useTime must be present, because unboxing a missing value
                // throws NullPointerException.
                final boolean parseOk = (boolean) domainInfoMap
                        .get("parseDomainOk");
                final List<String> ipList = (List<String>) domainInfoMap
                        .get("domainIpList");
                final long useTime = (long) domainInfoMap
                        .get("useTime");
                InetAddress[] inetAddresses = (InetAddress[]) domainInfoMap.get("inetAddressList");
                // 1， 域名对应IP列表
                sb.append("域名对应IP--");
                sb.append(NetworkUtils.formatIpList(ipList));
                sb.append("\r\n");
                // 2，域名解析时间
                sb.append("域名解析时间--");
                sb.append(useTime + "ms");
                sb.append("\r\n");

                // 3,当前主机的TCP网络是否联通，不通显示无法联网检测网络
                sb.append("TCP连接测试--");
                sb.append("\r\n");
                // When the device is offline, the break leaves the host loop entirely, so later
                // hosts get no section and the report goes straight to the end marker.
                if (!NetworkUtils.isNetworkConnected(c)) {
                    sb.append("当前主机未联网,请检查网络！");
                    break;
                }

                // PingTool is a shared instance, and its addresses, IP list and listener are
                // overwritten for each host before execute.
                PingTool pingTool = PingTool.getInstance();
                pingTool.inetAddresses = inetAddresses;
                pingTool.ipList=ipList;
                pingTool.setListener(new PingTool.PingListener() {
                    @Override
                    public void onOutput(String str) {
                        sb.append(str);
                    }

                    @Override
                    public void onFinish(String str) {
                        sb.append("\r\n");
                    }
                });

                boolean isPingSuccess = pingTool.execute();

                // 4.1 ping测试
                sb.append("ping测试--");
                sb.append("\r\n");
                // The ping runs only when the TCP test reported success and the lookup succeeded;
                // otherwise this section has only its heading.
                if (isPingSuccess && parseOk) {
                    PingExecutor pingExecutor = new PingExecutor(new PingExecutor.OutputListener() {
                        @Override
                        public void onOutput(String data) {
                            // Each line from the executor gets its own CRLF, unlike the TCP and
                            // trace output, which is appended as it comes.
                            sb.append(data).append("\r\n");
                        }
                    }, 4);

                    pingExecutor.ping(diagnosisDomain, false);
                }
                // 5，TraceRoute诊断
                sb.append("TraceRoute诊断--");
                sb.append("\r\n");
                final TraceRouteTool traceRouteTool = TraceRouteTool.getInstance();

                traceRouteTool.setListener(new TraceRouteTool.TraceRouteListener() {
                    @Override
                    public void onFinish() {
                        sb.append("\r\n");
                    }

                    @Override
                    public void onOutput(String traceLine) {
                        sb.append(traceLine);
                    }
                });
                // The shared TraceRouteTool gets a fresh listener bound to this report before each
                // trace.
                traceRouteTool.startTrace(diagnosisDomain);
            }

            // 6,网络诊断结束
            sb.append("网络诊断结束]");
        }
        return sb.toString();
    }

    /**
     * Sequences restart at 0, so the next file of each type is named 0<suffix>. Stream fields are
     * set to null, so each writer reopens through openLogStream. The log, diagnose and storage
     * directories are then deleted, and an empty log directory is made again.
     */
    public void clearLogs() {

        // Lists are emptied before the files are deleted, so recordLogFile cannot later delete any
        // of these entries.
        flowFiles.clear();
        flowFileSeq = 0;
        closeStream(flowStream);
        flowStream = null;
        vodFiles.clear();
        vodFileSeq = 0;
        closeStream(vodStream);
        vodStream = null;
        dloadFiles.clear();
        dloadFileSeq = 0;
        closeStream(dloadStream);
        dloadStream = null;
        p2pFiles.clear();
        p2pFileSeq = 0;
        closeStream(p2pStream);
        p2pStream = null;
        // These paths depend only on LogConstants.logDir, so calling them through getInstance()
        // gives the same value as calling them on this object.
        FileUtil.deleteFileOrDirPath(getInstance().getLogDir());
        if (!TextUtils.isEmpty(getLogDir())) {
            new File(getLogDir()).mkdirs();
        }
        // Afterwards createEvroViaFile fails until the diagnose directory exists again, and init
        // is the only code here that creates it.
        FileUtil.deleteFileOrDirPath(getInstance().getDiagnoseDir());
        FileUtil.deleteFileOrDirPath(getStorageDir());
    }

    /**
     * Builds a zip of the newest logs and returns it, or returns null when no zip name was free.
     * Packing runs under lock, so dispatchLogData and writeNetDiagnosis wait until it ends. The
     * finally block leaves each type stream null, so the next record reopens the newest file
     * through openLogStream. The file is returned even when an exception stopped packing partway.
     */
    public File packLogs() {

        prepareDiagStorage();

        File zipFile = createZipFile();

        if (zipFile != null) {

            ZipOutputStream zos = null;
            InputStream in = null;
            BufferedInputStream bin = null;

            try {
                zos = new ZipOutputStream(new FileOutputStream(zipFile));
                zos.setComment(zipFile.getName());
                zos.setLevel(4);

                synchronized (lock) {
                    // The streams are closed and nulled here because the loops below reuse these
                    // fields for their own short-lived handles.
                    if (flowStream != null) {
                        flowStream.close();
                        flowStream = null;
                    }

                    if (vodStream != null) {
                        vodStream.close();
                        vodStream = null;
                    }

                    if (dloadStream != null) {
                        dloadStream.close();
                        dloadStream = null;
                    }

                    if (p2pStream != null) {
                        p2pStream.close();
                        p2pStream = null;
                    }

                    if (evroViaStream != null) {
                        evroViaStream.close();
                        evroViaStream = null;
                    }

                    // Walks from the end and stops below size - 2, so only the two newest files
                    // are packed; with four entries, as init can leave after startup, it takes
                    // indices 3 and 2.
                    for (int i = flowFiles.size() - 1; i >= 0; i--) {
                        if (i < (flowFiles.size() - 2)) {
                            break;
                        }
                        File flowLogFile = flowFiles.get(i);
                        // Empty files produce no entry.
                        if (flowLogFile != null && flowLogFile.length() != 0 && ! TextUtils.isEmpty(flowLogFile.getName())) {
                            flowStream = new RandomAccessFile(flowLogFile, "rw");
                            // Rewrites this file in place with every byte XORed by XOR_KEY. This
                            // undoes the encoding the write methods apply, so the stream opened
                            // next feeds plain text into the zip. After the copy the file is
                            // encoded again. xorFileContent also closes the RandomAccessFile
                            // it is given.
                            xorFileContent(flowStream, XOR_KEY);
                            in = new FileInputStream(flowLogFile);
                            bin = new BufferedInputStream(in);
                            byte[] buff = new byte[1024];
                            int len;
                            zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + flowLogFile.getName()));
                            while ((len = bin.read(buff)) != -1) {
                                zos.write(buff, 0, len);
                            }
                            // Closing bin also closes the FileInputStream beneath it, so the file
                            // is released before it is reopened for re-encoding.
                            bin.close();
                            flowStream = new RandomAccessFile(flowLogFile, "rw");
                            xorFileContent(flowStream, XOR_KEY);
                        }
                    }

                    // Same decode, copy and re-encode steps for the two newest vod files, and the
                    // download and p2p loops below repeat them.
                    for (int i = vodFiles.size() - 1; i >= 0; i--) {
                        if (i < (vodFiles.size() - 2)) {
                            break;
                        }
                        File vodLogFile = vodFiles.get(i);
                        if (vodLogFile != null && vodLogFile.length() != 0 && ! TextUtils.isEmpty(vodLogFile.getName())) {
                            vodStream = new RandomAccessFile(vodLogFile, "rw");
                            xorFileContent(vodStream, XOR_KEY);
                            in = new FileInputStream(vodLogFile);
                            bin = new BufferedInputStream(in);
                            byte[] buff = new byte[1024];
                            int len;
                            zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + vodLogFile.getName()));
                            while ((len = bin.read(buff)) != -1) {
                                zos.write(buff, 0, len);
                            }
                            bin.close();
                            vodStream = new RandomAccessFile(vodLogFile, "rw");
                            xorFileContent(vodStream, XOR_KEY);
                        }
                    }

                    for (int i = dloadFiles.size() - 1; i >= 0; i--) {
                        if (i < (dloadFiles.size() - 2)) {
                            break;
                        }
                        File dloadLogFile = dloadFiles.get(i);
                        if (dloadLogFile != null && dloadLogFile.length() != 0 && ! TextUtils.isEmpty(dloadLogFile.getName())) {
                            dloadStream = new RandomAccessFile(dloadLogFile, "rw");
                            xorFileContent(dloadStream, XOR_KEY);
                            in = new FileInputStream(dloadLogFile);
                            bin = new BufferedInputStream(in);
                            byte[] buff = new byte[1024];
                            int len;
                            zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + dloadLogFile.getName()));
                            while ((len = bin.read(buff)) != -1) {
                                zos.write(buff, 0, len);
                            }
                            bin.close();
                            dloadStream = new RandomAccessFile(dloadLogFile, "rw");
                            xorFileContent(dloadStream, XOR_KEY);
                        }
                    }

                    for (int i = p2pFiles.size() - 1; i >= 0; i--) {
                        if (i < (p2pFiles.size() - 2)) {
                            break;
                        }
                        File p2pLogFile = p2pFiles.get(i);
                        if (p2pLogFile != null && p2pLogFile.length() != 0 && ! TextUtils.isEmpty(p2pLogFile.getName())) {
                            p2pStream = new RandomAccessFile(p2pLogFile, "rw");
                            xorFileContent(p2pStream, XOR_KEY);
                            in = new FileInputStream(p2pLogFile);
                            bin = new BufferedInputStream(in);
                            byte[] buff = new byte[1024];
                            int len;
                            zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + p2pLogFile.getName()));
                            while ((len = bin.read(buff)) != -1) {
                                zos.write(buff, 0, len);
                            }
                            bin.close();
                            p2pStream = new RandomAccessFile(p2pLogFile, "rw");
                            xorFileContent(p2pStream, XOR_KEY);
                        }
                    }

                    // The report is added only when LogConfig.netDiagoUpload is 1 and a report
                    // file was created in this process. It is copied without any XOR step because
                    // writeNetDiagnosis stores plain bytes.
                    boolean netDiagoUpload = (LogConfig.netDiagoUpload == 1);
                    if (evroViaFile != null && netDiagoUpload && ! TextUtils.isEmpty(evroViaFile.getName())) {
                        in = new FileInputStream(evroViaFile);
                        bin = new BufferedInputStream(in);
                        byte[] buff = new byte[1024];
                        int len;
                        zos.putNextEntry(new ZipEntry(zipFile.getName() + File.separator + evroViaFile.getName()));
                        while ((len = bin.read(buff)) != -1) {
                            zos.write(buff, 0, len);
                        }
                    }

                    // Storage files go last, under the zip name plus a logan folder.
                    addStorageFilesToZip(zipFile, zos);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // Closing zos writes the zip's central directory. in and bin refer to the last
                // file stream opened above.
                if (zos != null) {
                    try {
                        zos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                if (bin != null) {
                    try {
                        bin.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Takes lock again to reset the type streams. Each one now points at a handle that
                // xorFileContent closed, or is null, and setting it to null makes the next write
                // reopen through openLogStream.
                synchronized (lock) {
                    closeStream(flowStream);
                    flowStream = null;
                    closeStream(vodStream);
                    vodStream = null;
                    closeStream(dloadStream);
                    dloadStream = null;
                    closeStream(p2pStream);
                    p2pStream = null;
                }
            }
        }

        return zipFile;
    }




}
