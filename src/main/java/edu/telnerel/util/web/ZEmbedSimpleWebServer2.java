/*
 * Runs the same embedded server as its parent but passes a null logger, so no logger is set on the
 * Tomcat instance. Its private fields shadow the parent's and are not assigned here.
 */
package edu.telnerel.util.web;

import org.apache.catalina.Host;
import org.apache.catalina.startup.Catalina;
import org.apache.catalina.startup.Embedded;

/**
 * ZEmbedSimpleWebServer without a logger of its own
 */
public class ZEmbedSimpleWebServer2 extends ZEmbedSimpleWebServer {

  private int port;
  private int maxSessionNum;

  /** host directory */
  private String serverPath;

  private Catalina server;
  private Embedded ebserver;

  private Host host;

  public ZEmbedSimpleWebServer2(String name, String serverPath,String hostDirName, int port, int maxThread, int debugLevel){
    super(name, serverPath, hostDirName, port, maxThread, debugLevel, null);
  }

  public static void setLibBase(String dir){
    // Delegates so the lib base can be set through this class's name too.
    ZEmbedSimpleWebServer.setLibBase(dir);
  }

  public ZEmbedSimpleWebServer2(String serverPath, int port){
    this(serverPath, port, 20, 0);
  }

  public ZEmbedSimpleWebServer2(String serverPath, int port, int maxThread, int debugLevel){
    this("Catalina", serverPath, "localhost", port, maxThread, debugLevel);
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 2) {
      System.out.println("usage: ZEmbedSimpleWebServer2 port serverPath [context docRoot]...");
      return;
    }
    // Shares the parent's argument handling, so contexts are added before the server starts.
    serve(new ZEmbedSimpleWebServer2(args[1], Integer.parseInt(args[0])), args);
  }
}
