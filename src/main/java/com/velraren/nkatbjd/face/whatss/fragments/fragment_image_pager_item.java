/*
 * Builds one ViewPager page as a bare ImageView whose bitmap comes from the hosting
 * activity_image_info's loadImage, using the "imageName" argument.
 */
package com.velraren.nkatbjd.face.whatss.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velraren.nkatbjd.face.whatss.R;
import com.velraren.nkatbjd.face.whatss.Activities.activity_image_info;

/**
 * One pager page: the picture named by the "imageName" argument, decoded by the activity.
 */
public class fragment_image_pager_item extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout's root must itself be an ImageView, or this cast fails.
        ImageView image = (ImageView) inflater.inflate(R.layout.fragment_image_pager_item, container, false);
        String imageName = getArguments().getString("imageName");
        // The page only works inside activity_image_info; a null from loadImage leaves the page
        // with no drawable.
        image.setImageBitmap(((activity_image_info) getActivity()).loadImage(imageName));
        return image;
    }
}
