/*
 * ByteArrayOutputStream that exposes its internal buffer without copying; only the first size()
 * bytes are valid data.
 */
package org.normenix.util;

import java.io.ByteArrayOutputStream;

public class ZByteArrayOutputStream extends ByteArrayOutputStream {
	public ZByteArrayOutputStream() {
		super();
	}

	public ZByteArrayOutputStream(int size) {
		super(size);
	}

	public byte[] getDerectBuf()
	{
		return buf;
	}
}
