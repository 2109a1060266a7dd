/*
 * Finds a JCA Provider that offers a given service type and algorithm and accepts a given
 * parameter. Up to two providers are kept in static AtomicReference slots shared by all callers.
 * findProvider checks the cached slots first, then scans every installed provider and stores the
 * match in one slot. initProviders can fill both slots in advance from names decoded from stored
 * payloads; without it, the first lookup does the scan.
 */
package unnamed;

import java.security.Provider;
import java.security.Security;
import java.util.Iterator;
import java.util.NoSuchElementException;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.Result;
import kotlin.jvm.internal.Intrinsics;

public final class SecurityProviderCache {

  public static final SecurityProviderCache INSTANCE = new SecurityProviderCache();

  public static final AtomicReference<Provider> primaryProvider = new AtomicReference<>();
  public static final AtomicReference<Provider> secondaryProvider = new AtomicReference<>();

  public final Provider findProvider(Named named, Object parameter) {
    Intrinsics.checkNotNullParameter(named, "sesuyKyfMf95GCMeZ_lube2oOp_zPtLGdEPx34Hl7RQ");
    Intrinsics.checkNotNullParameter(parameter, "Y5A2Hf3_FBqSI9YyrM9hJCEzqS2D8qcb5yM7sc26zKI");
    Logger.Companion.log("$HOP0$ " + named.getLabel() + " - " + named.getName());
    // Nulls are dropped, so empty slots are skipped, and the primary slot is tried before the
    // secondary.
    Iterator it = kotlin.collections.ArraysKt.filterNotNull(new Provider[]{primaryProvider.get(), secondaryProvider.get()}).iterator();
    Object candidate;
    while (true) {
      if (!it.hasNext()) {
        candidate = null;
        break;
      }
      candidate = it.next();
      Provider.Service service = ((Provider) candidate).getService(named.getLabel(), named.getName());
      // A provider counts only if it has this exact service and the service reports support for
      // the parameter.
      if (service != null && service.supportsParameter(parameter)) {
        break;
      }
    }
    Provider cached = (Provider) candidate;
    if (cached == null) {
      Object result;
      try {
        // Providers are checked in the installed preference order, and the first match wins.
        Provider[] providers = Security.getProviders();
        Intrinsics.checkNotNullExpressionValue(providers, "u1qJd71WpPdw_W-_94KdHiIuXMTpVasLRfL-brtKcz4");
        int length = providers.length;
        int i = 0;
        while (true) {
          if (i < length) {
            Provider provider = providers[i];
            Provider.Service service2 = provider.getService(named.getLabel(), named.getName());
            if (service2 != null && service2.supportsParameter(parameter)) {
              result = provider;
              break;
            }
            i++;
          } else {
            // When no provider matches, this exception is captured as a failure, the cache update
            // below is skipped, and throwOnFailure rethrows it to the caller.
            throw new NoSuchElementException("Array contains no element matching the predicate.");
          }
        }
      }
      catch (Throwable throwable) {
        result = kotlin.ResultKt.createFailure(throwable);
      }
      if (!(result instanceof Result.Failure)) {
        Provider found = (Provider) result;
        // The found provider goes into the secondary slot only when label and name joined with a
        // dot equal the secondary algorithm's qualified name; any other match overwrites the
        // primary slot.
        if (Intrinsics.areEqual(StringFormatter.concat(named.getLabel(), ".", named.getName()), ProviderNames.secondaryAlgorithm.getQualifiedName())) {
          secondaryProvider.set(found);
        } else {
          primaryProvider.set(found);
        }
      }
      kotlin.ResultKt.throwOnFailure(result);
      cached = (Provider) result;
    }
    return cached;
  }

  public final void initProviders() {
    Object provider;
    try {
      provider = Security.getProvider((String) PayloadDecoder.decodeObject(ProviderNames.primary.payload, ProviderNames.primary.key));
    } catch (Throwable throwable) {
      provider = kotlin.ResultKt.createFailure(throwable);
    }
    // Security.getProvider returns null for a name that is not installed, so a slot may be set to
    // null, which findProvider then skips; a thrown failure leaves the slot unchanged.
    if (!(provider instanceof Result.Failure)) {
      primaryProvider.set((Provider) provider);
    }
    Object provider2;
    try {
      provider2 = Security.getProvider((String) PayloadDecoder.decodeObject(ProviderNames.secondary.payload, ProviderNames.secondary.key));
    } catch (Throwable throwable2) {
      provider2 = kotlin.ResultKt.createFailure(throwable2);
    }
    if (!(provider2 instanceof Result.Failure)) {
      secondaryProvider.set((Provider) provider2);
    }
  }
}
