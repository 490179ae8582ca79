/*
 * Receives the outcome of a socket request as SUCCESS or FAILURE plus a text payload.
 */
package com.ixveLor.service.api;

public interface ActionCallBack {
    void onLoadActionResult(ActionResult result, String obj);
    public enum ActionResult {
        SUCCESS, FAILURE
    }
}
