// Stand-in for the Baidu map SDK's BaiduMap, the map a MapView shows. It keeps the overlays and
// the map status (centre, zoom) the code sets, projects points plainly (equirectangular around the
// centre, 256 * 2^zoom pixels per 360 degrees of longitude), draws the overlays as plain shapes on
// a blank ground, and calls the loaded, status-change and click callbacks. No base map, POIs,
// collisions, tilt or rotation.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.map.bmsdk.ui.BaseUI;
import com.baidu.mapapi.map.bmsdk.ui.RichView;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {
    public interface OnMapLoadedCallback {
        void onMapLoaded();
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        void onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMarkerWithBaseUIClickListener {
        void onMarkerClick(Marker marker);

        void onMarkerClick(Marker marker, BaseUI ui);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        /** Not sent: every status change here comes from the code, reported by the one above. */
        default void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnCircleClickListener {
        boolean onCircleClick(Circle circle);
    }

    public interface OnPolygonClickListener {
        boolean onPolygonClick(Polygon polygon);
    }

    private final MapView view;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<Overlay> overlays = new ArrayList<>();
    private final List<MapStatusUpdate> pending = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStatus status = new MapStatus(new LatLng(39.915291, 116.403857), 12f, 0f);
    private boolean loaded;

    private OnMapLoadedCallback loadedCallback;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerWithBaseUIClickListener baseUIClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private OnCircleClickListener circleClickListener;
    private OnPolygonClickListener polygonClickListener;

    private boolean myLocationEnabled;
    private MyLocationData myLocationData;
    private MyLocationConfiguration myLocationConfiguration;
    // Recorded only: no indoor maps, base-map POIs or compass drawn.
    private boolean indoorEnabled, poiShown = true;
    private Point compassPosition;

    BaiduMap(MapView view, BaiduMapOptions options) {
        this.view = view;
        uiSettings.setCompassEnabled(options.compassEnabled);
        if (options.mapStatus != null) status = MapStatusUpdateFactory.newMapStatus(options.mapStatus).change.apply(status, 0, 0);
    }

    public UiSettings getUiSettings() { return uiSettings; }

    public MapStatus getMapStatus() { return status; }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlay.map = this;
        overlays.add(overlay);
        refresh();
        return overlay;
    }

    public List<Overlay> addOverlays(List<OverlayOptions> options) {
        List<Overlay> added = new ArrayList<>();
        for (OverlayOptions o : options) added.add(addOverlay(o));
        return added;
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay)) {
            overlay.map = null;
            refresh();
        }
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        refresh();
    }

    /** Applied at once when the view has its size, else as soon as it is laid out. */
    public void animateMapStatus(MapStatusUpdate update) {
        if (view.getWidth() == 0 || view.getHeight() == 0) pending.add(update);
        else apply(update);
    }

    private void apply(MapStatusUpdate update) {
        MapStatus old = status;
        status = update.change.apply(old, view.getWidth(), view.getHeight());
        refresh();
        MapStatus now = status;
        main.post(() -> {
            if (statusChangeListener == null) return;
            statusChangeListener.onMapStatusChangeStart(old);
            statusChangeListener.onMapStatusChange(now);
            statusChangeListener.onMapStatusChangeFinish(now);
        });
    }

    /** The view has been laid out: pending status changes apply, then the map counts as loaded. */
    void onSized() {
        List<MapStatusUpdate> updates = new ArrayList<>(pending);
        pending.clear();
        for (MapStatusUpdate u : updates) apply(u);
        if (!loaded) {
            loaded = true;
            main.post(() -> {
                if (loadedCallback != null) loadedCallback.onMapLoaded();
            });
        }
    }

    void destroy() {
        main.removeCallbacksAndMessages(null);
    }

    public void setOnMapLoadedCallback(OnMapLoadedCallback callback) { loadedCallback = callback; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMarkerWithBaseUIClickListener(OnMarkerWithBaseUIClickListener l) { baseUIClickListener = l; }
    public void setOnMapStatusChangeListener(OnMapStatusChangeListener l) { statusChangeListener = l; }
    public void setOnCircleClickListener(OnCircleClickListener l) { circleClickListener = l; }
    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClickListener = l; }

    public void setIndoorEnable(boolean enable) { indoorEnabled = enable; }
    public void showMapPoi(boolean show) { poiShown = show; }
    public void setCompassPosition(Point position) { compassPosition = position; }

    public boolean isMyLocationEnabled() { return myLocationEnabled; }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        refresh();
    }

    public void setMyLocationConfiguration(MyLocationConfiguration configuration) {
        myLocationConfiguration = configuration;
        refresh();
    }

    public void mapRefresh() { refresh(); }

    void refresh() { view.postInvalidate(); }

    // ---- projection ----

    static float clampZoom(float zoom) { return Math.max(4f, Math.min(21f, zoom)); }

    static double pixelsPerDegree(float zoom) { return 256 * Math.pow(2, zoom) / 360; }

    private double cosLat() { return Math.cos(Math.toRadians(status.target.latitude)); }

    PointF toScreen(LatLng p) {
        double k = pixelsPerDegree(status.zoom);
        return new PointF((float) (view.getWidth() / 2.0 + (p.longitude - status.target.longitude) * k),
                (float) (view.getHeight() / 2.0 - (p.latitude - status.target.latitude) * k / cosLat()));
    }

    LatLng fromScreen(float x, float y) {
        double k = pixelsPerDegree(status.zoom);
        return new LatLng(status.target.latitude - (y - view.getHeight() / 2.0) * cosLat() / k,
                status.target.longitude + (x - view.getWidth() / 2.0) / k);
    }

    double metresPerPixel() { return 111320 * cosLat() / pixelsPerDegree(status.zoom); }

    float dp(float v) { return v * view.getResources().getDisplayMetrics().density; }

    // ---- drawing and taps ----

    /** Shapes under markers; each group in zIndex order (stable). */
    private List<Overlay> drawOrder() {
        List<Overlay> list = new ArrayList<>(overlays);
        Collections.sort(list, (a, b) -> {
            int ta = a instanceof Marker ? 1 : 0, tb = b instanceof Marker ? 1 : 0;
            return ta != tb ? Integer.compare(ta, tb) : Integer.compare(a.zIndex, b.zIndex);
        });
        return list;
    }

    void draw(Canvas canvas) {
        canvas.drawColor(0xFFF2EFE9);
        for (Overlay o : drawOrder()) if (o.visible) o.draw(canvas, this);
        if (myLocationEnabled && myLocationData != null) drawMyLocation(canvas);
    }

    private void drawMyLocation(Canvas canvas) {
        PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0x303385FF);
        canvas.drawCircle(p.x, p.y, (float) (myLocationData.accuracy / metresPerPixel()), paint);
        Bitmap icon = myLocationConfiguration != null && myLocationConfiguration.customMarker != null
                ? myLocationConfiguration.customMarker.getBitmap() : null;
        if (icon != null && !icon.isRecycled()) {
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight() / 2f, null);
        } else {
            paint.setColor(0xFFFFFFFF);
            canvas.drawCircle(p.x, p.y, dp(8), paint);
            paint.setColor(0xFF3385FF);
            canvas.drawCircle(p.x, p.y, dp(6), paint);
        }
    }

    /** A tap: a marker's label or icon (within a small slop), then a polygon or circle, else the map. */
    void tap(float x, float y) {
        List<Overlay> order = drawOrder();
        Collections.reverse(order);
        float slop = dp(8);
        for (Overlay o : order) {
            if (!(o instanceof Marker) || !o.visible) continue;
            Marker m = (Marker) o;
            for (RichView v : new ArrayList<>(m.richViews)) {
                BaseUI ui = v.hit(x, y);
                if (ui == null) continue;
                if (baseUIClickListener != null) baseUIClickListener.onMarkerClick(m, ui);
                else if (markerClickListener != null) markerClickListener.onMarkerClick(m);
                return;
            }
            RectF r = new RectF(m.iconRect);
            r.inset(-slop, -slop);
            if (r.contains(x, y)) {
                if (markerClickListener != null) markerClickListener.onMarkerClick(m);
                else if (baseUIClickListener != null) baseUIClickListener.onMarkerClick(m);
                return;
            }
        }
        LatLng point = fromScreen(x, y);
        for (Overlay o : order) {
            if (o instanceof Polygon && ((Polygon) o).clickable && ((Polygon) o).contains(point)) {
                if (polygonClickListener != null) polygonClickListener.onPolygonClick((Polygon) o);
                return;
            }
            if (o instanceof Circle && ((Circle) o).clickable && ((Circle) o).contains(point)) {
                if (circleClickListener != null) circleClickListener.onCircleClick((Circle) o);
                return;
            }
        }
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }
}
