// Stand-in for the Baidu map SDK's Located: where a rich view sits against its marker's icon.
package com.baidu.mapapi.map.bmsdk.ui;

public final class Located {
    /** Below the icon. */
    public static final int BOTTOM = 1;
    /** On the icon's centre. */
    public static final int CENTER = 2;
}
