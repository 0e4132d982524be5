/*
 * Stores a launcher backup as a zip file. Writing makes manifest.json with type "backup" and
 * version 1, then JSON section entries, font entries under fonts/ and PNG icons under icons/.
 * Reading opens the file as a ZipFile, checks the manifest type and serves sections, fonts and
 * icon streams from it. Methods that write use the outputStream opened in begin, and those that
 * read use the zipFile opened in prepareStorage, so each group needs its opener to have run first.
 */
package io.ilauncher.launcher.backup;

import android.graphics.Bitmap;

import iandroid.io.IOUtils;
import io.ilauncher.launcher.App;

import java.io.Closeable;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

public class BackupArchive extends BackupStore {
	private File file;
	private ZipFile zipFile;
	private ZipOutputStream outputStream;

	public BackupArchive(File file) {
		this.file = file;
	}

	@Override
	protected void begin() throws IOException {
		File dir = file.getParentFile();
		if (dir != null) {
			// mkdirs gives false for a directory that already exists, so only a path that still
			// isn't a directory fails.
			if (!dir.mkdirs() && !dir.isDirectory()) {
				throw new FileNotFoundException(String.format(
						"Can't create directory %s", dir.getAbsolutePath()));
			}
		}
		try {
			outputStream = new ZipOutputStream(new FileOutputStream(file));

			VersionInfo verInfo = new VersionInfo();
			verInfo.type = "backup";
			verInfo.version = 1;
			outputStream.putNextEntry(new ZipEntry("manifest.json"));
			new BackupJsonWriter(gson, verInfo, VersionInfo.class)
					.writeTo(outputStream);
			outputStream.closeEntry();
		} catch (Throwable t) {
			// A partly written archive is deleted before the error is rethrown.
			file.delete();
			throw t;
		}
	}

	@Override
	protected void writeSection(int keySection,
			BackupJsonWriter backupJsonWriter) throws IOException {
		// Each section becomes one entry, e.g. section 1 is shortcuts.json.
		String entryName = fileNameFor(keySection);
		ZipEntry jsonEntry = new ZipEntry(entryName);
		outputStream.putNextEntry(jsonEntry);
		backupJsonWriter.writeTo(outputStream);
		outputStream.closeEntry();
	}

	@Override
	protected void writeKeyValue(String key, byte[] content)
			throws IOException {
		// A key such as "abc" is stored as fonts/abc.ttf, which writeAllKeyValues turns back into
		// "abc".
		ZipEntry fontEntry = new ZipEntry(String.format("fonts/%s.ttf", key));
		outputStream.putNextEntry(fontEntry);
		outputStream.write(content);
		outputStream.closeEntry();
	}

	@Override
	protected void writeAppIcon(String packageName, String className,
			Bitmap icon) throws IOException {
		// A null icon writes no entry, so reading it back later passes the callback null.
		if (icon != null) {
			ZipEntry iconEntry = new ZipEntry(String.format(
					"icons/application/%s/%s.png", packageName, className));
			outputStream.putNextEntry(iconEntry);
			icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
			outputStream.closeEntry();
		}
	}

	@Override
	protected void writeItemIcon(long id, Bitmap icon) throws IOException {
		ZipEntry iconEntry = new ZipEntry(String.format(
				"icons/shortcut/%d.png", id));
		outputStream.putNextEntry(iconEntry);
		icon.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
		outputStream.closeEntry();
	}

	@Override
	protected void prepareStorage() throws IOException {
		// A missing path or a directory fails before any zip parsing.
		if (!file.exists() || !file.isFile()) {
			throw new FileNotFoundException(String.format(
					"Can't find file: %s", file.getAbsolutePath()));
		}
		// The ZipFile stays open for the reading methods; in this class only onFailure closes it.
		zipFile = new ZipFile(file);
		ZipEntry manifestEntry = zipFile.getEntry("manifest.json");
		if (manifestEntry == null) {
			throw new IllegalArgumentException("Invalid backup file");
		}
		InputStream stream = zipFile.getInputStream(manifestEntry);
		try {
			VersionInfo verInfo = gson.fromJson(new InputStreamReader(stream),
					VersionInfo.class);
			// Only the type is checked; the version is not read.
			if (!"backup".equals(verInfo.type)) {
				throw new IllegalArgumentException("Invalid backup file");
			}
		} finally {
			IOUtils.close((Closeable) stream);
		}
	}

