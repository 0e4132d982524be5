package org.simpleframework.xml.stream;

import org.xmlpull.v1.XmlPullParser;

/**
 * Lets a Persister read an XML resource that Android has already opened as a pull parser. It
 * lives in this package because the library's pull reader and node reader are package-private.
 */
public final class InputNodeUtils {

	private InputNodeUtils() {
	}

	public static InputNode createNode(XmlPullParser parser) throws Exception {
		return new NodeReader(new PullReader(parser)).readRoot();
	}
}
