/*
 * A JSON array node holding its elements in an ordered list; equality, hash code and iteration all
 * delegate to that list, so element order matters for equality.
 */
package com.miraro.appdata;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray
  extends JsonElement
  implements Iterable<JsonElement>
{
  public final List<JsonElement> elements = new ArrayList<>();
  
  @Override
  public boolean equals(Object other)
  {
    return other == this || other instanceof JsonArray && ((JsonArray)other).elements.equals(this.elements);
  }
  
  @Override
  public int hashCode()
  {
    return this.elements.hashCode();
  }
  
  @Override
  public Iterator<JsonElement> iterator()
  {
    return this.elements.iterator();
  }
}
