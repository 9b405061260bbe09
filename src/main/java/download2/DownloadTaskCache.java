/*
 * Keeps an in-memory map of download records keyed by file URL, backed by a database DAO, and
 * serves them as a TrackRepository. The constructor fills the map from the database and drops
 * records whose files no longer exist. Writes change the map and the database together under one
 * lock object, while reads use the ConcurrentHashMap without that lock. addTrack inserts a record,
 * removeTrack replaces it and updates its row, and updateTrack deletes it from both the map and
 * the database.
 */
package download2;

import androidx.annotation.NonNull;

import app.download4.DownloadManager2;
import app.download5.DownloadDbUtil;
import app.files.FileUtils2;

import com.renvivel.mgutil.SourceKitLogger;

import dalreria.FileDownloadInfo;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import track.TrackRepository;

public class DownloadTaskCache implements TrackRepository {
    public static final String TAG = "b";

    /**
     * Guards map and DAO writes together, so a write to one is not interleaved with another
     * thread's write to the other.
     */
    public Object lock = new Object();

    /**
     * Keyed by file URL, so a second record with the same URL replaces the first.
     */
    public Map<String, FileDownloadInfo> taskMap;

    //db,dao
    public DownloadDbUtil recordDao;

    public DownloadManager2 listener;

    public DownloadTaskCache(@NonNull DownloadDbUtil downloadDbUtil, DownloadManager2 listener) {
        this.recordDao = downloadDbUtil;
        this.listener = listener;
        this.taskMap = new ConcurrentHashMap<>();
        initCacheFromDb();
    }

    @Override
    public List<FileDownloadInfo> getTracksSince(long size) {
        SourceKitLogger.log(TAG, "quenByFreeSize");
        List<FileDownloadInfo> fileDownloadInfoList = new ArrayList<>();
        long length = 0;
        if (taskMap != null) {
            for (Map.Entry<String, FileDownloadInfo> entry : taskMap.entrySet()) {
                FileDownloadInfo fileDownloadInfo = entry.getValue();
                // Only records with completeSize above zero count. The limit is checked after each
                // entry, so the list can go past size by one record: with size 100 and records of
                // 60 and 50, both are returned for a total of 110. Entries are visited in the
                // map's iteration order, not the order they were added.
                if (fileDownloadInfo != null && fileDownloadInfo.getCompleteSize() > 0) {
                    length += entry.getValue().getCompleteSize();
                    fileDownloadInfoList.add(entry.getValue());
                }
                if (length > size) {
                    break;
                }
            }
        }
        SourceKitLogger.log(TAG, "quenByFreeSize size=" + fileDownloadInfoList.size());
        return fileDownloadInfoList;
    }

    @Override
    public FileDownloadInfo findTrackByKey(String key) {
        // Returns null both for an empty map and for a key that is not present.
        if (taskMap == null || taskMap.size() == 0) {
            SourceKitLogger.log("download1", "mDownloadTaskMap == null || mDownloadTaskMap.size() == 0");
            return null;
        }
        return  taskMap.get(key);
    }

    @Override
    public void addTrack(FileDownloadInfo track) {
        synchronized (lock) {
            // put download info in cache
            taskMap.put(track.getFileUrl(), track);
            // The map entry is written even with no DAO, and the record then exists only in
            // memory.
            if (recordDao != null) {
                recordDao.insertRecord(track);
            }
        }
    }

    @Override
    public void removeTrack(FileDownloadInfo track) {
        synchronized (lock) {
            // put download info in cache
            taskMap.remove(track.getFileUrl());
            // Removing and then putting under the same URL leaves the new object in the map, and
            // the database row is updated rather than inserted.
            taskMap.put(track.getFileUrl(), track);
            if (recordDao != null) {
                recordDao.updateRecord(track);
            }
        }
    }

    @Override
    public List<FileDownloadInfo> getAllTracks() {
        // Reads from the database rather than the map, and returns null instead of an empty list
        // when nothing is stored.
        if (recordDao != null) {
            List<FileDownloadInfo> list = recordDao.loadAll();
            if (list != null && list.size() > 0) {
                return list;
            }
        }
        return null;
    }

    @Override
    public void updateTrack(FileDownloadInfo track) {
        if (track == null) {
            return;
        }
        synchronized (lock) {
            // Removes the record from both the map and the database, while removeTrack keeps it in
            // both.
            if (taskMap.containsKey(track.getFileUrl())) {
                taskMap.remove(track.getFileUrl());
            }
            if (recordDao != null) {
                recordDao.deleteRecord(track);
            }
        }
    }

    public final void initCacheFromDb() {
        if (recordDao == null) {
            return;
        }
        SourceKitLogger.log(TAG, "initCachFromdb 01");
        List<FileDownloadInfo> downloads = recordDao.loadAll();
        if (downloads != null && downloads.size() > 0) {
            for (FileDownloadInfo info : downloads) {
                synchronized (lock) {
                    if (info != null) {
                        // A stored record whose file is missing on disk is deleted from the
                        // database instead of cached, so at startup the map holds only records
                        // that have a file.
                        if (!FileUtils2.isFile(info.getFilePath())) {
                            SourceKitLogger.log(TAG, "initCachFromdb delete");
                            if (recordDao != null) {
                                recordDao.deleteRecord(info);
                                SourceKitLogger.log("download1", "初始化删除下载记录：" + info.toString());
                            }
                        } else {
                            SourceKitLogger.log(TAG, "initCachFromdb put");
                            taskMap.put(info.getFileUrl(), info);
                            SourceKitLogger.log("download1", "初始化查询到了数据");
                        }
                    }
                }
            }
        } else {
            SourceKitLogger.log(TAG, "initCachFromdb 02");
        }
    }

}
