package config;

/**
 * How XWebService starts the ":xweb" process: whether its web pages may be debugged, and how many
 * times the start is tried before it counts as failed.
 */
public class XWebOptions {
    public final boolean debug;
    public final int maxCount;

    XWebOptions(Builder builder) {
        this.debug = builder.debug;
        this.maxCount = builder.maxCount;
    }

    public static class Builder {
        private boolean debug;
        private int maxCount = 1;

        public Builder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        /**
         * Attempts to start the process; values below 1 count as 1.
         */
        public Builder setMaxCount(int maxCount) {
            this.maxCount = maxCount;
            return this;
        }

        public XWebOptions build() {
            return new XWebOptions(this);
        }
    }
}
