package com.cyvenor.mgfp.beacon;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * A beacon message with its builder. {@code BeaconMessage.obtain(PlayerMessageKeys.class,
 * "MSG_HIDE_CONTROL").target("type_layer_control").longValue(0L).build()} makes a new message of
 * the given class with that action; a BeaconSender of the class posts it, and BeaconCore hands it
 * to the listeners whose observerType() is the message's type (or to all when it has none).
 */
public class BeaconMessage extends BeaconBuilder {

    /**
     * A builder of a new {@code messageClass} message (the class needs a no-argument constructor)
     * telling of {@code action}.
     */
    @NonNull
    public static <M extends BeaconBuilder> Builder<M> obtain(@NonNull Class<M> messageClass, @Nullable String action) {
        return new Builder<>(messageClass, action);
    }

    /**
     * Same as {@link #obtain}.
     */
    @NonNull
    public static <M extends BeaconBuilder> Builder<M> create(@NonNull Class<M> messageClass, @Nullable String action) {
        return obtain(messageClass, action);
    }

    /**
     * Same as {@link #obtain}.
     */
    @NonNull
    public static <M extends BeaconBuilder> Builder<M> builder(@NonNull Class<M> messageClass, @Nullable String action) {
        return obtain(messageClass, action);
    }

    /**
     * Same as {@link #obtain}.
     */
    @NonNull
    public static <M extends BeaconBuilder> Builder<M> of(@NonNull Class<M> messageClass, @Nullable String action) {
        return obtain(messageClass, action);
    }

    /**
     * Same as {@link #obtain}.
     */
    @NonNull
    public static <M extends BeaconBuilder> Builder<M> newBuilder(@NonNull Class<M> messageClass, @Nullable String action) {
        return obtain(messageClass, action);
    }

    /**
     * Fills one message; {@link #build()} hands it out. Each setter returns the builder, so calls
     * chain. Several setters are other names for the same value: those delegate to the one named
     * in their group.
     */
    public static class Builder<M extends BeaconBuilder> {

        @NonNull
        private final M message;

        public Builder(@NonNull Class<M> messageClass, @Nullable String action) {
            try {
                message = messageClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("cannot instantiate beacon message " + messageClass, e);
            }
            message.mAction = action;
        }

        /**
         * The listener type the message is meant for (e.g. "type_layer_player"); see
         * BeaconListener2.observerType().
         */
        @NonNull
        public Builder<M> target(@Nullable String type) {
            message.type = type;
            return this;
        }

        @NonNull
        public Builder<M> what(int what) {
            message.mWhat = what;
            return this;
        }

        @NonNull
        public Builder<M> intValue(int value) {
            message.mIntValue = value;
            return this;
        }

        @NonNull
        public Builder<M> longValue(long value) {
            message.mLongValue = value;
            return this;
        }

        @NonNull
        public Builder<M> floatValue(float value) {
            message.mFloatValue = value;
            return this;
        }

        @NonNull
        public Builder<M> doubleValue(double value) {
            message.mDoubleValue = value;
            return this;
        }

        @NonNull
        public Builder<M> booleanValue(boolean value) {
            message.mBooleanValue = value;
            return this;
        }

        @NonNull
        public Builder<M> stringValue(@Nullable String value) {
            message.mStringValue = value;
            return this;
        }

        @NonNull
        public Builder<M> stringValues(@Nullable String... values) {
            message.mStringValues = values;
            return this;
        }

        @NonNull
        public Builder<M> intValues(@Nullable int... values) {
            message.mIntValues = values;
            return this;
        }

        @NonNull
        public Builder<M> longValues(@Nullable long... values) {
            message.mLongValues = values;
            return this;
        }

        @NonNull
        public Builder<M> floatValues(@Nullable float... values) {
            message.mFloatValues = values;
            return this;
        }

        @NonNull
        public Builder<M> doubleValues(@Nullable double... values) {
            message.mDoubleValues = values;
            return this;
        }

        @NonNull
        public Builder<M> booleanValues(@Nullable boolean... values) {
            message.mBooleanValues = values;
            return this;
        }

        @NonNull
        public Builder<M> objectValue(@Nullable Object value) {
            message.mObjectValue = value;
            return this;
        }

        @NonNull
        public Builder<M> objectValues(@Nullable Object... values) {
            message.mObjectValues = values;
            return this;
        }

        @NonNull
        public Builder<M> bundle(@Nullable Bundle bundle) {
            message.mBundle = bundle;
            return this;
        }

        @NonNull
        public Builder<M> sender(@Nullable Object sender) {
            message.mSender = sender;
            return this;
        }

