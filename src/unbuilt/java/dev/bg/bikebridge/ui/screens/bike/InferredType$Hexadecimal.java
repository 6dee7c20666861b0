package dev.bg.bikebridge.ui.screens.bike;

import dev.bg.bikebridge.R;

public final class InferredType$Hexadecimal extends InferredType {
   public static final InferredType$Hexadecimal INSTANCE = new InferredType$Hexadecimal(R.string.hexadecimal);

   public InferredType$Hexadecimal(int res) {
      super(res);
   }

   /**
    * Equality ignores res, so every instance matches INSTANCE; the fixed hash code keeps hashing
    * consistent with that equality.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return other instanceof InferredType$Hexadecimal;
   }

   @Override
   public final int hashCode() {
      return -1848088614;
   }

   @Override
   public final String toString() {
      return "Hexadecimal";
   }
}
