package com.rallerel.oversea.main.delegate;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rallerel.oversea.channel.selected.SelectedFragment;
import com.cyvenor.crashhandler.aop.WithTryCatchRuntime;

/**
 * Provide main component operations (eg. jump to specified channel)
 */
public interface MainGatekeeper {

    @WithTryCatchRuntime
    void switchChannel(String tabChannelId, Bundle extras);

    void switchTab(int tabIndex);

    @WithTryCatchRuntime
    void switchTableCenter(int actionIndex);

    void selectChannel(String channelId, int tabIndex);

    /**
     * May return null, so callers must check the result.
     */
    @Nullable
    SelectedFragment getSelectedFragment();

    /**
     * Class can do the business of main component to implement this interface
     */
    interface Executable {

        /**
         * target host
         */
        String[] hosts();

        /**
         * do callback
         */
        void execute(@NonNull MainGatekeeper gatekeeper, String host, Bundle data);

        /**
         * Intent extra keys read by OutSideJumpDelegate. One holds the host to dispatch on, and
         * the other holds the Bundle handed to execute.
         */
        String FACADE_EXECUTE_HOST = "facade_execute_host";

        String FACADE_EXECUTE_DATA = "facade_execute_data";

    }

}
