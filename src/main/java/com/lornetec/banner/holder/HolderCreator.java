/*
 * Factory contract that returns a banner view holder on each call.
 */
package com.lornetec.banner.holder;

public interface HolderCreator<VH extends ViewHolder> {
    VH createViewHolder();
}
