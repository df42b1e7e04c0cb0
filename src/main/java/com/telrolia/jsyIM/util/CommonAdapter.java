/*
 * Base list adapter. Each row comes from ViewHolder.get, which either reuses a recycled row's
 * holder or inflates layoutId, and the subclass's convert fills the row.
 */
package com.telrolia.jsyIM.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over a List: each row is the given item layout, filled by convert().
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    protected final Context context;
    /**
     * This is the caller's own list, not a copy; after changing it, call notifyDataSetChanged so
     * the list redraws.
     */
    protected final List<T> list;
    private final int layoutId;

    public CommonAdapter(Context context, List<T> list, int layoutId) {
        this.context = context;
        this.list = list;
        this.layoutId = layoutId;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public T getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when items are inserted or removed before it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId);
        // convert also runs for reused rows, so it must set every view it uses, or the previous
        // row's values show.
        convert(position, holder, getItem(position));
        return holder.getConvertView();
    }

    public abstract void convert(int position, ViewHolder helper, T item);
}
