/*
 * Thread that copies an input stream to standard output in chunks of up to 1024 bytes until the
 * stream ends or an I/O error occurs.
 */
package edu.telnerel.util.web;

import java.io.IOException;
import java.io.InputStream;

class ReadError extends Thread {
  Process p;
  InputStream std;

  ReadError(Process p, InputStream in) {
    this.p = p;
    std = in;
  }

  public void run() {
    int c = 0;
    try {
      // read returns -1 at end of stream, which ends the loop; each chunk is decoded with the
      // platform charset.
      while ((c = std.read(buffer)) > 0) {
        System.out.println(new String(buffer, 0, c));
      }
    }
    catch (IOException e) {
      e.printStackTrace();
    }
  }

  byte[] buffer = new byte[1024];

}
