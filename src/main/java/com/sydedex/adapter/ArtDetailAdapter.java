/*
 * Drives the art detail screen: a list of row kinds, each an Integer view-type constant, becomes a
 * scrolling page under a parallax image header. setArtDetail seeds the price/description, optional
 * wall-effect and warm-prompt rows. setRecommendArts and setAuthorArts later add the
 * recommendation rows, each only once. Binding reads the shared artDetail for every row. The
 * warm-prompt text arrives asynchronously through CopyController and is cached in copyContent.
 * Nested adapters serve the header image pager, the horizontal wall-scene strip and the
 * related-art strips.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.Copy;
import com.sydedex.controller.BaseController;
import com.sydedex.controller.CopyController;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.art.ArtDescriptionActivity;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.art.ChoosePhotoFrameActivity;
import com.sydedex.ui.art.ViewImageActivity;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.wall.ChooseBgActivity;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.ViewPagerScroller;
import com.recycler.ParallaxRecyclerAdapter;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Row kinds come from the list field: the parallax base class asks for a count and a type per
 * position, and both are answered straight from list. This adapter also receives CopyController
 * results through BaseController.Callback, so onSuccess can fill the warm-prompt row.
 */
public class ArtDetailAdapter extends ParallaxRecyclerAdapter<Integer> implements BaseController.Callback {
    /**
     * View-type ids stored in list and switched on in onHYCreateViewHolder; a value outside this
     * set gets the unknown-item holder.
     */
    public static final int ART_IMAGE_SWITCH = 1;
    public static final int ART_PRICE_DESCRIPTION = 2;
    public static final int ART_SELL_INFO = 3;
    public static final int ART_WALL_EFFECT = 4;
    public static final int ART_WARM_PROMPT = 5;
    public static final int ART_AUTHOR_INFO = 6;
    public static final int ART_RECOMMEND = 7;
    public static final int ART_AUTHOR = 8;
    /**
     * Shared-element transition names; the name constant is set on the title TextView in
     * ArtPriceAndDescViewHolder.
     */
    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";
    public static final String VIEW_NAME_HEADER_IMAGE_NAME = "detail:header:name";
    /**
     * Stays null until setAuthorArts first runs; that null check is what lets ART_AUTHOR be
     * inserted only once.
     */
    private List<Art> authorArts;

    /**
     * Single cached holders for the two recommendation rows, so their inner RecyclerViews and
     * adapters are reused rather than rebuilt.
     */
    private ArtRecommendViewHolder artRecommendViewHolder;
    private AuthorArtsViewHolder authorArtsViewHolder;

    public ArtDetailAdapter(Context context, AdapterCallback adapterCallback) {
        mContext = context;
        this.adapterCallback = adapterCallback;
        // The copy controller reports back to this adapter through onSuccess/onError; cleanHooks
        // must destroy it when the screen goes away.
        copyController = CopyController.getInstance(this, 2);
    }
    private ArtDetail artDetail;

    private Context mContext;
    /**
     * Ordered row kinds. getItemViewTypeImp returns list.get(i) directly, so an entry's position
     * here is its position on screen.
     */
    private List<Integer> list = new ArrayList<>();
    private AdapterCallback adapterCallback;

    private RelateArtAdapter relateArtAdapter;
    private RelateArtAdapter artistOtherArtAdapter;
    private CopyController copyController;

    private ArtWallEffectViewHolder effectViewHolder;
    private EffectAdapter wallEffectAdapter;
    private List<Art> relateArts;

    /**
     * Only the first call counts: later calls are ignored even with a different list, because
     * relateArts is no longer null. ART_RECOMMEND is always appended at the end.
     */
    public void setRecommendArts(List<Art> arts) {
        if (relateArts == null) {
            this.relateArts = arts;
            list.add(ART_RECOMMEND);
            notifyDataSetChanged();
        }
    }

    /**
     * Puts the artist's-other-works row just before the recommendation row when that row exists.
     * For example, [2, 4, 5, 7] becomes [2, 5, 4, 8, 7]? No: indexOf(7) is 3, so the result is [2,
     * 4, 5, 8, 7]. Without recommendations, ART_AUTHOR is simply appended. Repeat calls are
     * ignored.
     */
    public void setAuthorArts(List<Art> arts) {
        if (authorArts == null) {
            this.authorArts = arts;
            if (relateArts != null) {
                list.add(list.indexOf(ART_RECOMMEND), ART_AUTHOR);
            } else {
                list.add(ART_AUTHOR);
            }
            notifyDataSetChanged();
        }
    }

