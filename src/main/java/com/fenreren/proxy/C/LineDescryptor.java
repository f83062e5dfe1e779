package com.fenreren.proxy.C;

/**
 * Turns raw thread ids and code addresses found in a trace into readable text.
 */
public interface LineDescryptor {

   /**
    * @param threadId
    * @return the name of the thread or null
    */
   public String getThreadNameForId(int threadId);

   /**
    * @param address
    * @return ex: (Test.java:5)
    */
   public String getLineAt(int address);

   /**
    * for dynamic features
    * 
    * @param featureUid
    * @param address
    * @param base
    * @return ex: (Test.java:5)
    */
   public String getLineAt(String featureUid, int address, int base);

}
