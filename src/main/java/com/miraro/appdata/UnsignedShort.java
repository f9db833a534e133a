/*
 * Holds a 16-bit unsigned value in an int, built directly or from two bytes, with equality and
 * hash based only on that value.
 */
package com.miraro.appdata;

public final class UnsignedShort implements Cloneable {
   public int value;

   public UnsignedShort(int value) {
      // There is no range check here, so values outside 0 to 65535 are kept as given.
      this.value = value;
   }

   // 按小端序读取 bytes[offset] 和 bytes[offset + 1]
   public UnsignedShort(byte[] bytes, int offset) {
      // The mask removes sign extension: a high byte of 0xFF gives 0xFFFFFF00 after the shift,
      // which masks to 0xFF00. With bytes 0x34 and then 0x12, the result is 0x1234, or 4660.
      this.value = bytes[offset + 1] << 8 & '\uff00';
      this.value = ((this.value += bytes[offset + 0] & 255));
   }

   public boolean equals(Object other) {
      boolean result = false;
      if(other == null) {
         return false;
      } else {
         if(other instanceof UnsignedShort) {
            UnsignedShort that = (UnsignedShort)other;
            if(this.value == that.value) {
               result = true;
            } else {
               result = false;
            }
         }

         return result;
      }
   }

   public int hashCode() {
      return this.value;
   }
}