        /**
         * Where the listener that handles the message passes back its result.
         */
        @NonNull
        public Builder<M> callback(@Nullable BeaconCallback<Object> callback) {
            message.mCallback = callback;
            return this;
        }

        // Other names callers use for target.
        @NonNull
        public Builder<M> setTargetType(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> withType(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> toLayer(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> setTarget(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> type(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> setType(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> setLayerType(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> setTag(@Nullable String type) {
            return target(type);
        }

        @NonNull
        public Builder<M> withTag(@Nullable String type) {
            return target(type);
        }

        // Other names callers use for intValue.
        @NonNull
        public Builder<M> setArg(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setInt(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> arg(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> index(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setIndex(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> withStatus(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> withIntArg(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setArg1(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setCode(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> code(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> withInt(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> putInt(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setIntValue(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> setType(int value) {
            return intValue(value);
        }

        @NonNull
        public Builder<M> arg1(int value) {
            return intValue(value);
        }

        // Other names callers use for longValue: a delay or a time in milliseconds.
        @NonNull
        public Builder<M> delay(long value) {
            return longValue(value);
        }

        @NonNull
        public Builder<M> setTime(long value) {
            return longValue(value);
        }

        @NonNull
        public Builder<M> putLong(long value) {
            return longValue(value);
        }

        // Other names callers use for floatValue.
        @NonNull
        public Builder<M> setFloat(float value) {
            return floatValue(value);
        }

        @NonNull
        public Builder<M> withFloat(float value) {
            return floatValue(value);
        }

        @NonNull
        public Builder<M> putFloat(float value) {
            return floatValue(value);
        }

        @NonNull
        public Builder<M> value(float value) {
            return floatValue(value);
        }

        @NonNull
        public Builder<M> setFloatValue(float value) {
            return floatValue(value);
        }

        @NonNull
        public Builder<M> setFloatArg(float value) {
            return floatValue(value);
        }

        // Other names callers use for booleanValue.
        @NonNull
        public Builder<M> withFlag(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setBool(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setShowToast(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setToast(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setBoolean(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setFlag(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> flag(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> putBoolean(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> withBoolean(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setBoolArg(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> boolArg(boolean value) {
            return booleanValue(value);
        }

        @NonNull
        public Builder<M> setNeedRefresh(boolean value) {
            return booleanValue(value);
        }

        // Other names callers use for stringValue.
        @NonNull
        public Builder<M> setText(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> withText(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setMessage(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setString(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setStringValue(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> withString(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> putString(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setDefinition(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setExtra(@Nullable String value) {
            return stringValue(value);
        }

        @NonNull
        public Builder<M> setTitle(@Nullable String value) {
            return stringValue(value);
        }

        // Other names callers use for objectValue.
        @NonNull
        public Builder<M> view(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> withParam(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> payload(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> withPayload(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> withData(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> data(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setData(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setObject(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setObj(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> obj(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setPayload(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> withObject(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> putObject(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> objArg(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setView(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setBusiness(@Nullable Object value) {
            return objectValue(value);
        }

        @NonNull
        public Builder<M> setBusinessSource(@Nullable Object value) {
            return objectValue(value);
        }

        // Other names callers use for objectValues.
        @NonNull
        public Builder<M> args(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> withArgs(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> params(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> withParams(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> setParams(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> setArray(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> withArray(@Nullable Object... values) {
            return objectValues(values);
        }

        @NonNull
        public Builder<M> setArgs(@Nullable Object... values) {
            return objectValues(values);
        }

        // Other names callers use for intValues.
        @NonNull
        public Builder<M> setSize(@Nullable int... values) {
            return intValues(values);
        }

        // Other names callers use for floatValues.
        @NonNull
        public Builder<M> setFloatArray(@Nullable float... values) {
            return floatValues(values);
        }

        @NonNull
        public Builder<M> withFloats(@Nullable float... values) {
            return floatValues(values);
        }

        @NonNull
        public Builder<M> setFloats(@Nullable float... values) {
            return floatValues(values);
        }

        // Other names callers use for stringValues.
        @NonNull
        public Builder<M> withStringArray(@Nullable String... values) {
            return stringValues(values);
        }

        // Other names callers use for callback.
        @NonNull
        public Builder<M> withCallback(@Nullable BeaconCallback<Object> callback) {
            return callback(callback);
        }

        @NonNull
        public Builder<M> setCallback(@Nullable BeaconCallback<Object> callback) {
            return callback(callback);
        }

        /**
         * The message, stamped with the time it was built.
         */
        @NonNull
        public M build() {
            message.mTimestamp = System.currentTimeMillis();
            return message;
        }
    }
}
