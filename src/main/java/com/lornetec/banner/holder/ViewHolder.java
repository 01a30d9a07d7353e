/*
 * Banner page holder contract: builds a page view, then binds data by position.
 */
package com.lornetec.banner.holder;

import android.content.Context;
import android.view.View;

public interface ViewHolder<T> {
    View createView(Context context);

    void onBind(Context context, int position, T data);
}
