/*
 * Wraps Volley string requests for GET and POST and hands the response body or error message to an
 * OnHttpRequest callback. Both methods add their request to MainActivity's static queue, so
 * MainActivity.onCreate must have run first. Volley delivers the callbacks on the main thread once
 * the request finishes.
 */
package com.galredor.levelmaster.utils;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.galredor.levelmaster.MainActivity;

import java.util.Map;

public class HttpRequest {
    public static void httpGet(String url, final OnHttpRequest onHttpRequest){
        StringRequest stringRequest = new StringRequest(Request.Method.GET, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onHttpRequest.OnSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Only the exception's message is passed on, and Throwable.getMessage may be null,
                // so OnError can receive null.
                onHttpRequest.OnError(volleyError.getMessage());
            }
        });
        MainActivity.getRequestQueue().add(stringRequest);
    }
    public static void httpPost(String url, final Map<String, String> params, final OnHttpRequest onHttpRequest){
        final StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                onHttpRequest.OnSuccess(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                onHttpRequest.OnError(volleyError.getMessage());
            }
        }){
            // Volley encodes this map as the form-encoded POST body; the caller's map is used as
            // given.
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return params;
            }
        };
        MainActivity.getRequestQueue().add(stringRequest);
    }

}
