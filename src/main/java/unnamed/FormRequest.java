package unnamed;

import com.android.volley.Response;
import com.android.volley.toolbox.StringRequest;

/** A form-encoded Volley request (the body comes from getParams) whose reply is read as text. */
public class FormRequest extends StringRequest {

    public FormRequest(int method, String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, listener, errorListener);
    }
}
