/*
 * Exposes a value that lives inside whatever supplier the parent currently points to.
 * unwrapFunction maps each parent value to a child supplier, and the child's value is copied into
 * ownSupplier. The subscription is lazy: the parent is observed only once there is a first
 * observer, and updateFromParent moves the child subscription each time the parent value changes.
 * When the last observer is removed, both subscriptions are dropped, and get() then reads through
 * the parent on demand.
 */
package app.supplier;

import java.util.function.Function;

import org.chromium.base.Callback;

import app.annotation2.MethodTypeCtorMarker;
import app.annotation2.TypeMethodCtorMarker;

@TypeMethodCtorMarker
public class DelegatingSupplier<P, T> implements PlayStateEvent<T> {
    /**
     * Holds the copied value and this supplier's own observers; whether it has observers decides
     * whether the parent is subscribed.
     */
    public final AvatarDialogClosure<T> ownSupplier = new AvatarDialogClosure<>();
    public final PlayStateEvent<P> parentSupplier;
    public final Callback<P> parentObserver = new ButtonInfo(this);
    public final Function<P, PlayStateEvent<T>> unwrapFunction;

    /**
     * The child supplier currently observed through unwrappedObserver. It is null when the parent
     * value is null, when unwrapFunction returned null, or when nothing is observing.
     */
    public PlayStateEvent<T> currentSupplier;
    public final Callback<T> unwrappedObserver = new AddDrawCall(this);

    public DelegatingSupplier(
            PlayStateEvent<P> parentSupplier,
            Function<P, PlayStateEvent<T>> unwrapFunction) {
        this.parentSupplier = parentSupplier;
        this.unwrapFunction = unwrapFunction;
    }

    /**
     * Static, untyped entry points that pass a parent value or a child value on to the instance
     * methods.
     */
    public static void onParentChanged(DelegatingSupplier supplier, Object value) {
        supplier.updateFromParent(value);
    }

    public static void onUnwrappedChanged(DelegatingSupplier supplier, Object value) {
        supplier.setValue(value);
    }

    /**
     * Detaches from the previous child first, so only one child is observed at a time. It then
     * subscribes to the new child and uses the value that addObserver returns as the current
     * value. A null parent value, or null from unwrapFunction, sets the value to null.
     */
    @MethodTypeCtorMarker
    public final void updateFromParent(P parentData) {
        if (this.currentSupplier != null) {
            this.currentSupplier.removeObserver(this.unwrappedObserver);
        }
        PlayStateEvent supplier;
        if (parentData == null) {
            supplier = null;
        } else {
            supplier = unwrapFunction.apply(parentData);
        }
        this.currentSupplier = supplier;
        final T newValue;
        if (this.currentSupplier != null) {
            newValue = this.currentSupplier.addObserver(unwrappedObserver);
        } else {
            newValue = null;
        }
        setValue(newValue);
    }

    @MethodTypeCtorMarker
    public final void setValue(T newValue) {
        ownSupplier.set(newValue);
    }

    /**
     * The first observer triggers the parent subscription, and the parent's current value goes
     * through updateFromParent before the observer is registered on ownSupplier.
     */
    @Override
    public T get(Callback<T> observer, @BundleCallback int flag) {
        if (!ownSupplier.hasObservers()) {
            // First observer: subscribe to the parent and take its current value.
            updateFromParent(parentSupplier.addObserver(parentObserver));
        }
        return ownSupplier.get(observer,flag);
    }

    /**
     * These observer-registration methods hand off to static helpers in DatabaseManager, with this
     * supplier as the first argument.
     */
    @Override
    public Object addObserver(Callback callback) {
        return DatabaseManager.addObserver(this,callback);
    }

    /**
     * With observers, the copied value is up to date and is returned. Otherwise the parent,
     * unwrapFunction and the child are read once without subscribing, and null at any step gives
     * null.
     */
    @Override
    public T get() {
        if (ownSupplier.hasObservers()) {
            return ownSupplier.get();
        }else{
            // No observers, so the value is read through the parent directly.
            P parentValue = parentSupplier.get();
            if(parentValue != null){
                PlayStateEvent<T> unwrappedSupplier = this.unwrapFunction.apply(parentValue);
                if(unwrappedSupplier != null){
                    return unwrappedSupplier.get();
                }
            }
        }
        return null;
    }

    @Override
    public boolean hasValue() {
        return InitAttrsWrapper.hasValue(this);
    }

    @Override
    public Object addNextObserver(Callback callback) {
        return DatabaseManager.addNextObserver(this,callback);
    }
    @Override
    public Object addActiveObserver(Callback callback) {
        return DatabaseManager.addActiveObserver(this,callback);
    }
    @Override
    public Object addCallbackObserver(Callback callback) {
        return DatabaseManager.addCallbackObserver(this,callback);
    }

    /**
     * When the last observer leaves, both the parent and the child subscriptions are released and
     * currentSupplier is cleared, so the next first observer subscribes again from scratch.
     */
    @Override
    public void removeObserver(Callback<T> observer) {
        ownSupplier.removeObserver(observer);
        if(!ownSupplier.hasObservers()){
            parentSupplier.removeObserver(parentObserver);
            if (currentSupplier != null) {
                currentSupplier.removeObserver(unwrappedObserver);
                currentSupplier = null;
            }
        }
    }

}
