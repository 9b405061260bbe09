package app.supplier;

import androidx.annotation.CallSuper;

import org.chromium.base.u3_2;
import org.chromium.base.v3_2;
import org.chromium.base.x3_2;
import org.chromium.base.y3_2;

import app.annotation2.TypeMethodCtorMarker;

/**
 * An {@link AvatarDialogClosure} that is attached to a host through a key and can be destroyed.
 *
 * @param <E> The type of the supplied value.
 */
@TypeMethodCtorMarker
public abstract class DestroyableSupplier<E> extends AvatarDialogClosure<E>
        implements org.chromium.base.lifetime.b_2, v3_2 {
    public final y3_2<DestroyableSupplier<E>> hostKey;
    public final org.chromium.base.lifetime.a_2 destroyRegistry = new org.chromium.base.lifetime.a_2();

    /**
     * @param key The key used to attach this object to a host.
     */
    public DestroyableSupplier(y3_2<? extends DestroyableSupplier<E>> key) {
        // The wildcard is cast away so this instance can be handed back to the key in destroy and
        // bindHost.
        hostKey = (y3_2<DestroyableSupplier<E>>) key;
    }

    @Override
    public boolean d() {
        return u3_2.a(this);
    }

    @Override
    @CallSuper
    public void destroy() {
        // The registry is torn down before this object is passed to the key. Subclasses that
        // override destroy must call super.
        destroyRegistry.destroy();
        hostKey.c(this);
    }

    @Override
    public void e(x3_2 visibility) {
        u3_2.b(this,visibility);
    }


    /**
     * Attaches this object to the given host.
     *
     * @param host The host to which to attach.
     */
    public void bindHost(x3_2 host) {
        destroyRegistry.a();

        this.hostKey.b(host,this);
    }
}