    /**
     * artDetail is replaced on every call, but rows are seeded only while list is empty. If a
     * recommend or author setter ran first, these rows are never added. Run this first.
     */
    public void setArtDetail(ArtDetail artDetail) {
        this.artDetail = artDetail;
        if (list.isEmpty()) {
            list.add(ART_PRICE_DESCRIPTION);

            // Adds the wall-effect row only when the product of height, width and length is zero.
            // For example, 60 × 40 × 0 = 0 adds the row, while 60 × 40 × 3 does not.
            if (artDetail.height * artDetail.width * artDetail.length == 0) {
                list.add(ART_WALL_EFFECT);
            }

            list.add(ART_WARM_PROMPT);
            // setData is called only from this method; the later setters change list and rely on
            // notifyDataSetChanged, since the count and types are read from list itself.
            setData(list);
        }
    }

    /**
     * Inflates without attaching, so RecyclerView can add the view itself with the parent's layout
     * params.
     */
    public View inflateLayout(@LayoutRes int layout, ViewGroup viewGroup) {
        return LayoutInflater.from(mContext).inflate(layout, viewGroup, false);
    }

    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ART_IMAGE_SWITCH:
                holder = new ImageSwitchViewHolder(inflateLayout(R.layout.item_art_image_switch2, viewGroup));
                break;
            case ART_PRICE_DESCRIPTION:
                holder = new ArtPriceAndDescViewHolder(inflateLayout(R.layout.item_art_price_and_desc2, viewGroup));
                break;
            case ART_SELL_INFO:
                holder = new ArtSellInfoViewHolder(inflateLayout(R.layout.item_art_sell_info, viewGroup));
                break;
            case ART_WALL_EFFECT:
                // The wall-effect, recommend and author rows each reuse one cached holder. Each
                // kind appears at most once in list, and the nested adapters created in
                // onHYBindViewHolder are tied to that holder's RecyclerView.
                if (effectViewHolder == null) {
                    effectViewHolder = new ArtWallEffectViewHolder(inflateLayout(R.layout.item_art_wall_effect, viewGroup));
                }
                holder = effectViewHolder;
                break;
            case ART_WARM_PROMPT:
                holder = new ArtWarmPromptViewHolder(inflateLayout(R.layout.item_art_warm_prompt, viewGroup));
                break;
            case ART_AUTHOR_INFO:
                // Reuses the artist card holder from PostArtArtistAdapter; the false flag is
                // passed through to its constructor.
                holder = new PostArtArtistAdapter.ArtistViewHolder(inflateLayout(R.layout.item_card_artist, viewGroup), mContext, false);
                break;
            case ART_RECOMMEND:
                if (artRecommendViewHolder == null) {
                    artRecommendViewHolder = new ArtRecommendViewHolder(inflateLayout(R.layout.item_art_recommend, viewGroup));
                }
                holder = artRecommendViewHolder;
                break;
            case ART_AUTHOR:
                if (authorArtsViewHolder == null) {
                    authorArtsViewHolder = new AuthorArtsViewHolder(inflateLayout(R.layout.item_art_recommend, viewGroup));
                }
                holder = authorArtsViewHolder;
                break;
            default:
                holder = getUnKnowViewHolder(viewGroup);
        }
        return holder;
    }

    public RecyclerView.ViewHolder getUnKnowViewHolder(ViewGroup viewGroup) {
        return new PostArtArtistAdapter.UnknownViewHolder(inflateLayout(R.layout.item_unknown, viewGroup));
    }

    /**
     * Dispatches on the holder's class rather than on the position's view type. Every branch reads
     * artDetail, so setArtDetail must have run before any bind.
     */
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        if (viewHolder instanceof ImageSwitchViewHolder) {
            ImageSwitchViewHolder switchViewHolder = ((ImageSwitchViewHolder) viewHolder);
            // With no pictures the pager gets no adapter and the indicator row is left untouched.
            if (artDetail.pictures != null) {
                switchViewHolder.vpImages.setAdapter(new ImageAdapter(mContext, artDetail));
                switchViewHolder.addCircleIndicatorImage(artDetail.pictures.size());
            }
        } else if (viewHolder instanceof ArtPriceAndDescViewHolder) {
            ArtPriceAndDescViewHolder priceDescViewHolder = (ArtPriceAndDescViewHolder) viewHolder;
            priceDescViewHolder.tvArtName.setText(artDetail.title);
            priceDescViewHolder.tvArtPrice.setText(PostArtArtistAdapter.getPriceShow(mContext, artDetail.getPrice()));
            appendTypeSizeYear(priceDescViewHolder.tvTypeSizeYear);
            // A null or empty description hides the whole description block. Otherwise the text is
            // shown with tags stripped by delHTMLTag.
            if(TextUtils.isEmpty(artDetail.description)){
                priceDescViewHolder.llDescription.setVisibility(View.GONE);
            } else {
                priceDescViewHolder.llDescription.setVisibility(View.VISIBLE);
                priceDescViewHolder.tvArtDesc.setText(delHTMLTag(artDetail.description));
                priceDescViewHolder.tvArtDesc.setVisibility(View.VISIBLE);
                // The 30-character threshold is measured on the raw description, tags included. A
                // 40-character string whose visible text is short still shows the "more" link,
                // which opens the full raw description.
                if (artDetail.description.length() >= 30) {
                    priceDescViewHolder.tvMoreDesc.setVisibility(View.VISIBLE);
                    priceDescViewHolder.tvMoreDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArtDescriptionActivity.launch(mContext, artDetail.description);
                        }
                    });
                } else {
                    priceDescViewHolder.tvMoreDesc.setVisibility(View.GONE);
                }
            }
            appendPackageInfo(priceDescViewHolder.tvPackageInfo);
            // With no user, the author block is hidden and no click listener is attached.
            if (artDetail.user != null) {
                priceDescViewHolder.tvArtistName.setText(artDetail.user.getName());
                priceDescViewHolder.tvArtistDesc.setText(artDetail.user.getSign());
                // Loads the avatar by appending a size suffix to its URL, requested at 80dp
                // square.
                SydedexImageManager.getInstance().requestWidthSize(artDetail.user.getAvatar() + "!140x140",
                        priceDescViewHolder.ivArtist, SydedexDisplayUtil.dp2Px(mContext, 80),
                        SydedexDisplayUtil.dp2Px(mContext, 80));
                priceDescViewHolder.rlAuthorInfo.setVisibility(View.VISIBLE);
                priceDescViewHolder.rlAuthorInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArtistDetailActivity.launch(mContext, artDetail.user.getId() + "");
                    }
                });
            } else {
                priceDescViewHolder.rlAuthorInfo.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ArtSellInfoViewHolder) {
            ArtSellInfoViewHolder sellInfoViewHolder = (ArtSellInfoViewHolder) viewHolder;
            appendPackageInfo(sellInfoViewHolder.tvPackageInfo);
        } else if (viewHolder instanceof ArtWallEffectViewHolder) {
            ArtWallEffectViewHolder effectViewHolder  = (ArtWallEffectViewHolder) viewHolder;
            // The scene strip's adapter and divider are set up on first bind only; a later bind of
            // the same cached holder adds nothing, so the divider is not stacked twice.
            if (wallEffectAdapter == null) {
                wallEffectAdapter = new EffectAdapter(mContext);
                RecyclerViewUtils.setLinearManagerAndAdapter(effectViewHolder.reContent, wallEffectAdapter, LinearLayout.HORIZONTAL);
                effectViewHolder.reContent.addItemDecoration(new DividerItemDecoration(mContext, LinearLayout.HORIZONTAL, mContext.getResources().getDimensionPixelOffset(R.dimen.list_divider_height), Color.parseColor("#DCDCDC")));
            }
        } else if (viewHolder instanceof ArtWarmPromptViewHolder) {
            ArtWarmPromptViewHolder promptViewHolder = (ArtWarmPromptViewHolder) viewHolder;
            // First bind with no cached text records the TextView in tvCopy and requests copy id
            // 1; onSuccess fills it in later. Once copyContent is set, rebinds show it without a
            // new request.
            if (TextUtils.isEmpty(copyContent)) {
                tvCopy = promptViewHolder.tvPrompt;
                copyController.getCopyById(1);
            } else {
                promptViewHolder.tvPrompt.setText(copyContent);
            }
        } else if (viewHolder instanceof PostArtArtistAdapter.ArtistViewHolder) {
            PostArtArtistAdapter.ArtistViewHolder artistViewHolder = (PostArtArtistAdapter.ArtistViewHolder) viewHolder;
            PostArtArtistAdapter.bindArtistInfo(mContext, artistViewHolder, artDetail.user);
            artistViewHolder.rlArtistInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArtistDetailActivity.launch(mContext, artDetail.user.getId() + "");
                }
            });
            // Reports the click to the host rather than acting itself: code 2 when the user is
            // already followed, 1 when not, along with the user id. With no callback, the click
            // does nothing.
            artistViewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (adapterCallback != null) {
                        if (artDetail.user.is_follow()) {
                            adapterCallback.onAdapterClick(2, artDetail.user.getId());
                        } else {
                            adapterCallback.onAdapterClick(1, artDetail.user.getId());
                        }
                    }
                }
            });
        } else if (viewHolder instanceof ArtRecommendViewHolder) {
            ArtRecommendViewHolder recommendInfoViewHolder = (ArtRecommendViewHolder) viewHolder;
            // The strip adapter is built once from relateArts. Later binds only refresh it, so it
            // keeps the list it was first given.
            if (relateArtAdapter == null) {
                relateArtAdapter = new RelateArtAdapter(mContext);
                relateArtAdapter.addData(relateArts);
                RecyclerViewUtils.setLinearManagerAndAdapter(recommendInfoViewHolder.rvRecommendArts, relateArtAdapter, LinearLayout.HORIZONTAL);
            } else {
                relateArtAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof AuthorArtsViewHolder) {
            AuthorArtsViewHolder recommendInfoViewHolder = (AuthorArtsViewHolder) viewHolder;
            // Same one-time setup as the recommendation strip, using authorArts instead.
            if (artistOtherArtAdapter == null) {
                artistOtherArtAdapter = new RelateArtAdapter(mContext);
                artistOtherArtAdapter.addData(authorArts);
                RecyclerViewUtils.setLinearManagerAndAdapter(recommendInfoViewHolder.rvRecommendArts, artistOtherArtAdapter, LinearLayout.HORIZONTAL);
            } else {
                artistOtherArtAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Builds one line of material, size and year. For example, material "Oil " and year "2019"
     * give "Oil ,  " + size + ",  2019". An empty material or year drops that part and its
     * separator.
     */
    private void appendTypeSizeYear(TextView tvTypeSizeYear) {
        // Cleared first, since the appends below would otherwise pile onto text left from an
        // earlier bind.
        tvTypeSizeYear.setText("");
        if (!TextUtils.isEmpty(artDetail.material)) {
            tvTypeSizeYear.append(artDetail.material.trim());
            tvTypeSizeYear.append(" ,  ");
        }

        tvTypeSizeYear.append(artDetail.getArtSize(false));

        if (!TextUtils.isEmpty(artDetail.getYear())) {
            tvTypeSizeYear.append(",  ");
            tvTypeSizeYear.append(artDetail.getYear());
        }
    }

    /**
     * Builds two lines: condition and framing, then the edition count and optional location. For
     * example, intact, framed, not single, index 3 of 10, no location gives the intact-and-framed
     * sentence, a newline, then the edition label followed by "3/10".
     */
    private void appendPackageInfo(TextView tvPackageInfo) {
        tvPackageInfo.setText("");
        if (artDetail.is_damaged) {
            tvPackageInfo.append("此作品稍有破损且");
        } else {
            tvPackageInfo.append("此作品完好且");
        }
        if (artDetail.framed) {
            tvPackageInfo.append("已装裱");
        } else {
            tvPackageInfo.append("未装裱");
        }
        tvPackageInfo.append("\n");
        // A single-edition work prints the sole-edition label. Otherwise set_index and set_total
        // are shown as index/total.
        if (artDetail.is_single) {
            tvPackageInfo.append("作品版数: 独版");
        } else {
            tvPackageInfo.append("作品版数: ");
            tvPackageInfo.append(artDetail.set_index + "/");
            tvPackageInfo.append(artDetail.set_total + "");
        }
        if (!TextUtils.isEmpty(artDetail.location)) {
            tvPackageInfo.append(", 所在地:  ");
            tvPackageInfo.append(artDetail.location);
        }
    }

    /**
     * These overrides are the parallax base class's hooks; they forward to the onHY methods so the
     * same logic serves both naming schemes.
     */
    @Override
    public void onBindViewHolderImpl(RecyclerView.ViewHolder viewHolder, ParallaxRecyclerAdapter adapter, int i) {
        onHYBindViewHolder(viewHolder, i);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolderImpl(ViewGroup viewGroup, ParallaxRecyclerAdapter adapter, int i) {
        return onHYCreateViewHolder(viewGroup, i);
    }

    @Override
    public int getItemCountImpl(ParallaxRecyclerAdapter adapter) {
        return list.size();
    }

    @Override
    public int getItemViewTypeImp(int i) {
        return list.get(i);
    }


    /**
     * The parallax header is always an image-switch holder built on the wrapper the base class
     * supplies, so ART_IMAGE_SWITCH rows are bound through this header.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolderHeader(ParallaxRecyclerAdapter.CustomRelativeWrapper viewGroup) {
        return new ImageSwitchViewHolder(viewGroup);
    }

    /**
     * Stops the copy controller; call this when the host screen is torn down so its callbacks no
     * longer reach this adapter.
     */
    public void cleanHooks() {
        if (copyController != null) {
            copyController.destroy();
        }
    }

    /**
     * Cached warm-prompt text. It stays null until the first successful fetch, and while empty
     * every warm-prompt bind issues a new request.
     */
    public String copyContent;

    /**
     * Only mark 2 is handled. The text is cached and shown only if a warm-prompt view has
     * registered itself in tvCopy; otherwise the result is dropped.
     */
    @Override
    public void onSuccess(int mark, Object content) {
        switch (mark) {
            case 2:
                Copy copy = (Copy) content;
                if (tvCopy != null) {
                    copyContent = copy.description;
                    tvCopy.setText(copy.description);
                }
                break;
        }
    }

    /**
     * Set by the warm-prompt bind just before requesting copy, so onSuccess knows which view to
     * fill.
     */
    public TextView tvCopy;
    /**
     * Errors are ignored, so the prompt keeps its layout text and copyContent stays empty; the
     * next bind of that row asks again.
     */
    @Override
    public void onError(int mark, String errInfo) {

    }

    /**
     * Pages the artwork's pictures. One ImageView per picture is inflated up front and reused, and
     * instantiateItem only attaches it and starts the image load.
     */
    public static class ImageAdapter extends PagerAdapter {
        private List<ImageView> list = new ArrayList<>();
        private Context mContext;
        private ArtDetail artDetail;

        public ImageAdapter(Context context, ArtDetail artDetail) {
            mContext = context;
            this.artDetail = artDetail;
            LayoutInflater inflater = LayoutInflater.from(context);

            // The constructor reads pictures.size(), so pictures must be non-null. The bind code
            // checks this before creating the adapter.
            for (int i = 0; i < this.artDetail.pictures.size(); i++) {
                final ImageView imageView = ((ImageView) inflater.inflate(R.layout.item_image_turn, null));
                list.add(imageView);

                // The tag holds the page index, so a tap opens the full-screen viewer at the
                // picture that was tapped.
                imageView.setTag(i);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ViewImageActivity.launch(mContext, ImageAdapter.this.artDetail.pictures, (Integer) imageView.getTag());
                    }
                });
            }
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        /**
         * instantiateItem returns the ImageView itself, so the pager key and the page view are the
         * same object.
         */
        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Adds the cached view for this position and reloads its picture, with a size suffix
         * appended to the source URL, showing a placeholder until the load finishes.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = list.get(position);
            if (position <= list.size() - 1) {
                container.addView(imageView);
            }

            ImageLoader.displayImage(mContext, artDetail.pictures.get(position).getSource() + "!750x750", imageView, R.drawable.image_placeholder);
            return imageView;
        }

        /**
         * Detaches the page view from the container but keeps it in list, so a later
         * instantiateItem can add it again.
         */
        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(list.get(position));
        }

        @Override
        public void destroyItem(View container, int position, Object object) {
            ((ViewPager) container).removeView(list.get(position));
        }
    }

    /**
     * Header holder: the image pager plus a row of dot indicators that follow the selected page.
     * It is an inner class so it can use the adapter's mContext.
     */
    public class ImageSwitchViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        ViewPager vpImages;
        ImageView[] circleImageViews;
        int currentPosition;

        public ImageSwitchViewHolder(View itemView) {
            super(itemView);
            vpImages = (ViewPager) itemView.findViewById(R.id.vp_images);
            llIndicators = (LinearLayout) itemView.findViewById(R.id.ll_circle_image_turn);
        }

        LinearLayout llIndicators;

        /**
         * Rebuilds the dots for size pages: each is a 15×15 px ImageView with a 10 px left margin,
         * and the first is marked selected. With one page or none, the row is hidden and
         * circleImageViews is not rebuilt.
         */
        public void addCircleIndicatorImage(int size) {
            llIndicators.removeAllViews();
            if (size > 1) {
                circleImageViews = new ImageView[size];
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(mContext);

                    LinearLayout.LayoutParams ll = new LinearLayout.LayoutParams(15, 15);
                    ll.leftMargin = 10;
                    imageView.setLayoutParams(ll);
                    circleImageViews[i] = imageView;

                    if (i == 0) {
                        imageView.setBackgroundResource(R.drawable.shape_oval_point_select);
                    } else {
                        imageView.setBackgroundResource(R.drawable.shape_oval_point_normal);
                    }
                    llIndicators.addView(imageView);
                }
                llIndicators.setVisibility(View.VISIBLE);
            } else {
                llIndicators.setVisibility(View.GONE);
            }

            // Taken off first, so a rebind does not add the listener again.
            vpImages.removeOnPageChangeListener(this);
            vpImages.addOnPageChangeListener(this);
            // Returns to the first page so the pager matches the dot selected above.
            vpImages.setCurrentItem(0);
        }

        /**
         * Swaps ViewPager's private mScroller field, via reflection, for a ViewPagerScroller. If
         * the field is missing or inaccessible, the exception is printed and the default scroller
         * stays.
         */
        private void initViewPagerScroll() {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(mContext);
                mScroller.set(vpImages, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Marks only the dot at selectItems as selected and resets every other dot. Each dot is
         * rewritten, so the previous selection is cleared as well.
         */
        private void setImageBackground(int selectItems) {
            for (int i = 0; i < circleImageViews.length; i++) {
                if (i == selectItems) {
                    circleImageViews[i].setBackgroundResource(R.drawable.shape_oval_point_select);
                } else {
                    circleImageViews[i].setBackgroundResource(R.drawable.shape_oval_point_normal);
                }
            }
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        /**
         * Keeps the dots in step with swiping and remembers the current page.
         */
        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    /**
     * Holds the title, price, spec line, description and author block views. The title also
     * carries the shared-element transition name.
     */
    public class ArtPriceAndDescViewHolder extends RecyclerView.ViewHolder {
        TextView tvArtName;
        TextView tvArtPrice;
        TextView tvTypeSizeYear;
        TextView tvArtDesc;
        TextView tvPackageInfo;
        TextView tvArtistDesc;
        TextView tvMoreDesc;
        TextView tvArtistName;
        View llDescription;

        ImageView ivArtist;
        View rlAuthorInfo;

        public ArtPriceAndDescViewHolder(View itemView) {
            super(itemView);
            tvArtName = (TextView) itemView.findViewById(R.id.tv_art_name);
            tvArtPrice = (TextView) itemView.findViewById(R.id.tv_art_price);
            tvTypeSizeYear = (TextView) itemView.findViewById(R.id.tv_art_type_size_year);
            tvArtDesc = (TextView) itemView.findViewById(R.id.tv_art_desc);
            tvMoreDesc = (TextView) itemView.findViewById(R.id.tv_art_desc_more);
            llDescription = itemView.findViewById(R.id.ll_description);
            tvArtistDesc = (TextView) itemView.findViewById(R.id.tv_artist_desc);
            tvArtistName = (TextView) itemView.findViewById(R.id.tv_artist_name);
            ivArtist = (ImageView) itemView.findViewById(R.id.iv_author_avatar);
            tvPackageInfo = (TextView) itemView.findViewById(R.id.tv_art_package_info);
            rlAuthorInfo = itemView.findViewById(R.id.rl_author_info);
            // Gives the title a transition name so an animation entering this screen can match it.
            ViewCompat.setTransitionName(tvArtName, VIEW_NAME_HEADER_IMAGE_NAME);
        }
    }

    public class ArtSellInfoViewHolder extends RecyclerView.ViewHolder {
        TextView tvPackageInfo;
        public ArtSellInfoViewHolder(View itemView) {
            super(itemView);
            tvPackageInfo = (TextView) itemView.findViewById(R.id.tv_art_package_info);
        }
    }

    public class ArtWallEffectViewHolder extends RecyclerView.ViewHolder {
        RecyclerView reContent;
        View itemView;

        public ArtWallEffectViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            reContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
        }
    }

    public class ArtWarmPromptViewHolder extends RecyclerView.ViewHolder {
        TextView tvPrompt;
        public ArtWarmPromptViewHolder(View itemView) {
            super(itemView);
            tvPrompt = (TextView) itemView.findViewById(R.id.tv_warm_prompt_content);
        }
    }

    /**
     * Shares the recommendation layout and retitles it as the artist's other works;
     * ArtRecommendViewHolder sets the similar-works title on the same view id.
     */
    public class AuthorArtsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRecommendArts;
        public AuthorArtsViewHolder(View itemView) {
            super(itemView);
            rvRecommendArts = (RecyclerView) itemView.findViewById(R.id.rv_recommend_arts);
            ((TextView)itemView.findViewById(R.id.tv_item_title)).setText("艺术家其他作品");
        }
    }

    public class ArtRecommendViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRecommendArts;
        public ArtRecommendViewHolder(View itemView) {
            super(itemView);
            rvRecommendArts = (RecyclerView) itemView.findViewById(R.id.rv_recommend_arts);
            ((TextView)itemView.findViewById(R.id.tv_item_title)).setText("同类作品推荐");
        }
    }

    /**
     * Horizontal strip of wall scenes. Position i reads effects, details and effectNames at index
     * i, and the count is effects.size(), so all three lists must keep the same length (four).
     */
    public class EffectAdapter extends BaseAdapter {
        /**
         * Thumbnails shown in the strip.
         */
        List<Integer> effects = Arrays.asList(
                R.mipmap.ic_sence_inhome_thumb,
                R.drawable.ic_sence_bedroom_thumb,
                R.drawable.ic_sence_diningroom_thumb,
                R.drawable.ic_sence_livingroom_thumb);

        /**
         * Images passed to the frame chooser on tap; entry 0 is never read, because position 0
         * opens the background chooser instead.
         */
        List<Integer> details = Arrays.asList(
                R.mipmap.ic_sence_inhome_thumb,
                R.drawable.ic_sence_bedroom,
                R.drawable.ic_sence_diningroom,
                R.drawable.ic_sence_livingroom);

        List<String> effectNames = Arrays.asList("放进我家", "在卧室", "在餐厅", "起居室");

        public EffectAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
            return new EffectViewHolder(inflateLayout(R.layout.item_effect_in_wall, viewGroup));
        }

        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) viewHolder;

            // The first scene gets the in-home icon and the others the hanging icon.
            if (i == 0) {
                effectViewHolder.tvSceneName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_inhome, 0, 0);
            } else {
                effectViewHolder.tvSceneName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hang, 0, 0);
            }
            effectViewHolder.ivScene.setImageResource(effects.get(i));
            effectViewHolder.tvSceneName.setText(effectNames.get(i));
        }

        @Override
        public int getHYItemViewType(int i) {
            return 0;
        }

        @Override
        public int getHYItemCount() {
            return effects.size();
        }

        public class EffectViewHolder extends RecyclerView.ViewHolder {
            ImageView ivScene;
            ImageView ivSelectImage;
            TextView tvSceneName;
            public EffectViewHolder(View itemView) {
                super(itemView);
                ivScene = (ImageView) itemView.findViewById(R.id.iv_scene);
                ivSelectImage = (ImageView) itemView.findViewById(R.id.iv_select_image);
                tvSceneName = (TextView) itemView.findViewById(R.id.tv_scene_name);
                // Position 0 opens ChooseBgActivity with artDetail. Any other position opens
                // ChoosePhotoFrameActivity with that scene's full image from details, for example
                // position 2 passes the dining-room drawable.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (getPosition() == 0) {
                            ChooseBgActivity.launch(mContext, artDetail);
                        } else {
                            ChoosePhotoFrameActivity.launchForSelfBg(mContext, artDetail, details.get(getPosition()));
                        }
                    }
                });
            }
        }
    }

    /**
     * Static, so it needs only a Context. It binds Art models held by BaseAdapter into cards, and
     * ArtDetailAdapter uses one instance each for recommendations and the artist's other works.
     */
    public static class RelateArtAdapter extends BaseAdapter<Art> {

        public RelateArtAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup viewGroup, int i) {
            return new RelateArtViewHolder(inflateLayout(R.layout.item_recommend_relate_art, viewGroup));
        }

        /**
         * Fills name, material/size, formatted price and cover, loaded with a size suffix and a
         * placeholder. A tap opens the detail screen for that art's id and cover.
         */
        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            final Art art = getModel(i);
            RelateArtViewHolder holder = (RelateArtViewHolder) viewHolder;

            holder.tvName.setText(art.title);
            holder.tvSpecs.setText(art.getMaterialAndSize());
            holder.tvPrice.setText(PostArtArtistAdapter.getPriceShow(mContext, art.getPrice()));
            ImageLoader.displayImageWithFade(mContext, art.cover + "!345x345", holder.ivContent, R.drawable.image_placeholder, -1);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArtDetailFragment2.launch(mContext, art.id + "", art.cover);
                }
            });
        }

        @Override
        public int getHYItemViewType(int i) {
            return 0;
        }

        public class RelateArtViewHolder extends RecyclerView.ViewHolder {
            TextView tvName;
            TextView tvSpecs;
            TextView tvPrice;
            ImageView ivContent;

            View itemView;
            public RelateArtViewHolder(View itemView) {
                super(itemView);
                this.itemView = itemView;
                tvName = (TextView) itemView.findViewById(R.id.tv_art_name);
                tvSpecs = (TextView) itemView.findViewById(R.id.tv_art_specs);
                tvPrice = (TextView) itemView.findViewById(R.id.tv_art_price);
                ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
            }
        }
    }

    /**
     * 根据 html 字段去掉标签
     */
    public static String delHTMLTag(String htmlStr) {
        // A null or empty input returns "", so callers never get null back.
        if (TextUtils.isEmpty(htmlStr)) return "";

        // Script and style blocks are removed together with their contents before the generic tag
        // pass; done in the other order, only their tags would go and their body text would
        // remain. The lazy [\s\S]*? stops at the first closing tag, so the text between two
        // separate blocks is kept.
        String regEx_script = "<script[^>]*?>[\\s\\S]*?<\\/script>"; //定义script的正则表达式
        String regEx_style = "<style[^>]*?>[\\s\\S]*?<\\/style>"; //定义style的正则表达式
        String regEx_html = "<[^>]+>"; //定义HTML标签的正则表达式

        Pattern p_script = Pattern.compile(regEx_script, Pattern.CASE_INSENSITIVE);
        Matcher m_script = p_script.matcher(htmlStr);
        htmlStr = m_script.replaceAll(""); //过滤script标签

        Pattern p_style = Pattern.compile(regEx_style, Pattern.CASE_INSENSITIVE);
        Matcher m_style = p_style.matcher(htmlStr);
        htmlStr = m_style.replaceAll(""); //过滤style标签

        Pattern p_html = Pattern.compile(regEx_html, Pattern.CASE_INSENSITIVE);
        Matcher m_html = p_html.matcher(htmlStr);
        // Example: "<p>Oil <b>on</b> canvas<script>x()</script></p> " becomes "Oil on canvas "
        // after the passes, and "Oil on canvas" after trim.
        htmlStr = m_html.replaceAll(""); //过滤html标签

        return htmlStr.trim(); //返回文本字符串
    }
}
