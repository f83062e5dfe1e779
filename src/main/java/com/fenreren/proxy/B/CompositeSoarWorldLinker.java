/*
 * Chains several ISoarWorldLinker instances: each lookup is tried on them in array order and the
 * first non-null answer wins. Null comes back only when every linker returns null. The get method
 * picks one linker by matching a hexadecimal string against that linker's uid. Callers can then
 * query that single linker directly, for instance with addresses made relative to its base. The
 * composite has no uid of its own.
 */
package com.fenreren.proxy.B;

import com.fenreren.soar.world.IJavaType;
import com.fenreren.soar.world.ILineNumber;
import com.fenreren.soar.world.IMethod;
import com.fenreren.soar.world.linked.ILocation;
import com.fenreren.soar.world.linked.ISoarWorldLinker;

public class CompositeSoarWorldLinker implements ISoarWorldLinker {

   /**
    * Search order matters here: when two linkers both resolve an index, the earlier linker's
    * result is returned.
    */
   private final ISoarWorldLinker[] linkers;

   /**
    * Create.
    * 
    * @param someLinkers
    */
   public CompositeSoarWorldLinker(ISoarWorldLinker[] someLinkers) {
      linkers = someLinkers;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#findLocationAt(int)
    */
   public ILocation findLocationAt(int anIndex) {
      ILocation location;
      // Example: with linkers [a, b], where a returns null and b returns a location, the result is
      // b's. When no linker matches, the loop ends and null is returned. The other lookups below
      // follow the same pattern.
      for (ISoarWorldLinker linker : linkers) {
         location = linker.findLocationAt(anIndex);
         if (location != null) {
            return location;
         }
      }

      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#findMethodAt(int)
    */
   public IMethod findMethodAt(int anIndex) {
      IMethod method;
      for (ISoarWorldLinker l : linkers) {
         method = l.findMethodAt(anIndex);
         if (method != null) {
            return method;
         }
      }

      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#findMethodAt(com.fenreren.soar.world.IJavaType,
    *      int)
    */
   public IMethod findMethodAt(IJavaType aType, int anIndex) {
      IMethod method;
      for (ISoarWorldLinker l : linkers) {
         if ((method = l.findMethodAt(aType, anIndex)) != null) {
            return method;
         }
      }
      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#findTypeAt(int)
    */
   public IJavaType findTypeAt(int anIndex) {
      IJavaType type;
      for (ISoarWorldLinker l : linkers) {
         type = l.findTypeAt(anIndex);
         if (type != null) {
            return type;
         }
      }

      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#getLineNumberTableForIndex(com.fenreren.soar.world.IMethod,
    *      int)
    */
   public ILineNumber getLineNumberTableForIndex(IMethod aMethod, int anIndexInMethod) {
      ILineNumber line;
      for (ISoarWorldLinker l : linkers) {
         line = l.getLineNumberTableForIndex(aMethod, anIndexInMethod);
         if (line != null) {
            return line;
         }
      }

      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#getMethod(com.fenreren.soar.world.linked.ILocation)
    */
   public IMethod getMethod(ILocation aLocation) {
      IMethod method;
      for (ISoarWorldLinker l : linkers) {
         method = l.getMethod(aLocation);
         if (method != null) {
            return method;
         }
      }

      return null;
   }

   /*
    * (non-Javadoc)
    * 
    * @see com.fenreren.soar.world.linked.ISoarWorldLinker#getUid()
    */
   public byte[] getUid() {
      // Returns null rather than combining the uids of the inner linkers.
      return null;
   }

   /**
    * @param aName the hexadecimal uid of the wanted linker
    * @return the SoarWorldLinker or null
    */
   public ISoarWorldLinker get(String aName) {

      byte[] id;

      for (ISoarWorldLinker linker : linkers) {
         id = linker.getUid();
         // Linkers with a null uid are skipped. The match is exact and case-sensitive against
         // toHex's lowercase output, so "0AFF" does not find a linker whose uid prints as "0aff".
         if ((id != null) && aName.equals(toHex(id))) {
            return linker;
         }
      }

      return null;
   }

   private String toHex(byte[] b) {
      StringBuilder sb = new StringBuilder();
      int val;
      for (byte i : b) {
         // Masking turns the signed byte into 0..255, so (byte)-1 becomes 255 and prints as "ff"
         // rather than as a negative value.
         val = i & 0xFF;
         // Pads single-digit values so that each byte takes exactly two characters; {0x0A, 0xFF}
         // gives "0aff".
         if (val < 0x10) {
            sb.append('0');
         }
         sb.append(Integer.toHexString(val));
      }
      return sb.toString();
   }

}
