/*
 * Immutable holder of optional text styling: fill color, stroke color, stroke width and tracking.
 * Any of them may be null, so readers must check before use.
 */
package com.miraro.appdata;

import androidx.annotation.Nullable;

public class TextFormatting {
   @Nullable
   public final AnimatableColorValue color;
   @Nullable
   public final AnimatableColorValue stroke;
   @Nullable
   public final AnimatableFloatValue strokeWidth;
   @Nullable
   public final AnimatableFloatValue tracking;

   public TextFormatting(@Nullable AnimatableColorValue color, @Nullable AnimatableColorValue stroke, @Nullable AnimatableFloatValue strokeWidth, @Nullable AnimatableFloatValue tracking) {
      this.color = color;
      this.stroke = stroke;
      this.strokeWidth = strokeWidth;
      this.tracking = tracking;
   }
}
