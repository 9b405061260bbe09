package task;

import android.os.Message;

import com.rallerel.imgo.database.dao3.PlayRecordEntityDBDao;
import com.rallerel.oversea.playcommonbus.bean.ListItem;
import com.rallerel.oversea.playcommonbus.bean.PlayListBean;
import com.rallerel.oversea.playcommonbus.bean.PlayRecordEntityV3;
import com.rallerel.oversea.playcommonbus.presenter.PlayRecordPresenter;
import com.rallerel.oversea.playcommonbus.util.PlayRecordHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import app.core.AppContext;
import app.database.DatabaseManager;

/**
 * Deletes the chosen records from the play records kept on this device, off the main thread, then
 * sends the presenter the message it was given.
 */
public class RecordDeleteTask implements Runnable {

    public final WeakReference<PlayRecordPresenter> presenterRef;
    public final List<ListItem> items;
    public final int what;

    public RecordDeleteTask(PlayRecordPresenter presenter, List<ListItem> items, int what) {
        this.presenterRef = new WeakReference<>(presenter);
        this.items = new ArrayList<>(items);
        this.what = what;
    }

    @Override
    public void run() {
        PlayRecordEntityDBDao dao = DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordEntityDBDao();
        for (ListItem item : items) {
            if (item == null || item.getItemType() != 1) {
                continue;
            }
            PlayRecordEntityV3.PlayListEntity record = ((PlayListBean) item).getPlayList();
            if (record == null) {
                continue;
            }
            try {
                dao.queryBuilder().where(PlayRecordEntityDBDao.Properties.Vid.eq(record.vid))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            } catch (Exception e) {
                e.printStackTrace();
            }
            PlayRecordHelper.removePlayRecord(String.valueOf(record.vid));
        }
        PlayRecordPresenter presenter = presenterRef.get();
        if (presenter != null) {
            Message message = presenter.obtainMessage(what);
            presenter.sendMessage(message);
        }
    }
}
