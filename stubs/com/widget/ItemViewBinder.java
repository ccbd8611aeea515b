/**
 * Stand-in for the multi-type list's ItemViewBinder used by the bank e-pay SDK (com.widget, not
 * served; small working replacement): makes and fills the rows of one item type.
 */
package com.widget;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public abstract class ItemViewBinder<T, VH extends RecyclerView.ViewHolder> {

    protected abstract VH onCreateViewHolder(LayoutInflater inflater, ViewGroup parent);

    protected abstract void onBindViewHolder(VH holder, T item);
}
