/*
 * Hosts one of two fragments in main_content, chosen by the "mode" extra. launch writes mode 0 for
 * the artist detail, and launchAlbum writes mode 1 for the album list. The whole extras bundle is
 * passed on to the chosen fragment as its arguments.
 */
package com.sydedex.art;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

@HYLayout(R.layout.activity_main_layout)
public class ArtistActivity extends BaseActivity {

    private static final int ART_DETAIL = 0;
    private static final int ART_ALBUM = 1;
    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        // getExtras() is null for an intent without extras, so this expects to be started through
        // launch or launchAlbum. A mode other than 0 or 1 adds no fragment at all.
        int mode = getIntent().getExtras().getInt( "mode" );
        switch( mode ) {
            case ART_DETAIL:
                 getSupportFragmentManager()
                           .beginTransaction()
                           .replace(R.id.main_content,
                                    ArtistDetailFragment.newInstance(getIntent().getExtras()))
                           .commit();
                 break;
            case ART_ALBUM:
                getSupportFragmentManager()
                        .beginTransaction()
                        .replace(R.id.main_content,
                                 AlbumListFragment.newInstance(getIntent().getExtras()))
                        .commit();
                break;
        }
        getSupportFragmentManager()
                .addOnBackStackChangedListener( new FragmentManager.OnBackStackChangedListener() {
                    @Override
                    public void onBackStackChanged() {
                    }
                } );

    }
    public static void launch( Context context, Bundle bundle ) {
        Intent intent = new Intent(context, ArtistActivity.class);
        // putInt writes into the caller's own bundle, so the caller's bundle also ends up holding
        // "mode".
        bundle.putInt("mode", ART_DETAIL);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static void launchAlbum( Context context, Bundle bundle ) {
        Intent intent = new Intent(context, ArtistActivity.class);
        bundle.putInt("mode", ART_ALBUM);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

}
