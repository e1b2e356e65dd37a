// Stand-in for the Baidu map SDK's LabelUI: a text label beside a marker.
package com.baidu.mapapi.map.bmsdk.ui;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.map.TextStyle;

public class LabelUI extends BaseUI {
    private String text = "";
    private int maxLines = 1;
    private TextStyle textStyle = new TextStyle();

    public String getText() { return text; }
    public void setText(String text) { this.text = text == null ? "" : text; }
    public void setMaxLines(int maxLines) { this.maxLines = Math.max(1, maxLines); }
    public TextStyle getTextStyle() { return textStyle; }
    public void setTextStyle(TextStyle style) { textStyle = style; }

    private String[] lines() {
        String[] all = text.split("\n", -1);
        if (all.length <= maxLines) return all;
        String[] kept = new String[maxLines];
        System.arraycopy(all, 0, kept, 0, maxLines);
        return kept;
    }

    private Paint paint() {
        Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
        p.setTextSize(textStyle.getTextSize());
        p.setColor(textStyle.getTextColor());
        p.setTextAlign(Paint.Align.CENTER);
        return p;
    }

    @Override
    PointF size() {
        Paint p = paint();
        float w = 0;
        String[] lines = lines();
        for (String l : lines) w = Math.max(w, p.measureText(l));
        float lineHeight = p.getFontMetrics().descent - p.getFontMetrics().ascent;
        return new PointF(w + padLeft + padRight, lineHeight * lines.length + padTop + padBottom);
    }

    @Override
    void draw(Canvas canvas, RectF rect) {
        super.draw(canvas, rect);
        Paint p = paint();
        Paint.FontMetrics fm = p.getFontMetrics();
        float x = rect.left + padLeft + (rect.width() - padLeft - padRight) / 2;
        float y = rect.top + padTop - fm.ascent;
        for (String l : lines()) {
            canvas.drawText(l, x, y, p);
            y += fm.descent - fm.ascent;
        }
    }
}
