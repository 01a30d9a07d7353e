package com.lornetec.bean.response.kids;

import com.lornetec.network.response.HttpResponse;

/**
 * Answer of the kids data request; the sections come in result.
 */
public class KidsResponse extends HttpResponse<KidsResultVal> {
}
