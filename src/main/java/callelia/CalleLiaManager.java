package callelia;

import android.app.Activity;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.rallerel.oversea.business.ad.huge.HugeMananger;
import com.rallerel.oversea.main.delegate.MainGatekeeper;
import com.teltenix.ads.api.AdsListener;
import com.teltenix.net.bean.CustomCalleLiaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The huge boot ad on the main page: when the splash left one ({@link HugeMananger} holds its
 * data), it is rendered into the page's boot-ad container. Listeners learn its stages:
 * {@link #STAGE_SHOWN} once it is on screen and {@link #STAGE_ENDED} once it is over (finished,
 * closed or failed). Without an ad both stages count as reached at once, so a listener added later
 * is called right away.
 */
public class CalleLiaManager {

    public static final int STAGE_SHOWN = 0;
    public static final int STAGE_ENDED = 1;

    /**
     * Told once when the stage it was added for is reached.
     */
    public interface StageListener {
        void onStage(int stage);
    }

    public final Activity activity;
    public final ViewGroup container;
    /** The main page's switches, for the ad's jumps into it. */
    public final MainGatekeeper gatekeeper;
    public final SparseArray<List<StageListener>> stageListeners = new SparseArray<>();
    public final boolean[] reached = new boolean[2];
    public final boolean hasAd;

    public CalleLiaManager(Activity activity, @Nullable ViewGroup container, MainGatekeeper gatekeeper) {
        this.activity = activity;
        this.container = container;
        this.gatekeeper = gatekeeper;
        this.hasAd = container != null && HugeMananger.getInstance().hasHugeData();
        if (!hasAd || !HugeMananger.getInstance().renderView(container, new StageAdsListener())) {
            end();
        }
    }

    public boolean hasAd() {
        return hasAd;
    }

    public void addStageListener(int stage, StageListener listener) {
        if (reached[stage]) {
            listener.onStage(stage);
            return;
        }
        List<StageListener> listeners = stageListeners.get(stage);
        if (listeners == null) {
            listeners = new ArrayList<>();
            stageListeners.put(stage, listeners);
        }
        listeners.add(listener);
    }

    public void onPause() {
        HugeMananger.getInstance().pauseHugeBootVideo();
    }

    public void onResume() {
        HugeMananger.getInstance().resumeHugeBootVideo();
    }

    public void release() {
        stageListeners.clear();
        if (hasAd) {
            HugeMananger.getInstance().stop();
        }
    }

    private void reach(int stage) {
        if (reached[stage]) {
            return;
        }
        reached[stage] = true;
        List<StageListener> listeners = stageListeners.get(stage);
        stageListeners.remove(stage);
        if (listeners != null) {
            for (StageListener listener : listeners) {
                listener.onStage(stage);
            }
        }
    }

    private void end() {
        reach(STAGE_SHOWN);
        reach(STAGE_ENDED);
        if (container != null) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * Maps the ad's events to the stages.
     */
    public class StageAdsListener extends AdsListener {
        @Override
        public void onAdListener(AdsEventType event, @Nullable CustomCalleLiaBean bean) {
            switch (event) {
                case AD_RENDER_SUCCESS:
                case AD_PLAYER_ON_FIRST_FRAME:
                    reach(STAGE_SHOWN);
                    break;
                case AD_FINISH:
                case CLOSE_AD:
                case AD_RENDER_FAIL:
                case PRE_AD_PLAYER_ERROR:
                    end();
                    break;
                default:
                    break;
            }
        }
    }
}
