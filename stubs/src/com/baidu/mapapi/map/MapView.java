// Stand-in for the Baidu map SDK's class of this name: only the members the app calls.
// It draws no tiles; it holds the overlays and places child views (the bubble) on the map.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final List<Object> overlays = new ArrayList<Object>();
    private final MapController controller = new MapController();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public List<Object> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public void refresh() {
        invalidate();
    }

    /** A child placed at a point of the map, offset by x and y, aligned by alignment (gravity). */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public GeoPoint point;
        public int x;
        public int y;

        public LayoutParams(int width, int height, GeoPoint point, int x, int y, int alignment) {
            super(width, height, alignment);
            this.point = point;
            this.x = x;
            this.y = y;
        }
    }
}
