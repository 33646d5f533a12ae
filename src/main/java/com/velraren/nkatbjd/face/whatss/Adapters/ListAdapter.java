/*
 * Binds each navItem of a ListView to a caller-chosen row layout, filling its icon, title and
 * count views and reusing recycled rows.
 */
package com.velraren.nkatbjd.face.whatss.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velraren.nkatbjd.face.whatss.R;
import com.velraren.nkatbjd.face.whatss.coreData.navItem;

import java.util.List;

/**
 * Shows each navItem of the drawer menu in the given row layout: its icon, title and count.
 */
public class ListAdapter extends ArrayAdapter<navItem> {
    /**
     * This layout id is inflated for every new row, so it must contain views with the ids icon,
     * title and count, or the casts below fail.
     */
    private final int resource;

    public ListAdapter(Context context, int resource, List<navItem> items) {
        super(context, resource, items);
        this.resource = resource;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled convertView is refilled rather than inflated again; attachToRoot is false
        // because the ListView adds the returned row itself.
        View row = convertView != null ? convertView
                : LayoutInflater.from(getContext()).inflate(resource, parent, false);
        // count is a String, so setText shows it as text and does not look it up as a resource id.
        navItem item = getItem(position);
        ((ImageView) row.findViewById(R.id.icon)).setImageResource(item.icon);
        ((TextView) row.findViewById(R.id.title)).setText(item.title);
        ((TextView) row.findViewById(R.id.count)).setText(item.count);
        return row;
    }
}
