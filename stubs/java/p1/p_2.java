// Stand-in under the name the screens use: Volley's JsonObjectRequest, handed on as it is.
package p1;

import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONObject;

public class p_2 extends JsonObjectRequest {
    public p_2(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
               Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
