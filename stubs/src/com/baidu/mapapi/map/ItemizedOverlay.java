// Stand-in for the Baidu map SDK's class of this name: only the members the app calls.
package com.baidu.mapapi.map;

import android.graphics.drawable.Drawable;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

/** Markers drawn with one drawable; the map calls onTap(index) for a marker, onTap(point, map) elsewhere. */
public class ItemizedOverlay<Item extends OverlayItem> {
    protected MapView mMapView;
    protected final Drawable marker;
    final List<OverlayItem> items = new ArrayList<OverlayItem>();

    public ItemizedOverlay(Drawable marker, MapView mapView) {
        this.marker = marker;
        this.mMapView = mapView;
    }

    public void addItem(OverlayItem item) {
        items.add(item);
    }

    protected boolean onTap(int index) {
        return false;
    }

    public boolean onTap(GeoPoint point, MapView mapView) {
        return false;
    }
}
