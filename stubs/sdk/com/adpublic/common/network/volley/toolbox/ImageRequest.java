// Stand-in for the adpublic SDK's copy of Volley (ImageRequest): the served Volley
// (com.android.volley 1.2.1) loads and decodes the image; results reach the adpublic listeners.
package com.adpublic.common.network.volley.toolbox;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.adpublic.common.network.volley.Response;
import com.adpublic.common.network.volley.VolleyError;

public class ImageRequest extends com.android.volley.toolbox.ImageRequest {
    public ImageRequest(String url, final Response.Listener<Bitmap> listener, int maxWidth, int maxHeight,
                        ImageView.ScaleType scaleType, Bitmap.Config decodeConfig,
                        final Response.ErrorListener errorListener) {
        super(url, new com.android.volley.Response.Listener<Bitmap>() {
            @Override
            public void onResponse(Bitmap response) {
                listener.onResponse(response);
            }
        }, maxWidth, maxHeight, scaleType, decodeConfig, new com.android.volley.Response.ErrorListener() {
            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {
                errorListener.onErrorResponse(new VolleyError(error));
            }
        });
    }
}
