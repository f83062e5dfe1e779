/*
 * Base for a tracer. It holds the trace output stream and an optional file writer, sends single
 * trace bytes to whatever stream getTraceStream supplies, and closes both streams in close.
 */
package com.fenreren.proxy.C;

import com.fenreren.proxy.AbstractProxy;
import com.fenreren.proxy.vm.VMThread;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;

public abstract class AbstractTracer implements LineDescryptor {

   public OutputStream traceOut;

   public AbstractProxy proxy;

   public AbstractTracer(AbstractProxy proxy) {
      this.proxy = proxy;
   }

   /* tracing */

   /**
    * @return the OutputStream used for the trace
    */
   public abstract OutputStream getTraceStream();

   public FileWriter writer;

   public void close() {

      if (traceOut != null) {
         try {// give a chance to the TraceDescryptor to finish its work.
            try {
               // Waits one second before closing so that a reader thread at the other end can
               // drain what was already written. An interrupt cuts the wait short.
               Thread.sleep(1000);
            } catch (InterruptedException e) {
            }
            traceOut.close();
         } catch (IOException e) {
         }
      }

      // The writer is closed even when traceOut was null, and errors on close are ignored.
      if (writer != null) {
         try {
            writer.close();
         } catch (IOException e) {
         }
      }

   }

   public void print(int b) {
      OutputStream out = getTraceStream();
      // A null stream drops the byte after an info message is logged.
      if (out == null) {
         VMThread.info("IOException in writing trace"); //$NON-NLS-1$
         return;
      }

      try {
         out.write(b);
      } catch (IOException e) {
         VMThread.info("IOException in writing trace"); //$NON-NLS-1$
      }
   }

}
