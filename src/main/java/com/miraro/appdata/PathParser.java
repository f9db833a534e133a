/*
 * Singleton value parser that reads a point from JSON by delegating to JsonValueParser.parsePoint
 * with the given scale.
 */
package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PathParser implements ValueParser<PointF> {
  public static final PathParser INSTANCE = new PathParser();
  
  private PathParser() {}
  
  @Override
  public PointF parse(JsonReader reader, float scale)
    throws IOException
  {
    return JsonValueParser.parsePoint(reader, scale);
  }
}
