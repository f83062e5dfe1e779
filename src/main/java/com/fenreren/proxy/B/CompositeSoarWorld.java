/*
 * Merges several ISoarWorld instances into one view, and the constructor checks once that all of
 * them report the same getID. getAllTypes joins the types of every world in array order. getID
 * answers with the first world's ID, which the constructor has shown to be equal to all the
 * others. Every other ISoarWorld member throws UnsupportedOperationException, so callers can use
 * this composite only to list types or to read the shared ID.
 */
package com.fenreren.proxy.B;

import com.fenreren.soar.reader.ImageReadException;
import com.fenreren.soar.world.IAddress;
import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILoader;
import com.fenreren.soar.world.ISoarWorld;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class CompositeSoarWorld implements ISoarWorld {

   /**
    * Worlds in the order given. The field holds the caller's own array, not a copy, so later
    * changes to that array show through here.
    */
   private final ISoarWorld[] worlds;

   public CompositeSoarWorld(ISoarWorld[] someWorlds) {
      worlds = someWorlds;

      // The first world's ID is the reference, so at least one world is required; an empty array
      // throws ArrayIndexOutOfBoundsException here. For IDs {7, 7, 9} the loop throws
      // ImageReadException at index 2 and no composite is built.
      long ref = someWorlds[0].getID();
      for (int i = 1; i < someWorlds.length; i++) {
         if (ref != someWorlds[i].getID()) {
            throw new ImageReadException("This Feature has not been built on the given Kernel");
         }
      }
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getAllTypes()
    */
   public IJavaType[] getAllTypes() {
      // Types keep world order, then each world's own order, and duplicates across worlds are
      // kept. For example, worlds with 3 and 2 types give 5 entries.
      List<IJavaType> types = new ArrayList<IJavaType>();
      for (ISoarWorld world : worlds) {
         for (IJavaType type : world.getAllTypes()) {
            types.add(type);
         }
      }

      return types.toArray(new IJavaType[types.size()]);
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getBuildProperties()
    */
   public Properties getBuildProperties() {
      // Only getAllTypes and getID are supported; this member and the ones below throw on any
      // call.
      throw new UnsupportedOperationException();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getID()
    */
   public long getID() {
      // Any world would give the same answer, since the constructor rejects a mismatch.
      return worlds[0].getID();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getLoaders()
    */
   public ILoader[] getLoaders() {
      throw new UnsupportedOperationException();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getUid()
    */
   public byte[] getUid() {
      throw new UnsupportedOperationException();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getVmID()
    */
   public int getVmID() {
      throw new UnsupportedOperationException();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#getVmVersion()
    */
   public int getVmVersion() {
      throw new UnsupportedOperationException();
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#setStatic1BTFirstAdress(com.fenreren.soar.world.IAddress)
    */
   public void setStatic1BTFirstAdress(IAddress anAddress) {
      throw new UnsupportedOperationException();

   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#setStatic2BTFirstAdress(com.fenreren.soar.world.IAddress)
    */
   public void setStatic2BTFirstAdress(IAddress anAddress) {
      throw new UnsupportedOperationException();

   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#setStatic4BTFirstAdress(com.fenreren.soar.world.IAddress)
    */
   public void setStatic4BTFirstAdress(IAddress anAddress) {
      throw new UnsupportedOperationException();

   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#setStatic8BTFirstAdress(com.fenreren.soar.world.IAddress)
    */
   public void setStatic8BTFirstAdress(IAddress anAddress) {
      throw new UnsupportedOperationException();

   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#setStaticRefFirstAdress(com.fenreren.soar.world.IAddress)
    */
   public void setStaticRefFirstAdress(IAddress anAddress) {
      throw new UnsupportedOperationException();

   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.ISoarWorld#resolveAddress()
    */
   public void resolveAddress() {
      throw new UnsupportedOperationException();

   }

}
