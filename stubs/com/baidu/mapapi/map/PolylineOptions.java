// Stand-in for the Baidu map SDK's PolylineOptions: what a Polyline is made from.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> points = new ArrayList<>();
    private int width = 5;
    private int color = 0xFF3385FF;
    private int zIndex;
    private boolean dotted;
    // Recorded only: the stand-in draws the line in its colour, as given.
    private ThinAndSmoothAlgorithm thinAlgorithm, smoothAlgorithm;
    private float thinFactor, smoothFactor;
    private List<BitmapDescriptor> textures;
    private List<Integer> textureIndex;

    /**
     * Any number of points is taken here, and a line with fewer than two draws nothing, while the
     * SDK throws when given fewer than two points.
     */
    public PolylineOptions points(List<LatLng> points) { this.points = points; return this; }
    public PolylineOptions width(int width) { this.width = width; return this; }
    public PolylineOptions color(int color) { this.color = color; return this; }
    public PolylineOptions zIndex(int zIndex) { this.zIndex = zIndex; return this; }
    public PolylineOptions dottedLine(boolean dotted) { this.dotted = dotted; return this; }
    public PolylineOptions thinAlgorithm(ThinAndSmoothAlgorithm a) { thinAlgorithm = a; return this; }
    public PolylineOptions thinFactor(float f) { thinFactor = f; return this; }
    public PolylineOptions smoothAlgorithm(ThinAndSmoothAlgorithm a) { smoothAlgorithm = a; return this; }
    public PolylineOptions smoothFactor(float f) { smoothFactor = f; return this; }
    public PolylineOptions customTextureList(List<BitmapDescriptor> textures) { this.textures = textures; return this; }
    public PolylineOptions textureIndex(List<Integer> index) { textureIndex = index; return this; }

    @Override
    Overlay newOverlay() {
        // The textures and texture index are not copied, so the line is drawn plain in its colour,
        // while the SDK draws the custom textures along the segments.
        Polyline l = new Polyline();
        l.points = new ArrayList<>(points);
        l.width = width;
        l.color = color;
        l.zIndex = zIndex;
        l.dotted = dotted;
        return l;
    }
}
