/*
 * Binds a mixed RecyclerView feed of special subjects, arts, single artists and artist groups.
 * Each item gets a holder chosen by the runtime class of its model, and the holder is filled
 * mostly through static helpers that other code can also call. Like, favorite and follow presses
 * first pass a login check, then go to a PostController that has this adapter as its callback and
 * uses task ids 1 to 6. On success, onSuccess sets the flag on the pressed model and redraws the
 * whole list. Pressed arts wait in a FIFO queue that onSuccess and onError drain, while posts and
 * artists keep only the last one pressed, and cleanHooks destroys the controller.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemCardArtBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.JsonHomeUser;
import com.sydedex.bean.SpecialSubject;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.PostController;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.request.Follow;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.post.PostDetailActivity;
import com.sydedex.ui.search.SearchResultActivity;
import com.sydedex.ui.user.UserLoginActivity;
import com.sydedex.utils.ImageUtils;
import com.sydedex.widget.CToast;

import java.util.LinkedList;
import java.util.List;

public class PostArtArtistAdapter extends BaseAdapter implements BaseController.Callback {

    /**
     * View type codes returned by getHYItemViewType and switched on in onHYCreateViewHolder; any
     * other value, such as the -1 returned for an unmatched model, falls to UnknownViewHolder.
     */
    public static final int TYPE_VIEW_SUBJECT = 1;
    public static final int TYPE_VIEW_ART = 2;
    public static final int TYPE_VIEW_USER = 3;
    public static final int TYPE_VIEW_USERS = 4;

    /**
     * Built in both constructors with this adapter as callback, so replies to its requests come
     * back through onSuccess and onError keyed by the task id.
     */
    private PostController postController;
    /**
     * Last post whose like button was pressed; replies to tasks 1 and 2 update this one object, so
     * a second press before the first reply arrives makes both replies apply to the newer post.
     */
    private SpecialSubject clickPost;
    /**
     * Overwritten on every art press and again by each poll in onSuccess; the queue, not this
     * field, decides which art a reply updates.
     */
    private Art clickArt;
    /**
     * Arts with a like or unlike request in flight, oldest first: each press adds one, and each
     * task 5 or 6 reply, success or error, removes one, which keeps the queue in step with the
     * requests.
     */
    private final LinkedList<Art> pendingArts = new LinkedList<Art>();
    /**
     * Last artist whose follow button was pressed; replies to tasks 3 and 4 update only this
     * object.
     */
    private Artist clickArtist;
    /**
     * Search keyword; it stays null with the one-argument constructor, and the more link on the
     * artist-group card is wired only when it is set.
     */
    private String key;

    public PostArtArtistAdapter(Context context) {
        super(context);

        // task ids: 1 like post, 2 unlike post, 3 follow artist, 4 unfollow artist, 5 like art, 6 unlike art
        postController = PostController.getInstance(this, 1, 2, 3, 4, 5, 6);
    }

    /**
     * Same as the other constructor, plus the keyword used by the artist-group card's more link.
     */
    public PostArtArtistAdapter(Context context, String key) {
        super(context);

        this.key = key;
        postController = PostController.getInstance(this, 1, 2, 3, 4, 5, 6);
    }

    /**
     * Splits the screen width, minus the card margin on both sides, into equal integer columns,
     * e.g. 1080 px wide with a 24 px margin and 3 columns gives (1080 - 48) / 3 = 344 px.
     */
    public static int getUnitWidth(Context context, int columnSize) {
        int widthAll = context.getResources().getDisplayMetrics().widthPixels;
        int itemWidth = widthAll - context.getResources().getDimensionPixelOffset(R.dimen.item_card_margin) * 2;

        int width = itemWidth / columnSize;
        return width;
    }

    /**
     * Only the single-artist card gets artClickable true, so its thumbnails open art details; the
     * art card uses data binding, the others inflate plain layouts.
     */
    @Override public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case TYPE_VIEW_SUBJECT:
                holder = new SubjectViewHolder(inflateLayout(R.layout.item_card_subject, parent));
                break;
            case TYPE_VIEW_ART:
                ItemCardArtBinding artBinding = getDataBinding(R.layout.item_card_art, parent);
                holder = new ArtViewHolder(artBinding);
                break;
            case TYPE_VIEW_USER:
                holder = new ArtistViewHolder(inflateLayout(R.layout.item_card_artist, parent), mContext, true);
                break;
            case TYPE_VIEW_USERS:
                holder = new ArtistsViewHolder(inflateLayout(R.layout.item_card_artists, parent));
                break;
            default:
                holder = new UnknownViewHolder(inflateLayout(R.layout.item_unknown, parent));
                break;
        }
        return holder;
    }

    @Override public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // A null model returns before any view is touched.
        Object obj = getModel(position);
        if (obj == null) {
            return;
        }

        if (holder instanceof SubjectViewHolder) {
            SubjectViewHolder holder1 = (SubjectViewHolder) holder;
            final SpecialSubject specialSubject = (SpecialSubject) getModel(position);

            holder1.tvTitle.setText(specialSubject.title);
            if (TextUtils.isEmpty(specialSubject.subtitle)) {
                holder1.tvDesc.setVisibility(View.GONE);
            } else {
                holder1.tvDesc.setVisibility(View.VISIBLE);
                holder1.tvDesc.setText(specialSubject.subtitle);
            }

            // The subject is stored as the tag so the click listener reads the model bound last,
            // not the one captured when the listener was created.
            holder1.itemView.setTag(specialSubject);
            holder1.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    SpecialSubject p = (SpecialSubject) v.getTag();
                    PostDetailActivity.launch(mContext, p.id, p.title, p.subtitle, p.cover);
                }
            });

            ImageLoader.displayImage(mContext, specialSubject.cover, holder1.ivContent, R.drawable.image_placeholder);

        } else if (holder instanceof ArtViewHolder) {

            Art art = (Art) obj;
            ArtViewHolder artHolder = (ArtViewHolder) holder;

            bindArtHolder(artHolder, art);

        } else if (holder instanceof ArtistsViewHolder) {
            ArtistsViewHolder artistsViewHolder = (ArtistsViewHolder) holder;
            JsonHomeUser homeUser = (JsonHomeUser) obj;

            // A fresh inner adapter is built on every bind, so scrolling back to this card
            // rebuilds the horizontal artist list from homeUser's hits.
            List<Artist> users = homeUser.getHits();
            SubArtistAdapter subArtistAdapter = new SubArtistAdapter(mContext);
            subArtistAdapter.appendItems(users);
            RecyclerViewUtils.setLinearManagerAndAdapter(artistsViewHolder.rvArtists, subArtistAdapter, 0);

            // With no keyword no listener is attached here.
            if (key != null) {
                artistsViewHolder.tvArtistMore.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        SearchResultActivity.launchForArtist(mContext, key);
                    }
                });
            }

        } else if (holder instanceof ArtistViewHolder) {

            ArtistViewHolder artistHolder = (ArtistViewHolder) holder;
            Artist user = (Artist) obj;

            // The static helper fills the card; the follow press must be wired here because it
            // needs this adapter's controller.
            bindArtistInfo(mContext, artistHolder, user);
            pressFollowArtist(user, artistHolder.tvFollow);
        }
    }

    /**
     * Adds to bindArtInfo the collect icon, set from is_favorite, and a collect press routed
     * through this adapter's controller; calling the static bindArtInfo alone leaves the icon
     * without either.
     */
    public void bindArtHolder(ArtViewHolder artHolder, final Art art) {
        initCollectView(art.is_favorite, artHolder.binding.ivArtCollect);
        pressVoteArt(art, artHolder.binding.ivArtCollect);

        bindArtInfo(mContext, artHolder, art);
    }

    public static void bindArtInfo(final Context context, final ArtViewHolder artHolder, final Art art) {

        // Tagging the art lets the listener open whichever art was bound last to this recycled
        // view.
        artHolder.itemView.setTag(art);
        artHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                Art art = (Art) v.getTag();
                ArtDetailFragment2.launch(context, "" + art.id, art.cover);
            }
        });

        artHolder.binding.tvArtName.setText(art.title);
        artHolder.binding.tvArtSpecs.setText(art.getMaterialAndSize());
        artHolder.binding.tvArtPrice.setText(getPriceShow(artHolder.binding.tvArtName.getContext(), art.getPrice()));

        // The image height is fixed before loading, so the card keeps its size while the
        // placeholder shows.
        int imageHeight = ImageUtils.getArtImageHeight(artHolder.binding.tvArtName.getContext());
        artHolder.binding.ivContent.getLayoutParams().height = imageHeight;
        // The suffix is appended to the cover URL as given, and the same placeholder is passed for
        // both drawable arguments.
        ImageLoader.displayImageWithFade(artHolder.binding.tvArtName.getContext(), art.cover + "!750", artHolder.binding.ivContent, R.drawable.image_placeholder,
                R.drawable.image_placeholder);
    }

    /**
     * Static so other adapters can reuse it; the follow button gets its label here but no click
     * action, which pressFollowArtist adds.
     */
    public static void bindArtistInfo(final Context context, ArtistViewHolder artistHolder, final Artist user) {

        // set artist info
        setArtistInfo(context, artistHolder, user);
        setArtistFollow(artistHolder.tvFollow, user.is_follow());
        clickArtistInfo(context, artistHolder, user.getId() + "");
        setUserFlag(user.getType(), artistHolder.tvName);

        // Null or empty arts hide the strip; otherwise its height is a third of the content width,
        // so one row of square thumbnails fits.
        if (user.getArts() != null && !user.getArts().isEmpty()) {
            int unitWidth = getUnitWidth(context, 3);
            artistHolder.rvProducts.setVisibility(View.VISIBLE);
            artistHolder.rvProducts.getLayoutParams().height = unitWidth;
            // unitWidth goes in as columnSize, which UserArtsAdapter uses as each thumbnail's side
            // in pixels.
            UserArtsAdapter userArtsAdapter = new UserArtsAdapter(context, user.getArts(), unitWidth, artistHolder.artClickable);
            artistHolder.rvProducts.setAdapter(userArtsAdapter);

        } else {
            artistHolder.rvProducts.setVisibility(View.GONE);
        }
    }

    /**
     * Only artist and institution show an icon; fan and every other type clear it, and since
     * equals is called on the literal, a null type does not throw and takes the last branch.
     */
    public static void setUserFlag(String type, TextView textView) {
        if ("artist".equals(type)) {
            setTextDrawableLeft(textView, R.mipmap.ic_artist_flag);
        } else if ("institution".equals(type)) {
            setTextDrawableLeft(textView, R.mipmap.ic_institution_flag);
        }else if ("fan".equals(type)){
            setTextDrawableLeft(textView, 0);
        }else
            setTextDrawableLeft(textView, 0);
    }

    /**
     * The artist id is captured as a string at bind time and passed on unchanged when the info
     * area is clicked.
     */
    public static void clickArtistInfo(final Context context, ArtistViewHolder artistHolder, final String artistId) {
        artistHolder.rlArtistInfo.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                ArtistDetailActivity.launch(context, artistId);
            }
        });
    }

    /**
     * The avatar URL gets a size suffix and is requested as an 80 dp square, converted to pixels
     * for this context.
     */
    public static void setArtistInfo(Context context, ArtistViewHolder artistHolder, Artist artist) {

        artistHolder.tvName.setText(artist.getName());
        artistHolder.tvArtDesc.setText(artist.getSign());

        SydedexImageManager.getInstance()
                .requestWidthSize(artist.getAvatar() + "!140x140", artistHolder.ivAvatar, SydedexDisplayUtil.dp2Px(context, 80), SydedexDisplayUtil.dp2Px(context, 80));
    }

    /**
     * Switches label, text color and background together, so the followed and not-followed looks
     * never mix.
     */
    public static void setArtistFollow(TextView tvFollowView, boolean isFollow) {
        if (isFollow) {
            tvFollowView.setText("已关注");
            tvFollowView.setTextColor(tvFollowView.getResources().getColor(android.R.color.white));
            tvFollowView.setBackgroundResource(R.drawable.selector_artist_already_followed);
        } else {
            tvFollowView.setText("+关注");
            tvFollowView.setTextColor(tvFollowView.getResources().getColor(R.color.artist_follow));
            tvFollowView.setBackgroundResource(R.drawable.selector_artist_follow);
        }
    }

    /**
     * Puts res in the third, right-hand slot of the compound drawables; res 0 removes any icon
     * there.
     */
    public static void setTextDrawableLeft(TextView textView, int res) {
        textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, res, 0);
    }

    /**
     * Keeps the image's aspect ratio at maxWidth: a 400 x 300 image at 600 px gives ratio 1.333
     * and height 450; the float result is truncated, and an imgHeight of 0 makes the ratio
     * infinite, so the height comes out 0.
     */
    public static int getHeight(float imgWidth, float imgHeight, float maxWidth) {
        float itemHeight = 0;

        float imgRatio = imgWidth / imgHeight;
        itemHeight = maxWidth / imgRatio;

        return (int) itemHeight;
    }

    /**
     * Types come from the model's class, checked in the order Artist, Art, SpecialSubject,
     * JsonHomeUser; a null model or any other class gives -1.
     */
    @Override public int getHYItemViewType(int position) {
        Object object = getModel(position);
        if (object != null) {
            if (object instanceof Artist) {
                return TYPE_VIEW_USER;
            } else if (object instanceof Art) {
                return TYPE_VIEW_ART;
            } else if (object instanceof SpecialSubject) {
                return TYPE_VIEW_SUBJECT;
            } else if (object instanceof JsonHomeUser) {
                return TYPE_VIEW_USERS;
            }
        }
        return -1;
    }

    /**
     * Records the post before sending, so onSuccess knows which post to update; whether it likes
     * or unlikes is read from is_like at click time, not bind time.
     */
    public void pressVotePost(final SpecialSubject subject, ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (UserLoginActivity.checkLogin(mContext, true)) {
                    clickPost = subject;
                    if (subject.is_like) {
                        postController.unlikePost(subject.id + "");
                    } else {
                        postController.likePost(subject.id + "");
                    }
                }
            }
        });
    }

    /**
     * Like or unlike is chosen from is_favorite at click time, which onSuccess keeps current for
     * the art that was pressed.
     */
    public void pressVoteArt(final Art art, ImageView imageView) {
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (UserLoginActivity.checkLogin(mContext, true)) {
                    // Each clicked art is queued in order. onSuccess applies the result of codes
                    // 5 and 6 to the oldest art still waiting for its response.
                    clickArt = art;
                    pendingArts.add(art);
                    if (clickArt.is_favorite) {
                        postController.unlikeArt(art.id);
                    } else {
                        postController.likeArt(art.id);
                    }
                }
            }
        });
    }

    /**
     * Records the artist before sending, so a task 3 or 4 reply updates it; a failed login check
     * sends nothing.
     */
    public void pressFollowArtist(final Artist user, TextView tvFollowView) {
        tvFollowView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (UserLoginActivity.checkLogin(mContext, true)) {
                    clickArtist = user;
                    if (user.is_follow()) {
                        postController.unfollowArtist(Follow.build(user.getId() + ""));
                    } else {
                        postController.followArtist(Follow.build(user.getId() + ""));
                    }
                }
            }
        });
    }

    /**
     * Picks the collect icon from the flag alone; bindArtHolder calls it on every bind, so the
     * icon follows the model after notifyDataSetChanged.
     */
    public static void initCollectView(boolean isCollect, ImageView ivCollect) {
        if (!isCollect) {
            ivCollect.setImageResource(R.mipmap.ic_collect2);
        } else {
            ivCollect.setImageResource(R.mipmap.ic_un_collect2);
        }
    }

    /**
     * On success, sets the flag on the recorded or queued model and redraws every row; unknown
     * task ids do nothing.
     */
    @Override public void onSuccess(int taskId, Object object) {
        switch (taskId) {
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

            // Polling pairs this reply with the oldest queued art, and the field is overwritten
            // with that art, or with null when the queue is empty.
            case 5:
                CToast.showAddWillList(mContext);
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

    /**
     * Only art failures drop their queue entry, so the next art reply still matches its own
     * request; post and follow failures leave the recorded models as they were.
     */
    @Override public void onError(int taskId, String msg) {
        if (taskId == 5 || taskId == 6) {
            pendingArts.poll();
        }
    }

    /**
     * Only the exact string "0" gets the fixed label; any other value, "0.00" included, is
     * formatted through the art_price string resource.
     */
    public static String getPriceShow(Context context, String price) {
        if ("0".equals(price)) {
            return "暂不出售";
        } else {
            return context.getString(R.string.art_price, price);
        }
    }

    /**
     * Holder for view types that match no known model, such as -1.
     */
    public static class UnknownViewHolder extends RecyclerView.ViewHolder {
        public UnknownViewHolder(View itemView) {
            super(itemView);
        }
    }

    public static class ArtViewHolder extends BaseViewHolder<ItemCardArtBinding> {

        public ArtViewHolder(ItemCardArtBinding binding) {
            super(binding);
        }
    }

    /**
     * Views are looked up once here so each bind only sets text, visibility and the image.
     */
    public static class SubjectViewHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        TextView tvDesc;
        ImageView ivCollect;
        ImageView ivContent;

        public SubjectViewHolder(View itemView) {
            super(itemView);

            tvTitle = (TextView) itemView.findViewById(R.id.tv_subject_title);
            tvDesc = (TextView) itemView.findViewById(R.id.tv_subject_desc);
            ivCollect = (ImageView) itemView.findViewById(R.id.iv_art_collect);
            ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        }
    }

    /**
     * Shared by this adapter and any caller of the static bind helpers; artClickable is passed on
     * to the thumbnail strip's adapter.
     */
    public static class ArtistViewHolder extends RecyclerView.ViewHolder {

        public View rlArtistInfo;
        public TextView tvName;
        public TextView tvArtDesc;
        public TextView tvFollow;
        public ImageView ivAvatar;

        public RecyclerView rvProducts;
        public boolean artClickable;


        public ArtistViewHolder(View itemView, Context context, boolean artClickable) {
            super(itemView);

            this.artClickable = artClickable;

            rlArtistInfo = itemView.findViewById(R.id.rl_artist_info);
            tvName = (TextView) itemView.findViewById(R.id.tv_artist_name);
            tvArtDesc = (TextView) itemView.findViewById(R.id.tv_artist_desc);
            tvFollow = (TextView) itemView.findViewById(R.id.tv_artist_follow);
            ivAvatar = (ImageView) itemView.findViewById(R.id.iv_artist_avatar);

            rvProducts = (RecyclerView) itemView.findViewById(R.id.rv_artist_product);
            // One span in a horizontal grid gives a single row that scrolls sideways.
            GridLayoutManager layoutManager = new GridLayoutManager(context, 1);
            layoutManager.setOrientation(GridLayoutManager.HORIZONTAL);
            rvProducts.setLayoutManager(layoutManager);
        }
    }

    /**
     * Shows an artist's arts as square thumbnails whose side in pixels is columnSize; a thumbnail
     * opens art details only when artClickable is true.
     */
    public static class UserArtsAdapter extends RecyclerView.Adapter {

        private Context mContext;
        private List<? extends Art> list;
        private LayoutInflater inflater;
        private boolean artClickable;
        public int columnSize;

        public UserArtsAdapter(Context context, List<? extends Art> list, int columnSize, boolean artClickable) {
            this.list = list;
            this.mContext = context;
            this.artClickable = artClickable;
            this.columnSize = columnSize;

            inflater = LayoutInflater.from(context);
        }

        @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = inflater.inflate(R.layout.item_sub_artist_product, parent, false);
            ArtistProductViewHolder viewHolder = new ArtistProductViewHolder(itemView);
            return viewHolder;
        }

        @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            ArtistProductViewHolder productViewHolder = (ArtistProductViewHolder) holder;
            ImageView ivContent = productViewHolder.ivContent;

            // Width and height are set on every bind, so recycled views take the current side
            // length.
            ImageLoader.displayImage(mContext, list.get(position).cover + "!300x300", ivContent);
            ivContent.getLayoutParams().height = columnSize;
            ivContent.getLayoutParams().width = columnSize;

            // The position is stored as the tag and unboxed on click to look up the art in list.
            if (artClickable) {
                holder.itemView.setTag(position);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        int position = (int) v.getTag();
                        Art art = list.get(position);
                        ArtDetailFragment2.launch(mContext, "" + art.id, art.cover);
                    }
                });
            }
        }

        @Override public int getItemCount() {
            return list.size();
        }
    }

    public static class ArtistProductViewHolder extends RecyclerView.ViewHolder {
        ImageView ivContent;


        public ArtistProductViewHolder(View itemView) {
            super(itemView);

            ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
        }
    }

    public static class ArtistsViewHolder extends RecyclerView.ViewHolder {

        RecyclerView rvArtists;
        TextView tvArtistMore;


        public ArtistsViewHolder(View itemView) {
            super(itemView);

            rvArtists = (RecyclerView) itemView.findViewById(R.id.rv_artist);
            tvArtistMore = (TextView) itemView.findViewById(R.id.tv_more_artist);
        }
    }

    /**
     * Inner horizontal list for the artist-group card, with a single view type and avatars loaded
     * at a fixed pixel size.
     */
    public static class SubArtistAdapter extends BaseAdapter {

        public int imageSize;

        public SubArtistAdapter(Context context) {
            super(context);

            imageSize = context.getResources().getDimensionPixelSize(R.dimen.item_card_artist_avatar_size);
        }

        @Override public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new SubArtistViewHold(inflateLayout(R.layout.item_artists_layout, parent));
        }

        @Override public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            SubArtistViewHold subArtistViewHold = (SubArtistViewHold) viewHolder;
            Artist artist = (Artist) getModel(position);

            subArtistViewHold.tvName.setText(artist.getName());
            ImageLoader.displayImage(mContext, artist.getAvatar() + "!300x300", subArtistViewHold.ivArtist, R.drawable.image_placeholder,imageSize, imageSize);

            // The id object is tagged and turned into a string on click, so it opens the artist
            // bound to this view last.
            subArtistViewHold.itemView.setTag(artist.getId());
            subArtistViewHold.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    ArtistDetailActivity.launchForDetail(mContext, v.getTag().toString());
                }
            });
        }

        @Override public int getHYItemViewType(int position) {
            return 0;
        }

        public class SubArtistViewHold extends RecyclerView.ViewHolder {
            ImageView ivArtist;
            TextView tvName;

            public SubArtistViewHold(View itemView) {
                super(itemView);

                ivArtist = (ImageView) itemView.findViewById(R.id.iv_avatar);
                tvName = (TextView) itemView.findViewById(R.id.tv_name);
            }
        }
    }

    /**
     * Destroys the controller built in the constructor; the null check guards only the field.
     */
    public void cleanHooks() {
        if (postController != null) {
            postController.destroy();
        }
    }
}
