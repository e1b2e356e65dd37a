// Stand-in for the Baidu map SDK's TextStyle: a label's text colour and size (pixels).
package com.baidu.mapapi.map;

public class TextStyle {
    private int textColor = 0xFF000000;
    private int textSize = 24;

    public int getTextColor() { return textColor; }
    public void setTextColor(int color) { textColor = color; }
    public int getTextSize() { return textSize; }
    public void setTextSize(int size) { textSize = size; }
}
