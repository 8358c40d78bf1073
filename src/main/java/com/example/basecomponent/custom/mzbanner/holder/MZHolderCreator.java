/*
 * Produces a new holder of type VH each time createViewHolder is called.
 */
package com.example.basecomponent.custom.mzbanner.holder;

public interface MZHolderCreator<VH extends MZViewHolder> {
    VH createViewHolder();
}
