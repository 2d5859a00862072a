/*
 * Shows one ArtDetail in the item_art_basic_info layout. setArt stores the item and sets dirty bit
 * 1, while invalidateAll sets bit 2. executeBindings checks either bit through the mask 3 and then
 * recomputes and rewrites ten tagged views: name, price, size, style, frame, quantity, address,
 * and the visibility of the description block. A null art is shown as if every field were empty or
 * zero. The share image is found only by id and is never written here.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;
import com.sydedex.bean.ArtDetail;

public class ItemArtInfoBinding extends ViewDataBinding{
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only iv_share is found by id, at slot 11. Slots 1 to 10 are views the layout tags for
     * binding, and they receive values in executeBindings.
     */
    private static final SparseIntArray sViewsWithIds;
    public final ImageView ivShare;
    public final LinearLayout llDescription;
    private final LinearLayout rootLayout;
    private final View viewDivider;
    public final TextView tvArtAddress;
    public final TextView tvArtDescMore;
    public final TextView tvArtFrame;
    public final TextView tvArtName;
    public final TextView tvArtPrice;
    public final TextView tvArtQty;
    public final TextView tvArtStyle;
    public final TextView tvArtTypeSizeYear;
    private ArtDetail mArt;
    /**
     * Every bit is set until invalidateAll narrows the value to bit 2, so the first pass always
     * runs.
     */
    private long mDirtyFlags = -1L;

    public ItemArtInfoBinding(DataBindingComponent component, View view) {
        super(component, view, 0);
        // The count 12 covers the root at slot 0 up to the share image at slot 11.
        Object[] bindings = mapBindings(component, view, 12, sIncludes, sViewsWithIds);
        this.ivShare = ((ImageView) bindings[11]);
        this.llDescription = ((LinearLayout) bindings[8]);
        // Each bound view has its binding tag cleared after mapping; ivShare keeps its tag because
        // it is found by id only.
        this.llDescription.setTag(null);
        this.rootLayout = ((LinearLayout) bindings[0]);
        this.rootLayout.setTag(null);
        this.viewDivider = ((View) bindings[10]);
        this.viewDivider.setTag(null);
        this.tvArtAddress = ((TextView) bindings[7]);
        this.tvArtAddress.setTag(null);
        this.tvArtDescMore = ((TextView) bindings[9]);
        this.tvArtDescMore.setTag(null);
        this.tvArtFrame = ((TextView) bindings[5]);
        this.tvArtFrame.setTag(null);
        this.tvArtName = ((TextView) bindings[1]);
        this.tvArtName.setTag(null);
        this.tvArtPrice = ((TextView) bindings[2]);
        this.tvArtPrice.setTag(null);
        this.tvArtQty = ((TextView) bindings[6]);
        this.tvArtQty.setTag(null);
        this.tvArtStyle = ((TextView) bindings[4]);
        this.tvArtStyle.setTag(null);
        this.tvArtTypeSizeYear = ((TextView) bindings[3]);
        this.tvArtTypeSizeYear.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 2 stands for a full refresh and is separate from bit 1, which setArt sets.
            // executeBindings reacts to either bit through the mask 3.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            // Id 1 is the art variable. Any other id returns false, which tells the caller the
            // value was not taken.
            case 1:
                setArt((ArtDetail) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    public void setArt(ArtDetail art) {
        this.mArt = art;
        synchronized(this) {
            // The bit is ORed in, so a pending invalidate bit is kept.
            this.mDirtyFlags |= 1L;
        }
        // Notifies listeners of property 1. The views only change later, when the scheduled rebind
        // runs executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    public ArtDetail getArt() {
        return this.mArt;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String srtFrameDesc1 = null;
        String artName1 = null;
        String artDesc1 = null;
        String artStyle1 = null;
        int name = 0;
        String address1 = null;
        String typeSizeYear = null;
        String srtFrameDesc = null;
        boolean isFrame = false;
        boolean descIsEmpty = false;
        // Reads the current art into a local once, so a setArt during this pass does not mix two
        // items.
        ArtDetail art = this.mArt;
        String qty = null;
        String price = null;
        boolean qtyIsZero = false;
        boolean addressIsEmpty = false;
        int llViewVisible = 0;
        if ((3L & dirtyFlags) != 0L) {
            // With a null art, the defaults stay in place: null title, description, category,
            // location, size and price, not framed, and a quantity of 0.
            if (art != null) {
                artName1 = art.title;
                isFrame = art.framed;
                artDesc1 = art.description;
                artStyle1 = art.category;
                name = art.qty;
                address1 = art.location;
                typeSizeYear = art.getArtSize();
                price = art.getShowPrice();
            }
            // Bits 4 to 2048 record which side of each choice below was taken. Of these, only bit
            // 1024, meaning the quantity is not zero, is tested again.
            if ((3L & dirtyFlags) != 0L) {
                if (isFrame) {
                    dirtyFlags |= 512L;
                } else {
                    dirtyFlags |= 256L;
                }
            }
            // The frame text comes from resource strings, so a null art shows the unframe string.
            if (isFrame) {
                srtFrameDesc1 = tvArtFrame.getResources().getString(R.string.framed);
            } else {
                srtFrameDesc1 = tvArtFrame.getResources().getString(R.string.unframe);
            }
            // TextUtils.isEmpty treats null and "" the same, so either one hides the description
            // views.
            descIsEmpty = TextUtils.isEmpty(artDesc1);
            // From here on, isFrame holds whether the category is null and chooses the style text;
            // the frame text is already set.
            isFrame = artStyle1 == null;
            qtyIsZero = name == 0;
            addressIsEmpty = address1 == null;
            if ((3L & dirtyFlags) != 0L) {
                if (descIsEmpty) {
                    dirtyFlags |= 32L;
                } else {
                    dirtyFlags |= 16L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (isFrame) {
                    dirtyFlags |= 8L;
                } else {
                    dirtyFlags |= 4L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (qtyIsZero) {
                    dirtyFlags |= 2048L;
                } else {
                    dirtyFlags |= 1024L;
                }
            }
            if ((3L & dirtyFlags) != 0L) {
                if (addressIsEmpty) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            // 8 is View.GONE and 0 is View.VISIBLE. The same value is applied to the description
            // layout, the divider and the "more" text.
            if (descIsEmpty) {
                llViewVisible = 8;
            } else {
                llViewVisible = 0;
            }
        }
        if ((3L & dirtyFlags) != 0L) {
            // A null category shows the placeholder "未知"; otherwise the category is shown. After
            // this, artStyle1 is reused for the address text.
            if (isFrame) {
                srtFrameDesc = "未知";
            } else {
                srtFrameDesc = artStyle1;
            }
            // Only a null location gets the placeholder; an empty location string is passed
            // through as it is.
            if (addressIsEmpty) {
                artStyle1 = "未知";
            } else {
                artStyle1 = address1;
            }
        }
        // The quantity string is formatted only when bit 1024 was set. For example, qty 3 formats
        // art_qty with 3, while qty 0 skips this step and leaves qty null.
        if ((1024L & dirtyFlags) != 0L) {
            qty = tvArtQty.getResources().getString(R.string.art_qty, Integer.valueOf(name));
        }
        if ((3L & dirtyFlags) != 0L) {
            // address1 is reused to hold the quantity text: the sold_out string when the quantity
            // is 0, otherwise the formatted qty.
            if (qtyIsZero) {
                address1 = tvArtQty.getResources().getString(R.string.sold_out);
            } else {
                address1 = qty;
            }
        }
        // All ten views are written in one pass whenever bit 1 or bit 2 was set.
        if ((3L & dirtyFlags) != 0L) {
            this.llDescription.setVisibility(llViewVisible);
            this.viewDivider.setVisibility(llViewVisible);
            TextViewBindingAdapter.setText(this.tvArtAddress, artStyle1);
            this.tvArtDescMore.setVisibility(llViewVisible);
            TextViewBindingAdapter.setText(this.tvArtFrame, srtFrameDesc1);
            TextViewBindingAdapter.setText(this.tvArtName, artName1);
            TextViewBindingAdapter.setText(this.tvArtPrice, price);
            TextViewBindingAdapter.setText(this.tvArtQty, address1);
            TextViewBindingAdapter.setText(this.tvArtStyle, srtFrameDesc);
            TextViewBindingAdapter.setText(this.tvArtTypeSizeYear, typeSizeYear);
        }
    }

    public static ItemArtInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtInfoBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {
        // Attaches the inflated view to the parent only when attachToRoot is true.
        return (ItemArtInfoBinding) DataBindingUtil.inflate(inflater, R.layout.item_art_basic_info, root, attachToRoot, bindingComponent);
    }

    public static ItemArtInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtInfoBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {
        // Inflates with no parent and checks the root's marker tag through bind.
        return bind(inflater.inflate(R.layout.item_art_basic_info, null, false), bindingComponent);
    }

    public static ItemArtInfoBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ItemArtInfoBinding bind(View view, DataBindingComponent bindingComponent) {
        // Any other tag, including a null one, throws an exception naming the tag found.
        if (!"layout/item_art_basic_info_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new ItemArtInfoBinding(bindingComponent, view);
        }
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_share, 11);
    }
}
