package unnamed;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.torletor.idverify.activitylog.LogTxn;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.utils.AuthManager;

import javax.net.ssl.SSLException;

/**
 * Login failure of AuthManager.authenticate: the Volley error class names the failure code
 * (AuthFailureError, TimeoutError, ...); a refused TLS certificate is a CertificationError.
 */
public final class AuthErrorListener implements Response.ErrorListener {
    public final AuthManager manager;
    public final Long requestTime;

    public AuthErrorListener(AuthManager manager, Long requestTime) {
        this.manager = manager;
        this.requestTime = requestTime;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        LogTxn.getInstance().i("authenticate", error.getClass().getSimpleName() + " after "
                + (System.currentTimeMillis() - requestTime) + " ms");
        IDVerifyFailureCode code = IDVerifyFailureCode.NetworkError;
        for (Throwable t = error.getCause(); t != null; t = t.getCause()) {
            if (t instanceof SSLException) {
                manager.session.setErrorState(IDVerifyFailureCode.CertificationError);
                return;
            }
        }
        try {
            code = IDVerifyFailureCode.valueOf(error.getClass().getSimpleName());
        } catch (IllegalArgumentException e) {
            // a VolleyError subclass without a code of its own stays a NetworkError
        }
        manager.session.setErrorState(code);
    }
}
