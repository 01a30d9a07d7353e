package com.lornetec.bean.response.token;

import com.lornetec.network.response.HttpResponse;

/**
 * Answer of the token update request; the new token comes in data.
 */
public class TokenUpdateResponse extends HttpResponse<String> {
}
