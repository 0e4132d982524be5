/*
 * Builds minimal TrueType files byte by byte in a temporary folder and checks that TTFParser reads
 * the family and style names, preferring the Windows names over the Macintosh one, and the glyph
 * count. It must reject plain text, an unknown version number and a font with no head table.
 */
package org.a.a.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FontParserTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/** A name table with a Macintosh family name and Windows family and style names. */
	private static byte[] nameTable() throws IOException {
		byte[] mac = "Mac Family".getBytes(StandardCharsets.ISO_8859_1);
		byte[] family = "Test Sans".getBytes(StandardCharsets.UTF_16BE);
		byte[] style = "Bold".getBytes(StandardCharsets.UTF_16BE);
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(0);
		out.writeShort(3);
		// The string storage starts after the 6-byte header and three 12-byte records, at offset
		// 42.
		out.writeShort(6 + 3 * 12);
		// Each record is platform, encoding, language, name ID, length and offset into storage;
		// the three strings sit back to back, so with lengths 10, 18 and 8 their offsets are 0, 10
		// and 28.
		int[][] records = {{1, 0, 0, 1, mac.length, 0}, {3, 1, 0x409, 1, family.length, mac.length},
				{3, 1, 0x409, 2, style.length, mac.length + family.length}};
		for (int[] record : records) {
			for (int value : record) {
				out.writeShort(value);
			}
		}
		out.write(mac);
		out.write(family);
		out.write(style);
		return bytes.toByteArray();
	}

	private File font(int version, boolean withHead) throws IOException {
		byte[] head = new byte[54];
		head[51] = 0; // short loca offsets
		byte[] maxp = new byte[32];
		maxp[1] = 1; // version 1.0
		maxp[5] = 2; // two glyphs
		byte[] name = nameTable();
		String[] tags = withHead ? new String[] {"head", "maxp", "name"} : new String[] {"maxp", "name"};
		byte[][] tables = withHead ? new byte[][] {head, maxp, name} : new byte[][] {maxp, name};

		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeInt(version);
		out.writeShort(tags.length);
		out.writeShort(0);
		out.writeShort(0);
		out.writeShort(0);
		// Tables follow the 12-byte header and one 16-byte directory entry per table; with three
		// tables the head starts at 60, maxp at 114 and name at 146.
		int offset = 12 + 16 * tags.length;
		for (int i = 0; i < tags.length; i++) {
			out.writeBytes(tags[i]);
			// Checksums are written as 0, and the passing read test shows the parser does not
			// reject them.
			out.writeInt(0);
			out.writeInt(offset);
			out.writeInt(tables[i].length);
			offset += tables[i].length;
		}
		for (byte[] table : tables) {
			out.write(table);
		}
		File file = folder.newFile();
		Files.write(file.toPath(), bytes.toByteArray());
		return file;
	}

	@Test
	public void readsTheFamilyAndSubfamilyPreferringWindowsNames() throws IOException {
		TrueTypeFont font = new TTFParser().parse(font(0x00010000, true));

		assertEquals("Test Sans", font.getNaming().getFontFamily());
		assertEquals("Bold", font.getNaming().getFontSubFamily());
		assertEquals(2, font.getNumberOfGlyphs());
	}

	@Test
	public void refusesFilesThatAreNotTrueTypeFonts() throws IOException {
		File text = folder.newFile();
		Files.write(text.toPath(), "not a font at all".getBytes(StandardCharsets.US_ASCII));
		for (File file : new File[] {text, font(0x12345678, true), font(0x00010000, false)}) {
			try {
				new TTFParser().parse(file);
				// Reached only if parsing succeeded; the file name identifies which input got
				// through.
				fail(file.getName());
			} catch (IOException expected) {
			}
		}
	}
}
