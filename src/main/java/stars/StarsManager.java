package stars;

import com.teltenix.model.StarsBean;
import com.teltenix.model.VASTFloatAd;

import java.util.ArrayList;
import java.util.List;

/**
 * Answers which stars a corner ad names: all of them, or those on screen at a second of the
 * content. The stars come with the ad; a float ad of this version carries no star list (the
 * VAST parser reads none into it), so both answers are empty lists and the corner takes its
 * no-star path (its callers treat an empty list as "no star here").
 */
public class StarsManager {

    private static volatile StarsManager instance;

    public static StarsManager getInstance() {
        if (instance == null) {
            synchronized (StarsManager.class) {
                if (instance == null) {
                    instance = new StarsManager();
                }
            }
        }
        return instance;
    }

    /**
     * Every star the ad names; never null.
     */
    public List<StarsBean> getStars(VASTFloatAd ad) {
        return new ArrayList<>();
    }

    /**
     * The stars the ad names at the given second of the content; never null.
     */
    public List<StarsBean> getStarsAt(long second, VASTFloatAd ad) {
        return new ArrayList<>();
    }
}
