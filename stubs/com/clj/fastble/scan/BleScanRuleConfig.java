// Stand-in for FastBle's scan rule (com.clj.fastble), which no registry serves.
package com.clj.fastble.scan;

import java.util.UUID;

public class BleScanRuleConfig {
    private final long scanTimeOut;
    private final UUID[] serviceUuids;
    private final boolean fuzzyName;
    private final String[] deviceNames;

    private BleScanRuleConfig(Builder builder) {
        scanTimeOut = builder.scanTimeOut;
        serviceUuids = builder.serviceUuids;
        fuzzyName = builder.fuzzyName;
        deviceNames = builder.deviceNames;
    }

    public long getScanTimeOut() {
        return scanTimeOut;
    }

    /** Null for no service filter. */
    public UUID[] getServiceUuids() {
        return serviceUuids;
    }

    /** True when a name matches by containing one of the names, else by equalling one. */
    public boolean isFuzzyName() {
        return fuzzyName;
    }

    /** Null or empty for no name filter. */
    public String[] getDeviceNames() {
        return deviceNames;
    }

    public static class Builder {
        private long scanTimeOut = 10000;
        private UUID[] serviceUuids;
        private boolean fuzzyName;
        private String[] deviceNames;

        public Builder setScanTimeOut(long millis) {
            scanTimeOut = millis;
            return this;
        }

        public Builder setServiceUuids(UUID[] uuids) {
            serviceUuids = uuids;
            return this;
        }

        public Builder setDeviceName(boolean fuzzy, String... names) {
            fuzzyName = fuzzy;
            deviceNames = names;
            return this;
        }

        public BleScanRuleConfig build() {
            return new BleScanRuleConfig(this);
        }
    }
}
