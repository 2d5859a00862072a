/*
 * Binds the FAQ layout's views to public fields and has nothing to bind dynamically. The static
 * table maps each view id to a slot of the array that mapBindings fills. The constructor casts
 * those slots into the fields, clears the root's layout tag and schedules a first, empty rebind.
 * The dirty flag is the only mutable state; invalidateAll sets it and executeBindings clears it,
 * each under the instance lock.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_faq_layout, the FAQ page, four sections in a scroll view, each a header, a
 * divider and a content text that the page opens and closes. It declares no variables.
 */
public class ActivityFaqBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Keys are view ids and values are slots in the bindings array; slot 0 is left for the
        // root.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.scroll_view, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_order, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_order_divider, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_order_content, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_package, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_package_divider, 6);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_package_content, 7);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_return_goods, 8);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_return_goods_content_divider, 9);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_return_goods_content, 10);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_contact_us, 11);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_contact_us_content_divider, 12);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_faq_contact_us_content, 13);
    }
    // views
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.ScrollView scrollView;
    public final android.widget.TextView tvFaqContactUs;
    public final android.widget.TextView tvFaqContactUsContent;
    public final android.view.View tvFaqContactUsContentDivider;
    public final android.widget.TextView tvFaqOrder;
    public final android.widget.TextView tvFaqOrderContent;
    public final android.view.View tvFaqOrderDivider;
    public final android.widget.TextView tvFaqPackage;
    public final android.widget.TextView tvFaqPackageContent;
    public final android.view.View tvFaqPackageDivider;
    public final android.widget.TextView tvFaqReturnGoods;
    public final android.widget.TextView tvFaqReturnGoodsContent;
    public final android.view.View tvFaqReturnGoodsContentDivider;

    /**
     * Starts as -1, with every bit set, until the constructor's invalidateAll narrows it to the
     * single bit.
     */
    private long mDirtyFlags = -1;

    public ActivityFaqBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // There are 14 slots: the root at 0 plus the 13 ids in the static table, so tvFaqContactUs
        // reads slot 11 and its content reads slot 13.
        final Object[] bindings = mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // The layout tag that bind matched is not needed once the views are mapped.
        this.mboundView0.setTag(null);
        this.scrollView = (android.widget.ScrollView) bindings[1];
        this.tvFaqContactUs = (android.widget.TextView) bindings[11];
        this.tvFaqContactUsContent = (android.widget.TextView) bindings[13];
        this.tvFaqContactUsContentDivider = (android.view.View) bindings[12];
        this.tvFaqOrder = (android.widget.TextView) bindings[2];
        this.tvFaqOrderContent = (android.widget.TextView) bindings[4];
        this.tvFaqOrderDivider = (android.view.View) bindings[3];
        this.tvFaqPackage = (android.widget.TextView) bindings[5];
        this.tvFaqPackageContent = (android.widget.TextView) bindings[7];
        this.tvFaqPackageDivider = (android.view.View) bindings[6];
        this.tvFaqReturnGoods = (android.widget.TextView) bindings[8];
        this.tvFaqReturnGoodsContent = (android.widget.TextView) bindings[10];
        this.tvFaqReturnGoodsContentDivider = (android.view.View) bindings[9];
        setRootTag(root);
        // Marks the binding dirty so a rebind is scheduled even though no expression waits to run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single flag bit covers the whole layout, since there are no variables to track
                // separately.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings first runs and zeroes the flag.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is reported as not handled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields there is never a change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Swapping the flag out under the lock is the whole rebind, as the layout has no
        // expressions to evaluate.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    /**
     * The inflate and bind overloads fall back to the default component when none is passed.
     */
    public static ActivityFaqBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (ActivityFaqBinding)android.databinding.DataBindingUtil.<ActivityFaqBinding>inflate(inflater, com.sydedex.app.R.layout.activity_faq_layout, root, attachToRoot, bindingComponent);
    }
    public static ActivityFaqBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the layout tag
        // is checked.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_faq_layout, null, false), bindingComponent);
    }
    public static ActivityFaqBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActivityFaqBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this tag; any other view, or one with no
        // tag, makes this throw.
        if (!"layout/activity_faq_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityFaqBinding(bindingComponent, view);
    }
}
