/*
 * Wraps a FileOutputStream on one file in a delegating stream, and lets finish() discard
 * everything written by closing the stream, deleting the file and opening a new empty stream on
 * the same path.
 */
package com.xiaomi.gamecenter.standalone.model;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

class ResettableFileOutputStream extends DelegatingOutputStream {

	public ResettableFileOutputStream(File file) throws FileNotFoundException {
		super(new FileOutputStream(file));
		this.file = file;
	}

	// Discards what was written by deleting the file and reopening an empty one.
	@Override
	public void finish() {
		try {
			out.close();
		} catch (IOException e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
		file.delete();
		try {
			out = new FileOutputStream(file);
		} catch (FileNotFoundException e) {
			if (e != null) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Kept so that finish() can delete and reopen the same path.
	 */
	private File file;
}
