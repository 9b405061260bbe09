/*
 * Keeps one process-wide FeatureSwitches implementation in a static field: getProvider returns
 * whatever setProvider last stored, and until then a built-in default answers false to every flag
 * and empty strings for channel and version.
 */
package com.cyvenor.feature;

/**
 * 功能特性开关持有器
 */
public class FeatureHolder {

    private static FeatureSwitches provider = new FeatureSwitches() {
        @Override
        public boolean isSwitchOn() {
            return false;
        }

        @Override
        public boolean isTestMode() {
            return false;
        }

        @Override
        public String getChannel() {
            return "";
        }

        @Override
        public String getVersionName() {
            return "";
        }

        @Override
        public boolean isEnabled() {
            return false;
        }
    };

    public static void setProvider(FeatureSwitches bridge) {
        // Stores the argument as-is, replacing the provider for all callers; null is accepted and
        // then returned by getProvider.
        FeatureHolder.provider = bridge;
    }

    public static FeatureSwitches getProvider() {
        return provider;
    }

    public interface FeatureSwitches {

        boolean isSwitchOn();

        boolean isTestMode();

        String getChannel();

        String getVersionName();

        boolean isEnabled();
    }

}
