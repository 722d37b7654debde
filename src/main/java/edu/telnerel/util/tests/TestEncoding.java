/*
 * Pins exact outputs of XML escaping, Unicode literal conversion and Base64 coding through the
 * utility classes.
 */
package edu.telnerel.util.tests;

import edu.telnerel.util.StringEnDeCoder;
import edu.telnerel.util.ZStringUtils;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

import junit.framework.TestCase;

public class TestEncoding extends TestCase {
	public void testEscapeXML() {
		String s = "<a b='x'>\"&\u00e9\n";
		assertEquals("&lt;a b=&apos;x&apos;&gt;&quot;&amp;\u00e9\n", ZStringUtils.escapeXML(s, false));
		assertEquals("&lt;a b=&apos;x&apos;&gt;&quot;&amp;&#233;\n", ZStringUtils.escapeXML(s, true));
		// With both flags, 'é' becomes "&#233;" and the newline "&#10;"; apostrophes are named
		// "&apos;" in every variant.
		assertEquals("&lt;a b=&apos;x&apos;&gt;&quot;&amp;&#233;&#10;", ZStringUtils.escapeXML(s, true, true));
		assertEquals("\u00e9&#127;&#31; ", ZStringUtils.escapeXML("\u00e9\u007f\u001f ", false, true));
	}

	public void testConvert2UnicodeLiteral() {
		assertEquals("a\\u00e9\\u4e2d", ZStringUtils.convert2UnicodeLiteral("a\u00e9\u4e2d"));
	}

	public void testBase64() throws Exception {
		byte[] data = { 0, 1, -1, 'a' };
		String enc = StringEnDeCoder.Encode(StringEnDeCoder.CT_BASE64, data);
		// Four bytes encode to eight Base64 characters, ending in two '=' pads.
		assertEquals("AAH/YQ==", enc);
		assertTrue(Arrays.equals(data, StringEnDeCoder.Decode(StringEnDeCoder.CT_BASE64, enc)));
		try {
			// Type 1 is expected to be rejected with UnsupportedEncodingException.
			StringEnDeCoder.Decode(1, enc);
			fail("unsupported type");
		} catch (UnsupportedEncodingException e) {
		}
	}
}
