/*
 * Reads one merge-paths object from a streaming JSON reader into a MergePaths value.
 */
package com.miraro.appdata;

import com.airbnb.lottie.model.content.MergePaths;
import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

class MergePathsParser {
  private static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "mm", "hd");

  static MergePaths parse(JsonReader reader) throws IOException {
    String name = null;
    MergePaths.MergePathsMode mode = null;
    boolean hidden = false;
    // Consumes keys until the current object ends; the caller opens the object before this call
    // and closes it afterward.
    while (reader.hasNext()) {
      // Indexes follow the NAMES order: 0 is the name, 1 the mode id and 2 the hidden flag. Any
      // other key is skipped together with its value.
      switch (reader.selectName(NAMES)) {
        case 0:
          name = reader.nextString();
          break;
        case 1:
          mode = MergePaths.MergePathsMode.forId(reader.nextInt());
          break;
        case 2:
          hidden = reader.nextBoolean();
          break;
        default:
          reader.skipName();
          reader.skipValue();
      }
    }
    // Absent keys leave name and mode null and hidden false.
    return new MergePaths(name, mode, hidden);
  }
}
