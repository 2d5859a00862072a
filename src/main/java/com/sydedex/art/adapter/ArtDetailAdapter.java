/*
 * Drives an art detail screen whose rows are integer type codes rather than data objects, so
 * getHYItemViewType returns each list entry as its own view type. setArtDetail seeds the first
 * rows, and setRecommendArts and setAuthorArts add the two related-art rows once each.
 * onHYCreateViewHolder maps each code to a holder, and onHYBindViewHolder fills it from the shared
 * artDetail and the two art lists. The warm prompt text comes from CopyController through a hook
 * registered in the constructor: binding remembers the target TextView, and onSuccess later writes
 * the text there and caches it in copyContent. Nested adapters run the picture pager, the
 * wall-scene strip and the horizontal related-art lists.
 */
package com.sydedex.art.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.HomeListAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.Art;
import com.sydedex.bean.ArtDetail;
import com.sydedex.bean.Copy;
import com.sydedex.controller.CopyController;
import com.sydedex.controller.base.IController;
import com.sydedex.core.image.SydedexImageManager;
import com.sydedex.core.util.SydedexDisplayUtil;
import com.sydedex.core.util.ImageLoader;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.protocol.mode.response.Picture;
import com.sydedex.ui.art.ArtDetailFragment;
import com.sydedex.ui.art.ArtFullActivity;
import com.sydedex.ui.art.ChoosePhotoFrameActivity;
import com.sydedex.ui.art.ViewImageActivity;
import com.sydedex.ui.artist.ArtistDetailActivity;
import com.sydedex.ui.wall.ChooseBgActivity;
import com.sydedex.widget.BaseAdapter;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.ScaleImageRecyclerView;
import com.sydedex.widget.ViewPagerScroller;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Binding reads artDetail in almost every branch, so setArtDetail must run before any row is
 * bound. The adapter also receives CopyController results as the hook's callback.
 */
public class ArtDetailAdapter extends BaseAdapter<Integer> implements IController.HookCallback {
    /**
     * Row codes stored in the list and returned as view types; they must stay distinct, since
     * onHYCreateViewHolder switches on them directly.
     */
    public static final int ART_IMAGE_SWITCH = 1;
    public static final int ART_PRICE_DESCRIPTION = 2;
    public static final int ART_SELL_INFO = 3;
    public static final int ART_WALL_EFFECT = 4;
    public static final int ART_WARM_PROMPT = 5;
    public static final int ART_AUTHOR_INFO = 6;
    public static final int ART_RECOMMEND= 7;
    public static final int ART_AUTHOR= 8;
    /**
     * Cached prompt text from the copy request. While it is empty, each bind of the prompt row
     * starts a new request.
     */
    public String copyContent;
    /**
     * TextView that onSuccess writes into. It is set only by the prompt-row bind, so a result that
     * arrives before any bind is not cached.
     */
    public TextView tvCopy;
    private ArtDetail artDetail;
    /**
     * Shared-element transition names set on the title view and the image pager, so another screen
     * can animate into these views by name.
     */
    public static final String VIEW_NAME_HEADER_IMAGE_NAME = "detail:header:name";
    public static final String VIEW_NAME_HEADER_IMAGE = "detail:header:image";

    /**
     * Per-adapter controller whose results reach onSuccess and onError through mHook.
     */
    private CopyController copyController = new CopyController();
    private IController.Hook mHook = new IController.Hook(this);
    private AdapterCallback adapterCallback ;
    private ScaleImageRecyclerView recyclerView;
    private List<Art> relateArts;
    private List<Art> authorArts;

    public ArtDetailAdapter(Context context, AdapterCallback adapterCallback) {
        super(context);
        this.adapterCallback = adapterCallback;
        // onSuccess handles only id 2, the same value passed here, so that is the one result this
        // adapter reacts to.
        copyController.hookIds(mHook, 2);
        // Activates the hook. cleanHooks destroys it, so the owner should call that when the
        // screen goes away.
        mHook.hook();
    }

