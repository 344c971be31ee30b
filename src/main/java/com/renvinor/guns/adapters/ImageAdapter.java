/*
 * Fills fragment_row rows with drawable images named by ImageItem entries, building each URI from
 * the package name and image name the same way PageFragment does. Rows are inflated only when
 * there is no view to reuse.
 */
package com.renvinor.guns.adapters;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.renvinor.guns.R;
import com.renvinor.guns.models.ImageItem;

import java.util.ArrayList;

public class ImageAdapter extends ArrayAdapter<ImageItem> {
    private LayoutInflater inflater;
    /**
     * getView reads entries through this reference to the list passed in, not through getItem.
     */
    private ArrayList<ImageItem> items;
    private Context context;

    public ImageAdapter(Context context, ArrayList<ImageItem> items) {
        super(context, R.layout.fragment_row, items);

        this.context = context;
        inflater = LayoutInflater.from(context);
        this.items = items;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItem item = items.get(position);

        // Only a missing row is inflated, and a reused row has its image replaced on every call.
        if (convertView == null) convertView = inflater.inflate(R.layout.fragment_row, parent, false);

        ImageView image = convertView.findViewById(R.id.image);
        image.setImageURI(Uri.parse("android.resource://" + context.getPackageName() + "/drawable/" + item.getImageName()));

        return convertView;
    }
}
