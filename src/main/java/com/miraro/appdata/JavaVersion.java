/*
 * Works out the running Java major version once, at class load, from the java.version property.
 */
package com.miraro.appdata;

public final class JavaVersion {
   public static final int MAJOR_VERSION = parseMajorVersion(System.getProperty("java.version"));

   public static boolean isAtLeastJava9() {
      return MAJOR_VERSION >= 9;
   }

   /**
    * When the first part split on dots or underscores is 1, the second part is the major version;
    * otherwise the first part is. For example, parts 1 and 8 give 8, and parts 11 and 0 give 11.
    * If that parse fails, the leading digits are read instead, so "17-ea" gives 17.
    */
   private static int parseMajorVersion(String version) {
      int major;
      try {
         String[] components = version.split("[._]");
         int majorVersion = Integer.parseInt(components[0]);
         major = majorVersion == 1 && components.length > 1 ? Integer.parseInt(components[1]) : majorVersion;
      } catch (NumberFormatException e) {
         major = -1;
      }

      if (major == -1) {
         major = -1;

         try {
            StringBuilder vs = new StringBuilder();

            for(int i = 0; i < version.length(); ++i) {
               char c = version.charAt(i);
               if (!Character.isDigit(c)) {
                  break;
               }

               vs.append(c);
            }

            major = Integer.parseInt(vs.toString());
         } catch (NumberFormatException e) {
            major = -1;
         }
      }

      // -1 marks a failure of both parses and is mapped to 6.
      return major == -1 ? 6 : major;
   }
}
