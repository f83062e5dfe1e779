/*
 * Decodes a trace stream one character at a time, copying plain text to a PrintStream and
 * replacing markers of the form @T:value@ with readable names. run reads the input and, for a
 * relocatable image, first picks up a base address from the first "0x" followed by eight
 * characters. It hands every character to write, whose state field records how far into a marker
 * it is. Addresses are resolved through the composite linker, falling back to a feature linker
 * named by an earlier F marker. Line numbers and thread names come from lineDescryptor, and
 * malformed markers are echoed as text.
 */
package com.fenreren.proxy.C;

import com.fenreren.proxy.B.CompositeSoarWorldLinker;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.nio.charset.Charset;

/**
 * <code>TraceDescryptor</code> is a Runnable that reads the trace from the VM, describes the Java
 * adresses contained in the trace, and writes it to the given PrintStream
 */
public class TraceDescryptor extends OutputStream implements Runnable {

   /**
    * States of write's parser; each call to write handles one character and moves between these
    * values.
    */
   public static final int STATE_NORMAL = 0;

   public static final int STATE_GETTYPE = 1;

   public static final int STATE_GETSEPARATOR = 2;

   public static final int STATE_GETADDRESS = 3;

   public static final int STATE_LINENUMBER = 4;

   public static final int STATE_THREADID = 5;

   public static final int STATE_FEATURE_UID = 6;

   /** Trace are enclosed beetween two 'At' character */
   public static final char DELIMITER = '@';

   public static final char SEPARATOR = ':';

   /** Type of the following address */
   public static final char TYPE_CLASS_METHOD = 'A';

   public static final char TYPE_METHOD = 'M';

   public static final char TYPE_CLASS = 'C';

   public static final char TYPE_THREADID = 'I';

   public static final char TYPE_FEATURE_UID = 'F';

   /** current working state */
   public int state = STATE_NORMAL;

   /** Current trace type */
   public char type;

   /** gives the image type */
   public boolean relocaImg;

   /** gives the relocation (for a dynamic image) */
   public int relocAddr;

   /** used to store string */
   public StringBuffer buffer;

   public InputStreamReader in;

   public PrintStream out;

   public LineDescryptor lineDescryptor;

   /**
    * Set by an F marker and used by the A, M and C lookups that follow. A C marker or a completed
    * line number clears both fields.
    */
   private String featureUid;
   private Integer featureBase;

   public CompositeSoarWorldLinker soarWorldLinker;

   /**
    * @param soarWorldLinker the linker used to describe the addresses
    * @param stream input stream that contains the string to describe
    * @param out the printStream to print string in
    * @throws IOException
    */
   public TraceDescryptor(CompositeSoarWorldLinker soarWorldLinker, InputStream stream, PrintStream out)
         throws IOException {
      // ISO-8859-1 maps each byte to exactly one char in 0..255, so the (char) casts in write see
      // the raw trace bytes.
      this.in = new InputStreamReader(stream, getDefaultEncoding());
      this.out = out;
      this.soarWorldLinker = soarWorldLinker;
   }

   /**
    * start the describer
    * 
    */
   public void run() {
      int readChar;
      // Each run starts outside any marker.
      state = STATE_NORMAL;

      try {

         // relocate becomes 1 once a base has been parsed. While it is 0 on a relocatable image,
         // every character is also kept in relocationBuff so the base can be searched for.
         int relocate = 0;
         StringBuffer relocationBuff = new StringBuffer();
         while ((readChar = in.read()) != -1) {
            if (relocaImg && (relocate == 0)) {
               relocationBuff.append((char) readChar);
            } else {
               // Without relocation, or once the base is known, characters go straight to the
               // parser.
               write(readChar);
               continue;
            }

            String str = relocationBuff.toString();
            int index;
            // "0x" plus 8 digits is 10 characters, e.g. "0x20000000" gives base 0x20000000.
            // Once found, relocate stops further collection; a "0x" not followed by 8 hex digits
            // is dropped and the search goes on.
            if (((index = str.indexOf("0x")) != -1) && ((str.length() - index) == 10)) {
               relocate = 1;
               try {
                  // The text is parsed as a long and cut to int, so an eight-digit base above
                  // 0x7FFFFFFF becomes negative; for example, "0xFFFFFFFF" gives -1.
                  relocAddr = (int) Long.parseLong(str.substring(index + 2), 16);
               } catch (NumberFormatException e) {
                  relocate = 0;
                  // Removes the text up to and including this "0x", so the next indexOf finds a
                  // later one.
                  relocationBuff.delete(0, index + 2);
               }
            }

            // Characters scanned for the base are still parsed and printed as normal text.
            write(readChar);
         }
      } catch (IOException e) {
      }
   }

