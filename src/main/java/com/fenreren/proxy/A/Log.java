package com.fenreren.proxy.A;

import com.fenreren.proxy.ProxyOptions;
import com.fenreren.proxy.error.ClientThreadException;

public abstract class Log {

   /**
    * <code>Log.info(java.lang.String) Log.info</code> print Info log message
    * depending on the verbose level.
    * 
    * 
    * @param aMessage an info log message
    * 
    * @see ProxyOptions#Verbose
    */
   public static final void info(String aMessage) {
      // Prints at verbose level 1 and above; debug needs level 2, so every debug message also
      // implies info output.
      if (ProxyOptions.Verbose > 0) {
         System.out.println("Info: " + aMessage);
      }
   }

   /**
    * <code>Log.debug(java.lang.String) Log.debug</code> print debug log
    * message depending on the verbose level.
    * 
    * 
    * @param aMessage a debug log message
    * 
    * @see ProxyOptions#Verbose
    */
   public static final void debug(String aMessage) {
      if (ProxyOptions.Verbose > 1) {
         System.out.println("Debug: " + aMessage);
      }
   }

   /**
    * <code>Log.debugDetail(java.lang.String) Log.debugDetail</code> does
    * nothing: detailed debug logs are disabled.
    * 
    * 
    * @param aMessage a debug log message
    */
   public static final void debugDetail(String aMessage) {
   }

   /**
    * Log warning to <code>System.out</code>, prefixed by <code>Warning: </code>.
    * 
    * @param aMessage the content of the warning
    */
   public static final void warning(String aMessage) {
      System.out.println("Warning: " + aMessage);
   }

   /**
    * Log a error to the <code>System.err</code> stream.
    * 
    * @param aMessage a error message
    * 
    * @param th an exception or <code>null</code> if not used.
    * 
    * @throws ClientThreadException always, once the error has been printed
    */
   public static final void error(String aMessage, Exception th) {
      // The prefix is printed even when both the message and the exception text are empty, leaving
      // a bare "Error:" line.
      System.err.print("Error:");
      if ((aMessage != null) && (aMessage.length() != 0)) {
         System.err.print(aMessage);
      }

      String msg = null;
      if (th != null) {
         msg = th.getMessage();
      }

      // A null exception, or one with a null or empty message, adds nothing after the caller's
      // text.
      if ((msg != null) && (msg.length() != 0)) {
         System.err.print("-> " + msg);
      }

      System.err.println();
      // This never returns normally; callers can rely on control leaving here after the line is
      // printed.
      throw new ClientThreadException(aMessage, th);
   }

}
