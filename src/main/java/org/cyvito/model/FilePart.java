/*
 * Describes one file for a form upload: the form field name, the file name, the content type and
 * the file itself. The constructor opens a FileInputStream on the file right away.
 */
package org.cyvito.model;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public final class FilePart {
	private String formName;
	private String fileName;
	/**
	 * Kept when the constructor receives a null content type.
	 */
	private String contentType = "application/octet-stream";
	private File file;
	private InputStream stream;
	private byte[] bytes;

	public FilePart(String formName, File file,
			String fileName, String contentType) {
		this.formName = formName;
		this.fileName = fileName;
		this.file = file;
		// If the file is missing, the error is printed and stream stays null, so getStream()
		// returns null. A caller that reads the stream also owns closing it.
		try {
			this.stream = new FileInputStream(file);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		if (contentType != null)
			this.contentType = contentType;
	}

	public final File getFile() {
		return this.file;
	}

	public final InputStream getStream() {
		return this.stream;
	}

	public final byte[] getBytes() {
		return this.bytes;
	}

	public final String getFormName() {
		return this.formName;
	}

	public final String getFileName() {
		return this.fileName;
	}

	public final String getContentType() {
		return this.contentType;
	}
}
