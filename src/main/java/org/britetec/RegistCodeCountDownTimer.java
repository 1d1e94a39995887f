/*
 * Sixty-second countdown that ticks every second and shows the seconds left on the get-code
 * button. When it ends, it restores the button's label, background and enabled state.
 */
package org.britetec;

import android.os.CountDownTimer;

final class RegistCodeCountDownTimer extends CountDownTimer {
	final RegistNextActivity activity;

	public RegistCodeCountDownTimer(RegistNextActivity activity) {
		super(60000, 1000);
		this.activity = activity;
	}

	public void onFinish() {
		this.activity.getCodeButton.setText("发送验证码(60)");
		this.activity.getCodeButton.setEnabled(true);
		this.activity.getCodeButton.setBackgroundResource(R.drawable.a_bg_code_over);
		this.activity.countdown.cancel();
	}

	public void onTick(long millisUntilFinished) {
		// Integer division drops the remainder; for example, 45300 ms left shows as 45.
		this.activity.getCodeButton.setText("发送验证码(" + millisUntilFinished / 1000 + ")");
	}
}
