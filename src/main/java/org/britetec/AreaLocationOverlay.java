/*
 * Map overlay that shows a bubble view for a tapped marker and hides it on a tap elsewhere on the
 * map. A marker tap fills the activity's five info views from the matching location and places the
 * shared item view at that location's point. A map tap removes that same view.
 */
package org.britetec;

import android.graphics.drawable.Drawable;
import android.view.Gravity;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MapView.LayoutParams;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import org.cyvito.model.LocationInfo;

public final class AreaLocationOverlay extends
		ItemizedOverlay {

	final AreaLocationActivity activity;

	public AreaLocationOverlay(final AreaLocationActivity areaLocationActivity,
			Drawable drawable, MapView mapView) {
		super(drawable, mapView);
		activity = areaLocationActivity;
	}

	@Override
	public final boolean onTap(int index) {
		// The tap index is used directly on activity.locations, so overlay items must be added in
		// the same order as that list.
		final LocationInfo location = (LocationInfo) activity.locations.get(index);
		activity.nameView.setText(location.getPhone());
		activity.addrView.setText(location.getStartTime());
		activity.phoneView.setText(location.getEndTime());
		activity.stationView.setText(location.getStatus());
		activity.trainNumView.setText(location.getOwner());

		// Degrees become integer microdegrees; for example a latitude of 22.5 becomes 22500000.
		final GeoPoint bubblePoint = new GeoPoint(
				(int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6));
		activity.layoutParams = new MapView.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, bubblePoint,
				0, -32, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL); // 底部居中

		// 显示的位置
		mMapView.removeView(activity.itemView);
		// Removing first keeps the view from being added while it still has a parent, which
		// Android rejects.
		mMapView.addView(activity.itemView, activity.layoutParams);

		return true;
	}

	@Override
	public final boolean onTap(final GeoPoint point, final MapView mapView) {
		mapView.removeView(activity.itemView); // 从地图上去掉气泡
		// Returning false leaves the tap unconsumed.
		return false;
	}

}
