// Stand-in for the class com.baidu.ar.kv that the code borrows for its main-thread helper:
// runOnUiThread runs the task on the main looper (at once when already there).
package com.baidu.ar;

import android.os.Handler;
import android.os.Looper;

public class kv {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) task.run();
        else MAIN.post(task);
    }
}
