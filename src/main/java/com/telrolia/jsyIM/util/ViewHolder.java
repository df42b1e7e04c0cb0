/*
 * Inflates a row layout once and stores itself as the row's tag, so a recycled row yields its
 * existing holder instead of being inflated again.
 */
package com.telrolia.jsyIM.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Holds one inflated row of a CommonAdapter, kept in the row's tag for reuse. */
public class ViewHolder {

    private final View convertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        convertView.setTag(this);
    }

    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId) {
        // A non-null convertView must have come from this class, or the cast of its tag fails.
        return convertView == null ? new ViewHolder(context, parent, layoutId) : (ViewHolder) convertView.getTag();
    }

    public View getConvertView() {
        return convertView;
    }

    public ViewHolder setText(int viewId, String text) {
        ((TextView) convertView.findViewById(viewId)).setText(text);
        return this;
    }
}
