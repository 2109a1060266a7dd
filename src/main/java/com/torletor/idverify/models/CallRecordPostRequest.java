/*
 * Builds a JSON POST request that creates a call record, with a bearer token from AuthManager as
 * its only header. IDVerifyAPI.createCallRecord builds it with its response and error handlers and
 * queues it.
 */
package com.torletor.idverify.models;

import com.android.volley.Response;
import com.torletor.idverify.utils.AuthManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonBodyRequest;

public final class CallRecordPostRequest extends JsonBodyRequest {


    public CallRecordPostRequest(String url, JSONObject jSONObject, Response.Listener listener, Response.ErrorListener errorListener) {
        // The parent receives 1 as its first argument; in Volley's Request.Method numbering, 1 is
        // POST.
        super(1, url, jSONObject, listener, errorListener);
    }

    @Override // com.android.volley.Request
    public final Map<String, String> getHeaders() {
        HashMap<String, String> hashMap = new HashMap<>();
        StringBuilder builder = new StringBuilder("Bearer ");
        AuthManager instance;
        synchronized (AuthManager.class) {
            instance = AuthManager.instance;
        }
        // The token is looked up at header time, not at construction, the same way the patch
        // request does it.
        hashMap.put("Authorization", builder.append(instance.token).toString());
        return hashMap;
    }
}
