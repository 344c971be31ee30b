/*
 * Shows one drawable image, chosen by name, as a page. newInstance stores the name in the
 * fragment's arguments under "argument_page", onCreate reads it back, and onCreateView turns it
 * into an android.resource URI under this package's drawable folder and sets it on the page's
 * ImageView.
 */
package com.renvinor.guns;

import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class PageFragment extends Fragment {
    private String imageName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reading the name from the arguments rather than from a constructor parameter means it
        // comes back with the fragment when the system recreates it.
        imageName = getArguments().getString("argument_page");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_page, null);
        ImageView image = view.findViewById(R.id.image_page);
        image.setImageURI(Uri.parse("android.resource://" + getActivity().getPackageName() + "/drawable/" + imageName));
        return view;
    }

    public static PageFragment newInstance(String newImageName) {
        PageFragment fragment = new PageFragment();

        Bundle arguments = new Bundle();
        arguments.putString("argument_page", newImageName);
        fragment.setArguments(arguments);

        return fragment;
    }
}
