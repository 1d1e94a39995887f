// Stand-in for the Baidu map SDK's class of this name: only the members the app calls.
// It draws no tiles. It draws each overlay item's marker at the item's point, projected (Web
// Mercator, 256 pixels for the world at zoom 0) from the controller's centre and zoom, hands a tap
// to the overlays, and places child views (the bubble) at the point of their LayoutParams.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    private final List<Object> overlays = new ArrayList<Object>();
    private final MapController controller = new MapController();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
    }

    public List<Object> getOverlays() {
        return overlays;
    }

    public MapController getController() {
        return controller;
    }

    public void refresh() {
        requestLayout();
        invalidate();
    }

    private double worldSize() {
        return 256 * Math.pow(2, controller.zoom);
    }

    /** A latitude's Mercator y, as a share of the world's height from the equator. */
    private static double mercatorY(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2)) / (2 * Math.PI);
    }

    private GeoPoint center() {
        return controller.center != null ? controller.center : new GeoPoint(0, 0);
    }

    private PointF toPixels(GeoPoint point) {
        GeoPoint c = center();
        double x = getWidth() / 2.0 + (point.getLongitudeE6() - c.getLongitudeE6()) / 1E6 / 360 * worldSize();
        double y = getHeight() / 2.0
                - (mercatorY(point.getLatitudeE6() / 1E6) - mercatorY(c.getLatitudeE6() / 1E6)) * worldSize();
        return new PointF((float) x, (float) y);
    }

    private GeoPoint fromPixels(float x, float y) {
        GeoPoint c = center();
        double longitude = c.getLongitudeE6() / 1E6 + (x - getWidth() / 2.0) / worldSize() * 360;
        double mercator = mercatorY(c.getLatitudeE6() / 1E6) - (y - getHeight() / 2.0) / worldSize();
        double latitude = Math.toDegrees(2 * Math.atan(Math.exp(mercator * 2 * Math.PI)) - Math.PI / 2);
        return new GeoPoint((int) (latitude * 1E6), (int) (longitude * 1E6));
    }

    /** Where an item's marker stands: its bottom centre at the item's point. */
    private Rect markerBounds(ItemizedOverlay<?> overlay, OverlayItem item) {
        PointF p = toPixels(item.getPoint());
        int w = overlay.marker.getIntrinsicWidth();
        int h = overlay.marker.getIntrinsicHeight();
        int left = Math.round(p.x) - w / 2;
        return new Rect(left, Math.round(p.y) - h, left + w, Math.round(p.y));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Object o : overlays) {
            if (o instanceof ItemizedOverlay) {
                ItemizedOverlay<?> overlay = (ItemizedOverlay<?>) o;
                for (OverlayItem item : overlay.items) {
                    overlay.marker.setBounds(markerBounds(overlay, item));
                    overlay.marker.draw(canvas);
                }
            }
        }
    }

    /** A tap on a marker (the topmost) goes to its overlay's onTap(index); elsewhere, to onTap(point, map). */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return true;
        }
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof ItemizedOverlay) {
                ItemizedOverlay<?> overlay = (ItemizedOverlay<?>) overlays.get(i);
                for (int j = overlay.items.size() - 1; j >= 0; j--) {
                    if (markerBounds(overlay, overlay.items.get(j)).contains((int) event.getX(), (int) event.getY())) {
                        overlay.onTap(j);
                        return true;
                    }
                }
            }
        }
        GeoPoint point = fromPixels(event.getX(), event.getY());
        for (Object o : new ArrayList<Object>(overlays)) {
            if (o instanceof ItemizedOverlay) {
                ((ItemizedOverlay<?>) o).onTap(point, this);
            }
        }
        return true;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams) {
                LayoutParams params = (LayoutParams) child.getLayoutParams();
                PointF p = toPixels(params.point);
                int w = child.getMeasuredWidth();
                int h = child.getMeasuredHeight();
                int horizontal = params.gravity & Gravity.HORIZONTAL_GRAVITY_MASK;
                int vertical = params.gravity & Gravity.VERTICAL_GRAVITY_MASK;
                int x = Math.round(p.x) + params.x
                        - (horizontal == Gravity.CENTER_HORIZONTAL ? w / 2 : horizontal == Gravity.RIGHT ? w : 0);
                int y = Math.round(p.y) + params.y
                        - (vertical == Gravity.CENTER_VERTICAL ? h / 2 : vertical == Gravity.BOTTOM ? h : 0);
                child.layout(x, y, x + w, y + h);
            }
        }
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
