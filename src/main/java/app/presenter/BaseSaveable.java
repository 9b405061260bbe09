/*
 * Base for saveable objects: it returns a new DefaultSaver on each getSaver call and offers an
 * empty release hook.
 */
package app.presenter;

import androidx.annotation.NonNull;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;

public abstract class BaseSaveable implements Saveable {

    @NonNull
    @Override
    public Saver getSaver() {
        return new DefaultSaver();
    }

    public void release() {
    }

}
