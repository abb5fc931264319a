// Stand-in under the name the screens use: a Volley RequestQueue whose a(request) queues it.
package o1;

import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class r_2 {
    private final RequestQueue queue;

    public r_2(RequestQueue queue) {
        this.queue = queue;
    }

    public <T> Request<T> a(Request<T> request) {
        return queue.add(request);
    }
}
