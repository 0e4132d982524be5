/*
 * A CharSequence that passes every character call to a wrapped string and carries an arbitrary tag
 * object alongside it.
 */
package io.ilauncher.launcher.util;

public class TaggedText implements CharSequence {
	private String text;
	private Object tag;
	
	public TaggedText(Object tag, String text) {
		this.text = text;
		this.tag = tag;
	}
	
	public Object getTag() {
		return tag;
	}
	
	@Override
	public char charAt(int index) {
		return text.charAt(index);
	}

	@Override
	public int length() {
		return text.length();
	}

	@Override
	public CharSequence subSequence(int start, int end) {
		// The result is a plain String slice, so the tag is not carried over.
		return text.subSequence(start, end);
	}
	
	@Override
	public String toString() {
		return text;
	}
}
