/*
 * Builds one greenDAO session over a single database. For each DAO class it takes that DAO's
 * shared DaoConfig from the map passed in, clones it, and gives the clone an identity scope of the
 * requested type. It then builds the DAO on the clone and registers the DAO under an entity class,
 * so the base session's generic entity calls can find it. The DAOs and their configs are kept in
 * public final fields and returned again by the getters, and clearCaches empties every config's
 * identity scope.
 */
package app.data2;

import com.rallerel.imgo.database.dao3.BarrageBombInfoDao;
import com.rallerel.imgo.database.dao3.BowlPlaybackRecordEntityDBDao;
import com.rallerel.imgo.database.dao3.ChannelColumUpInfoDao;
import com.rallerel.imgo.database.dao3.CommentUpInfoDao;
import com.rallerel.imgo.database.dao3.CommonPraiseDBDao;
import com.rallerel.imgo.database.dao3.DownloadInfoDao;
import com.rallerel.imgo.database.dao3.DynamicUpEntityDBDao;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDB;
import com.rallerel.imgo.database.dao3.FantuanCaogaoDataDBDao;
import com.rallerel.imgo.database.dao3.FantuanDynamicDiggEntityDBDao;
import com.rallerel.imgo.database.dao3.FavoriteDao;
import com.rallerel.imgo.database.dao3.FrameRecordInfoDao;
import com.rallerel.imgo.database.dao3.GrayModeEntityDBDao;
import com.rallerel.imgo.database.dao3.NDownloadInfoDao;
import com.rallerel.imgo.database.dao3.PlayRecordClickDataDBDao;
import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;
import com.rallerel.imgo.database.dao3.VideoCollectDao;
import com.rallerel.imgo.database.dao3.XAppInfoDBDao;

import java.util.Map;

