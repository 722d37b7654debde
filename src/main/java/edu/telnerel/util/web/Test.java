/*
 * Fetches the URL given as the first argument, or a built-in default, and prints the response body
 * in chunks of up to 128 bytes.
 */
package edu.telnerel.util.web;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class Test {
  public Test() {
  }
  public static void main(String[] args) throws Exception {
    // args[0]: the URL to fetch, by default the author's address
    URL url = new URL(args.length > 0 ? args[0] : "http://203.0.113.10/DRM4WebRM/LeaseTime.drm");
    URLConnection urlconn = url.openConnection();
    InputStream in = urlconn.getInputStream();
    byte[] buf = new byte[128];
    int c = 0;
    // read returns -1 at end of stream, which stops the loop. Each chunk is decoded with the
    // platform charset and printed on its own line.
    while((c= in.read(buf)) > 0){
      System.out.println(new String(buf, 0, c));
    }
  }
}
