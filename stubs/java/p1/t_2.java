// Stand-in under the name the screens use: Volley.newRequestQueue, handed on as it is.
package p1;

import android.content.Context;

import com.android.volley.toolbox.Volley;

import o1.r_2;

public class t_2 {
    public static r_2 a(Context context) {
        return new r_2(Volley.newRequestQueue(context));
    }
}
