package task;

import app.core.AppContext;
import app.database.DatabaseManager;

/**
 * Once the server has taken this device's play records into the signed-in user's history, the
 * local copies go.
 */
public class PlayMergeTask implements Runnable {

    @Override
    public void run() {
        try {
            DatabaseManager.getInstance(AppContext.getContext()).getPlayRecordEntityDBDao().deleteAll();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
