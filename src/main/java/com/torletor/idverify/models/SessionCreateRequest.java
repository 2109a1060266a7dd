/*
 * Builds a bearer-token JSON request like the id update classes, but with method code 1 instead of
 * PATCH; VSession.create uses it to open a session.
 */
package com.torletor.idverify.models;

import com.android.volley.Response;
import com.torletor.idverify.utils.AuthManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

import unnamed.JsonPayloadRequest;

public final class SessionCreateRequest extends JsonPayloadRequest {

    public SessionCreateRequest(String baseUrl, JSONObject paramsJson, Response.Listener<JSONObject> onSuccess, Response.ErrorListener onError) {
        super(1, baseUrl, paramsJson, onSuccess, onError);
    }

    @Override
    public final Map<String, String> getHeaders() {
        Map<String, String> params = new HashMap<>();
        AuthManager authManager;
        // The shared auth session is read under the class lock
        synchronized (AuthManager.class) {
            authManager = AuthManager.instance;
        }
        // The token is read when Volley asks for headers, not when the request is built.
        params.put("Authorization", "Bearer " + authManager.token);
        return params;
    }

}
