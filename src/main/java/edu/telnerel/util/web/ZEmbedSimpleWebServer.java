/*
 * Builds an embedded Tomcat server from one engine holding a single host rooted at serverPath,
 * plus one HTTP connector on the given port. The shorter constructors fill in defaults and funnel
 * into the package-private one, which wires engine, host and connector together. addWebApp
 * attaches contexts to that host, and start and shutdown drive the whole server. serve, shared by
 * both main methods, adds the contexts named on the command line, then starts the server and
 * blocks.
 */
package edu.telnerel.util.web;

import org.apache.catalina.Engine;
import org.apache.catalina.Host;
import org.apache.catalina.Logger;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.logger.SystemOutLogger;
import org.apache.catalina.startup.Catalina;
import org.apache.catalina.startup.Embedded;
import org.apache.coyote.tomcat5.CoyoteConnector;

public class ZEmbedSimpleWebServer {

  private int port;
  private int maxSessionNum;

  /** host directory */
  private String serverPath;

  private Catalina server;
  private Embedded ebserver;
  private Host host;

  /**
   * Uses a logger that writes to standard output.
   */
  public ZEmbedSimpleWebServer(String name, String serverPath,String hostDirName, int port, int maxThread, int debugLevel){
    this(name, serverPath, hostDirName, port, maxThread, debugLevel, new SystemOutLogger());
  }

  /** logger may be null: the server then has none of its own */
  ZEmbedSimpleWebServer(String name, String serverPath,String hostDirName, int port, int maxThread, int debugLevel, Logger logger){
    this.port = port;
    this.serverPath = serverPath;
    ebserver = new Embedded();
    ebserver.setDebug(debugLevel);
    if (logger != null) {
      ebserver.setLogger(logger);
    }
    // The host is added to the engine before the engine is registered with the server.
    Engine engine = ebserver.createEngine();
    engine.setName(name);
    engine.setDefaultHost(hostDirName);
    host = ebserver.createHost(hostDirName, serverPath);
    engine.addChild(host);
    ebserver.addEngine(engine);
    // false asks for a non-secure connector.
    CoyoteConnector connector = (CoyoteConnector)ebserver.createConnector((String)null, port, false);
    // maxThread caps how many requests are processed at once.
    connector.setMaxProcessors(maxThread);
    ebserver.addConnector(connector);
  }

  /** Tomcat's home (catalina.home), which holds conf/web.xml */
  public static void setLibBase(String dir){
    System.setProperty("catalina.home", dir);
  }

  public ZEmbedSimpleWebServer(String serverPath, int port){
    // Defaults to 20 threads and debug level 0.
    this(serverPath, port, 20, 0);
  }

  public ZEmbedSimpleWebServer(String serverPath, int port, int maxThread, int debugLevel){
    // Names the engine "Catalina" and uses "localhost" as the default host.
    this("Catalina", serverPath, "localhost", port, maxThread, debugLevel);
  }

  /** without a lib base, the conf/web.xml on the class path maps the default servlet */
  public void start() throws Exception {
    // A value already set by setLibBase or on the command line is kept; only a missing one falls
    // back to the working directory.
    if (System.getProperty("catalina.home") == null) {
      setLibBase(System.getProperty("user.dir"));
    }
    ebserver.start();
  }

  public void shutdown() throws Exception {
    ebserver.stop();
  }

  public StandardContext addWebApp(String context,String docRoot){
    StandardContext ctx = (StandardContext)ebserver.createContext(context, docRoot);
    host.addChild(ctx);
    return ctx;
  }

  /** args: port serverPath [context docRoot]... */
  static void serve(ZEmbedSimpleWebServer server, String[] args) throws Exception {
    // Reads argument pairs from index 2 on; an unpaired trailing argument is ignored, so "8080
    // /srv /app web extra" adds only /app.
    for (int i = 2; i + 1 < args.length; i += 2) {
      server.addWebApp(args[i], args[i + 1]);
    }
    server.start();
    // serve until the process is stopped
    Thread.currentThread().join();
  }

  public static void main(String[] args) throws Exception {
    if (args.length < 2) {
      System.out.println("usage: ZEmbedSimpleWebServer port serverPath [context docRoot]...");
      return;
    }
    // A non-numeric port makes parseInt throw NumberFormatException.
    serve(new ZEmbedSimpleWebServer(args[1], Integer.parseInt(args[0])), args);
  }
}
