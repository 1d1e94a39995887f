/*
 * Prepares storage and the image loader before any screen needs them. The run method creates the
 * disk-cache, storage and cache directories from AppConfig. It then sets up the shared ImageLoader
 * with an unlimited disk cache in the first of these.
 */
package org.britetec;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;

import org.drariria.util.AppConfig;

/** Start-up work done off the UI thread before the screens need it. */
final class PreloadRunnable implements Runnable {

	final SplashScreenActivity activity;

	PreloadRunnable(SplashScreenActivity splashScreenActivity) {
		activity = splashScreenActivity;
	}

	@Override
	public final void run() {
		File discCache = new File(AppConfig.discCachePath);
		discCache.mkdirs();
		new File(AppConfig.storageDir).mkdirs();
		new File(AppConfig.cacheDir).mkdirs();
		// The cache directory is created before this point so the disk cache starts with an
		// existing folder.
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(activity.getApplicationContext())
				.diskCache(new UnlimitedDiskCache(discCache)).build());
	}
}
