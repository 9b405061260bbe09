package com.cyvenor.mgfp.beacon;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The base of every beacon message. A message names its type (the listener it is meant for, e.g.
 * "type_layer_player"), which listeners that ask for one type are matched against, and its action
 * (the event, e.g. "MSG_CLICK_VIDEO") with the values that go with it. Messages are built with
 * {@link BeaconMessage.Builder}; listeners read the fields, or the getters from Kotlin.
 */
public class BeaconBuilder {

    /**
     * The message type; null for a message that goes to every listener of its channel.
     */
    public String type;

    /**
     * The event this message tells of, e.g. "MSG_HIDE_CONTROL".
     */
    public String mAction;
    public int mWhat;
    public int mIntValue;
    public long mLongValue;
    public float mFloatValue;
    public double mDoubleValue;
    public boolean mBooleanValue;
    @Nullable
    public String mStringValue;
    @Nullable
    public String[] mStringValues;
    @Nullable
    public int[] mIntValues;
    @Nullable
    public long[] mLongValues;
    @Nullable
    public float[] mFloatValues;
    @Nullable
    public double[] mDoubleValues;
    @Nullable
    public boolean[] mBooleanValues;
    @Nullable
    public Object mObjectValue;
    @Nullable
    public Object[] mObjectValues;
    @Nullable
    public Bundle mBundle;
    /**
     * Who sent the message, where the sender names itself (e.g. "fragment").
     */
    @Nullable
    public Object mSender;
    /**
     * When the message was built, in System.currentTimeMillis() time.
     */
    public long mTimestamp;
    /**
     * Where the listener hands back a result, if the sender asked for one.
     */
    @Nullable
    public BeaconCallback<Object> mCallback;

    /**
     * A builder of a new {@code messageClass} message telling of {@code action}; see
     * {@link BeaconMessage#obtain}.
     */
    @NonNull
    public static <M extends BeaconBuilder> BeaconMessage.Builder<M> create(@NonNull Class<M> messageClass, @Nullable String action) {
        return BeaconMessage.obtain(messageClass, action);
    }

    /**
     * Same as {@link #create}.
     */
    @NonNull
    public static <M extends BeaconBuilder> BeaconMessage.Builder<M> obtain(@NonNull Class<M> messageClass, @Nullable String action) {
        return BeaconMessage.obtain(messageClass, action);
    }

    /**
     * Same as {@link #create}.
     */
    @NonNull
    public static <M extends BeaconBuilder> BeaconMessage.Builder<M> builder(@NonNull Class<M> messageClass, @Nullable String action) {
        return BeaconMessage.obtain(messageClass, action);
    }

    /**
     * Same as {@link #create}.
     */
    @NonNull
    public static <M extends BeaconBuilder> BeaconMessage.Builder<M> of(@NonNull Class<M> messageClass, @Nullable String action) {
        return BeaconMessage.obtain(messageClass, action);
    }

    /**
     * Same as {@link #create}.
     */
    @NonNull
    public static <M extends BeaconBuilder> BeaconMessage.Builder<M> newBuilder(@NonNull Class<M> messageClass, @Nullable String action) {
        return BeaconMessage.obtain(messageClass, action);
    }

    public String getAction() {
        return mAction;
    }

    public String getTarget() {
        return type;
    }

    public int getIntValue() {
        return mIntValue;
    }

    public long getLongValue() {
        return mLongValue;
    }

    public float getFloatValue() {
        return mFloatValue;
    }

    public boolean getBooleanValue() {
        return mBooleanValue;
    }

    @Nullable
    public String getStringValue() {
        return mStringValue;
    }

    @Nullable
    public Object getObjectValue() {
        return mObjectValue;
    }

    public int getWhat() {
        return mWhat;
    }

    // Other names readers use for the action.
    @Nullable
    public String getKey() {
        return mAction;
    }

    @Nullable
    public String getName() {
        return mAction;
    }

    // Other names readers use for the boolean value.
    public boolean getFlag() {
        return mBooleanValue;
    }

    public boolean getBoolArg() {
        return mBooleanValue;
    }

    public boolean getBoolParam() {
        return mBooleanValue;
    }

    public boolean getBoolValue() {
        return mBooleanValue;
    }

    // Other names readers use for the object value.
    @Nullable
    public Object getData() {
        return mObjectValue;
    }

    @Nullable
    public Object getPayload() {
        return mObjectValue;
    }

    @Nullable
    public Object getObj() {
        return mObjectValue;
    }

    @Nullable
    public Object getObjArg() {
        return mObjectValue;
    }

    @Nullable
    public Object getObjParam() {
        return mObjectValue;
    }

    // Other names readers use for the int value.
    public int getArg() {
        return mIntValue;
    }

    public int getIntArg() {
        return mIntValue;
    }

    public int getIntParam() {
        return mIntValue;
    }

    public int getCode() {
        return mIntValue;
    }

    // Other names readers use for the string value.
    @Nullable
    public String getText() {
        return mStringValue;
    }

    @Nullable
    public String getStrArg() {
        return mStringValue;
    }

    // Other names readers use for the int values.
    @Nullable
    public int[] getIntArray() {
        return mIntValues;
    }

    @Nullable
    public BeaconCallback<Object> getCallback() {
        return mCallback;
    }
}
