/*
 * Callback pair: success gets the response body, error the failure message.
 */
package com.galredor.levelmaster.utils;

public interface OnHttpRequest {
    void OnSuccess(String result);
    void OnError(String result);

}
