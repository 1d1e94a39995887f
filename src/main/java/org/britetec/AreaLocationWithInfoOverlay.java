/*
 * Map overlay whose marker taps are consumed (onTap returns true) without any other action, while
 * taps on the map itself return false and are left unconsumed.
 */
package org.britetec;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.ItemizedOverlay;
import com.baidu.mapapi.map.MapView;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public final class AreaLocationWithInfoOverlay extends
		ItemizedOverlay {

	final AreaLocationActivity activity;
	
	public AreaLocationWithInfoOverlay(final AreaLocationActivity activity,
			final Drawable drawable, final MapView mapView) {
		super(drawable, mapView);
		this.activity = activity;
	}

	@Override
	public final boolean onTap(final int index) {
		return true;
	}

	@Override
	public final boolean onTap(final GeoPoint point, final MapView mapView) {
		return false;
	}

}
