/*
 * Renders a mixed feed in a RecyclerView, picking one of four card layouts for each item from the
 * runtime class of its model and binding images, text and click handlers into it. Like, favorite
 * and follow taps call a PostController, and the results come back by request code to onSuccess
 * and onError. Those methods update the tapped model and redraw the whole list. The artist-card
 * binding, login check, price text and sizing helpers are public static, so they need no adapter
 * instance. cleanHooks destroys the hook that both constructors register for request codes 1
 * through 6.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.SpecialSubject;
import com.sydedex.controller.PostController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.information.InformationActivity;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.search.SearchResult2Activity;
import com.sydedex.ui.art.ArtDetailFragment;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ImageUtils;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.BaseAdapter;
import com.sydedex.widget.CToast;

import java.util.LinkedList;
import java.util.List;

/**
 * Serves as its own hook callback, so controller results for the registered request codes arrive
 * in onSuccess and onError below.
 */
public class HomeListAdapter extends BaseAdapter implements IController.HookCallback{
    /**
     * View type ids returned by getHYItemViewType. A null model or any other model class yields
     * -1, which onHYCreateViewHolder maps to UnknownViewHolder.
     */
    public static final int TYPE_VIEW_SUBJECT = 1;
    public static final int TYPE_VIEW_ART = 2;
    public static final int TYPE_VIEW_USER = 3;
    public static final int TYPE_VIEW_USERS = 4;

    private PostController postController;
    /**
     * Artist whose follow button was tapped most recently. Each tap overwrites it, and codes 3 and
     * 4 update whichever artist it holds when the response arrives.
     */
    private Artist clickArtist;
    private Art clickArt;
    /**
     * FIFO queue that pairs favorite requests with their responses. Every tap adds one art, and
     * every code 5 or 6 result, success or error, polls one. This keeps the pairing correct only
     * while responses come back in request order.
     */
    private final LinkedList<Art> pendingArts = new LinkedList<Art>();
    /**
     * Post whose like button was tapped most recently; codes 1 and 2 update it.
     */
    private SpecialSubject clickPost;
    private IController.Hook mHook;
    /**
     * Search key, set only by the second constructor. While it is null, the "more artists" link on
     * grouped-artist cards gets no click listener.
     */
    private String key;

    public HomeListAdapter(Context context) {
        super(context);
        // The hook is created with this adapter as the callback, then bound to request codes 1–6
        // on the controller, and only then activated. onSuccess treats 1–2 as post like/unlike,
        // 3–4 as artist follow/unfollow and 5–6 as art favorite add/remove.
        mHook = new IController.Hook(this);
        postController = new PostController();
        postController.hookIds(mHook,1,2,3,4,5,6);
        mHook.hook();
    }

    /**
     * Same registration as the other constructor, but also keeps the search key used by the "more
     * artists" link.
     */
    public HomeListAdapter(Context context,String key){
        super(context);
        mHook = new IController.Hook(this);
        this.key = key;
        postController = new PostController();
        postController.hookIds(mHook,1,2,3,4,5,6);
        mHook.hook();
    }

