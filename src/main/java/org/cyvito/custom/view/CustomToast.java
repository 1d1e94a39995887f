/*
 * Shows a custom inflated text view as a toast by reaching into the Toast's private "mTN" object
 * through reflection. The constructor inflates the view and fetches mTN once. show() sets mTN's
 * "mNextView" to that view, invokes mTN's no-argument show method, marks the toast as showing and
 * schedules a ToastCancelTask that calls cancel() after duration milliseconds. cancel() hides the
 * toast and tears down the timer and the task, so a later show() starts fresh.
 */
package org.cyvito.custom.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Timer;
import java.util.TimerTask;

import org.britetec.R;
import org.drariria.util.AppConfig;

// Shows the toast through its hidden "mTN" object so it stays visible until cancel()
public final class CustomToast {
	private Toast toast;
	private Field tnField = null;
	private Object tnObject;
	/**
	 * Stops show() from displaying a second time and keeps cancel() from running its teardown
	 * twice.
	 */
	private boolean showing = false;
	private View toastView;
	private Timer hideTimer;
	private TimerTask hideTask;
	/**
	 * Delay in milliseconds before the scheduled ToastCancelTask hides the toast, so 2000L is two
	 * seconds.
	 */
	private long duration = 2000L;
	private Field nextViewField;
	private Method showMethod;

	public CustomToast(Context context, String text) {
		this.toast = new Toast(context);
		// The vertical offset is half of AppConfig.screenHeight minus 130. For example, screenHeight=1280 gives 510.
		this.toast.setGravity(Gravity.CENTER_HORIZONTAL, 0,
				AppConfig.screenHeight / 2 - 130);
		this.toastView = LayoutInflater.from(context).inflate(
				R.layout.toast_textview, null);
		((TextView) toastView.findViewById(R.id.toast_textview_tv))
				.setText(text);
		// Reflection failures are printed and swallowed, which leaves tnObject null.
		try {
			this.tnField = this.toast.getClass().getDeclaredField("mTN");
			this.tnField.setAccessible(true);
			this.tnObject = this.tnField.get(this.toast);
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}
		showing = false;
	}

	public final void show() {
		try {
			// While the toast is already showing the call does nothing, so repeated show() calls
			// neither restart nor extend the timer.
			if (!this.showing) {
				this.nextViewField = this.tnObject.getClass()
						.getDeclaredField("mNextView");
				this.nextViewField.setAccessible(true);
				// The inflated view reaches mTN here rather than through Toast.setView.
				this.nextViewField.set(this.tnObject, this.toastView);
				this.showMethod = this.tnObject.getClass().getDeclaredMethod(
						"show", new Class[0]);
				this.showMethod.invoke(this.tnObject, new Object[0]);
				// showing is set only after invoke succeeds, so a failed reflective call leaves
				// the toast marked hidden and schedules no timer.
				this.showing = true;
				// A new Timer is made on each show because cancel() cancels the previous one, and
				// a cancelled java.util.Timer refuses further schedule calls.
				this.hideTimer = new Timer();
				this.hideTask = new ToastCancelTask(this);
				this.hideTimer.schedule(this.hideTask, this.duration);
			}

		} catch (SecurityException e) {
			e.printStackTrace();
			return;
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
			return;
		} catch (IllegalAccessException e) {
			e.printStackTrace();
			return;
		} catch (InvocationTargetException e) {
			e.printStackTrace();
			return;
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
			return;
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
	}

	public final void cancel() {
		// Returns at once unless showing, so a second call from ToastCancelTask or from a caller
		// does nothing.
		if (this.showing) {
			this.toast.cancel();
			this.showing = false;
			if (this.hideTimer != null) {
				this.hideTimer.cancel();
				// purge drops the cancelled task from the timer's queue, and nulling both fields
				// releases them until the next show() creates new ones.
				this.hideTimer.purge();
				this.hideTimer = null;
			}
			if (this.hideTask != null) {
				this.hideTask.cancel();
				this.hideTask = null;
			}
		}
	}
}
