package com.rensazo.Upload;

/**
 * REST callback
 * <p/>
 */
public interface RestCallback<T> {

    /**
     * The action when callback is successful
     */
    void success(T callbackObject);


    /**
     * The action when failure callback is executed
     */
    void failure();

    /**
     * The action when callback is executed but with invalid data
     */
    void invalid();
}
