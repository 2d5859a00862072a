/*
 * Lists search suggestions of three kinds, tag text, artwork and artist, in one RecyclerView whose
 * rows are untyped objects. The view type comes from each model's runtime class, and each type
 * gets its own layout and holder. Binding fills in the text and, for art and artists, a thumbnail.
 * Taps open a result list for a tag, an art detail page or an artist page.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.Tag;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.search.SearchResultActivity;

public class SearchSuggestAdapter extends BaseAdapter {

    public static final int TYPE_TEXT = 1;
    public static final int TYPE_ART = 2;
    public static final int TYPE_USER = 3;

    public SearchSuggestAdapter(Context context) {
        super(context);
    }

    @Override
    public int getHYItemViewType(int position) {
        Object obj = getModel(position);
        // Maps Artist to TYPE_USER, Art to TYPE_ART and Tag to TYPE_TEXT. Any other object,
        // including null, gives -1, which onHYCreateViewHolder sends to the unknown layout.
        return obj instanceof Artist ? TYPE_USER : obj instanceof Art ? TYPE_ART : obj instanceof Tag ? TYPE_TEXT : -1;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_TEXT:
                holder = new SuggestTextViewHolder(inflateLayout(R.layout.item_search_suggest_text, parent));
                break;
            case TYPE_ART:
                holder = new SuggestArtViewHolder(inflateLayout(R.layout.item_search_suggest_art, parent));
                break;
            case TYPE_USER:
                holder = new SuggestUserViewHolder(inflateLayout(R.layout.item_search_suggest_user, parent));
                break;
            default:

                // Rows with an unknown view type reuse the holder class from PostArtArtistAdapter
                // with the item_unknown layout.
                holder = new PostArtArtistAdapter.UnknownViewHolder(inflateLayout(R.layout.item_unknown, parent));
                break;
        }
        return holder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object obj = getModel(position);
        // The holder class follows from the view type, so each cast to Tag, Art or Artist matches
        // the model at that position.
        if (holder instanceof SuggestTextViewHolder) {
            final Tag tag = (Tag) obj;
            SuggestTextViewHolder textViewHolder = (SuggestTextViewHolder) holder;
            textViewHolder.tvSuggest.setText(tag.name);
            // The tag listener is set on every bind so it captures the tag of the row now shown,
            // not that of a recycled row.
            textViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SearchResultActivity.launchForArts(mContext, tag.name, false);
                }
            });
        } else if (holder instanceof SuggestArtViewHolder) {
           final Art art = (Art) obj;
            SuggestArtViewHolder suggestArtViewHolder = (SuggestArtViewHolder) holder;
            suggestArtViewHolder.tvSuggest.setText(art.title);
            // A fixed suffix is appended to the cover URL before the request; the avatar below
            // uses the same suffix.
            SydedexImageManager.getInstance().request(art.cover + "!140x140", suggestArtViewHolder.ivArt);
        } else if (holder instanceof SuggestUserViewHolder) {
            final Artist artist = (Artist) obj;
            SuggestUserViewHolder userViewHolder = (SuggestUserViewHolder) holder;
            userViewHolder.tvSuggest.setText(artist.getName());
            SydedexImageManager.getInstance().request(artist.getAvatar() + "!140x140", userViewHolder.ivAvatar);
        }
    }

    /**
     * Static because its click listener is attached in onHYBindViewHolder and needs nothing from
     * the adapter.
     */
    public static class SuggestTextViewHolder extends RecyclerView.ViewHolder {
        TextView tvSuggest;

        public SuggestTextViewHolder(View itemView) {
            super(itemView);
            tvSuggest = (TextView) itemView.findViewById(R.id.tv_search_suggest);
        }
    }

    /**
     * Non-static so the click handler can reach the adapter's getModel and mContext. The model is
     * looked up at click time from the holder's current position, so a recycled holder opens the
     * row it now shows.
     */
    public class SuggestArtViewHolder extends RecyclerView.ViewHolder {
        TextView tvSuggest;
        ImageView ivArt;

        public SuggestArtViewHolder(View itemView) {
            super(itemView);
            tvSuggest = (TextView) itemView.findViewById(R.id.tv_search_suggest);
            ivArt = (ImageView) itemView.findViewById(R.id.iv_art_icon);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Art art = (Art) getModel(getPosition());
                    // The numeric id is turned into a string by concatenation, and an empty string
                    // is passed as the last argument.
                    ArtDetailFragment2.launch(mContext, "" + art.id, "");
                }
            });
        }
    }

    public class SuggestUserViewHolder extends RecyclerView.ViewHolder {
        TextView tvSuggest;
        ImageView ivAvatar;

        public SuggestUserViewHolder(View itemView) {
            super(itemView);
            tvSuggest = (TextView) itemView.findViewById(R.id.tv_search_suggest);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_suggest_avatar);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same click-time position lookup as the art holder, here cast to Artist.
                    Artist user = (Artist) getModel(getPosition());
                    ArtistDetailActivity.launch(mContext, user.getId() + "");
                }
            });
        }
    }
}
