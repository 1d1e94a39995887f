package org.britetec;

/** One row of the traffic menu: its title, icon and page. */
final class TrafficItem {
	final String title;
	final int icon;
	final String uri;

	TrafficItem(String title, int icon, String uri) {
		this.title = title;
		this.icon = icon;
		this.uri = uri;
	}
}