    /**
     * Optional. When it is set, each bind of the image row hands the pager container to it.
     */
    public void setRecyclerView(ScaleImageRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    /**
     * Only the first call counts; later calls are ignored even with a different list. The
     * recommend row is appended at the current end.
     */
    public void setRecommendArts(List<Art> relateArts) {
        if (this.relateArts == null) {
            this.relateArts = relateArts;
            appendItem(ART_RECOMMEND);
        }
    }
    /**
     * Keeps the author row ahead of the recommend row whatever the call order. For example, list
     * [1,2,4,5,7] has ART_RECOMMEND at index 4, so inserting there gives [1,2,4,5,8,7]. A plain
     * append is used when no recommend row exists yet.
     */
    public void setAuthorArts(List<Art> authorArts) {
        if (this.authorArts == null) {
            this.authorArts = authorArts;
            if (relateArts != null) {
                getList().add(getList().indexOf(ART_RECOMMEND), ART_AUTHOR);
                // The insert goes into the backing list directly, so the whole list is refreshed
                // rather than notifying a single insertion.
                notifyDataSetChanged();
            } else
                appendItem(ART_AUTHOR);
        }
    }

    @Override
    public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
        // The author and recommend rows inflate the same layout; only their holder constructors
        // set different titles.
        RecyclerView.ViewHolder holder;
        switch (viewType) {
            case ART_AUTHOR:
                holder = new AuthorArtsViewHolder(getLayout(R.layout.item_art_recommend, parent));
                break;
            case ART_RECOMMEND:
                holder = new ArtRecommendInfoViewHolder(getLayout(R.layout.item_art_recommend, parent));
                break;
            case ART_IMAGE_SWITCH:
                holder = new ImageSwitchViewHolder(getLayout(R.layout.item_art_image_switch2, parent));
                break;
            case ART_PRICE_DESCRIPTION:
                holder = new ArtPriceAndDescViewHolder(getLayout(R.layout.item_art_price_and_desc, parent));
                break;
            case ART_SELL_INFO:
                holder = new ArtSellInfoViewHolder(getLayout(R.layout.item_art_sell_info, parent));
                break;
            case ART_WALL_EFFECT:
                holder = new ArtWallEffectViewHolder(getLayout(R.layout.item_art_wall_effect, parent));
                break;
            case ART_WARM_PROMPT:
                holder = new ArtWarmPromptViewHolder(getLayout(R.layout.item_art_warm_prompt, parent));
                break;

            case ART_AUTHOR_INFO:
                holder = new HomeListAdapter.ArtistViewHolder(getLayout(R.layout.item_card_artist, parent), mContext, false);
                break;
            default:
                // Any code without a case, including a stray value in the list, gets the base
                // adapter's fallback holder instead of failing.
                holder = getUnKnowViewHolder(parent);
                break;
        }
        return holder;
    }

