// Stand-in for the Baidu map SDK's class of this name: only the members the app calls.
package com.baidu.mapapi.map;

import com.baidu.platform.comapi.basestruct.GeoPoint;

/** Moves and zooms its map. */
public class MapController {
    GeoPoint center;
    int zoom;

    public void setCenter(GeoPoint point) {
        center = point;
    }

    public void setZoom(int level) {
        zoom = level;
    }
}
