package com.miraro.appdata;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public class PointFParser implements ValueParser<PointF> {
  /**
   * Holds no state, so one shared instance is enough; the private constructor keeps it the only
   * one.
   */
  public static final PointFParser INSTANCE = new PointFParser();
  
  private PointFParser() {}
  
  @Override
  public PointF parse(JsonReader reader, float scale)
    throws IOException
  {
    return JsonValueParser.parsePoint(reader, scale);
  }
}
