/*
 * Shows an artist's albums as cards, reusing the subject card holder from PostArtArtistAdapter;
 * each card shows the title, a count of works and the cover, and tapping it opens the album's item
 * list.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.protocol.mode.common.Albums;
import com.sydedex.ui.artist.AlbumItemsListFragment;

public class ArtistAlbumAdapter extends BaseAdapter {

    public ArtistAlbumAdapter(Context context) {
        super(context);
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        return new PostArtArtistAdapter.SubjectViewHolder(inflateLayout(R.layout.item_card_subject, parent));
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (viewHolder instanceof PostArtArtistAdapter.SubjectViewHolder) {
            PostArtArtistAdapter.SubjectViewHolder subjectViewHolder = (PostArtArtistAdapter.SubjectViewHolder) viewHolder;
            Albums albums = (Albums) getModel(position);
            subjectViewHolder.tvTitle.setText(albums.getTitle());
            // The label embeds the album's picture count in a fixed Chinese sentence.
            subjectViewHolder.tvDesc.setText("共 " + albums.getPics_count() + " 件作品");
            ImageLoader.displayImage(mContext, albums.getCover(), subjectViewHolder.ivContent, R.drawable.image_placeholder);

            // The click handler reads the album back from this tag, so it acts on the model the
            // row currently shows and opens it by id and title.
            subjectViewHolder.itemView.setTag(albums);
            subjectViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Albums a = (Albums) v.getTag();
                    AlbumItemsListFragment.launch(mContext, a.getId(), a.getTitle());
                }
            });
        }
    }

    @Override
    public int getHYItemViewType(int position) {
        // One view type for every card.
        return 0;
    }
}
