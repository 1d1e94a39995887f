/*
 * Runs saveBitmap with the manager's savePath on a new thread.
 */
package org.cyvito.adapter;

final class SavePhotoThread extends Thread {
	final CameraManager manager;

	SavePhotoThread(CameraManager manager) {
		this.manager = manager;
	}

	public final void run() {
		manager.saveBitmap(this.manager.savePath); 
	}
}
