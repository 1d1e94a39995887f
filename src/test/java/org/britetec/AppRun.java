package org.britetec;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stubs.server.SzgaServer;

/**
 * The README's run command (not part of the test suite): starts the app under Robolectric from
 * the manifest's launcher activity with the stand-in server, a phone's ids and the services the app
 * starts, then opens the activity named by -Dscreen if one is given, and saves the screen as
 * target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppRun {

	@Test
	public void run() throws Exception {
		SzgaServer.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Host.givePhoneIds(app);
			Host.turnOffSandboxActivityCheck();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity activity = start(intent);
			Host.runStartedServices(app);
			// the launcher's start-up work (image loader, folders, the service's news fetch) comes first
			SharedPreferences news = app.getSharedPreferences("newsArea", Context.MODE_PRIVATE);
			for (int i = 0; i < 100 && !(ImageLoader.getInstance().isInited() && news.contains("newstime")); i++) {
				Thread.sleep(50);
			}
			System.out.println("BootService stored the news up to " + news.getString("newstime", "(none)"));
			String screen = System.getProperty("screen", "");
			if (!screen.isEmpty()) {
				activity = start(new Intent().setClassName(app, screen));
			}
			ShadowLooper.idleMainLooper();
			View root = activity.getWindow().getDecorView();
			Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bitmap));
			File out = new File("target/screen.png");
			FileOutputStream stream = new FileOutputStream(out);
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
			stream.close();
			System.out.println("Started " + activity.getClass().getName() + "; screen saved to " + out.getAbsolutePath());
		} finally {
			SzgaServer.stop();
		}
	}

	private static Activity start(Intent intent) throws ClassNotFoundException {
		Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
				.asSubclass(Activity.class);
		return Robolectric.buildActivity(type, intent).setup().get();
	}
}
