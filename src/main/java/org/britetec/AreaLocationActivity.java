/*
 * Puts the points from ScheduleSelectActivity.areas on a Baidu MapView as markers, skipping any
 * with a zero coordinate. It then centres on the "bean" extra or a fixed point at zoom 12; the
 * bubble views are inflated once here, and back finishes.
 */
package org.britetec;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.OverlayItem;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

import org.cyvito.model.LocationInfo;

/**
 * The acceptance points on the map, centred on the point in "bean" when it has coordinates; a
 * tapped marker shows the point's bubble.
 */
public class AreaLocationActivity extends Activity implements View.OnClickListener {
	/**
	 * Holds only the points that passed the coordinate check, in the same order as their markers
	 * were added to the overlay.
	 */
	List locations = new ArrayList();
	TextView nameView, addrView, phoneView, stationView, trainNumView;
	View itemView;
	MapView.LayoutParams layoutParams;
	MapView mapView;
	AreaLocationOverlay overlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.area_location);
		findViewById(R.id.area_location_back).setOnClickListener(this);
		mapView = (MapView) findViewById(R.id.area_location_map);
		itemView = getLayoutInflater().inflate(R.layout.area_location_bubble, null);
		nameView = (TextView) itemView.findViewById(R.id.area_bubble_name);
		addrView = (TextView) itemView.findViewById(R.id.area_bubble_addr);
		phoneView = (TextView) itemView.findViewById(R.id.area_bubble_phone);
		stationView = (TextView) itemView.findViewById(R.id.area_bubble_station);
		trainNumView = (TextView) itemView.findViewById(R.id.area_bubble_train_num);

		overlay = new AreaLocationOverlay(this, getResources().getDrawable(R.drawable.area_marker), mapView);
		if (ScheduleSelectActivity.areas != null) {
			for (int i = 0; i < ScheduleSelectActivity.areas.size(); i++) {
				LocationInfo point = (LocationInfo) ScheduleSelectActivity.areas.get(i);
				// A point with either coordinate equal to 0 counts as having no position and gets
				// neither a list entry nor a marker.
				if (point.getLatitude() != 0 && point.getLongitude() != 0) {
					locations.add(point);
					overlay.addItem(new OverlayItem(geoPoint(point), point.getPhone(), point.getStartTime()));
				}
			}
		}
		// The overlay is attached after all markers are in; refresh() at the end redraws the map
		// with it.
		mapView.getOverlays().add(overlay);
		LocationInfo bean = (LocationInfo) getIntent().getSerializableExtra("bean");
		if (bean != null && bean.getLatitude() != 0) {
			mapView.getController().setCenter(geoPoint(bean));
		} else {
			mapView.getController().setCenter(new GeoPoint(22543000, 114058000)); // 深圳市中心
		}
		mapView.getController().setZoom(12);
		mapView.refresh();
	}

	private static GeoPoint geoPoint(LocationInfo point) {
		// GeoPoint takes microdegrees, so degrees are scaled by 1E6 and truncated, e.g. latitude
		// 22.5 becomes 22500000.
		return new GeoPoint((int) (point.getLatitude() * 1E6), (int) (point.getLongitude() * 1E6));
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
