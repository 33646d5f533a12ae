/*
 * Reads the names in the assets "pictures" folder and starts activity_image_info with them as
 * "Image_List" and index 0 as "Selected_Image_Index", then finishes so that Back from the viewer
 * does not come back here.
 */
package com.velraren.nkatbjd.face.whatss.Activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The launcher: opens the viewer on every picture in assets/pictures, from the first one.
 */
public class activity_main extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> Image_List = new ArrayList<>();
        try {
            Image_List.addAll(Arrays.asList(getAssets().list("pictures")));
        } catch (IOException e) {
            // A failed listing is only printed, so the viewer still starts, with an empty list.
            e.printStackTrace();
        }
        Intent intent = new Intent(this, activity_image_info.class);
        intent.putStringArrayListExtra("Image_List", Image_List);
        intent.putExtra("Selected_Image_Index", 0);
        startActivity(intent);
        finish();
    }
}
