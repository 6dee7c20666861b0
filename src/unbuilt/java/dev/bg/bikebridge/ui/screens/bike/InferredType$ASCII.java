package dev.bg.bikebridge.ui.screens.bike;

import dev.bg.bikebridge.R;

public final class InferredType$ASCII extends InferredType {
   public static final InferredType$ASCII INSTANCE = new InferredType$ASCII(R.string.ascii);

   public InferredType$ASCII(int res) {
      super(res);
   }

   /**
    * Equality ignores res: any InferredType$ASCII equals INSTANCE, even one built with a different
    * resource id.
    */
   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return other instanceof InferredType$ASCII;
   }

   @Override
   public final int hashCode() {
      return 194515584;
   }

   @Override
   public final String toString() {
      return "ASCII";
   }
}
