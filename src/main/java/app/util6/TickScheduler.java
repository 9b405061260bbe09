/*
 * Runs a repeating tick on the main looper. resume posts the first MSG_TICK, the handler calls
 * tick, and tick notifies each live listener and then reposts itself after intervalMillis. The
 * listeners are held weakly through WeakRefList and the handler holds the scheduler weakly, so
 * neither keeps its target alive. A new scheduler starts paused, pause stops the reposting, and
 * release stops it for good and drops all listeners.
 */
package app.util6;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * tick调度的TickListener对象最好采用弱引用
 */
public class TickScheduler
{
    public static final int MSG_TICK = 0xB303;

    public static class TickHandler extends Handler
    {
        public WeakReference<TickScheduler> ownerRef;

        public TickHandler(Looper looper, TickScheduler scheduler)
        {
            super(looper);
            this.ownerRef = new WeakReference<>(scheduler);
        }

        @Override
        public void handleMessage(Message msg)
        {
            super.handleMessage(msg);
            // Once the scheduler has been collected, pending tick messages do nothing.
            if (ownerRef != null && ownerRef.get() != null)
            {
                switch (msg.what)
                {
                    case MSG_TICK:
                        TickScheduler scheduler = ownerRef.get();
                        if (scheduler != null)
                        {
                            dispatchTick(scheduler);
                        }
                        break;
                }
            }
        }
    }

    public interface TickListener
    {
        void onTick3();
    }

    public static void dispatchTick(TickScheduler tickScheduler)
    {
        tickScheduler.tick();
    }

    public long intervalMillis;
    public Handler handler;

    public boolean released;
    public boolean paused;

    @NonNull
    public final WeakRefList<TickListener> listeners;

    public TickScheduler(long intervalMillis)
    {
        this.intervalMillis = intervalMillis;
        // Starts paused, so nothing ticks until resume is called.
        paused = true;
        released = false;
        listeners = new WeakRefList<>();
        handler = new TickHandler(obtainMainLooper(), this);
    }

    /**
     * Returns the existing main looper. When there is none, it tries prepareMainLooper and returns
     * null if that throws.
     */
    @Nullable
    public static Looper obtainMainLooper()
    {
        Looper looper = android.os.Looper.getMainLooper();
        if (looper != null)
        {
            return looper;
        }
        try
        {
            android.os.Looper.prepareMainLooper();
            return android.os.Looper.getMainLooper();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * Only the change from paused posts a message, so repeated resume calls never stack ticks.
     * After release, resume does nothing.
     */
    public final synchronized TickScheduler resume()
    {
        if (released)
        {
            return this;
        }
        if (!paused)
        {
            return this;
        }
        paused = false;
        handler.sendMessage(handler.obtainMessage(MSG_TICK));
        return this;
    }

    public final synchronized void pause()
    {
        paused = true;
        handler.removeMessages(MSG_TICK);
    }

    public boolean isPaused()
    {
        return paused;
    }

    public synchronized void release()
    {
        released = true;
        paused = true;
        handler.removeMessages(MSG_TICK);
        listeners.clear();
    }

    /**
     * Listeners are copied under the list lock and called outside it, so a listener may add or
     * remove listeners during its callback. The next tick is scheduled after all callbacks return,
     * so the interval counts from their end.
     */
    public final void tick()
    {
        if (released || paused)
        {
            return;
        }
        List<TickListener> tickListeners;
        synchronized (listeners)
        {
            tickListeners = listeners.getLiveItems();
        }
        if (tickListeners != null && !tickListeners.isEmpty())
        {
            for (TickListener listener : tickListeners)
            {
                listener.onTick3();
            }
        }

        synchronized (this)
        {
            // Checked again because a listener may have paused or released the scheduler during
            // its callback.
            if (!released && !paused)
            {
                // Removing any queued tick first leaves at most one pending, even if resume posted
                // one in the meantime.
                handler.removeMessages(MSG_TICK);
                handler.sendMessageDelayed(handler.obtainMessage(MSG_TICK), intervalMillis);
            }
        }
    }

    public void addListener(TickListener listener)
    {
        if (released)
        {
            return;
        }
        synchronized (listeners)
        {
            // Cleared references are purged on each add; WeakRefList.add ignores an item that is
            // already present.
            listeners.removeCleared();
            listeners.add(listener);
        }
    }

    public void removeListener(TickListener listener)
    {
        if (released)
        {
            return;
        }
        synchronized (listeners)
        {
            listeners.remove(listener);
        }
    }
}
