/*
 * Keeps one object in memory and mirrors it to a file keyed by the concrete subclass's simple
 * name. Subclasses supply parse and serialize to convert between that object and text; load reads
 * through parse, and save writes through serialize.
 */
package me.garsavio.Common.cache;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import me.garsavio.GarsavioYunqi.cache.FilePaths;
import me.garsavio.GarsavioYunqi.download.PullTask;

public abstract class FileBackedCache {
	protected Object data = null;

	/**
	 * One instance is shared by every subclass and created on the first getStore call, so Context
	 * arguments on later calls are ignored.
	 */
	private static PullTask store = null;

	protected static PullTask getStore(Context context) {
		if (store == null)
			store = new PullTask(context);
		return store;
	}

	public final Object load() {
		// Once data is non-null, later calls return it and never reread the file.
		if (this.data != null)
			return this.data;
		try {
			File cacheFile = FilePaths.getCacheFile(getClass().getSimpleName());
			FileInputStream fin = new FileInputStream(cacheFile);
			// The buffer is sized by available() and filled by one read. If the file is missing or
			// reading fails, data stays as it was and load returns it, usually null.
			byte[] buffer = new byte[fin.available()];
			fin.read(buffer);
			this.data = parse(new String(buffer));
			fin.close();
		} catch (IOException e) {

		}
		return this.data;
	}

	protected abstract Object parse(String value);

	protected abstract String serialize(Object value);

	public final void save() {
		try {
			File cacheFile = FilePaths.getCacheFile(getClass().getSimpleName());
			FileOutputStream fout = new FileOutputStream(cacheFile);
			fout.write(serialize(this.data).getBytes());
			fout.close();
		} catch (IOException e) {

		}
	}
}
