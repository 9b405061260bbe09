package play.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.route2.PlayProvider;
import route.Router;

/**
 * The play provider as the program's callers find it: the ad containers look it up at
 * "/play/provider" for the skip button's open-VIP text.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayProviderImplTest {

    @Test
    public void theAdContainersFindThePlayProviderAndItsOpenVipText() {
        Application app = RuntimeEnvironment.getApplication();
        // The router is set up at the start (MgRouterInitializer).
        Router.init(app, false);

        PlayProvider provider = (PlayProvider) ARouter.getInstance().build(PlayProvider.PROVIDER_PATH).navigation();

        assertTrue(provider instanceof PlayProviderImpl);
        assertEquals(app.getString(com.rallerel.oversea.lansaza.R.string.player_skip_ad_open_vip), provider.getAdEntity().text);
    }
}
