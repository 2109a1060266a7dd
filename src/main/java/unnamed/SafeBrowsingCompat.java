/*
 * Static pass-throughs to the platform Safe Browsing calls on WebView and SafeBrowsingResponse,
 * gathered so callers reach them through one class.
 */
package unnamed;

import android.content.Context;
import android.net.Uri;
import android.webkit.SafeBrowsingResponse;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import java.util.List;

public final class SafeBrowsingCompat {
   public static void setSafeBrowsingWhitelist(List<String> hosts, ValueCallback<Boolean> callback) {
      WebView.setSafeBrowsingWhitelist(hosts, callback);
   }

   public static Uri getPrivacyPolicyUrl() {
      return WebView.getSafeBrowsingPrivacyPolicyUrl();
   }

   public static void startSafeBrowsing(Context context, ValueCallback<Boolean> callback) {
      WebView.startSafeBrowsing(context, callback);
   }

   /**
    * Each of the three response methods settles one SafeBrowsingResponse: continue to the page, go
    * back, or show the warning page. The boolean sets reporting or whether the user may proceed.
    */
   public static void proceed(SafeBrowsingResponse response, boolean report) {
      response.proceed(report);
   }

   public static void backToSafety(SafeBrowsingResponse response, boolean report) {
      response.backToSafety(report);
   }

   public static void showInterstitial(SafeBrowsingResponse response, boolean allowProceed) {
      response.showInterstitial(allowProceed);
   }
}