import model.XAppInfoDB;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * One cloned config per DAO, owned by this session; each holds the identity scope that its DAO
     * was built with and that clearCaches empties.
     */
    public final DaoConfig barrageBombConfig;
    public final DaoConfig bowlPlaybackConfig;
    public final DaoConfig channelColumUpConfig;
    public final DaoConfig commentUpConfig;
    public final DaoConfig commonPraiseConfig;
    public final DaoConfig downloadInfoConfig;
    public final DaoConfig dynamicUpConfig;
    public final DaoConfig fantuanCaogaoConfig;
    public final DaoConfig fantuanDiggConfig;
    public final DaoConfig favoriteConfig;
    public final DaoConfig frameRecordConfig;
    public final DaoConfig grayModeConfig;
    public final DaoConfig nDownloadInfoConfig;
    public final DaoConfig playRecordClickConfig;
    public final DaoConfig playRecordConfig;
    public final DaoConfig videoCollectConfig;
    public final DaoConfig xAppInfoConfig;

    /**
     * Each DAO is created once in the constructor and bound to this session, so a getter returns
     * the same instance for the whole life of the session.
     */
    public final BarrageBombInfoDao barrageBombInfoDao;
    public final BowlPlaybackRecordEntityDBDao bowlPlaybackRecordDao;
    public final ChannelColumUpInfoDao channelColumUpInfoDao;
    public final CommentUpInfoDao commentUpInfoDao;
    public final CommonPraiseDBDao commonPraiseDao;
    public final DownloadInfoDao downloadInfoDao;
    public final DynamicUpEntityDBDao dynamicUpEntityDao;
    public final FantuanCaogaoDataDBDao fantuanCaogaoDataDao;
    public final FantuanDynamicDiggEntityDBDao fantuanDynamicDiggDao;
    public final FavoriteDao favoriteDao;
    public final FrameRecordInfoDao frameRecordInfoDao;
    public final GrayModeEntityDBDao grayModeEntityDao;
    public final NDownloadInfoDao nDownloadInfoDao;
    public final PlayRecordClickDataDBDao playRecordClickDataDao;
    public final PlayRecordEntityDBDao playRecordEntityDao;
    public final VideoCollectDao videoCollectDao;
    public final XAppInfoDBDao xAppInfoDao;

    /**
     * The map must hold an entry for every DAO class used below: a missing key makes get return
     * null, and the following clone call throws NullPointerException before any DAO is built. With
     * IdentityScopeType.Session each config caches loaded entities by key; with
     * IdentityScopeType.None no scope is kept.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> classDaoConfigMap) {
        // The base class keeps the database and the entity-to-DAO map that registerDao fills
        // below.
        super(db);

        // Cloning gives this session a private copy, so setting its identity scope next leaves the
        // map's config untouched for any other session built from the same map.
        barrageBombConfig = classDaoConfigMap.get(BarrageBombInfoDao.class).clone();
        // AbstractDao takes the scope from its config when it is constructed, so every scope must
        // be set up before the DAO lines below; doing it afterwards would leave that DAO without a
        // cache.
        barrageBombConfig.initIdentityScope(type);

        bowlPlaybackConfig = classDaoConfigMap.get(BowlPlaybackRecordEntityDBDao.class).clone();
        bowlPlaybackConfig.initIdentityScope(type);

        channelColumUpConfig = classDaoConfigMap.get(ChannelColumUpInfoDao.class).clone();
        channelColumUpConfig.initIdentityScope(type);

        commentUpConfig = classDaoConfigMap.get(CommentUpInfoDao.class).clone();
        commentUpConfig.initIdentityScope(type);

        commonPraiseConfig = classDaoConfigMap.get(CommonPraiseDBDao.class).clone();
        commonPraiseConfig.initIdentityScope(type);

        downloadInfoConfig = classDaoConfigMap.get(DownloadInfoDao.class).clone();
        downloadInfoConfig.initIdentityScope(type);

        dynamicUpConfig = classDaoConfigMap.get(DynamicUpEntityDBDao.class).clone();
        dynamicUpConfig.initIdentityScope(type);

        fantuanCaogaoConfig = classDaoConfigMap.get(FantuanCaogaoDataDBDao.class).clone();
        fantuanCaogaoConfig.initIdentityScope(type);

        fantuanDiggConfig = classDaoConfigMap.get(FantuanDynamicDiggEntityDBDao.class).clone();
        fantuanDiggConfig.initIdentityScope(type);

        favoriteConfig = classDaoConfigMap.get(FavoriteDao.class).clone();
        favoriteConfig.initIdentityScope(type);

        frameRecordConfig = classDaoConfigMap.get(FrameRecordInfoDao.class).clone();
        frameRecordConfig.initIdentityScope(type);

        grayModeConfig = classDaoConfigMap.get(GrayModeEntityDBDao.class).clone();
        grayModeConfig.initIdentityScope(type);

        nDownloadInfoConfig = classDaoConfigMap.get(NDownloadInfoDao.class).clone();
        nDownloadInfoConfig.initIdentityScope(type);

        playRecordClickConfig = classDaoConfigMap.get(PlayRecordClickDataDBDao.class).clone();
        playRecordClickConfig.initIdentityScope(type);

        playRecordConfig = classDaoConfigMap.get(PlayRecordEntityDBDao.class).clone();
        playRecordConfig.initIdentityScope(type);

        videoCollectConfig = classDaoConfigMap.get(VideoCollectDao.class).clone();
        videoCollectConfig.initIdentityScope(type);

        xAppInfoConfig = classDaoConfigMap.get(XAppInfoDBDao.class).clone();
        xAppInfoConfig.initIdentityScope(type);

        // All configs are ready at this point; each DAO is paired with its own config and with
        // this session.
        barrageBombInfoDao = new BarrageBombInfoDao(barrageBombConfig, this);
        bowlPlaybackRecordDao = new BowlPlaybackRecordEntityDBDao(bowlPlaybackConfig, this);
        channelColumUpInfoDao = new ChannelColumUpInfoDao(channelColumUpConfig, this);
        commentUpInfoDao = new CommentUpInfoDao(commentUpConfig, this);
        commonPraiseDao = new CommonPraiseDBDao(commonPraiseConfig, this);
        downloadInfoDao = new DownloadInfoDao(downloadInfoConfig, this);
        dynamicUpEntityDao = new DynamicUpEntityDBDao(dynamicUpConfig, this);
        fantuanCaogaoDataDao = new FantuanCaogaoDataDBDao(fantuanCaogaoConfig, this);
        fantuanDynamicDiggDao = new FantuanDynamicDiggEntityDBDao(fantuanDiggConfig, this);
        favoriteDao = new FavoriteDao(favoriteConfig, this);
        frameRecordInfoDao = new FrameRecordInfoDao(frameRecordConfig, this);
        grayModeEntityDao = new GrayModeEntityDBDao(grayModeConfig, this);
        nDownloadInfoDao = new NDownloadInfoDao(nDownloadInfoConfig, this);
        playRecordClickDataDao = new PlayRecordClickDataDBDao(playRecordClickConfig, this);
        playRecordEntityDao = new PlayRecordEntityDBDao(playRecordConfig, this);
        videoCollectDao = new VideoCollectDao(videoCollectConfig, this);
        xAppInfoDao = new XAppInfoDBDao(xAppInfoConfig, this);

        // registerDao maps an entity class to its DAO in the base session, so session-level calls
        // such as insert(entity) or load(Class, key) pick the DAO by the entity's class. The pairs
        // are taken exactly as written, e.g. KeyValue goes to playRecordClickDataDao and
        // DownloadRecord to videoCollectDao, and an entity class not listed has no DAO for those
        // calls.
        registerDao(BarrageBombInfo.class, barrageBombInfoDao);
        registerDao(BowlPlaybackRecordEntity.class, bowlPlaybackRecordDao);
        registerDao(ChannelColumUpInfo.class, channelColumUpInfoDao);
        registerDao(CommentUpEntity.class, commentUpInfoDao);
        registerDao(CommonPraise.class, commonPraiseDao);
        registerDao(DownloadTaskInfo.class, downloadInfoDao);
        registerDao(DynamicUpRecord.class, dynamicUpEntityDao);
        registerDao(FantuanCaogaoDataDB.class, fantuanCaogaoDataDao);
        registerDao(FantuanDiggRecord.class, fantuanDynamicDiggDao);
        registerDao(FavoriteRecord.class, favoriteDao);
        registerDao(FrameRateStats.class, frameRecordInfoDao);
        registerDao(GrayModeFlags.class, grayModeEntityDao);
        registerDao(DownloadInfo2.class, this.nDownloadInfoDao);
        registerDao(KeyValue.class, playRecordClickDataDao);
        registerDao(VideoPlayInfo.class, playRecordEntityDao);
        registerDao(DownloadRecord.class, videoCollectDao);
        registerDao(XAppInfoDB.class, xAppInfoDao);
    }

    /**
     * The getters only return the fields set in the constructor; they never create or replace a
     * DAO.
     */
    public DownloadInfoDao getDownloadInfoDao() {
        return downloadInfoDao;
    }

    public DynamicUpEntityDBDao getDynamicUpEntityDao() {
        return dynamicUpEntityDao;
    }

    public FantuanCaogaoDataDBDao getFantuanCaogaoDataDao() {
        return fantuanCaogaoDataDao;
    }

    public FantuanDynamicDiggEntityDBDao getFantuanDynamicDiggDao() {
        return fantuanDynamicDiggDao;
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }

    public FrameRecordInfoDao getFrameRecordInfoDao() {
        return frameRecordInfoDao;
    }

    public GrayModeEntityDBDao getGrayModeEntityDao() {
        return grayModeEntityDao;
    }

    public NDownloadInfoDao getNDownloadInfoDao() {
        return nDownloadInfoDao;
    }

    public PlayRecordClickDataDBDao getPlayRecordClickDataDao() {
        return playRecordClickDataDao;
    }

    public PlayRecordEntityDBDao getPlayRecordEntityDao() {
        return playRecordEntityDao;
    }

    public VideoCollectDao getVideoCollectDao() {
        return videoCollectDao;
    }

    public XAppInfoDBDao getXAppInfoDao() {
        return xAppInfoDao;
    }

    /**
     * Clears each config's identity scope, so the next load reads the database again instead of
     * returning a cached object; a config set up with IdentityScopeType.None has nothing to clear.
     * Objects already handed out stay with their callers but are no longer returned by later
     * loads.
     */
    public void clearCaches() {
        barrageBombConfig.clearIdentityScope();
        bowlPlaybackConfig.clearIdentityScope();
        channelColumUpConfig.clearIdentityScope();
        commentUpConfig.clearIdentityScope();
        commonPraiseConfig.clearIdentityScope();
        downloadInfoConfig.clearIdentityScope();
        dynamicUpConfig.clearIdentityScope();
        fantuanCaogaoConfig.clearIdentityScope();
        fantuanDiggConfig.clearIdentityScope();
        favoriteConfig.clearIdentityScope();
        frameRecordConfig.clearIdentityScope();
        grayModeConfig.clearIdentityScope();
        nDownloadInfoConfig.clearIdentityScope();
        playRecordClickConfig.clearIdentityScope();
        playRecordConfig.clearIdentityScope();
        videoCollectConfig.clearIdentityScope();
        xAppInfoConfig.clearIdentityScope();
    }

    public BarrageBombInfoDao getBarrageBombInfoDao() {
        return barrageBombInfoDao;
    }

    public BowlPlaybackRecordEntityDBDao getBowlPlaybackRecordDao() {
        return bowlPlaybackRecordDao;
    }

    public ChannelColumUpInfoDao getChannelColumUpInfoDao() {
        return channelColumUpInfoDao;
    }

    public CommentUpInfoDao getCommentUpInfoDao() {
        return commentUpInfoDao;
    }

    public CommonPraiseDBDao getCommonPraiseDao() {
        return commonPraiseDao;
    }
}
