/*
 * Receives the rating dialog's result after a search. It reuses the search task's stored code and
 * password, so they reach RatingSubmitTask as params 0 and 1.
 */
package org.britetec;

import org.cyvito.dialog.RadioGroupDialogListener;

final class FeedbackDialogListener implements
		RadioGroupDialogListener {

	final SearchTask task;

	FeedbackDialogListener(SearchTask searchTask) {
		task = searchTask;
	}

	@Override
	public final void onCancel() { // 放弃提交
		task.activity.ratingDialog.dismiss();
	}

	@Override
	public final void onSubmit(final String text) {
		// 提交反馈数据，异步处理
		new RatingSubmitTask(task.activity).execute(task.code,
				task.password, text);
		// The rating dialog closes right after the submit starts, because the submit task shows
		// its own progress dialog.
		task.activity.ratingDialog.dismiss();
	}
}
