package unnamed;

import com.android.volley.Response;
import com.torletor.idverify.models.IDVerifyAPI;

import org.json.JSONObject;

/** Reply of IDVerifyAPI.createCallRecord: the new record's id is kept for updateCallRecord. */
public final class CallRecordResponseHandler implements Response.Listener<Object> {
    public final IDVerifyAPI api;

    public CallRecordResponseHandler(IDVerifyAPI api) {
        this.api = api;
    }

    @Override
    public void onResponse(Object response) {
        api.callRecordId = ((JSONObject) response).optString("id", null);
    }
}
