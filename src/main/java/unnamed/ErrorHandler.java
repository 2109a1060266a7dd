package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torletor.idverify.models.IDVerifyAPI;
import com.torletor.idverify.models.IDVerifyFailureCode;

/** A failed call-record request of IDVerifyAPI: the session's NetworkError. */
public final class ErrorHandler implements Response.ErrorListener {
    public final IDVerifyAPI api;
    public final int kind;

    public ErrorHandler(IDVerifyAPI api, int kind) {
        this.api = api;
        this.kind = kind;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        api.session.setErrorState(IDVerifyFailureCode.NetworkError);
    }
}
