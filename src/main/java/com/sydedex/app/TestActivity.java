/*
 * Shows one crop view from the activity's layout. The view is loaded with a single bundled image
 * resource as soon as the activity is created.
 */
package com.sydedex.app;

import android.app.Activity;
import android.os.Bundle;

import com.edmodo.cropper.CropImageView;

public class TestActivity extends Activity {
    CropImageView cropImageView;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_layout);
        cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setImageResource( R.mipmap.photo_frame_1 );
    }
}