   public void write(int ch1) throws IOException {

      char ch = (char) ch1;

      if (state == STATE_NORMAL) {
         // '@' opens a marker, while '\0' characters in plain text are dropped.
         if (isDelimiter(ch)) {
            state = STATE_GETTYPE;
         } else if (ch != '\0') {
            out.print(ch);
         }
      } else if (state == STATE_GETTYPE) {
         if (isType(ch)) {
            type = ch;
            state = STATE_GETSEPARATOR;
         } else {
            // Not a known type, so the '@' and this character are printed as plain text; "a@b"
            // comes out unchanged.
            out.print(DELIMITER);
            out.print(ch);
            state = STATE_NORMAL;
         }
      } else if (state == STATE_GETSEPARATOR) {
         if (isSeparator(ch)) {
            buffer = new StringBuffer();

            if (type == TYPE_THREADID) {
               state = STATE_THREADID;
            } else if (type == TYPE_FEATURE_UID) {
               state = STATE_FEATURE_UID;
            } else {
               state = STATE_GETADDRESS;
            }
         } else {
            // Echoes the three characters read so far, so "@Mx" passes through as text.
            out.print(DELIMITER);
            out.print(type);
            out.print(ch);
            state = STATE_NORMAL;
         }
      } else if (state == STATE_GETADDRESS) {

         Integer adr;

         try {
            // readNumber returns null while digits are still arriving and returns a number only on
            // '@' or ':', which ends the address.
            if ((adr = readNumber(ch)) != null) {

               if (relocaImg) {
                  // Every address in this state, F bases included, is made relative to the image
                  // base. With base 0x20000000, the address 0x20000140 becomes 0x140.
                  adr = adr.intValue() - relocAddr;
               }

               String markerText;
               if ((type == TYPE_METHOD) || (type == TYPE_CLASS_METHOD)) {
                  // The static linkers are tried first. Only when they fail is the feature linker
                  // tried, with the address minus the feature base, e.g. 0x1040 - 0x1000 = 0x40.
                  IMethod m = soarWorldLinker.findMethodAt(adr.intValue());
                  if ((m == null) && (featureUid != null)) {
                     ISoarWorldLinker linker = soarWorldLinker.get(featureUid);
                     if (linker != null) {
                        m = linker.findMethodAt(adr.intValue() - featureBase.intValue());
                     }
                  }
                  String methName = (m == null) ? null : m.getName();

                  if (methName != null) {
                     if (type == TYPE_CLASS_METHOD) {
                        String className = toClassName(m.getDeclaringType().getName());
                        // A gives Class.method, e.g. java.lang.Object.toString, while M gives only
                        // the method name.
                        markerText = className + '.' + methName;
                     } else {
                        markerText = methName;
                     }
                  } else {
                     // The buffer still holds the address digits, so an unresolved method prints
                     // as its raw text, such as "0x1040".
                     markerText = buffer.toString();
                  }
                  // the feature uid and base are kept for the line number lookup
                  if (isDelimiter(ch)) {
                     // '@' ends the marker. A ':' instead means a line address follows, as in
                     // "@M:0x100:0x104@".
                     state = STATE_NORMAL;
                  } else {
                     buffer = new StringBuffer();
                     state = STATE_LINENUMBER;
                  }

               } else if (type == TYPE_CLASS) {
                  // Uses the same static-then-feature lookup as for methods.
                  IJavaType t = soarWorldLinker.findTypeAt(adr.intValue());
                  if ((t == null) && (featureUid != null)) {
                     ISoarWorldLinker linker = soarWorldLinker.get(featureUid);
                     if (linker != null) {
                        t = linker.findTypeAt(adr.intValue() - featureBase.intValue());
                     }
                  }
                  if (t == null) {
                     markerText = buffer.toString();
                  } else {
                     markerText = toClassName(t.getName());
                  }

                  state = STATE_NORMAL;
                  // A C marker ends the feature context.
                  featureUid = null;
                  featureBase = null;

               } else if (type == TYPE_FEATURE_UID) {
                  // An F marker reads as "@F:<uid>:<base>@". The uid was stored in
                  // STATE_FEATURE_UID, the base is kept here for later markers, and nothing is
                  // printed.
                  featureBase = adr;
                  markerText = ""; // for the caret_return
                  state = STATE_NORMAL;
               } else {
                  throw new AssertionError();
               }

               out.print(markerText);

            }

         } catch (NumberFormatException e) {
            // Any character that is neither a number character nor a terminator echoes the marker
            // read so far; for example, "@M:12z" prints as text. An empty payload such as "@M:@"
            // also lands here, because parsing an empty string fails.
            out.print(DELIMITER);
            out.print(type);
            out.print(SEPARATOR);
            out.print(buffer.toString());
            out.print(ch);
            state = STATE_NORMAL;
         }

      } else if (state == STATE_THREADID) {

         try {
            Integer threadId = readNumber(ch);
            if (threadId != null) {
               // Prints the ID, followed by the name in parentheses when one is known, e.g.
               // 3(main).
               out.print(threadId);
               if (lineDescryptor != null) {
                  String threadName = lineDescryptor.getThreadNameForId(threadId.intValue());
                  if (threadName != null) {
                     out.print('(');
                     out.print(threadName);
                     out.print(')');
                  }
               }
               state = STATE_NORMAL;
            }
         } catch (NumberFormatException e) {
            out.print(DELIMITER);
            out.print(type);
            out.print(SEPARATOR);
            out.print(buffer.toString());
            out.print(ch);
            state = STATE_NORMAL;
         }
      } else if (state == STATE_FEATURE_UID) {
         // readToken gathers the uid until ':' or '@' and consumes the terminator. The base
         // address is read next in STATE_GETADDRESS, with type still F.
         String uid = readToken(ch);
         if (uid != null) {
            featureUid = uid;
            buffer = new StringBuffer();
            state = STATE_GETADDRESS;
         }
      } else if (state == STATE_LINENUMBER) {
         try {
            Integer addr = readNumber(ch);

            if (addr != null) {

               if (relocaImg) {
                  // The line's address is relocated like the method's.
                  addr = addr.intValue() - relocAddr;
               }

               String descrip = null;
               if (lineDescryptor != null) {
                  // Inside a feature context, the line lookup is given the uid and base so it can
                  // fall back to that feature's linker.
                  if (featureUid == null) {
                     descrip = lineDescryptor.getLineAt(addr.intValue());
                  } else {
                     descrip = lineDescryptor.getLineAt(featureUid, addr.intValue(), featureBase
                           .intValue());
                  }
               }

               // Without a description, the raw line address is shown in parentheses, e.g.
               // "(0x104)".
               if (descrip == null) {
                  out.print('(');
                  out.print(buffer.toString());
                  out.print(')');
               } else {
                  out.print(descrip);
               }

               state = STATE_NORMAL;
               featureUid = null;
               featureBase = null;
            }
         } catch (NumberFormatException e) {
            // The method name has already been printed, so only the line part is echoed back.
            out.print(SEPARATOR);
            out.print(buffer.toString());
            out.print(ch);
            state = STATE_NORMAL;
         }
      }
      // Flushes after every character so decoded text reaches the output without waiting for more
      // input.
      this.flush();

   }