    @Override
    public int getHYItemViewType(int position) {
        // Defaults to -1 so that a null model or an unrecognised class still gets a placeholder
        // card instead of failing in creation.
        int type = -1;
        Object model = getModel(position);
        if(model!=null){
            if(model instanceof Artist){
                type = TYPE_VIEW_USER;
            }else if(model instanceof Art){
                type = TYPE_VIEW_ART;
            }else if(model instanceof SpecialSubject){
                type = TYPE_VIEW_SUBJECT;
            }else if(model instanceof JsonHomeUser){
                type = TYPE_VIEW_USERS;
            }
        }
        return type;
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int type) {
        RecyclerView.ViewHolder holder;
        switch (type) {
            case TYPE_VIEW_SUBJECT:
                holder = new SubjectViewHolder(getLayout(R.layout.item_card_subject, parent));
                break;
            case TYPE_VIEW_ART:
                holder = new ArtViewHolder(getLayout(R.layout.item_card_art, parent));
                break;
            case TYPE_VIEW_USER:
                holder = new ArtistViewHolder(getLayout(R.layout.item_card_artist, parent),mContext,true);
                break;
            case TYPE_VIEW_USERS:
                holder = new ArtistsViewHolder(getLayout(R.layout.item_card_artists, parent));
                break;
            default:
                holder = new UnknownViewHolder(getLayout(R.layout.item_unknown, parent));
                break;
        }
        return holder;
    }


    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // Chooses the binding from the holder's class; the holder was created from the type that
        // getHYItemViewType derived from this same model.
        Object model = getModel(position);
        if (model != null) {
            if (holder instanceof SubjectViewHolder) {
                SubjectViewHolder viewHodler = (SubjectViewHolder) holder;
                final SpecialSubject subject = (SpecialSubject) getModel(position);
                viewHodler.tvTitle.setText(subject.title);
                // An empty or null subtitle hides the description line. The else branch restores
                // visibility, because a recycled holder may have been hidden by an earlier bind.
                if (TextUtils.isEmpty(subject.subtitle)) {
                    viewHodler.tvDesc.setVisibility(View.GONE);
                } else {
                    viewHodler.tvDesc.setVisibility(View.VISIBLE);
                    viewHodler.tvDesc.setText(subject.subtitle);
                }
                // The image height is written into the layout params before loading, so the view
                // already has the size that is also passed to the image loader.
                int height = ImageUtils.getSubjectImageHeight(mContext);
                viewHodler.ivContent.getLayoutParams().height = height;
                viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Bundle b = new Bundle();
                        // The id is turned into a string by concatenation, because the Bundle
                        // entry is read as a String.
                        b.putString("id", subject.id + "");
                        b.putString("title", subject.title);
                        b.putString("cover", subject.cover);
                        InformationActivity.launch(mContext, b);
                    }
                });
                ImageLoader.displayImage(mContext, subject.cover, viewHodler.ivContent, R.drawable.placeholder_big_image,SydedexDisplayUtil.getWieth(mContext), height);
            } else if (holder instanceof ArtViewHolder) {
                final Art art = (Art) model;
                ArtViewHolder viewHodler = (ArtViewHolder) holder;
                viewHodler.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Fetches the model again at the bound position when the tap happens,
                        // rather than using the art captured at bind time.
                        Art a = (Art)getModel(position);
                        ArtDetailFragment.launch(mContext, "" + a.id, a.cover);
                    }
                });
                // The collect icon mirrors is_favorite. pressVoteArt makes a tap send the opposite
                // request, and a later success flips the flag and redraws this icon.
                initCollectView(art.is_favorite, viewHodler.ivCollect);
                pressVoteArt(art, viewHodler.ivCollect);
                viewHodler.tvName.setText(art.title);
                // Specs text is the material immediately followed by the size string from
                // getArtSize(true), with no separator added here.
                viewHodler.tvSpecs.setText(art.material + art.getArtSize(true));
                viewHodler.tvPrice.setText(getPriceShow(mContext,art.getPrice()));
                int height = ImageUtils.getArtImageHeight(mContext);
                int width = ImageUtils.getArtImageWidth(mContext);
                viewHodler.ivContent.getLayoutParams().height = height;
                // Requests the cover with a size suffix appended to its URL, at the width and
                // height that ImageUtils computed for art cards.
                ImageLoader.displayImage(mContext, art.cover + "!750x750", viewHodler.ivContent, R.drawable.placeholder_big_image, width, height);
            } else if(holder instanceof ArtistsViewHolder){
                ArtistsViewHolder artistsViewHolder = (ArtistsViewHolder)holder;
                JsonHomeUser jhu = (JsonHomeUser)model;
                List<Artist> artists = jhu.getHits();
                // Builds a fresh nested adapter on every bind, so a recycled holder never shows
                // the previous item's artists.
                SubArtistAdapter adapter = new SubArtistAdapter(mContext);
                adapter.appendItems(artists);
                RecyclerViewUtils.setLinearManagerAndAdapter(artistsViewHolder.rvArtists,adapter,0);
                // With a null key no listener is attached here, so the link only opens the artist
                // search when a key was supplied.
                if(key!=null){
                    artistsViewHolder.tvArtistMore.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            SearchResult2Activity.launchForArtist(mContext, key);
                        }
                    });
                }
            } else if (holder instanceof ArtistViewHolder) {
                ArtistViewHolder viewHodler = (ArtistViewHolder) holder;
                Artist artist = (Artist) model;
                bindArtistInfo(mContext, viewHodler, artist);
                // Binding happens first and pressFollowArtist follows, so the button already shows
                // the current follow state when its listener is attached.
                pressFollowArtist(artist, viewHodler.tvFollow);
            }
        }
    }

    /**
     * Fills a single-artist card: name, signature, avatar, follow button state, tap-to-detail,
     * type flag and a strip of the artist's arts. It is static so any adapter holding an
     * ArtistViewHolder can reuse it.
     */
    public static void bindArtistInfo(Context context, ArtistViewHolder holder, final Artist artist) {
        setArtistInfo(context, holder, artist);
        setArtistFollow(holder.tvFollow, artist.is_follow());
        clickArtistInfo(context, holder, artist.getId() + "");
        setUserFlag(artist.getType(), holder.tvName);

        // A null or empty arts list hides the strip. Otherwise the strip is shown, because a
        // recycled holder may have been hidden earlier.
        if(artist.getArts()!=null && !artist.getArts().isEmpty()){
            // The strip is split into three square columns. On a 1080 px wide screen with a 30 px
            // card margin this gives (1080 − 60) / 3 = 340 px, which becomes both the row height
            // and each thumbnail's side.
            int width = getUnitWidth(context, 3);
            holder.rvProducts.setVisibility(View.VISIBLE);
            holder.rvProducts.getLayoutParams().height = width;
            holder.rvProducts.setAdapter(new UserArtsAdapter(context, artist.getArts(), width,holder.artClickable));
        }else{
            holder.rvProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Adapter for the horizontal strip of square art thumbnails, each columnSize pixels on a side.
     */
    public static class UserArtsAdapter extends RecyclerView.Adapter{
        private List<? extends Art> list;
        private LayoutInflater inflater;
        private Context mContext;
        public int columnSize;
        private boolean artClickable;

        public UserArtsAdapter(Context paramContext,List<? extends Art> paramLists,int columnSize,boolean artClickable){
            list = paramLists;
            mContext = paramContext;
            this.artClickable = artClickable;
            this.columnSize = columnSize;
            inflater = LayoutInflater.from(paramContext);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflates with attachToRoot false, because RecyclerView attaches the item view
            // itself.
            return new ArtistProductViewHolder(inflater.inflate(R.layout.item_sub_artist_product,parent,false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ArtistProductViewHolder viewHolder = (ArtistProductViewHolder)holder;
            // Loads each cover with a size suffix appended to its URL.
            ImageLoader.displayImage(mContext, list.get(position).cover + "!300x300", viewHolder.ivContent);
            // Fixing both dimensions to columnSize makes every thumbnail a square that fills one
            // column of the strip.
            viewHolder.ivContent.getLayoutParams().height = columnSize;
            viewHolder.ivContent.getLayoutParams().width = columnSize;

            // The position is stored in the view's tag and read back in the listener when tapped.
            // When artClickable is false, no listener is set in this method.
            if(artClickable){
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int pos = (Integer)v.getTag();
                        Art art = list.get(pos);
                        ArtDetailFragment.launch(mContext, "" + art.id, art.cover);
                    }
                });
            }

        }

        @Override
        public int getItemCount() {
            // The list must not be null. bindArtistInfo only builds this adapter for a non-null,
            // non-empty list.
            return list.size();
        }
    }

    /**
     * Only "artist" and "institution" get a flag icon. "fan", any other value and null all pass 0,
     * which clears any icon left over from an earlier bind.
     */
    public static void setUserFlag(String userType, TextView view) {
        if ("artist".equals(userType)) {
            setTextDrawableLeft(view, R.mipmap.ic_artist_flag);

        } else if ("institution".equals(userType)) {
            setTextDrawableLeft(view, R.mipmap.ic_institution_flag);

        } else if ("fan".equals(userType)) {
            setTextDrawableLeft(view, 0);
        } else {
            setTextDrawableLeft(view, 0);
        }
    }

    /**
     * The id is captured as a string at bind time, so the listener opens the detail for the artist
     * bound when the listener was set.
     */
    public static void clickArtistInfo(final Context context, ArtistViewHolder holder, final String artistId) {
        holder.rlArtistInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ArtistDetailActivity.launch(context, artistId);
            }
        });
    }

    public static void setArtistInfo(Context context, ArtistViewHolder holder, Artist artist) {
        holder.tvName.setText(artist.getName());
        holder.tvArtDesc.setText(artist.getSign());
        // The avatar is requested at 80 dp converted to pixels in both dimensions, with a size
        // suffix added to the URL.
        SydedexImageManager.getInstance().requestWidthSize(artist.getAvatar() + "!140x140", holder.ivAvatar, SydedexDisplayUtil.dp2Px(context, 80), SydedexDisplayUtil.dp2Px(context, 80));
    }

    public static void setArtistFollow(TextView tvFollow, boolean isFollowed) {
        // Followed state uses white text on the already-followed background. Otherwise the follow
        // label uses the artist_follow colour on the follow background.
        if (isFollowed) {
            tvFollow.setText("已关注");
            tvFollow.setTextColor(tvFollow.getResources().getColor(android.R.color.white));
            tvFollow.setBackgroundResource(R.drawable.selector_artist_already_followed);
        } else {
            tvFollow.setText("+关注");
            tvFollow.setTextColor(tvFollow.getResources().getColor(R.color.artist_follow));
            tvFollow.setBackgroundResource(R.drawable.selector_artist_follow);
        }
    }

    public static void setTextDrawableLeft(TextView textView, int resourceId) {
        // Passes resourceId in the right-hand slot of setCompoundDrawablesWithIntrinsicBounds, so
        // the icon appears after the text; 0 removes it.
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, resourceId, 0);
    }

    /**
     * space is the number of columns. The usable width is the screen width minus the card margin
     * on both sides. Integer division drops any remainder, so for example 1000 / 3 gives 333.
     */
    public static int getUnitWidth(Context context, int space) {
        int cardWidth = context.getResources().getDisplayMetrics().widthPixels
                - context.getResources().getDimensionPixelOffset(R.dimen.item_card_margin) * 2;
        int unitWidth = cardWidth / space;
        return unitWidth;
    }

    /**
     * Scales a source size to a target width while keeping its aspect ratio. For a 400×300 source,
     * the ratio is 1.333, and a width of 200 gives 200 / 1.333 = 150. The cast to int truncates
     * any fraction.
     */
    public static int getHeight(float ForgeignWidth, float ForgeignHeight, float ActualWidth) {
        float f = ForgeignWidth / ForgeignHeight;

        float fx = ActualWidth / f;
        return (int) fx;

    }

    /**
     * The tapped post is recorded before the request goes out, because onSuccess for codes 1 and 2
     * updates whatever clickPost holds.
     */
    public void pressVotePost(final SpecialSubject subject, ImageView checkView) {
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When no user is logged in, checkLogin has already shown a toast and opened the
                // login screen, so the tap ends here.
                if (!checkLogin(mContext))
                    return;

                HomeListAdapter.this.clickPost = subject;
                if (subject.is_like) {
                    postController.unlikePost("" + subject.id);
                } else {
                    postController.likePost("" + subject.id);
                }
            }
        });

    }


    public void pressVoteArt(final Art art, ImageView checkView) {
        checkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin(mContext))
                    return;

                // Each clicked art is queued in order. onSuccess applies the result of codes 5
                // and 6 to the oldest art still waiting for its response.
                HomeListAdapter.this.clickArt = art;
                pendingArts.add(art);
                // Reads the flag through clickArt, which was just set to this art. An art already
                // marked favorite gets an unlike request, and any other art gets a like request.
                if (HomeListAdapter.this.clickArt.is_favorite) {
                    postController.unlikeArt(art.id);
                } else {
                    postController.likeArt(art.id);
                }
            }
        });

    }


    /**
     * Records the tapped artist, then sends unfollow or follow depending on the artist's current
     * state. onSuccess codes 3 and 4 apply the new state.
     */
    public void pressFollowArtist(final Artist artist, TextView tvFollow) {
        tvFollow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!checkLogin(mContext))
                    return;

                HomeListAdapter.this.clickArtist = artist;
                if (artist.is_follow()) {
                    postController.unfollowArtist(Follow.build(artist.getId() + ""));
                } else {
                    postController.followArtist(Follow.build(artist.getId() + ""));
                }
            }
        });

    }

    /**
     * Returns false after showing a please-login toast and starting the login screen; it returns
     * true only when UserManagerControl reports a logged-in user.
     */
    public static boolean checkLogin(Context context) {
        if ((!UserManagerControl.getInstance().isLogin())) {
            ToastUtils.showShortToast(context, R.string.please_login_first);
            UserLoginActivity.launchForLogin(context);
            return false;
        }
        return true;

    }

    /**
     * A model that is not collected gets ic_collect2, and a collected one gets ic_un_collect2.
     */
    public static void initCollectView(boolean isCollected, ImageView checkView) {
        if (!isCollected) {
            checkView.setImageResource(R.mipmap.ic_collect2);
        } else {
            checkView.setImageResource(R.mipmap.ic_un_collect2);
        }

    }

    @Override
    public void onSuccess(int requestCode, Object benLu) {
        switch (requestCode) {
            case 1:
                CToast.showFollowPost(mContext);
                if (clickPost != null) {
                    clickPost.is_like = true;
                    notifyDataSetChanged();
                }
                break;
            case 2:
                CToast.showUnFollowArtist(mContext);
                if (clickPost != null) {
                    clickPost.is_like = false;
                    notifyDataSetChanged();
                }
                break;

            case 3:
                CToast.showFollowArtist(mContext);
                if (clickArtist != null) {
                    clickArtist.setIs_follow(true);
                    notifyDataSetChanged();
                }
                break;
            case 4:
                CToast.showUnFollowArtist(mContext);
                if (clickArtist != null) {
                    clickArtist.setIs_follow(false);
                    notifyDataSetChanged();
                }
                break;

            case 5:
                CToast.showAddWillList(mContext);
                // Takes the oldest art still waiting for a response, matching the order in which
                // pressVoteArt queued them.
                clickArt = pendingArts.poll();
                if (clickArt != null) {
                    clickArt.is_favorite = true;
                    notifyDataSetChanged();
                }
                break;
            case 6:
                CToast.showRemoveWillList(mContext);
                clickArt = pendingArts.poll();
                if (clickArt != null) {
                    clickArt.is_favorite = false;
                    notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onError(int requestCode, int code, String message) {
        // A failed favorite request still removes its entry, so later responses stay paired with
        // the right art. The model is left unchanged, so its icon keeps the old state. Errors for
        // other codes are ignored.
        if (requestCode == 5 || requestCode == 6) {
            pendingArts.poll();
        }

    }


    /**
     * Holder for items whose model class getHYItemViewType does not recognise. Nothing is bound
     * into it.
     */
    public static class UnknownViewHolder extends RecyclerView.ViewHolder {

        public UnknownViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * Views of an art card, looked up once at creation so binding does no findViewById calls.
     */
    public static class ArtViewHolder extends RecyclerView.ViewHolder {
        TextView tvName;
        TextView tvSpecs;
        TextView tvPrice;
        ImageView ivCollect;
        ImageView ivContent;

        public ArtViewHolder(View itemView) {
            super(itemView);
            tvName = (TextView) itemView.findViewById(R.id.tv_art_name);
            tvSpecs = (TextView) itemView.findViewById(R.id.tv_art_specs);
            tvPrice = (TextView) itemView.findViewById(R.id.tv_art_price);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_art_collect);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        }
    }

    public static class ArtistProductViewHolder extends RecyclerView.ViewHolder{
        ImageView ivContent;
        public ArtistProductViewHolder(View itemView) {
            super(itemView);
            ivContent = (ImageView)itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Views of a subject card. ivCollect is looked up with the same id that art cards use for
     * their collect icon.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {
        TextView tvTitle;
        TextView tvDesc;
        ImageView ivCollect;
        ImageView ivContent;
        View viewScale;

        public SubjectViewHolder(View itemView) {
            super(itemView);
            tvTitle = (TextView) itemView.findViewById(R.id.tv_subject_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_subject_desc);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_art_collect);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Holder for a grouped-artists card: a nested list of artists and a "more" link.
     */
    public static class ArtistsViewHolder extends RecyclerView.ViewHolder{
        RecyclerView rvArtists;
        TextView tvArtistMore;
        public ArtistsViewHolder(View itemView) {
            super(itemView);
            rvArtists = (RecyclerView)itemView.findViewById(R.id.rv_artist);
            tvArtistMore = (TextView)itemView.findViewById(R.id.tv_more_artist);
        }
    }

    /**
     * Public fields and constructor, so other adapters can build this holder and pass it to
     * bindArtistInfo. The art strip's layout manager is set once here, so binding only has to set
     * the adapter.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder{
        public View rlArtistInfo;
        public TextView tvName;
        public TextView tvArtDesc;
        public TextView tvFollow;
        public ImageView ivAvatar;
        public RecyclerView rvProducts;
        public boolean artClickable;

        public ArtistViewHolder(View itemView,Context context,boolean artClickable) {
            super(itemView);
            this.artClickable = artClickable;
            rlArtistInfo = itemView.findViewById(R.id.rl_artist_info);
            tvName = (TextView)itemView.findViewById(R.id.tv_artist_name);
            tvArtDesc = (TextView)itemView.findViewById(R.id.tv_artist_desc);
            tvFollow = (TextView)itemView.findViewById(R.id.tv_artist_follow);
            ivAvatar = (ImageView)itemView.findViewById(R.id.iv_artist_avatar);
            rvProducts = (RecyclerView)itemView.findViewById(R.id.rv_artist_product);
            // A one-row GridLayoutManager turned horizontal makes the art strip scroll sideways.
            GridLayoutManager glm2 = new GridLayoutManager(context, 1);
            glm2.setOrientation(GridLayoutManager.HORIZONTAL);
            rvProducts.setLayoutManager(glm2);
        }
    }

    /**
     * Nested adapter for the grouped-artists card. It shows only avatar and name, and every item
     * uses view type 0.
     */
    public static class SubArtistAdapter extends BaseAdapter{
        public int imageSize;

        public SubArtistAdapter(Context context) {
            super(context);
            // Read once per adapter. The value is used as both the width and height for every
            // avatar load.
            imageSize = context.getResources().getDimensionPixelSize(R.dimen.item_card_artist_avatar_size);
        }

        @Override
        public int getHYItemViewType(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubArtistViewHold(getLayout(R.layout.item_artists_layout,parent));
        }

        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SubArtistViewHold subArtistViewHold = (SubArtistViewHold)viewHolder;
            Artist artist = (Artist)getModel(position);
            subArtistViewHold.tvName.setText(artist.getName());
            // Loads the avatar with a size suffix on the URL, using a placeholder until it
            // arrives.
            ImageLoader.displayImage(mContext,artist.getAvatar()+"!300x300",subArtistViewHold.ivArtist, R.drawable.placeholder_big_image,imageSize,imageSize);
        }

        /**
        * Artist显示样式
        * */
        public class SubArtistViewHold extends RecyclerView.ViewHolder{
            ImageView ivArtist;
            TextView tvName;
            public SubArtistViewHold(View itemView) {
                super(itemView);
                ivArtist = (ImageView)itemView.findViewById(R.id.iv_avatar);
                tvName = (TextView)itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Only the exact string "0" gives the not-for-sale text. Any other value, including "0.00" or
     * null, is put into the art_price format string.
     */
    public static String getPriceShow(Context context, String price) {
        if ("0".equals(price)) {
            return "暂不出售";
        } else {
            return context.getString(R.string.art_price, price);
        }
    }

    /**
     * Releases the hook registered in the constructor.
     */
    public void cleanHooks(){
        if(mHook!=null){
            mHook.destroy();
        }
    }
}
