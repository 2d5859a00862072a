/*
 * Drives the home screen list as a RecyclerView adapter whose model list holds Integer section
 * markers instead of section data. appendHomeData stores the HomeData and appends one marker per
 * non-null section, and appendGuessLike stores the guess-like arts and adds a TYPE_LIKE marker;
 * getHYItemViewType turns each model back into a view type. onHYCreateViewHolder hands out one
 * cached holder per section, and onHYBindViewHolder fills it by building a slide pager or a nested
 * horizontal adapter from the stored data on its first bind. Data must be appended before the list
 * binds, because the bind branches read homeData and guessLikes directly.
 */
package com.sydedex.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.app.databinding.ItemArtistHorizontalBinding;
import com.sydedex.app.databinding.ItemFeaturedBinding;
import com.sydedex.app.databinding.ItemHomeLikeBinding;
import com.sydedex.bean.Art;
import com.sydedex.bean.Artist;
import com.sydedex.bean.HomeData;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.main.SubscribeChannelActivity;
import com.sydedex.ui.art.ArtDetailFragment2;
import com.sydedex.ui.art.RecommendListActivity;
import com.sydedex.ui.artist.ArtistActivity;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.common.WebViewActivity;
import com.sydedex.ui.main.MainProductActivity;
import com.sydedex.ui.post.PostDetailActivity;
import com.sydedex.widget.SydedexRecycleAdapter;
import com.sydedex.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class HomeAdapter extends BaseAdapter {

    /**
     * These values double as the Integer models stored by appendHomeData and appendGuessLike, so
     * each one is both a stored marker and the view type returned for it.
     */
    public static final int TYPE_IMAGE_SLIDE = 1;
    public static final int TYPE_FEATURED = 2;
    public static final int TYPE_CATEGORY = 3;
    public static final int TYPE_ARTICLE_RECOMMEND = 4;
    public static final int TYPE_ARTIST = 5;
    public static final int TYPE_LIKE = 6;

    /**
     * Passes the footer click callback to BaseAdapter; this constructor adds no section markers,
     * so the list has no sections until appendHomeData or appendGuessLike runs.
     */
    public HomeAdapter(Context context, SydedexRecycleAdapter.FooterClick footerClick) {
        super(context, footerClick);
    }

    /**
     * Read by the slide, featured, category, recommend and artist bind branches, so it must be set
     * before any of those rows binds.
     */
    private HomeData homeData;
    /**
     * One holder per section is kept so that onHYCreateViewHolder returns the same instance each
     * time that type is requested, and the nested adapters attached on first bind stay on these
     * views.
     */
    private ImageSwitchViewHolder imageSwitchViewHolder;
    private FeaturedViewHolder featuredViewHolder;
    private RecommendViewHolder recommendViewHolder;
    private ArtistViewHolder artistViewHolder;
    private ArtHorizontalHolder guessLikeHolder;

    /**
     * Records which sections HomeData carries, always in the order slides, featured subjects,
     * recommended posts, artists. A null section gets no marker and so no row; for example, if
     * only the subjects list is null, the markers passed on are [1, 4, 5].
     */
    public void appendHomeData(HomeData homeData) {
        this.homeData = homeData;
        // The capacity of 5 is only an initial size hint; at most four markers are added below.
        List<Integer> types = new ArrayList<>(5);
        if (null != homeData.getSlidesData()) {
            types.add(TYPE_IMAGE_SLIDE);
        }
        if (null != homeData.getSubjectsEditorData()) {
            types.add(TYPE_FEATURED);
        }
        if (null != homeData.getPostsEditorData()) {
            types.add(TYPE_ARTICLE_RECOMMEND);
        }

        if (null != homeData.getArtistsEditorData()) {
            types.add(TYPE_ARTIST);
        }

        // Hands the markers to appendItems; getHYItemViewType later reads each Integer model back
        // as its view type.
        appendItems(types);
    }

    /**
     * Read only when the guess-like row first binds, where the list is handed to the nested
     * HorizontalArtAdapter.
     */
    private List<Art> guessLikes;

    /**
     * Stores the list and adds one TYPE_LIKE marker through appendItem with a first argument of 2;
     * the arts themselves are not placed among this adapter's models.
     */
    public void appendGuessLike(List<Art> guessLikes) {
        this.guessLikes = guessLikes;
        appendItem(2, TYPE_LIKE);
    }

    /**
     * Returns the cached holder for a section type and creates it only on first request. The
     * category type builds a new holder on every call, and unknown types fall back to
     * getUnKnowViewHolder. Because one shared instance is returned per type, each cached section
     * relies on appearing once in the list.
     */
    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        switch (viewType) {
            case TYPE_IMAGE_SLIDE:
                if (imageSwitchViewHolder == null) {
                    imageSwitchViewHolder = new ImageSwitchViewHolder(inflateLayout(R.layout.item_home_slide, parent));
                }
                holder = imageSwitchViewHolder;
                break;
            case TYPE_FEATURED:
                if (featuredViewHolder == null) {
                    ItemFeaturedBinding featuredBinding = getDataBinding(R.layout.item_home_featured, parent);
                    featuredViewHolder = new FeaturedViewHolder(featuredBinding);
                }
                holder = featuredViewHolder;
                break;
            case TYPE_CATEGORY:
                holder = new CategoryViewHolder(inflateLayout(R.layout.item_home_category, parent));
                break;
            case TYPE_ARTICLE_RECOMMEND:
                // Recommend inflates the same layout and binding type as featured; it gets its own
                // holder class so the instanceof checks in onHYBindViewHolder can route it to the
                // recommend branch.
                if (recommendViewHolder == null) {
                    ItemFeaturedBinding recommendBinding = getDataBinding(R.layout.item_home_featured, parent);
                    recommendViewHolder = new RecommendViewHolder(recommendBinding);
                }
                holder = recommendViewHolder;
                break;
            case TYPE_ARTIST:
                if (artistViewHolder == null) {
                    ItemArtistHorizontalBinding artistBinding = getDataBinding(R.layout.item_artists_horizontal, parent);
                    artistViewHolder = new ArtistViewHolder(artistBinding);
                }
                holder = artistViewHolder;
                break;
            case TYPE_LIKE:
                if (guessLikeHolder == null) {
                    ItemHomeLikeBinding likeBinding = getDataBinding(R.layout.item_arts_horizontal, parent);
                    guessLikeHolder = new ArtHorizontalHolder(likeBinding);
                }
                holder = guessLikeHolder;
                break;
            default:
                holder = getUnKnowViewHolder(parent);
        }

        return holder;
    }


    /**
     * Dispatches on the holder's class, not on the view type or position. Each section builds its
     * nested adapter and click listeners only on first bind; on later binds it only calls
     * notifyDataSetChanged on the adapter that is already attached.
     */
    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

        if (viewHolder instanceof ImageSwitchViewHolder) {
            final ImageSwitchViewHolder myViewHolder = (ImageSwitchViewHolder) viewHolder;
            // imageAdapter doubles as the first-bind flag for the slide row, so the pager adapter,
            // the indicator dots and both card listeners are set up once.
            if (imageAdapter == null) {
                // The slides list must be non-null here; appendHomeData adds this section's marker
                // only when it is.
                imageAdapter = new ImageAdapter(mContext, homeData.getSlidesData());
                myViewHolder.vpImages.setAdapter(imageAdapter);
                // One indicator dot per slide; with one slide or none the indicator row is hidden
                // instead.
                myViewHolder.addCircleIndicatorImage(homeData.getSlidesData().size());

                myViewHolder.cardWeiPen.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainProductActivity.launchForWeiPen(mContext);
                    }
                });
                myViewHolder.cardYuanZuo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        MainProductActivity.launch(mContext);
                    }
                });
            } else {
                imageAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof FeaturedViewHolder) {
            if (featuredAdapter == null) {
                featuredAdapter = new FeaturedAdapter(mContext, homeData.getSubjectsEditorData());
                FeaturedViewHolder featuredViewHolder = (FeaturedViewHolder) viewHolder;
                RecyclerViewUtils.setLinearManagerAndAdapter(featuredViewHolder.binding.recyclerView, featuredAdapter, 0);
            } else {
                featuredAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof CategoryViewHolder) {

            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) viewHolder;
            // Unlike the other sections, the category branch attaches a new listener and a new
            // CategoryAdapter on every bind.
            categoryViewHolder.tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SubscribeChannelActivity.launch(mContext, "分类");
                }
            });
            RecyclerViewUtils.setLinearManagerAndAdapter(categoryViewHolder.recyclerView, new CategoryAdapter(mContext, homeData.getCategoriesEditor()), 0);
        } else if (viewHolder instanceof RecommendViewHolder) {
            RecommendViewHolder recommendViewHolder = (RecommendViewHolder) viewHolder;
            if (recommendAdapter == null) {
                recommendAdapter = new RecommendAdapter(mContext, homeData.getPostsEditorData());
                // The title is set in code because this row reuses the featured layout.
                recommendViewHolder.binding.tvTitle.setText("艺文推荐");
                RecyclerViewUtils.setLinearManagerAndAdapter(recommendViewHolder.binding.recyclerView, recommendAdapter, 0);
            } else {
                recommendAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof ArtistViewHolder) {
            ArtistViewHolder artistViewHolder = (ArtistViewHolder) viewHolder;
            if (artistAdapter == null) {
                artistAdapter = new ArtistAdapter(mContext, homeData.getArtistsEditorData());
                artistViewHolder.binding.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ArtistActivity.launch(mContext);
                    }
                });
                RecyclerViewUtils.setLinearManagerAndAdapter(artistViewHolder.binding.recyclerView, artistAdapter, 0);
            } else {
                artistAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof ArtHorizontalHolder) {
            final ArtHorizontalHolder likeHolder = (ArtHorizontalHolder) viewHolder;
            // guessLikes is handed to the nested adapter only on this first bind, after the
            // adapter has been attached to the row's RecyclerView; later binds only refresh the
            // existing adapter.
            if (guessLikeAdapter == null) {
                guessLikeAdapter = new HorizontalArtAdapter(mContext);
                RecyclerViewUtils.setLinearManagerAndAdapter(likeHolder.binding.recyclerView, guessLikeAdapter, 0);
                guessLikeAdapter.appendItems(guessLikes);

                likeHolder.binding.tvMore.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        RecommendListActivity.launch(mContext);
                    }
                });

            } else {
                guessLikeAdapter.notifyDataSetChanged();
            }
        } else if (viewHolder instanceof PostArtArtistAdapter.ArtViewHolder) {
            Art art = (Art) getModel(position);
            PostArtArtistAdapter.ArtViewHolder artViewHolder = (PostArtArtistAdapter.ArtViewHolder) viewHolder;
            PostArtArtistAdapter.bindArtInfo(mContext, artViewHolder, art);
        }
    }

    /**
     * Integer models are section markers and map straight to their view type; for example, a model
     * of Integer 5 yields TYPE_ARTIST.
     */
    @Override
    public int getHYItemViewType(int position) {
        Object o = getModel(position);
        return o instanceof Integer ? (int) o : TYPE_LIKE; //其余的为猜你喜欢类型
    }

    public static class FeaturedViewHolder extends BaseViewHolder<ItemFeaturedBinding> {

        public FeaturedViewHolder(ItemFeaturedBinding binding) {
            super(binding);
        }
    }

    /**
     * Shares its binding type with FeaturedViewHolder; it is a separate class so the instanceof
     * dispatch can tell the two rows apart.
     */
    public static class RecommendViewHolder extends BaseViewHolder<ItemFeaturedBinding> {
        public RecommendViewHolder(ItemFeaturedBinding binding) {
            super(binding);
        }
    }

    static class ArtistViewHolder extends BaseViewHolder<ItemArtistHorizontalBinding> {
        ArtistViewHolder(ItemArtistHorizontalBinding binding) {
            super(binding);
        }
    }

    public static class ArtHorizontalHolder extends BaseViewHolder<ItemHomeLikeBinding> {
        public ArtHorizontalHolder(ItemHomeLikeBinding binding) {
            super(binding);
        }
    }

    /**
     * Holds the slide pager, its dot indicator row and two entry cards, and listens to its own
     * pager so it can move the selected dot. circleImageViews is filled by
     * addCircleIndicatorImage, and currentPosition records the last selected page.
     */
    public static class ImageSwitchViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {

        ViewPager vpImages;
        LinearLayout llIndicators;
        ViewGroup container;
        ImageView[] circleImageViews;
        View cardYuanZuo;
        View cardWeiPen;
        int currentPosition;

        public ImageSwitchViewHolder(View itemView) {
            super(itemView);
            container = ((ViewGroup) itemView.findViewById(R.id.ll_container));
            vpImages = (ViewPager) itemView.findViewById(R.id.vp_images);
            llIndicators = (LinearLayout) itemView.findViewById(R.id.ll_circle_image_turn);

            cardYuanZuo = itemView.findViewById(R.id.card_yuanzuo);
            cardWeiPen = itemView.findViewById(R.id.card_weipen);
        }

        /**
         * Rebuilds the dot row from scratch for the given slide count. Each dot takes its size
         * from home_item_circle_size and a left margin of 10 pixels. Dot 0 starts selected to
         * match the pager being reset to page 0. For three slides the row holds three dots, and
         * only the first is drawn as selected. The holder also registers itself here as the
         * pager's page listener.
         */
        public void addCircleIndicatorImage(int size) {
            llIndicators.removeAllViews();
            // With zero or one slide no dot array is built and the row is hidden.
            if (size > 1) {
                circleImageViews = new ImageView[size];
                for (int i = 0; i < size; i++) {
                    ImageView imageView = new ImageView(llIndicators.getContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(imageView.getContext().getResources().getDimensionPixelSize(R.dimen.home_item_circle_size), imageView.getContext().getResources().getDimensionPixelSize(R.dimen.home_item_circle_size));
                    params.leftMargin = 10;
                    imageView.setLayoutParams(params);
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
            vpImages.addOnPageChangeListener(this);
            vpImages.setCurrentItem(0);
        }

        /**
         * Replaces ViewPager's private mScroller field with a ViewPagerScroller through
         * reflection, so page scrolls go through that scroller. Any reflection failure is caught
         * and only printed, which leaves the pager's own scroller in place.
         */
        private void initViewPagerScroll() {
            try {
                Field mScroller = ViewPager.class.getDeclaredField("mScroller");
                mScroller.setAccessible(true);
                ViewPagerScroller scroller = new ViewPagerScroller(llIndicators.getContext());
                mScroller.set(vpImages, scroller);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Draws the dot at selectItems with the selected drawable and every other dot as normal;
         * it needs circleImageViews to have been built by addCircleIndicatorImage.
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
         * Keeps the dots and currentPosition in step with the page the pager has just selected.
         */
        @Override
        public void onPageSelected(int position) {
            setImageBackground(position);
            currentPosition = position;
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            //do nothing
        }
    }

    /**
     * Row holder for the category section: a nested list plus its more link, looked up once by id.
     */
    static class CategoryViewHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView tvMore;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.id_recycler_view);
            tvMore = (TextView) itemView.findViewById(R.id.tv_home_category_more);
        }
    }

    /**
     * Nested adapters for the slide, featured, recommend, artist and guess-like rows. Each is
     * created on its section's first bind and reused afterwards, so a non-null field means that
     * section has already been wired up.
     */
    private ImageAdapter imageAdapter;
    private FeaturedAdapter featuredAdapter;
    private RecommendAdapter recommendAdapter;
    private ArtistAdapter artistAdapter;
    private HorizontalArtAdapter guessLikeAdapter;

    /**
     * Pager adapter that inflates one ImageView per slide up front and returns those same views as
     * page objects, which is why isViewFromObject can compare by identity. Cover images and
     * working click handlers are attached when a page is instantiated.
     */
    private static class ImageAdapter extends PagerAdapter {
        private List<ImageView> list = new ArrayList<>();
        private Context context;
        private List<HomeData.SlidesDataBean> slides;

        public ImageAdapter(Context context, List<HomeData.SlidesDataBean> slides) {
            this.context = context;
            this.slides = slides;
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < slides.size(); i++) {
                // Inflated without a parent; the view is attached to the pager container in
                // instantiateItem, which also replaces the empty click listener set here.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.item_image_turn, null);
                list.add(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
            }
        }

        /**
         * Equals the slide count at construction, because one view is built per slide in the
         * constructor.
         */
        @Override
        public int getCount() {
            return list.size();
        }

        /**
         * The PagerAdapter default is POSITION_UNCHANGED, so notifyDataSetChanged keeps the
         * existing pages and does not recreate them.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Attaches the prebuilt view for this position and loads its slide cover. The view is
         * tagged with its position so the click handler can look the slide up from the view
         * instead of capturing the index.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = list.get(position);
            if (position <= list.size() - 1) {
                container.addView(imageView);
            }
            ImageLoader.displayImage(container.getContext(), slides.get(position).getCover(), imageView);
            imageView.setTag(position);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = (int) v.getTag();
                    HomeData.SlidesDataBean sdb = slides.get(p);
                    clickSlide(context, sdb);
                }
            });
            return imageView;
        }

        /**
         * Routes a slide tap by its entity type string. Subjects and posts open PostDetailActivity
         * with the title passed for both title arguments; users open ArtistDetailActivity, arts
         * open ArtDetailFragment2, and web opens the slide link in WebViewActivity. Ids become
         * strings through string concatenation. Any other type does nothing, and a null type
         * throws NullPointerException, as a switch on a String does.
         */
        public static void clickSlide(Context context, HomeData.SlidesDataBean sdb) {
            switch (sdb.getEntity_type()) {
                case "subjects":
                case "posts":
                    PostDetailActivity.launch(context, sdb.getEntity_id(), sdb.getTitle(), sdb.getTitle(), sdb.getCover());
                    break;
                case "users":
                    ArtistDetailActivity.launch(context, sdb.getEntity_id() + "");
                    break;
                case "arts":
                    ArtDetailFragment2.launch(context, sdb.getEntity_id() + "");
                    break;
                case "web":
                    WebViewActivity.launch(context, sdb.getLink(), sdb.getTitle());
                    break;
            }
        }

        /**
         * The super call forwards to the View overload below, which PagerAdapter otherwise
         * implements by throwing, so that overload must stay overridden; the view for this
         * position is then removed from the container.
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
     * Horizontal list for the artist section. The constructor copies the given artists into the
     * list returned by getGenericList with addAll, so a null list throws NullPointerException.
     */
    public static class ArtistAdapter extends BaseAdapter<Artist> {
        public ArtistAdapter(Context context, List<Artist> list) {
            super(context);
            getGenericList().addAll(list);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new ArtistItemViewHolder(inflateLayout(R.layout.item_artist_horizontal_sub, parent));
        }

        /**
         * Fills the name, signature and avatar, and appends a size suffix to the avatar and cover
         * URLs before loading them; PostArtArtistAdapter.setUserFlag marks the name according to
         * the artist type. The Artist is stored as the row's tag, so the click handler reads the
         * bound artist from the view instead of capturing a position.
         */
        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            ArtistItemViewHolder itemViewHolder = (ArtistItemViewHolder) viewHolder;
            Artist bean = getModel(position);
            itemViewHolder.tvName.setText(bean.getName());
            itemViewHolder.tvDesc.setText(bean.getSign());
            ImageLoader.displayImage(mContext, bean.getAvatar() + "!345x345", itemViewHolder.ivAvatar, R.drawable.image_placeholder);
            PostArtArtistAdapter.setUserFlag(bean.getType(), itemViewHolder.tvName);

            ImageLoader.displayImageWithFade(mContext, bean.getCover() + "!750x750", itemViewHolder.ivContent, R.drawable.image_placeholder, -1);

            viewHolder.itemView.setTag(bean);
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Artist artist = (Artist) v.getTag();
                    ArtistDetailActivity.launch(mContext, artist.getId() + "");
                }
            });
        }

        /**
         * Every row uses the same single view type.
         */
        @Override
        public int getHYItemViewType(int position) {
            return 0;
        }

        public class ArtistItemViewHolder extends RecyclerView.ViewHolder {
            ImageView ivContent;
            ImageView ivAvatar;
            TextView tvName;
            TextView tvDesc;

            public ArtistItemViewHolder(View itemView) {
                super(itemView);
                ivContent = (ImageView) itemView.findViewById(R.id.iv_content);
                ivAvatar = (ImageView) itemView.findViewById(R.id.iv_artist_avatar);
                tvName = (TextView) itemView.findViewById(R.id.tv_artist_name);
                tvDesc = (TextView) itemView.findViewById(R.id.tv_artist_desc);
            }
        }
    }

}
