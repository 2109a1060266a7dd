/*
 * Adapts a raw result callback for the portfolio requester. Failures pass straight through, while
 * a successful result must be a Map whose entries are copied into a PortfolioResult for the
 * delegate.
 */
package unnamed;

import java.util.Map;
import java.util.Objects;

public final class PortfolioResponseCallback implements ResultCallback2 {
    public final ResultCallback2 delegate;

    public PortfolioResponseCallback(PortfolioRequester.Callback callback) {
        this.delegate = callback;
    }

    @Override // unnamed.ResultCallback2
    public final void onFailure(Exception exc) {
        this.delegate.onFailure(exc);
    }

    @Override // unnamed.ResultCallback2
    public final void onSuccess(Object obj) {
        Objects.toString(obj);
        // Anything that is not a Map, including null, is reported to the delegate as a failure.
        if (!(obj instanceof Map)) {
            this.delegate.onFailure(new Exception("Invalid Response"));
            return;
        }
        Map map = (Map) obj;
        // A missing key gives a null field, while a value of the wrong type, such as an Integer
        // under amount, throws ClassCastException.
        Boolean bool3 = (Boolean) map.get("success");
        Double d = (Double) map.get("amount");
        String str = (String) map.get("currency_code");
        Boolean bool4 = (Boolean) map.get("instant");
        Long l = (Long) map.get("portfolio_version");
        this.delegate.onSuccess(new PortfolioResult(bool3, d, str, bool4, l));
    }
}
