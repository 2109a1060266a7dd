/*
 * Posts the session's credential name and password as form fields to the backend "authenticate"
 * path on the app-wide request queue. The shared instance's context and session must be set first,
 * since neither is checked for null. The error listener also gets the time the request was built.
 */
package com.torletor.idverify.utils;

import android.content.Context;

import com.torletor.idverify.models.VSession;

import java.util.HashMap;
import java.util.Map;

import unnamed.AuthErrorListener;
import unnamed.AuthResponseListener;
import unnamed.FormRequest;

public final class AuthManager {

    public static final AuthManager instance = new AuthManager();
    public Context context;
    public VSession session;
    public String token = null;


    public final void authenticate() {

        // The domain is joined to "authenticate" with no separator, so getBackendDomain must end
        // in a slash.
        String url =
                session.getBackendDomain() + "authenticate";

        Long requestTime = System.currentTimeMillis();
        FormRequest postRequest = new FormRequest(1, url,
                new AuthResponseListener(this, 2),
                new AuthErrorListener(this, requestTime)) {
            @Override
            public final Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put("username", session.getCredentialName());
                params.put("password", session.getCredentialPassword());

                return params;
            }
        };
        com.torletor.idverify.networkutils.RequestQueueManager.getInstance(this.context).getRequestQueue().add(postRequest);
    }

}
