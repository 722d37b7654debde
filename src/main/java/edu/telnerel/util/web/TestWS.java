/*
 * Builds a Java command line whose classpath is every file in a fixed library folder plus fixed
 * entries, and prints it. It then starts that process, drains the child's error and output streams
 * on ReadError threads, and forwards this console's input through a Writer thread. It waits until
 * the child exits.
 */
package edu.telnerel.util.web;

import java.io.File;
import java.io.IOException;

public class TestWS {
  public TestWS() {

  }
  public static void main(String[] args){
    String libdir="E:\\LibsAndSrc\\java\\jakarta-tomcat-5.0.30-embed\\lib";
    String java1="G:\\j2sdk1.4.2\\bin\\java -DrightsServerHome=E:\\workspace\\JRightsManagerServer -DOS=NT -DDEBUG -Djava.library.path=G:\\cryptlib\\cl31beta04AllJavaDB\\binaries -classpath .";
    File libfolder=new File(libdir);
    String [] libs = libfolder.list();
    // File.list returns null when the folder is missing or is not a directory, and then no library
    // entries are added. Entries are joined with ';', the Windows path separator.
    for(int i=0;libs!=null&&i<libs.length;i++){
      java1+=";"+libdir+"\\"+libs[i];
    }
    java1+=";E:\\workspace\\JRightsManagerServer;E:\\workspace\\JCertificateManager;E:\\DRM1Current\\IDL_RM_Server\\lib\\postgresql-8.0.309.jdbc3.jar ";
    java1+=" org.normenix.rightsserver.RightsServer";
    System.out.println(java1);
    Runtime rt = Runtime.getRuntime();

    Process pr;
    try {
      // exec(String) splits the command on whitespace, so none of the paths may contain spaces.
      pr=rt.exec(java1);
      ReadError re=  new ReadError(pr,pr.getErrorStream());
      re.start();
      ReadError ri=  new ReadError(pr,pr.getInputStream());
      ri.start();
      Writer w = new Writer(pr, pr.getOutputStream());
      // As a daemon, the writer, which may be blocked reading System.in, does not keep the JVM
      // alive once main returns.
      w.setDaemon(true);
      w.start();
      // waitFor blocks until the child ends. Meanwhile the reader threads drain its pipes, so the
      // child does not stall on a full buffer.
      pr.waitFor();
    }
    catch (IOException e) {
      e.printStackTrace();
    }
    catch (InterruptedException e) {
      e.printStackTrace();
    }
  }
}
