/*
 * Supplies the tracer's output stream and answers the source-line and thread-name lookups made by
 * the decoder. The first call to getTraceStream builds a pipe. Bytes written into its PrintStream
 * end are read by a TraceDescryptor running on its own thread. That decoder prints through a
 * TracePrintStream to System.out and, when a trace file name is configured, to that file. Line
 * lookups go through the image's composite static linker, with a per-feature linker as the
 * fallback.
 */
package com.fenreren.proxy.C;

import com.fenreren.proxy.A.Log;
import com.fenreren.proxy.AbstractProxy;
import com.fenreren.proxy.D.ThreadInfo;
import com.fenreren.proxy.vm.VMThread;
import com.fenreren.soar.world.ILineNumber;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.linked.ILocation;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PipedInputStream;
import java.io.PipedOutputStream;
import java.io.PrintStream;

public class TraceStreamProvider extends AbstractTracer implements LineDescryptor {

   public TraceStreamProvider(AbstractProxy proxy) {
      super(proxy);
   }

   /*
    * tracing
    */

   public final static String UNKNOW_SOURCE = "(Unknown Source)";

   /**
    * @param linker
    * @param address
    * @return java.lang.String
    */
   private String describe(ISoarWorldLinker linker, int address) {
      // Resolution runs from location to method to line number, and a miss at any step gives
      // UNKNOW_SOURCE.
      ILocation location = linker.findLocationAt(address);

      if (location == null) {
         return UNKNOW_SOURCE;
      }

      IMethod method = linker.getMethod(location);

      if (method == null) {
         return UNKNOW_SOURCE;
      }

      ILineNumber ln = linker.getLineNumberTableForIndex(method, address);

      if (ln == null) {
         return UNKNOW_SOURCE;
      } else {
         byte[] sourceName = method.getDeclaringType().getSourceFile();
         // An empty source file name also yields UNKNOW_SOURCE; otherwise the result looks like
         // "(Test.java:5)". The name bytes are decoded with the platform charset.
         if (sourceName.length > 0) {
            StringBuffer lineInfo = new StringBuffer("("); //$NON-NLS-1$
            lineInfo.append(new String(method.getDeclaringType().getSourceFile()));
            lineInfo.append(":").append(ln.getLineNumber()).append(")"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
            return lineInfo.toString();
         } else {
            return UNKNOW_SOURCE;
         }
      }
   }

   /**
    * Returns a string describing the trace line, whith the given address
    * 
    * @param address the code address to describe
    * @return a java.string in the form "(Classname.java:linenumber)", or UNKNOW_SOURCE if there is
    *         no correspondance
    */

   public String getLineAt(int address) {
      return describe(proxy.image.staticWorldLinker, address);
   }

   /**
    * for dynamic features
    * 
    * @param featureUid
    * @param address
    * @param base
    * @return a java.string in the form "(Classname.java:linenumber)", or UNKNOW_SOURCE
    */
   public String getLineAt(String featureUid, int address, int base) {
      // The static linkers are tried first. Only an unknown result falls back to the feature
      // linker, with a relative address such as 0x2010 - base 0x2000 = 0x10.
      String line = getLineAt(address);
      if (UNKNOW_SOURCE.equals(line)) {
         ISoarWorldLinker linker = proxy.image.staticWorldLinker.get(featureUid);
         if (linker != null) {
            line = describe(linker, address - base);
         }
      }
      return line;
   }

   public String getThreadNameForId(int id) {
      ThreadInfo ti = proxy.image.getThreadInfoForThreadId(id);
      if (ti != null) {
         return ti.name;
      } else {
         // This method never returns null, so the decoder always prints a name in parentheses
         // after the ID.
         return "no name"; //$NON-NLS-1$
      }
   }

   public OutputStream getTraceStream() {

      // Once a decoder is running, later calls reuse the same stream.
      if (traceOut != null) {
         return traceOut;
      }

      PipedOutputStream pipeOut = new PipedOutputStream();
      PipedInputStream pipeIn;
      try {
         pipeIn = new PipedInputStream(pipeOut);
      } catch (IOException e1) {
         // A null return makes print log a message and drop the byte.
         return null;
      }
      PrintStream current = new PrintStream(pipeOut);
      // The stream is cached only when a decoder was created. Otherwise it is still returned, but
      // the next call builds a new pipe.
      if (createDescryptor(new DataInputStream(pipeIn)) != null) {
         traceOut = current;
      }
      return current;
   }

   private TraceDescryptor createDescryptor(InputStream in) {

      // creer un outputstream istWriter si le fichier de trace est defini

      String traceFile = proxy.options.traceFilename;
      if (traceFile != null) {
         // Missing parent directories are created first so that FileWriter can open the path.
         File file = new File(traceFile);
         File parent = file.getParentFile();
         if (parent != null) {
            parent.mkdirs();
         }
         try {
            writer = new FileWriter(traceFile);
            Log.info("current trace file:" + traceFile); //$NON-NLS-1$
         } catch (IOException e2) {
            // On failure this branch leaves writer unassigned, and tracing still goes to the
            // console.
            VMThread.info("impossible to create trace file :" + traceFile); //$NON-NLS-1$
         }
      } else {
         writer = null;
      }

      // TracePrintStream sends each line to System.out and copies every byte to writer whenever
      // writer is not null.
      PrintStream out = new TracePrintStream(System.out, writer);

      TraceDescryptor desc = null;
      try {
         // lineDescryptor and relocaImg are set before the thread starts, so the decoder's first
         // characters already see them. relocaImg makes run look for the image base in the leading
         // trace text.
         desc = new TraceDescryptor(proxy.image.staticWorldLinker, in, out);
         desc.lineDescryptor = this;
         desc.relocaImg = proxy.options.isImgRelocatable;
         (new Thread(desc)).start();
      } catch (IOException e1) {
         VMThread.debug("IOException in opening trace descryptor"); //$NON-NLS-1$
      }

      return desc;
   }

}
