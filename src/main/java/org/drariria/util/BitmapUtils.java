package org.drariria.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;

public class BitmapUtils {

	/** The bitmap turned by the given degrees; null for a null bitmap. */
	public static Bitmap rotate(Bitmap bitmap, double degrees) {
		if (bitmap == null) {
			return null;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate((float) degrees);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}
}
