package dev.bg.bikebridge.ui.screens.bike;

import dev.bg.bikebridge.R;

public final class InferredType$None extends InferredType {
   /**
    * Labelled with the app name string; as with the other kinds, equality and hashCode ignore res.
    */
   public static final InferredType$None INSTANCE = new InferredType$None(R.string.app_name);

   public InferredType$None(int res) {
      super(res);
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      return other instanceof InferredType$None;
   }

   @Override
   public final int hashCode() {
      return -963141079;
   }

   @Override
   public final String toString() {
      return "None";
   }
}
