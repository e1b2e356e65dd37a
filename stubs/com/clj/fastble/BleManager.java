// Stand-in for FastBle's manager (com.clj.fastble.BleManager), which no registry serves. Scanning
// hands on to Android's Bluetooth LE scanner (under Robolectric its shadow, where a test adds
// ScanResults): each matching device is reported once as a BleDevice, and the scan ends after the
// rule's timeout or on cancelScan. Connecting is no part of the stand-in, so the connection
// settings are kept by no one.
package com.clj.fastble;

import android.annotation.SuppressLint;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import com.clj.fastble.callback.BleScanCallback;
import com.clj.fastble.data.BleDevice;
import com.clj.fastble.data.BleScanState;
import com.clj.fastble.scan.BleScanRuleConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class BleManager {
    private static final String TAG = "FastBle";
    private static final BleManager INSTANCE = new BleManager();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Application application;
    private boolean log;
    private BleScanRuleConfig scanRule = new BleScanRuleConfig.Builder().build();
    private BleScanState scanState = BleScanState.STATE_IDLE;
    private BluetoothLeScanner scanner;
    private ScanCallback scanCallback;
    private BleScanCallback bleScanCallback;
    private final List<BleDevice> found = new ArrayList<>();
    private final Runnable timeout = this::cancelScan;

    public static BleManager getInstance() {
        return INSTANCE;
    }

    public void init(Application app) {
        application = app;
    }

    public BleManager enableLog(boolean enable) {
        log = enable;
        return this;
    }

    /**
     * The stub ignores both arguments, as it also does in setSplitWriteNum, setConnectOverTime and
     * setOperateTimeout below; in FastBle these set how many times and how far apart a failed
     * connection is retried, the packet size of split writes, and the connect and operation
     * timeouts.
     */
    public BleManager setReConnectCount(int count, long intervalMillis) {
        return this;
    }

    public BleManager setSplitWriteNum(int num) {
        return this;
    }

    public BleManager setConnectOverTime(long millis) {
        return this;
    }

    public BleManager setOperateTimeout(int millis) {
        return this;
    }

    public void initScanRule(BleScanRuleConfig config) {
        scanRule = config;
    }

    public BleScanState getScanSate() {
        return scanState;
    }

    public void scan(BleScanCallback callback) {
        BluetoothManager manager =
                (BluetoothManager) application.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        scanner = adapter == null ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            callback.onScanStarted(false);
            return;
        }
        List<ScanFilter> filters = new ArrayList<>();
        if (scanRule.getServiceUuids() != null) {
            for (UUID uuid : scanRule.getServiceUuids()) {
                filters.add(new ScanFilter.Builder().setServiceUuid(new ParcelUuid(uuid)).build());
            }
        }
        found.clear();
        bleScanCallback = callback;
        scanCallback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, ScanResult result) {
                BleDevice device = new BleDevice(result.getDevice(), result.getRssi());
                if (!nameMatches(device.getName())) return;
                for (BleDevice known : found) {
                    if (known.getMac().equals(device.getMac())) return;
                }
                found.add(device);
                if (log) Log.d(TAG, "found " + device.getName() + " " + device.getMac());
                callback.onScanning(device);
            }
        };
        scanState = BleScanState.STATE_SCANNING;
        scanner.startScan(filters, new ScanSettings.Builder().build(), scanCallback);
        if (log) Log.d(TAG, "scan started");
        callback.onScanStarted(true);
        if (scanRule.getScanTimeOut() > 0) handler.postDelayed(timeout, scanRule.getScanTimeOut());
    }

    public void cancelScan() {
        if (scanState != BleScanState.STATE_SCANNING) return;
        handler.removeCallbacks(timeout);
        scanner.stopScan(scanCallback);
        scanState = BleScanState.STATE_IDLE;
        if (log) Log.d(TAG, "scan finished with " + found.size() + " devices");
        bleScanCallback.onScanFinished(new ArrayList<>(found));
    }

    private boolean nameMatches(String name) {
        String[] names = scanRule.getDeviceNames();
        if (names == null || names.length == 0) return true;
        if (name == null) return false;
        for (String wanted : names) {
            if (scanRule.isFuzzyName() ? name.contains(wanted) : name.equals(wanted)) return true;
        }
        return false;
    }
}
