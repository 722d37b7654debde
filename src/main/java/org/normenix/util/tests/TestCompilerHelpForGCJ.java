/*
 * Runs CompilerHelpForGCJ on a small temporary tree: two classes in package p, where A uses B,
 * plus a properties file. The resulting archive is then listed with ar t. The tests expect one
 * object per source or resource, named after the file's base name, and a __.LIBDEP member once
 * addLib is used. ar must be on the PATH.
 */
package org.normenix.util.tests;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.util.ArrayList;

import junit.framework.TestCase;

import org.normenix.util.CompilerHelpForGCJ;

public class TestCompilerHelpForGCJ extends TestCase {
	static void write(File f, String text) throws Exception {
		FileWriter w = new FileWriter(f);
		w.write(text);
		w.close();
	}

	static File tree() throws Exception {
		File root = File.createTempFile("gcj", "");
		// The unique temp name is reused as the tree root; mkdirs on the package directory creates
		// the root too.
		root.delete();
		File pkg = new File(root, "p");
		pkg.mkdirs();
		write(new File(pkg, "A.java"), "package p; public class A { B b = new B(); }");
		write(new File(pkg, "B.java"), "package p; public class B { }");
		write(new File(pkg, "msg.properties"), "greeting=hi\n");
		return root;
	}

	static ArrayList members(File archive) throws Exception {
		// ar t prints one member name per line.
		Process p = Runtime.getRuntime().exec(new String[] { "ar", "t", archive.getPath() });
		BufferedReader in = new BufferedReader(new InputStreamReader(p.getInputStream()));
		ArrayList members = new ArrayList();
		String line;
		while ((line = in.readLine()) != null)
			members.add(line);
		// Output is read fully before waitFor so ar cannot block on a full pipe; a nonzero exit
		// fails the test.
		assertEquals(0, p.waitFor());
		return members;
	}

	/** gcj (stubs/gcj on PATH) compiles each file, ar links the objects */
	public void testCompileAndLink() throws Exception {
		File root = tree();
		File out = new File(root, "out.a");

		// Arguments: source root, output archive, then classpath.
		CompilerHelpForGCJ.main(new String[] { root.getPath(), out.getPath(), root.getPath() });

		ArrayList members = members(out);
		assertTrue(members.toString(), members.contains("A.o"));
		assertTrue(members.toString(), members.contains("B.o"));
		assertTrue(members.toString(), members.contains("msg.o"));
		// Exactly A.o, B.o and msg.o, with no library entry, since no library was added.
		assertEquals(3, members.size());
	}

	/** without a classpath argument B still compiles; libraries are recorded in the archive */
	public void testNoClasspathAndLibs() throws Exception {
		File root = tree();
		File out = new File(root, "out.a");
		// Only source root and output: no classpath argument.
		CompilerHelpForGCJ.main(new String[] { root.getPath(), out.getPath() });
		assertTrue(members(out).contains("B.o"));

		CompilerHelpForGCJ helper = new CompilerHelpForGCJ(root.getPath(), out.getPath());
		helper.addClasspath(root.getPath());
		// addLib takes a library directory and a library name.
		helper.addLib("/usr/lib", "m");
		helper.compile();
		ArrayList members = members(out);
		assertTrue(members.toString(), members.contains("A.o"));
		assertTrue(members.toString(), members.contains("__.LIBDEP"));
	}
}
