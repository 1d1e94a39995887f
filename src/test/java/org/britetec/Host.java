package org.britetec;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;

import org.robolectric.Robolectric;

/** The parts of the host that Android plays for the app and Robolectric leaves to its caller. */
final class Host {
	static final String DEVICE_ID = "860000000000001";
	static final String SUBSCRIBER_ID = "460001234567890";

	/**
	 * ActivityGroup starts its pages through ActivityThread, which asks the SDK sandbox first; the
	 * package manager under Robolectric cannot answer that, so the flag that asks is turned off.
	 */
	static void turnOffSandboxActivityCheck() throws Exception {
		Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
		java.lang.reflect.Field field = flags.getDeclaredField("FEATURE_FLAGS");
		field.setAccessible(true);
		Class<?> fakeType = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
		Object fake = fakeType.getConstructor(Class.forName("com.android.sdksandbox.flags.FeatureFlags")).newInstance(field.get(null));
		fakeType.getMethod("setFlag", String.class, boolean.class).invoke(fake,
				flags.getField("FLAG_SANDBOX_ACTIVITY_SDK_BASED_CONTEXT").get(null), false);
		field.set(null, fake);
	}

	/** A phone with a SIM: its device id and subscriber id. */
	static void givePhoneIds(Context context) {
		TelephonyManager phone = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		shadowOf(phone).setDeviceId(DEVICE_ID);
		shadowOf(phone).setSubscriberId(SUBSCRIBER_ID);
	}

	/** Creates and starts each service the app asked to start, as Android would. */
	static void runStartedServices(Application app) throws ClassNotFoundException {
		Intent intent;
		while ((intent = shadowOf(app).getNextStartedService()) != null) {
			Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
			Robolectric.buildService(type, intent).create().startCommand(0, 1);
		}
	}
}
