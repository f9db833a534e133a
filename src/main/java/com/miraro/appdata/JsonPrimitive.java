/*
 * Wraps one JSON scalar as a Boolean, Number or String and converts between those forms on demand.
 * Numbers compare by value across boxed types: integral types as longs and other numbers as
 * doubles. hashCode folds the same long or double bits.
 */
package com.miraro.appdata;

import com.google.gson.internal.LazilyParsedNumber;

import java.math.BigInteger;

public final class JsonPrimitive
      extends JsonElement
{
      /**
       * Set only by the three public constructors, so it holds a Boolean, a Number or a String.
       */
      public final Object value;

      public JsonPrimitive(Boolean bool)
      {
            this.value = AppContextHolder.requireNonNull(bool);
      }

      public JsonPrimitive(Number number)
      {
            this.value = AppContextHolder.requireNonNull(number);
      }

      public JsonPrimitive(String string)
      {
            this.value = AppContextHolder.requireNonNull(string);
      }

      /**
       * Only BigInteger, Long, Integer, Short and Byte count as integral. Float, Double,
       * BigDecimal, a number read lazily from a string and a String of digits do not.
       */
      public static boolean isIntegralNumber(JsonPrimitive primitive)
      {
            Object primitiveValue = primitive.value;
            if ((primitiveValue instanceof Number))
            {
                  Number number = (Number)primitiveValue;
                  if (((number instanceof BigInteger)) || ((number instanceof Long)) || ((number instanceof Integer)) || ((number instanceof Short)) || ((number instanceof Byte))) {
                        return true;
                  }
            }
            return false;
      }

      @Override
      public boolean equals(Object object)
      {
            if (this == object) {
                  return true;
            }
            if ((object == null) || (JsonPrimitive.class != object.getClass())) {
                  return false;
            }
            JsonPrimitive other = (JsonPrimitive)object;
            if (this.value == null)
            {
                  return other.value == null;
            }
            // Integer 5 and Long 5L are equal here, because both become the long 5.
            if ((isIntegralNumber(this)) && (isIntegralNumber(other))) {
                  return getNumberValue().longValue() == other.getNumberValue().longValue();
            }
            // Mixed kinds fall back to doubles, so Integer 5 equals Double 5.0. Two NaN values
            // count as equal, because the check fails only when the doubles differ and at least
            // one is not NaN.
            if (((this.value instanceof Number)) && ((other.value instanceof Number)))
            {
                  double d1 = getNumberValue().doubleValue();
                  double d2 = other.getNumberValue().doubleValue();
                  if ((d1 != d2) && ((!Double.isNaN(d1)) || (!Double.isNaN(d2)))) {
                        return false;
                  }
                  return true;
            }
            // A String never equals a Number, so "5" and 5 differ.
            return this.value.equals(other.value);
      }

      public boolean getBooleanValue()
      {
            if ((this.value instanceof Boolean)) {
                  return ((Boolean)this.value).booleanValue();
            }
            // Non-Boolean values are parsed from their string form, so "TRUE" yields true and the
            // number 1 yields false.
            return Boolean.parseBoolean(getStringValue());
      }

      public Number getNumberValue()
      {
            if ((this.value instanceof String)) {
                  // A string value is wrapped without parsing here; a Boolean value reaches the
                  // cast below and throws ClassCastException.
                  return new LazilyParsedNumber((String)this.value);
            }
            return (Number)this.value;
      }

      public String getStringValue()
      {
            if ((this.value instanceof Number)) {
                  return getNumberValue().toString();
            }
            if ((this.value instanceof Boolean)) {
                  return ((Boolean)this.value).toString();
            }
            return (String)this.value;
      }

      @Override
      public int hashCode()
      {
            if (this.value == null) {
                  return 31;
            }
            // Integral numbers hash by folding the high and low halves of the long, matching the
            // long comparison in equals.
            if (isIntegralNumber(this))
            {
                  long longValue = getNumberValue().longValue();
                  return (int)(longValue ^ longValue >>> 32);
            }
            if (!(this.value instanceof Number)) {
                  return this.value.hashCode();
            }
            long bits = Double.doubleToLongBits(getNumberValue().doubleValue());
            return (int)(bits ^ bits >>> 32);
      }
}
