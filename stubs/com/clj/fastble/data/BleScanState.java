// Stand-in for FastBle's scan state (com.clj.fastble), which no registry serves.
package com.clj.fastble.data;

public enum BleScanState { STATE_IDLE, STATE_SCANNING }
