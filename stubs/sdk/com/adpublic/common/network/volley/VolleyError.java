// Stand-in for the adpublic SDK's copy of Volley (VolleyError): wraps the served Volley's error.
package com.adpublic.common.network.volley;

public class VolleyError extends Exception {
    public VolleyError(Throwable cause) {
        super(cause);
    }
}
