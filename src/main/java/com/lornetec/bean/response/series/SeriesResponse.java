package com.lornetec.bean.response.series;

import com.lornetec.network.response.HttpResponse;

/**
 * Answer of the series data request; the sections come in result.
 */
public class SeriesResponse extends HttpResponse<SeriesResultVal> {
}
