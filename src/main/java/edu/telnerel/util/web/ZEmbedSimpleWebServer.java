package edu.telnerel.util.web;

import org.apache.catalina.Host;
import org.apache.catalina.core.StandardContext;
import org.apache.catalina.startup.Catalina;
import org.apache.catalina.startup.Embedded;

public class ZEmbedSimpleWebServer {

  private int port;
  private int maxSessionNum;

  /** host directory */
  private String serverPath;

  private Catalina server;
  private Embedded ebserver;
  private Host host;

  public ZEmbedSimpleWebServer(String name, String serverPath,String hostDirName, int port, int maxThread, int debugLevel){
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache.catalina.Connector cannot be resolved\n\tThe import org.apache.catalina.logger cannot be resolved\n\tThe import org.apache.coyote.tomcat5 cannot be resolved\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n");
  }

  public static void setLibBase(String dir){
    throw new Error("Unresolved compilation problem: \n");
  }

  public ZEmbedSimpleWebServer(String serverPath, int port){
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache.catalina.Connector cannot be resolved\n\tThe import org.apache.catalina.logger cannot be resolved\n\tThe import org.apache.coyote.tomcat5 cannot be resolved\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n");
  }

  public ZEmbedSimpleWebServer(String serverPath, int port, int maxThread, int debugLevel){
    throw new Error("Unresolved compilation problems: \n\tThe import org.apache.catalina.Connector cannot be resolved\n\tThe import org.apache.catalina.logger cannot be resolved\n\tThe import org.apache.coyote.tomcat5 cannot be resolved\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tThe method setDebug(int) is undefined for the type Embedded\n\tSystemOutLogger cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n\tCoyoteConnector cannot be resolved to a type\n");
  }

  public void start() throws Exception {
    throw new Error("Unresolved compilation problem: \n");
  }

  public void shutdown() throws Exception {
    throw new Error("Unresolved compilation problem: \n");
  }

  public StandardContext addWebApp(String context,String docRoot){
    throw new Error("Unresolved compilation problem: \n");
  }

  public static void main(String[] args) throws Exception {
    throw new Error("Unresolved compilation problem: \n");
  }
}
