// Stand-in for the adpublic SDK's copy of Volley (Response listeners), as CustomShareAction implements them.
package com.adpublic.common.network.volley;

public class Response {
    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
