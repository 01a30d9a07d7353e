/*
 * Mirrors a reply whose token sits nested under a js object.
 */
package com.lornetec.bean.activation;

public class ActivationResponse {

    public JS js;

    public static class JS {

        public String token;
    }
}
