/*
 * Opens one greenDAO database for the app through a process-wide instance and hands out the DAO
 * objects of its session. The first getInstance call builds the instance with the given context,
 * which opens a writable database with write-ahead logging and creates a DaoSession; later calls
 * return that instance and ignore their context. If opening fails, the error is logged and
 * database and daoSession stay null, so every DAO getter then returns null instead of throwing.
 */
package app.database;

import android.content.Context;

import app.data2.DaoSession;
import app.util7.Logger2;
import com.rallerel.imgo.database.dao3.BarrageBombInfoDao;
import com.rallerel.imgo.database.dao3.BowlPlaybackRecordEntityDBDao;
import com.rallerel.imgo.database.dao3.ChannelColumUpInfoDao;
import com.rallerel.imgo.database.dao3.CommentUpInfoDao;
import com.rallerel.imgo.database.dao3.CommonPraiseDBDao;
import com.rallerel.imgo.database.dao3.DatabaseMaster;
import com.rallerel.imgo.database.dao3.DownloadInfoDao;
import com.rallerel.imgo.database.dao3.DynamicUpEntityDBDao;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDBDao;
import com.rallerel.imgo.database.dao3.FantuanDynamicDiggEntityDBDao;
import com.rallerel.imgo.database.dao3.FavoriteDao;
import com.rallerel.imgo.database.dao3.FrameRecordInfoDao;
import com.rallerel.imgo.database.dao3.GrayModeEntityDBDao;
import com.rallerel.imgo.database.dao3.PlayRecordClickDataDBDao;
import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;
import com.rallerel.imgo.database.dao3.VideoCollectDao;
import com.rallerel.imgo.database.dao3.XAppInfoDBDao;

import java.util.concurrent.atomic.AtomicInteger;

import org.greenrobot.greendao.database.Database;

public class DatabaseManager {
	/**
	 * Passed to the open helper as the database name.
	 */
	public static final String DATABASE_NAME = "ImgoPad";

	public static DatabaseManager instance;
	public DatabaseMaster.UpgradeOpenHelper dbHelper;
	public Database database;
	public DaoSession daoSession;

	/**
	 * Counts initDatabase calls on this instance; only the call that raises it to 1 opens the
	 * database.
	 */
	public AtomicInteger openCounter = new AtomicInteger();

	public DatabaseManager(Context context) {
		initDatabase(context);
	}

	/**
	 * Synchronized, so only one caller can create the instance; the context matters only on the
	 * call that finds instance still null.
	 */
	public static synchronized DatabaseManager getInstance(Context context) {
		if (instance == null) {
			synchronized (DatabaseManager.class) {
				if (instance == null) {
					instance = new DatabaseManager(context);
				}
			}
		}
		return instance;
	}

    /**
     * Returns null while daoSession is null, as after a failed open.
     */
    public BarrageBombInfoDao getBarrageBombInfoDao(){
        if(daoSession != null)
            return daoSession.getBarrageBombInfoDao();
        return null;
    }
    public BowlPlaybackRecordEntityDBDao getBowlPlaybackRecordEntityDBDao(){
        if(daoSession != null)
            return daoSession.getBowlPlaybackRecordDao();
        return null;
    }

	/**
	 * Any exception, including the null pointer raised when daoSession is null, yields null,
	 * giving the same result as the null-checked getters above.
	 */
	public ChannelColumUpInfoDao getChannelColumUpInfoDao() {
		try {
			return daoSession.getChannelColumUpInfoDao();
		} catch(Exception ex) {
			return null;
		}
	}
	public CommentUpInfoDao getCommentUpInfoDao() {
		try {
			return daoSession.getCommentUpInfoDao();
		} catch(Exception ex) {
			return null;
		}
	}
	public CommonPraiseDBDao getCommonPraiseDBDao() {
		try {
			return daoSession.getCommonPraiseDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public DaoSession getDaoSession() {
		return daoSession;
	}

	public Database getDatabase() {
		return database;
	}

	public DownloadInfoDao getDownloadInfoDao() {
		try {
			return daoSession.getDownloadInfoDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public DynamicUpEntityDBDao getDynamicUpEntityDBDao() {
		try {
			return daoSession.getDynamicUpEntityDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public FantuanCaogaoDataDBDao getFantuanCaogaoDataDBDao() {
		try {
			return daoSession.getFantuanCaogaoDataDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public FantuanDynamicDiggEntityDBDao getFantuanDynamicDiggEntityDBDao() {
		try {
			return daoSession.getFantuanDynamicDiggDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public FavoriteDao getFavoriteDao() {
		try {
			return daoSession.getFavoriteDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public FrameRecordInfoDao getFrameRecordInfoDao() {
		try {
			return daoSession.getFrameRecordInfoDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public GrayModeEntityDBDao getGrayModeDao() {
		try {
			return daoSession.getGrayModeEntityDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public PlayRecordClickDataDBDao getPlayRecordClickDataDBDao() {
		try {
			return daoSession.getPlayRecordClickDataDao();
		} catch(Exception ex) {
			return null;
		}
	}


	public PlayRecordEntityDBDao getPlayRecordEntityDBDao() {
		try {
			return daoSession.getPlayRecordEntityDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public VideoCollectDao getVideoCollectDao() {
		try {
			return daoSession.getVideoCollectDao();
		} catch(Exception ex) {
			return null;
		}
	}

	public XAppInfoDBDao getXAppInfoDBDao() {
		try {
			return daoSession.getXAppInfoDao();
		} catch(Exception ex) {
			return null;
		}
	}

	/**
	 * Write-ahead logging is set on the helper before getWritableDb opens the database. The
	 * counter starts at zero, so the first call on an instance opens the database and builds the
	 * session; a later call would only make a new helper.
	 */
	public final void initDatabase(Context context) {
		try {
			dbHelper = new DatabaseMaster.UpgradeOpenHelper(context, DATABASE_NAME, null);
			dbHelper.setWriteAheadLoggingEnabled(true);
			if(openCounter.incrementAndGet() == 1) {
				database = dbHelper.getWritableDb();
				daoSession = new DatabaseMaster(database).createSession();
			}
		}catch(Exception e){
			// On failure, database and daoSession stay null; callers see this only through null
			// DAOs and this debug log line.
			Logger2.debug("MGDBManager","setDatabase() Exception : "+ e.getMessage());
		}
	}
}
