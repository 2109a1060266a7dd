package unnamed;

import com.android.volley.Response;
import com.torletor.idverify.models.IDVerifyFailureCode;
import com.torletor.idverify.utils.AuthManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Login reply of AuthManager.authenticate: keeps the bearer token from {"token": ...} and opens the
 * verification session (VSession.create). A reply without a token is a ParseError.
 */
public final class AuthResponseListener implements Response.Listener<String> {
    public final AuthManager manager;
    public final int kind;

    public AuthResponseListener(AuthManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void onResponse(String response) {
        try {
            manager.token = new JSONObject(response).getString("token");
        } catch (JSONException e) {
            manager.session.setErrorState(IDVerifyFailureCode.ParseError);
            return;
        }
        manager.session.create();
    }
}
