/*
 * Delivers messages to a target held only weakly, so a pending message never keeps it alive.
 * handleMessage drops a message once the target is collected, after clearReference runs, or when
 * shouldHandle refuses it; otherwise it calls onMessage.
 */
package app.util6;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.lang.ref.WeakReference;

/**
 * 弱引用Handler
 * 
 * @param <T>
 *            弱引用持有的目标
 * 
 */
public abstract class WeakReferenceHandler<T> extends Handler {
	@Nullable
	public WeakReference<T> ref;

	public WeakReferenceHandler(T target) {
		this.ref = new WeakReference<>(target);
	}

	/**
	 * By default every live target is accepted.
	 */
	public boolean shouldHandle(@NonNull T target) {
		return true;
	}

	public final void clearReference() {
		if (ref == null) {
			return;
		}
		ref.clear();
		ref = null;
	}

	@Override
	public final void handleMessage(Message msg) {
		if (ref == null || msg == null) {
			return;
		}
		T target = ref.get();
		if (target == null) {
			return;
		}
		if (!shouldHandle(target)) {
			return;
		}
		onMessage(target, msg);
	}

	public abstract void onMessage(@NonNull T target, @NonNull Message msg);
}