   /**
    * Strips one leading 'L' and one trailing ';' when present, then turns slashes into dots;
    * "Ljava/lang/String;" becomes "java.lang.String".
    */
   private String toClassName(String jvmTypeName) {
      String className = jvmTypeName;
      // L and ;
      if (className.startsWith("L")) {
         className = className.substring(1, className.length());
      }
      if (className.endsWith(";")) {
         className = className.substring(0, className.length() - 1);
      }

      // slash to dot
      className = className.replace('/', '.');
      return className;
   }

   private String readToken(char ch) throws IOException {
      // The terminator is consumed and is not added to the token.
      if (isDelimiter(ch) || isSeparator(ch)) {
         return buffer.toString();
      } else {
         buffer.append(ch);
         return null;
      }
   }

   public Integer readNumber(char ch) throws IOException, NumberFormatException {

      // Digits, a-f, A-F, '-', 'x' and 'X' are collected. '@' or ':' ends the number, and any
      // other character throws NumberFormatException.
      if (((ch == '-') || (ch == 'x') || (ch == 'X') || (Character.digit(ch, 16) != -1))) {
         buffer.append(ch);
         return null;
      } else if (isDelimiter(ch) || isSeparator(ch)) {
         String num = buffer.toString();
         int radix = 10;

         // Only a lowercase "0x" prefix selects base 16; anything else is read as decimal. So
         // "255" and "0xff" both give 255, while "ff" fails.
         if (num.startsWith("0x")) {
            num = num.substring(2, num.length());
            radix = 16;
         }

         // Parsed as a long, then cut to int, so "0xFFFFFFFF" gives -1.
         int value = (int) Long.parseLong(num, radix);
         return new Integer(value);
      } else {
         throw new NumberFormatException();
      }

   }

   public void flush() throws IOException {
      out.flush();
   }

   /**
    * @param aByte
    * @return true if the byte is a delimiter byte, false otherwise
    */
   public boolean isDelimiter(char aByte) {
      return aByte == DELIMITER;
   }

   /**
    * @param aByte
    * @return true if the byte represents a trace type, false otherwise
    */
   public boolean isType(char aByte) {
      return ((aByte == TYPE_CLASS) || (aByte == TYPE_METHOD) || (aByte == TYPE_THREADID)
            || (aByte == TYPE_FEATURE_UID) || (aByte == TYPE_CLASS_METHOD));
   }

   /**
    * @param aByte
    * @return true if the byte is a separator, false otherwise
    */
   public boolean isSeparator(char aByte) {
      return (aByte == SEPARATOR);
   }

   /**
    * @return the charset used to decode the trace
    */

   public Charset getDefaultEncoding() {
      return Charset.forName("ISO-8859-1");
   }

}
