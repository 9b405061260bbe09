/*
 * Captures the application context from AppContext at construction, then calls the overridable
 * init hook, which does nothing here. init runs inside this constructor, so a subclass override
 * executes before the subclass's own field initializers.
 */
package app.player;

import android.content.Context;

import app.core.AppContext;

public class ContextComponent {
    public Context context;

    public ContextComponent() {
        context = AppContext.getContext();
        init();
    }

    public void init() {
    }
}
