/*
 * Compiles small classes at test time with the system Java compiler into a temporary directory,
 * then loads them through EasyClassManager and runs one through RunAppHelper. The reload test
 * expects loadClass to return the cached Class until unLoadAll, after which the recompiled class
 * is seen. It counts entries under /proc/self/fd, so it needs a /proc file system.
 */
package edu.telnerel.util.tests;

import edu.telnerel.util.EasyClassManager;
import edu.telnerel.util.RunAppHelper;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;

import javax.tools.ToolProvider;

import junit.framework.TestCase;

public class TestClassLoading extends TestCase {
	static File dir;

	protected void setUp() throws Exception {
		// createTempFile reserves a unique name; deleting the file and making a directory under
		// that name gives a fresh class directory.
		dir = File.createTempFile("classes", "");
		dir.delete();
		dir.mkdirs();
	}

	static void compile(String className, String source) throws Exception {
		File f = new File(dir, className + ".java");
		FileWriter w = new FileWriter(f);
		w.write(source);
		w.close();
		// Exit code 0 means compilation succeeded; the test's class path is passed so Greeter can
		// implement ITestEMC.
		assertEquals(0, ToolProvider.getSystemJavaCompiler().run(null, null, null,
				"-cp", System.getProperty("java.class.path"), "-d", dir.getPath(), f.getPath()));
		f.delete();
	}

	static String greeter(String word) {
		return "public class Greeter implements edu.telnerel.util.ITestEMC {"
				+ " public void say() { } public String toString() { return \"" + word + "\"; } }";
	}

	public void testEasyClassManagerReloads() throws Exception {
		compile("Greeter", greeter("first"));
		EasyClassManager manager = new EasyClassManager(new URL[] { dir.toURI().toURL() });
		// Open descriptor count before loading; an equal count afterwards means loadClass left no
		// file open.
		int open = new File("/proc/self/fd").list().length;
		Class c = manager.loadClass("Greeter");
		assertEquals(open, new File("/proc/self/fd").list().length);
		assertEquals("first", c.newInstance().toString());

		compile("Greeter", greeter("second"));
		// A new class file is on disk, but the manager is expected to return the class it already
		// loaded.
		assertSame(c, manager.loadClass("Greeter"));
		manager.unLoadAll();
		assertEquals("second", manager.loadClass("Greeter").newInstance().toString());
	}

	public void testRunAppHelperRunsMain() throws Exception {
		compile("RunMe", "public class RunMe { public static void main(String[] args) {"
				+ " System.setProperty(\"runme.ran\", String.valueOf(args.length)); } }");
		// The arguments are the class name and its directory; RunMe's main receives no arguments,
		// so it records "0".
		RunAppHelper.main(new String[] { "RunMe", dir.getPath() });
		assertEquals("0", System.getProperty("runme.ran"));
	}
}
