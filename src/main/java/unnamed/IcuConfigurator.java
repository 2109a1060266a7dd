/*
 * Static helpers that each apply one call to the object passed in, an ICU DecimalFormat, an ICU
 * RuleBasedCollator or a CompletableFuture, changing it in place and returning nothing.
 */
package unnamed;

import android.icu.text.DecimalFormat;
import android.icu.text.RuleBasedCollator;

import java.util.concurrent.CompletableFuture;

public final class IcuConfigurator {
  public static void clearNegativePrefix(DecimalFormat decimalFormat) {
    decimalFormat.setNegativePrefix("");
  }

  public static void disableDecomposition(RuleBasedCollator ruleBasedCollator) {
    ruleBasedCollator.setDecomposition(17);
  }

  public static void failFuture(
	  CompletableFuture completableFuture,
	  Throwable th
  ){
    completableFuture.completeExceptionally(th);
  }
}
