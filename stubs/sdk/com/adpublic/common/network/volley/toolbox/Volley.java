// Stand-in for the adpublic SDK's copy of Volley (Volley): hands out a queue of the served Volley.
package com.adpublic.common.network.volley.toolbox;

import android.content.Context;

import com.android.volley.RequestQueue;

public class Volley {
    public static RequestQueue newRequestQueue(Context context) {
        return com.android.volley.toolbox.Volley.newRequestQueue(context);
    }
}
