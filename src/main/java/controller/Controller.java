/*
 * Contract for components given a renderer and reporter, with finish and stop.
 */
package controller;

import player.ui.PlayerHost;
import app.session2.ResourceHolder;

public interface Controller {
    void setRenderer(ResourceHolder h);

    void setReporter(PlayerHost h);

    void finish();

    void stop();
}
