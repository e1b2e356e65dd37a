// Stand-in for FastBle's scan callback (com.clj.fastble), which no registry serves.
package com.clj.fastble.callback;

import com.clj.fastble.data.BleDevice;
import java.util.List;

public abstract class BleScanCallback {
    public abstract void onScanStarted(boolean success);

    /** Once for each device the scan finds that matches the scan rule. */
    public abstract void onScanning(BleDevice bleDevice);

    /** When the scan times out or is cancelled, with every device it found. */
    public abstract void onScanFinished(List<BleDevice> scanResultList);
}
