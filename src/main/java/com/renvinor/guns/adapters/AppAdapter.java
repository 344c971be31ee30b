/*
 * Binds each AppItem to a recommended_app row, showing its title and icon bitmap. A row is
 * inflated only when the list offers no view to reuse, and otherwise the recycled view is
 * refilled.
 */
package com.renvinor.guns.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.renvinor.guns.R;
import com.renvinor.guns.models.AppItem;

import java.util.ArrayList;

public class AppAdapter extends ArrayAdapter<AppItem> {
    private LayoutInflater inflater;
    /**
     * Holds just the icon view of the row bound most recently, since each getView call overwrites
     * it.
     */
    private ImageView iconView;

    public AppAdapter(Context context, ArrayList<AppItem> apps) {
        super(context, R.layout.recommended_app, apps);
        inflater = LayoutInflater.from(context);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        AppItem item = getItem(position);

        // A recycled row still shows the previous item's title and icon, so both are set below on
        // every call.
        if(convertView == null) {
            convertView = inflater.inflate(R.layout.recommended_app, parent, false);

        }

        TextView txt = convertView.findViewById(R.id.tvTitle);
        iconView = convertView.findViewById(R.id.imgItem);

        txt.setText(item.getTitle());
        iconView.setImageBitmap(item.getIcon());

        return  convertView;
    }
}
