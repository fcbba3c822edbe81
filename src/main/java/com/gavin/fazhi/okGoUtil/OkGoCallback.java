package com.gavin.fazhi.okGoUtil;

/**
 * Answer of one backend call. Both methods run on the main thread.
 */
public interface OkGoCallback {

    /**
     * The backend answered with code "200"; response is the whole answer body
     * ({"code":"200","msg":..,"data":..}). A throw from here is caught and logged by NetRequest.
     */
    void success(String response) throws Exception;

    /**
     * Any other code, with the backend's message; code "-1" when no usable answer arrived.
     */
    void error(String code, String msg);
}
