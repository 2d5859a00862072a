/*
 * Opens a title-less screen whose only content is a TopTabArtist fragment, handed a "disableHome"
 * flag set to true.
 */
package com.sydedex.ui.artist;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydedex.app.R;
import com.sydedex.main.TopTabArtist;
import com.sydedex.ui.BaseActivity;

public class ArtistActivity extends BaseActivity {

    public static void launch(Context ctx) {
        Intent i = new Intent(ctx, ArtistActivity.class);
        ctx.startActivity(i);


    }

    @Override
    protected void initParams() {
        // The layout must be set first so that R.id.fl_container exists when the transaction
        // replaces its content.
        setContentView(R.layout.activity_fragment_without_title);
        Fragment fragment = new TopTabArtist();
        Bundle bundle = new Bundle();
        bundle.putBoolean("disableHome", true);
        fragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_container, fragment).commit();
    }
}
