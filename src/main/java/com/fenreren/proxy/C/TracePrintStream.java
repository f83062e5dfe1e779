package com.fenreren.proxy.C;

import java.io.FileWriter;
import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

/**
 * Echoes bytes to an optional file writer and buffers console output one line at a time.
 */
public class TracePrintStream extends PrintStream {

   public FileWriter writer;

   public byte[] buffer;

   public int ptrBuffer;

   public final static int END_CHAR_PER_LINE = 200;

   /**
    * This static field is reassigned by each constructor call and is shared by all instances.
    */
   public static byte LINE_SEPARATOR;

   public TracePrintStream(OutputStream out, FileWriter writer) {
      super(out);
      this.writer = writer;
      // There is room for 200 characters plus one, and the buffer is written once ptrBuffer
      // reaches 200.
      this.buffer = new byte[END_CHAR_PER_LINE + 1];
      ptrBuffer = -1;
      LINE_SEPARATOR = '\n';
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.io.PrintStream#write(byte[])
    */
   @Override
   public void write(byte[] buf) throws IOException {
      write(buf, 0, buf.length);
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.io.PrintStream#write(byte[], int, int)
    */
   @Override
   public void write(byte[] buf, int off, int len) {
      for (int i = 0; i < len; i++) {
         // Masking keeps bytes of 128 and above non-negative, so a 0xFF byte is never taken for
         // -1.
         write(0xFF & (buf[off + i]));
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.io.PrintStream#write(int)
    */
   @Override
   public void write(int b) {
      if (writer != null) {
         try {
            // Each byte is written as a single char, so only ISO-8859-1 text reaches the file
            // intact.
            writer.write(b);
         } catch (IOException e) {
         }
      }
      buffer[++ptrBuffer] = (byte) b;
      if ((ptrBuffer == END_CHAR_PER_LINE) || (b == LINE_SEPARATOR)) {
         try {
            out.write(buffer, 0, ptrBuffer + 1);
            // empty buffer
            ptrBuffer = -1;
            // force flush when a line is complete or the buffer is full
            flush();
         } catch (IOException e) {
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.io.PrintStream#flush()
    */
   @Override
   public void flush() {
      super.flush();
      if (writer != null) {
         try {
            writer.flush();
         } catch (IOException e) {
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see java.io.PrintStream#close()
    */
   @Override
   public void close() {
      if (writer != null) {
         try {
            // A final newline is written so the file ends on a complete line.
            writer.write("\n"); //$NON-NLS-1$
         } catch (Exception e) {
         }
         try {
            writer.close();
         } catch (IOException e) {
         }
      }
      if (ptrBuffer >= 0) {
         try {
            // A last line without a newline is still in the buffer: it reaches the console too.
            out.write(buffer, 0, ptrBuffer + 1);
         } catch (IOException e) {
         }
         ptrBuffer = -1;
      }
      super.close();
   }

}
