/*
 * Controller that keeps the renderer and reporter from its setters in public fields and does
 * nothing on finish or stop.
 */
package controller;

import player.ui.PlayerHost;
import app.session2.ResourceHolder;

public class BaseController implements Controller {
    public ResourceHolder renderer;
    public PlayerHost reporter;

    @Override
    public void setRenderer(ResourceHolder renderer) {
        this.renderer = renderer;
    }

    @Override
    public void setReporter(PlayerHost reporter) {
        this.reporter = reporter;
    }

    @Override
    public void finish() {
    }

    @Override
    public void stop() {
    }
}
