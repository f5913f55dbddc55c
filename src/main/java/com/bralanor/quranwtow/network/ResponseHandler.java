/*
 * Gives parsed-request listeners default handlers that only log the response or the error body;
 * subclasses override them and call super to keep that logging.
 */
package com.bralanor.quranwtow.network;

import android.util.Log;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;

public abstract class ResponseHandler<T> implements ParsedRequestListener<T> {

    @Override
    public void onResponse(T response) {
        Log.d("ResponseHandler", "onResponse: "+response.toString());
    }

    @Override
    public void onError(ANError anError) {
        Log.d("ResponseHandler", "onError: "+ anError.getErrorBody());
    }
}
