/*
 * Collects trim-path contents and applies each visible one to a path.
 */
package com.miraro.appdata;

import android.graphics.Path;

import com.airbnb.lottie.utils.Utils;

import java.util.ArrayList;
import java.util.List;

public class TrimPathList {
  private List<TrimPathContent> trims = new ArrayList<>();

  void add(TrimPathContent trimPath) {
    trims.add(trimPath);
  }

  public void apply(Path path) {
    // Trims run from the last added to the first, skipping hidden ones. Start and end are
    // percentages and the offset is in degrees, so 25, 75 and 90 become 0.25, 0.75 and 0.25.
    for (int i = trims.size()-1; i >= 0; i--) {
      TrimPathContent trim = trims.get(i);
      if (!trim.isHidden()) {
        Utils.applyTrimPathIfNeeded(path, trim.getStart().getValue() / 100f,
            trim.getEnd().getValue() / 100f, trim.getOffset().getValue() / 360f);
      }
    }
  }
}
