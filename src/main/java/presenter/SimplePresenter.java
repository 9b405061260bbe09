/*
 * Minimal presenter with no view or lifecycle hooks; owners call release when done, and getSaver
 * returns a new DefaultSaver on each call.
 */
package presenter;

import androidx.annotation.NonNull;

import com.rallerel.imgo.bundle.DefaultSaver;
import com.rallerel.imgo.bundle.Saveable;
import com.rallerel.imgo.bundle.Saver;

/**
 * Simple Presenter 不参与页面的声明周期,生命周期由使用者自行处理
 */

public abstract class SimplePresenter implements Saveable {

    public void release(){

    }
    //--------------------------------------------------------------Saver & Saveable

    @NonNull
    @Override
    public Saver getSaver() {
        return new DefaultSaver();
    }

}
