/*
 * Thread that copies console input into the given stream, which TestWS passes as the child
 * process's input. Each chunk is flushed and echoed to the console.
 */
package edu.telnerel.util.web;

import java.io.IOException;
import java.io.OutputStream;

class Writer extends Thread {

  OutputStream o;
  Process p;

  Writer(Process p, OutputStream o) {
    this.o = o;
    this.p = p;
  }

   public void run() {
     byte[] buf = new byte[1024];
     int r = 0;
     try {
      // The loop ends when read returns -1 at end of input, or returns 0.
      while ((r = System.in.read(buf)) > 0){
        o.write(buf, 0, r);
        System.out.println("i read:" + new String(buf, 0, r));
        o.flush();
      }

     }
     catch (IOException e) {
      e.printStackTrace();
     }

     }

  }