	@Override
	protected void writeAllKeyValues(org.zalteno.function.BiConsumer<String, byte[]> keyValueCollector)
			throws IOException {
		Enumeration<? extends ZipEntry> entries = zipFile.entries();
		while (entries.hasMoreElements()) {
			ZipEntry entry = entries.nextElement();
			String entryName = entry.getName();
			if (entryName.startsWith("fonts/")) {
				// The prefix and the last four characters are cut: fonts/abc.ttf, length 13, gives
				// substring(6, 9), which is "abc".
				String fontName = entryName.substring("fonts/".length(),
						entryName.length() - ".ttf".length());
				InputStream fontStream = zipFile.getInputStream(entry);
				try {
					keyValueCollector.accept(fontName,
							IOUtils.readBytes(fontStream));
				} finally {
					IOUtils.close((Closeable) fontStream);
				}
			}
		}
	}

	// Returns whether the file is a readable archive whose manifest marks it as a backup.
	public boolean restoreShortcuts() {
		boolean valid;
		ZipFile zipFile = null;
		try {
			zipFile = new ZipFile(file);
			ZipEntry manifestEntry = zipFile.getEntry("manifest.json");
			if (manifestEntry != null) {
				InputStream stream = zipFile.getInputStream(manifestEntry);
				// A manifest that fails to parse throws here and is caught, giving false.
				valid = "backup".equals(gson.fromJson(
						new InputStreamReader(stream), VersionInfo.class).type);
				IOUtils.close((Closeable) stream);
			} else {
				valid = false;
			}
		} catch (Throwable t) {
			valid = false;
		} finally {
			// Unlike prepareStorage, any error here gives false, and the ZipFile is not kept open;
			// closing it also closes the manifest stream.
			if (zipFile != null) {
				IOUtils.closeZip(zipFile);
			}
		}
		return valid;
	}

	@Override
	protected void writeAppIconStream(String packageName, String className,
			org.zalteno.function.Consumer<InputStream> callback) throws IOException {
		ZipEntry instream = zipFile.getEntry(String.format(
				"icons/application/%s/%s.png", packageName, className));
		// A missing icon is reported as a null stream, not as an error.
		if (instream == null) {
			callback.accept(null);
		} else {
			// The callback gets the open entry stream; this method does not close it.
			App.collectMemory();
			callback.accept(zipFile.getInputStream(instream));
		}
	}
	

	@Override
	protected void writeItemIconStream(long itemId, org.zalteno.function.Consumer<InputStream> callback)
			throws IOException {
		ZipEntry instream = zipFile.getEntry(String.format(
				"icons/shortcut/%d.png", itemId));
		if (instream == null) {
			callback.accept(null);
		} else {
			App.collectMemory();
			callback.accept(zipFile.getInputStream(instream));
		}
	}

	@Override
	protected void onFailure(Throwable th) {
		if (zipFile != null) {
			IOUtils.closeZip(zipFile);
		}
	}

	@Override
	protected JsonSource openReader(int keySection) throws IOException {
		ZipEntry entry = zipFile.getEntry(fileNameFor(keySection));
		// A missing section entry means the file isn't a valid backup.
		if (entry == null) {
			throw new IllegalArgumentException("Invalid backup file");
		}
		return new StreamJsonSource(gson, zipFile.getInputStream(entry));
	}

	@Override
	protected void finish(Throwable th) {
		// outputStream is null when reading, or when begin failed before opening it.
		if (outputStream != null) {
			IOUtils.close(outputStream);
		}
		// A non-null error deletes the archive file.
		if (th != null) {
			file.delete();
		}
	}

	/**
	 * Maps section numbers 0 to 4 to entry names; any other value throws IllegalArgumentException.
	 */
	private static String fileNameFor(int keySection) {
		String fileName;
		switch (keySection) {
		case 0:
			fileName = "applications.json";
			break;
		case 1:
			fileName = "shortcuts.json";
			break;
		case 2:
			fileName = "folders.json";
			break;
		case 3:
			fileName = "preferences.json";
			break;
		case 4:
			fileName = "apptypes.json";
			break;

		default:
			throw new IllegalArgumentException();
		}
		return fileName;
	}
}
