/*
 * Orders launcher items by label with String.compareTo, which is case-sensitive, so "Zoo" sorts
 * before "apple" because 'Z' (90) is below 'a' (97).
 */
package io.ilauncher.launcher.preferences;

import io.ilauncher.launcher.model.LauncherItem;

import java.util.Comparator;

class AppTitleComparator implements Comparator {
   final RestoreHiddenAppsFragment fragment;

   AppTitleComparator(RestoreHiddenAppsFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public int compare(Object left, Object right) {
      return this.compareTitles((LauncherItem) left, (LauncherItem) right);
   }

   /**
    * A null item or a null label yields 0, treating that pair as equal.
    */
   public int compareTitles(LauncherItem left, LauncherItem right) {
      int result = 0;
      if(left != null && right != null) {
         String leftLabel = left.getLabel();
         String rightLabel = right.getLabel();
         if(leftLabel != null && rightLabel != null) {
            result = leftLabel.compareTo(rightLabel);
         }
      }

      return result;
   }
}
