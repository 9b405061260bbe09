package task;

import com.rallerel.oversea.lansaza.kandan.LocalDataStore;

import app.core.AppContext;

/**
 * Once the server has taken this device's collects into the signed-in user's collects, the local
 * copies go.
 */
public class FavoriteMergeTask implements Runnable {

    @Override
    public void run() {
        LocalDataStore.getInstance(AppContext.getContext()).clearVideoCollects();
    }
}
