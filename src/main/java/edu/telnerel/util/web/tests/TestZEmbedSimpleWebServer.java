/*
 * Starts the embedded web server on a free loopback port, maps a web app onto a temporary folder
 * and checks that Test.main prints a file fetched from it. Also checks that WebLogger writes a
 * message into a file named by the current day.
 */
package edu.telnerel.util.web.tests;

import edu.telnerel.util.web.Test;
import edu.telnerel.util.web.WebLogger;
import edu.telnerel.util.web.ZEmbedSimpleWebServer;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.text.SimpleDateFormat;
import java.util.Date;

import junit.framework.TestCase;

public class TestZEmbedSimpleWebServer extends TestCase {
	static File tempDir() throws Exception {
		// The temp-file name is reused as a unique directory: the file is deleted, then recreated
		// with mkdirs.
		File dir = File.createTempFile("web", "");
		dir.delete();
		dir.mkdirs();
		return dir;
	}

	/** Test.main fetches a file from a web app over a temporary folder */
	public void testServeFile() throws Exception {
		File root = tempDir();
		FileWriter w = new FileWriter(new File(root, "hello.txt"));
		w.write("hello from the web app");
		w.close();
		// Binding port 0 lets the OS pick a free port; the socket is closed so the server can bind
		// that port.
		ServerSocket s = new ServerSocket(0, 1, InetAddress.getByName("127.0.0.1"));
		int port = s.getLocalPort();
		s.close();

		ZEmbedSimpleWebServer server = new ZEmbedSimpleWebServer(root.getPath(), port);
		server.addWebApp("/files", root.getPath());
		server.start();
		PrintStream stdout = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		try {
			// Standard output is swapped to capture what Test.main prints. The finally block
			// restores it and shuts the server down, even on failure.
			System.setOut(new PrintStream(buf, true));
			Test.main(new String[] { "http://127.0.0.1:" + port + "/files/hello.txt" });
		} finally {
			System.setOut(stdout);
			server.shutdown();
		}
		assertEquals("hello from the web app", buf.toString().trim());
	}

	public void testWebLoggerWritesDayFile() throws Exception {
		String base = new File(tempDir(), "web_").getPath();
		new WebLogger(base).log("a web message");
		File day = new File(base + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + ".log");
		BufferedReader in = new BufferedReader(new FileReader(day));
		assertEquals("a web message", in.readLine());
		in.close();
	}
}