    @Override
    public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch is by holder class, not by position, so each holder type has exactly one
        // filling rule.
        if (viewHolder instanceof ImageSwitchViewHolder) {
            ImageSwitchViewHolder switchViewHolder = (ImageSwitchViewHolder) viewHolder;
            if (recyclerView != null) {
                // Lets the scaling RecyclerView work with the pager's container; skipped when no
                // RecyclerView was supplied.
                recyclerView.setContainer(switchViewHolder.container);
            }
            Picture[] ps = artDetail.getPictures();
            // A new ImageAdapter is built on every bind, and getPictures() must be non-null
            // because its length is read right after.
            switchViewHolder.vpImages.setAdapter(new ImageAdapter(mContext, ps));
            switchViewHolder.addCircleIndicatorImage(ps.length);
        } else if (viewHolder instanceof ArtPriceAndDescViewHolder) {
            final ArtPriceAndDescViewHolder priceDescViewHolder = (ArtPriceAndDescViewHolder) viewHolder;
            priceDescViewHolder.tvArtName.setText(artDetail.title);
            priceDescViewHolder.tvArtPrice.setText(HomeListAdapter.getPriceShow(mContext, artDetail.getPrice()));
            appendTypeSizeYear(priceDescViewHolder.tvTypeSizeYear);
            // Empty or null description hides the whole block; otherwise the text is rendered as
            // HTML.
            if (TextUtils.isEmpty(artDetail.description)) {
                priceDescViewHolder.llDescription.setVisibility(View.GONE);
            } else {
                priceDescViewHolder.llDescription.setVisibility(View.VISIBLE);
                priceDescViewHolder.tvArtDesc.setText(Html.fromHtml(artDetail.description));
                priceDescViewHolder.tvArtDesc.setVisibility(View.VISIBLE);
                // The threshold counts characters of the raw string, tags included, so a short
                // visible text wrapped in markup can still show the more link.
                if (artDetail.description.length() >= 30) {
                    priceDescViewHolder.tvMoreDesc.setVisibility(View.VISIBLE);
                    priceDescViewHolder.tvMoreDesc.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ArtFullActivity.launch(mContext, artDetail.description);
                        }
                    });
                } else {
                    priceDescViewHolder.tvMoreDesc.setVisibility(View.GONE);
                }
            }
            // This row carries its own copy of the package summary, built by the same helper as
            // the sell-info row.
            appendPackageInfo(priceDescViewHolder.tvPackageInfo);

            if (artDetail.user != null) {
                priceDescViewHolder.tvArtistName.setText(artDetail.user.getName());
                priceDescViewHolder.tvArtistDesc.setText(artDetail.user.getSign());
                // Requests the avatar with "!140x140" appended to its URL and sizes it to 80dp
                // both ways, converted to pixels for the current screen density.
                SydedexImageManager.getInstance().requestWidthSize(
                        artDetail.user.getAvatar() + "!140x140", priceDescViewHolder.ivArtist,
                        SydedexDisplayUtil.dp2Px(mContext, 80.0F), SydedexDisplayUtil.dp2Px(mContext, 80.0F));
                priceDescViewHolder.rlAuthorInfo.setVisibility(View.VISIBLE);
                priceDescViewHolder.rlAuthorInfo.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The click reads artDetail at click time, so it follows whatever detail
                        // was last set.
                        ArtistDetailActivity.launch(mContext, artDetail.user.getId() + "");
                    }
                });
            } else {
                priceDescViewHolder.rlAuthorInfo.setVisibility(View.GONE);
            }
        } else if (viewHolder instanceof ArtSellInfoViewHolder) {
            // Sell-info holder only shows the package summary.
            ArtSellInfoViewHolder sellInfoViewHolder = (ArtSellInfoViewHolder)viewHolder;
            appendPackageInfo(sellInfoViewHolder.tvPackageInfo);
        } else if (viewHolder instanceof ArtWallEffectViewHolder) {
            ArtWallEffectViewHolder effectViewHolder = (ArtWallEffectViewHolder) viewHolder;
            // A fresh EffectAdapter is attached on every bind; it holds no per-art data and reads
            // artDetail only when clicked.
            RecyclerViewUtils.setLinearManagerAndAdapter(effectViewHolder.reContent, new EffectAdapter(mContext), 0);
            // addItemDecoration accumulates, so without this flag each rebind of the same holder
            // would stack another divider.
            if (!effectViewHolder.dividerAdded) {
                effectViewHolder.reContent.addItemDecoration(new DividerItemDecoration(mContext, 0,
                        mContext.getResources().getDimensionPixelOffset(R.dimen.list_divider_height), Color.parseColor("#dcdcdc")));
                effectViewHolder.dividerAdded = true;
            }
        } else if (viewHolder instanceof ArtWarmPromptViewHolder) {
            ArtWarmPromptViewHolder promptViewHolder = (ArtWarmPromptViewHolder) viewHolder;
            // First bind: remember this TextView and ask for copy id 1, and onSuccess fills it.
            // Later binds reuse the cached text directly.
            if (TextUtils.isEmpty(copyContent)) {
                tvCopy = promptViewHolder.tvPrompt;
                copyController.getCopyById(1);
            } else {
                promptViewHolder.tvPrompt.setText(copyContent);
            }
        } else if (viewHolder instanceof HomeListAdapter.ArtistViewHolder) {
            HomeListAdapter.ArtistViewHolder artistViewHolder = (HomeListAdapter.ArtistViewHolder) viewHolder;
            // Fills the shared artist card from artDetail.user, which this branch dereferences
            // without a null check.
            HomeListAdapter.bindArtistInfo(mContext, artistViewHolder, artDetail.user);
            artistViewHolder.rlArtistInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArtistDetailActivity.launch(mContext, artDetail.user.getId() + "");
                }
            });
            artistViewHolder.tvFollow.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports 2 when the user is already followed and 1 otherwise, passing the
                    // user id. What each action does is left to the callback.
                    if (adapterCallback != null) {
                        if (artDetail.user.is_follow())
                            adapterCallback.onAdapterClick(2, artDetail.user.getId());
                        else
                            adapterCallback.onAdapterClick(1, artDetail.user.getId());
                    }
                }
            });
        } else if (viewHolder instanceof ArtRecommendInfoViewHolder) {
            ArtRecommendInfoViewHolder recommendInfoViewHolder = (ArtRecommendInfoViewHolder) viewHolder;
            // Each bind creates a new inner adapter and loads it with relateArts, so the nested
            // list always reflects the stored list.
            RelateArtAdapter adapter = new RelateArtAdapter(mContext);
            RecyclerViewUtils.setLinearManagerAndAdapter(recommendInfoViewHolder.rvRecommendArts, adapter, 0);
            adapter.appendItems(relateArts);
        } else if (viewHolder instanceof AuthorArtsViewHolder) {
            AuthorArtsViewHolder recommendInfoViewHolder = (AuthorArtsViewHolder) viewHolder;
            // Same as the recommend row but fed from authorArts.
            RelateArtAdapter adapter = new RelateArtAdapter(mContext);
            RecyclerViewUtils.setLinearManagerAndAdapter(recommendInfoViewHolder.rvRecommendArts, adapter, 0);
            adapter.appendItems(authorArts);
        }
    }


    /**
     * Builds one line as material, then size, then year. For example, material " ink " gives "ink
     * ,  " followed by the size, and a non-empty year adds ",  " plus the year. An empty material
     * or year drops its part and separator.
     */
    private void appendTypeSizeYear(TextView tvTypeSizeYear) {
        // Cleared first because everything after is appended, and a recycled TextView would
        // otherwise keep old text.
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
     * Produces two lines. The first is chosen by is_damaged and framed. The second gives the
     * edition, either the single label or set_index/set_total, plus an optional location.
     */
    private void appendPackageInfo(TextView tvPackageInfo) {
        // Reset before appending, for the same reason as in appendTypeSizeYear.
        tvPackageInfo.setText("");
        if (artDetail.is_damaged)
            tvPackageInfo.append("此作品稍有破损且");
        else
            tvPackageInfo.append("此作品完好且");
        if (artDetail.framed)
            tvPackageInfo.append("已装裱");
        else
            tvPackageInfo.append("未装裱");
        tvPackageInfo.append("\n");

        if (artDetail.is_single)
            tvPackageInfo.append("作品版数: 独版");
        else {
            tvPackageInfo.append("作品版数: ");
            // String concatenation, so for set_index 3 and set_total 20 the line reads "3/20".
            tvPackageInfo.append(artDetail.set_index + "/");
            tvPackageInfo.append(artDetail.set_total + "");
        }
        // Location is appended only when non-empty, keeping the separator out of the text
        // otherwise.
        if (!TextUtils.isEmpty(artDetail.location)){
            tvPackageInfo.append(", 所在地:  ");
            tvPackageInfo.append(artDetail.location);
        }

    }

    /**
     * Rows are seeded only on the first call, while the list is empty. Later calls just swap
     * artDetail without notifying, so visible rows refresh only when rebound.
     */
    public void setArtDetail(ArtDetail artDetail) {
        this.artDetail = artDetail;
        if (getList().isEmpty()) {
            getList().addAll(Arrays.asList(ART_IMAGE_SWITCH, ART_PRICE_DESCRIPTION));
            // The product is zero whenever any single dimension is zero. For example, 60 by 80
            // with length 0 gives 0 and adds the wall-effect row, while 60, 80 and 5 give 24000
            // and skip it.
            if (artDetail.height * artDetail.width * artDetail.length == 0)
                getList().add(ART_WALL_EFFECT);
            getList().add(ART_WARM_PROMPT);
            // Full refresh after seeding, since several rows were added at once.
            notifyDataSetChanged();
        }
    }

    /**
     * Holds the picture pager and its dot indicators, and listens to page changes to move the
     * highlighted dot.
     */
    public class ImageSwitchViewHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener {
        /**
         * Created only when there is more than one picture; with zero or one picture it keeps
         * whatever an earlier bind left.
         */
        ImageView[] circleImageViews;

        /**
         * Last selected page, updated in onPageSelected.
         */
        int currentPosition;
        ViewPager vpImages;
        ViewGroup container;
        LinearLayout llIndicators;

        public ImageSwitchViewHolder(View itemView) {
            super(itemView);
            container = (ViewGroup)itemView.findViewById(R.id.ll_container);
            vpImages = (ViewPager) itemView.findViewById(R.id.vp_images);
            llIndicators = (LinearLayout) itemView.findViewById(R.id.ll_circle_image_turn);
            // Gives the pager the header transition name so it can be the shared element.
            ViewCompat.setTransitionName(vpImages,  VIEW_NAME_HEADER_IMAGE);
        }

        /**
         * Rebuilds the dots from scratch on each bind. Each dot is 15 by 15 raw pixels with a 10
         * pixel left margin, and dot 0 starts selected to match page 0.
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
            // Returns to the first page so the view and the initially selected dot agree after a
            // rebind.
            vpImages.setCurrentItem(0);
        }

        /**
         * Replaces ViewPager's private mScroller through reflection with a ViewPagerScroller. Any
         * failure is printed and ignored, leaving the default scroller in place.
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
         * Marks exactly one dot as selected, the one at selectItems, and resets all the others.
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
     * One ImageView per picture is inflated up front and reused. Pages are never recreated, only
     * attached and detached.
     */
    private class ImageAdapter extends PagerAdapter {

        private List<ImageView> list = new ArrayList<>();
        private Picture[] ps;

        public ImageAdapter(Context context, Picture[] ps) {
            this.ps = ps;
            LayoutInflater inflater = LayoutInflater.from(context);
            for (int i = 0; i < ps.length; i++) {
                // Inflated with a null parent, so the pager supplies the layout params when the
                // view is added.
                ImageView imageView = (ImageView) inflater.inflate(R.layout.item_image_turn, null);
                list.add(imageView);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The clicked view's index in list is its picture index, so the viewer
                        // opens at the tapped image. It reads artDetail.pictures at click time
                        // rather than the ps array.
                        ViewImageActivity.launch(mContext, artDetail.pictures, list.indexOf(v));
                    }
                });
            }
        }

        @Override
        public int getCount() {
            // Page count follows the views built in the constructor, so it equals the number of
            // pictures.
            return list.size();
        }

        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        /**
         * Attaches the cached view for this page and then loads its picture URL with "!750x750"
         * appended.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView imageView = list.get(position);
            if (position <= list.size() - 1) {
                container.addView(imageView);
            }
            ImageLoader.displayImage(mContext,
                    ps[position].getSource() + "!750x750", imageView);
            return imageView;
        }

        /**
         * Detaches the cached view so a later instantiateItem can attach the same instance again;
         * a view cannot be added while it still has a parent.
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
     * Holder for the prompt text, filled either from the cache or by onSuccess.
     */
    public class ArtWarmPromptViewHolder extends RecyclerView.ViewHolder {

        TextView tvPrompt;

        public ArtWarmPromptViewHolder(View itemView) {
            super(itemView);
            tvPrompt = (TextView) itemView.findViewById(R.id.tv_warm_prompt_content);
        }
    }

    /**
     * Holder for the horizontal strip of wall scenes.
     */
    public class ArtWallEffectViewHolder extends RecyclerView.ViewHolder {

        RecyclerView reContent;
        View itemView;
        /**
         * Set after the first divider is added, so rebinding this holder never adds another.
         */
        boolean dividerAdded;

        public ArtWallEffectViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            reContent = (RecyclerView) itemView.findViewById(R.id.rv_content);
        }
    }
    /**
     * Shows four fixed scenes. The three lists are parallel and indexed by position, so they must
     * keep the same length; the item count comes from effects.
     */
    public class EffectAdapter extends BaseAdapter {

        /**
         * Thumbnails shown in the strip, one per scene.
         */
        List<Integer> effects = Arrays.asList(
                R.mipmap.ic_sence_inhome_thumb,
                R.drawable.ic_sence_bedroom_thumb,
                R.drawable.ic_sence_diningroom_thumb,
                R.drawable.ic_sence_livingroom_thumb);
        /**
         * Full scene images passed on click for positions 1 to 3; position 0 opens a different
         * screen, so its entry is not read there.
         */
        List<Integer> details = Arrays.asList(
                R.mipmap.ic_sence_inhome_thumb,
            R.drawable.ic_sence_bedroom,
                R.drawable.ic_sence_diningroom,
                R.drawable.ic_sence_livingroom);
        /**
         * Label for each scene, in the same order as the image lists.
         */
        List<String> effectNames = Arrays.asList("放进我家", "在卧室", "在餐厅", "起居室");

        public EffectAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new EffectViewHolder(getLayout(R.layout.item_effect_in_wall, parent));
        }

        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            EffectViewHolder effectViewHolder = (EffectViewHolder) holder;
            // The first scene gets its own top icon; every other scene shares one.
            if (position == 0)
                effectViewHolder.tvSceneName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_inhome, 0, 0);
            else
                effectViewHolder.tvSceneName.setCompoundDrawablesWithIntrinsicBounds(0, R.mipmap.ic_hang, 0, 0);
            effectViewHolder.ivScene.setImageResource(effects.get(position));
            effectViewHolder.tvSceneName.setText(effectNames.get(position));
        }

        @Override
        public int getHYItemViewType(int position) {
            // A single view type, since every cell uses the same layout.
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
                // The listener is set once per holder and reads getPosition() at click time, so it
                // stays correct after the holder is recycled to another position.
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
     * Static, so it uses no outer-adapter state; it lists Art models and opens the tapped one's
     * own detail screen.
     */
    public static class RelateArtAdapter extends BaseAdapter<Art> {

        public RelateArtAdapter(Context context) {
            super(context);
        }

        @Override
        public RecyclerView.ViewHolder onHYCreateViewHolder(ViewGroup parent, int viewType) {
            return new RelateArtViewHolder(getLayout(R.layout.item_recommend_relate_art, parent));
        }

        @Override
        public void onHYBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            final Art art = getModel(position);
            RelateArtViewHolder holder = (RelateArtViewHolder)viewHolder;
            holder.tvName.setText(art.title);
            // Material and size are joined with no separator between them.
            holder.tvSpecs.setText(art.material + art.getArtSize(true));
            holder.tvPrice.setText(HomeListAdapter.getPriceShow(mContext, art.getPrice()));
            // Loads the cover with "!345x345" appended, with a placeholder while loading. The
            // width and height passed are whatever the view reports at bind time.
            ImageLoader.displayImage(mContext, art.cover + "!345x345", holder.ivContent,
                    R.drawable.placeholder_big_image, holder.ivContent.getWidth(), holder.ivContent.getHeight());

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cover URL is passed along with the id, so the next screen can show the
                    // image right away.
                    ArtDetailFragment.launch(mContext, art.id + "", art.cover);
                }
            });
        }

        @Override
        public int getHYItemViewType(int position) {
            return 0;
        }

        /**
         * Caches the views of one related-art cell.
         */
        public class RelateArtViewHolder extends RecyclerView.ViewHolder {
            View itemView;
            TextView tvName;
            TextView tvSpecs;
            TextView tvPrice;
            ImageView ivContent;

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
     * Holder for the standalone package-info row.
     */
    public class ArtSellInfoViewHolder extends RecyclerView.ViewHolder {

        TextView tvPackageInfo;

        public ArtSellInfoViewHolder(View itemView) {
            super(itemView);
            tvPackageInfo = (TextView) itemView.findViewById(R.id.tv_art_package_info);
        }
    }

    /**
     * Titles are fixed in the constructor, so binding only has to fill the list.
     */
    public class ArtRecommendInfoViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRecommendArts;
        public ArtRecommendInfoViewHolder(View itemView) {
            super(itemView);
            rvRecommendArts = (RecyclerView) itemView.findViewById(R.id.rv_recommend_arts);
            ((TextView)itemView.findViewById(R.id.tv_item_title)).setText("同类作品推荐");
        }

    }

    /**
     * Shares its layout with the recommend row; only this title differs.
     */
    public class AuthorArtsViewHolder extends RecyclerView.ViewHolder {
        RecyclerView rvRecommendArts;
        public AuthorArtsViewHolder(View itemView) {
            super(itemView);
            rvRecommendArts = (RecyclerView) itemView.findViewById(R.id.rv_recommend_arts);
            ((TextView)itemView.findViewById(R.id.tv_item_title)).setText("艺术家其他作品");
        }
    }

    /**
     * Looks up every field of the title, price, description and author block once. The title view
     * also gets the name transition.
     */
    public class ArtPriceAndDescViewHolder extends RecyclerView.ViewHolder {

        TextView tvArtName;
        TextView tvArtPrice;
        TextView tvTypeSizeYear;
        TextView tvArtDesc;
        TextView tvMoreDesc;
        View rlAuthorInfo;
        View llDescription;
        TextView tvArtistDesc;
        TextView tvArtistName;
        ImageView ivArtist;
        TextView tvPackageInfo;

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
            ViewCompat.setTransitionName(tvArtName,  VIEW_NAME_HEADER_IMAGE_NAME);
        }
    }

    /**
     * Only id 2 is handled, and its content must be a Copy. The text is cached only when a prompt
     * TextView is waiting, otherwise the result is dropped.
     */
    @Override
    public void onSuccess(int id, Object content) {
        switch (id) {
            case 2:
                Copy copy = (Copy) content;
                if (tvCopy != null) {
                    copyContent = copy.description;
                    tvCopy.setText(copy.description);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Errors are ignored, so copyContent stays empty and the next bind of the prompt row asks
     * again.
     */
    @Override
    public void onError(int id, int code, String msg) {

    }

    @Override
    public int getHYItemViewType(int position) {
        // The model at each position is itself the row code used by onHYCreateViewHolder.
        return getModel(position);
    }

    /**
     * Releases the controller hook. After this, results no longer reach onSuccess.
     */
    public void cleanHooks() {
        if (mHook != null) {
            mHook.destroy();
        }
    }
}
