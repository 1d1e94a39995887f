package org.britetec;

import android.content.DialogInterface;

import org.cyvito.model.MemberInfo;

/** Moves an intercepted SMS back to the system inbox and drops it from the intercepted list. */
final class DeleteMessageConfirmListener implements DialogInterface.OnClickListener {
	final BlackNumMsgs activity;
	final MemberInfo member;
	final int position;

	DeleteMessageConfirmListener(BlackNumMsgs activity, MemberInfo member, int position) {
		this.activity = activity;
		this.member = member;
		this.position = position;
	}

	public void onClick(DialogInterface dialog, int which) {
		BlackNumMsgs.insertToInbox(activity, member.getCardNo(), member.getNickname(), member.getMobile());
		activity.provider.removeInterceptNote(member);
		activity.messages.remove(position);
		activity.adapter.notifyDataSetChanged();
	}
}
