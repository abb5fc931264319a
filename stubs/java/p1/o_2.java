// Stand-in under the name the support screen uses: the same JSON object request as p_2.
package p1;

import com.android.volley.Response;

import org.json.JSONObject;

public class o_2 extends p_2 {
    public o_2(int method, String url, JSONObject body, Response.Listener<JSONObject> listener,
               Response.ErrorListener errorListener) {
        super(method, url, body, listener, errorListener);
    }
}
