package com.renvinor.guns;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.g;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PageFragment extends g {
    private String imageName;

    @Override
    public void a(Bundle savedInstanceState) {
        super.a(savedInstanceState);
        // Reads the drawable name that newInstance stored under "argument_page".
        imageName = j().getString("argument_page");
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, null);
        ImageView image = (ImageView)view.findViewById(R.id.image_page);
        image.setImageURI(Uri.parse("android.resource://" + o().getPackageName() + "/drawable/" + imageName));
        return view;
    }

    public static PageFragment newInstance(String newImageName) {
        PageFragment fragment = new PageFragment();

        Bundle arguments = new Bundle();
        arguments.putString("argument_page", newImageName);
        fragment.g(arguments);

        return fragment;
    }
}
