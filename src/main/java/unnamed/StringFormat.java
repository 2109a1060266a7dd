package unnamed;

import android.util.Log;

import com.android.volley.Response;

/** Reply of a call-record PATCH: only logged. */
public final class StringFormat implements Response.Listener<Object> {
    @Override
    public void onResponse(Object response) {
        Log.d("IDVerifyAPI", "call record updated: " + response);
    }
}
