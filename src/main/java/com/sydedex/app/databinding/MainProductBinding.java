/*
 * Binds the fragment_main_product_layout screen: a root LinearLayout that holds an included
 * toolbar layout and a RecyclerView. The include table has the base class bind the included layout
 * and put its binding in slot 1, so toolbar is a nested binding object rather than a view. That
 * nested binding is observed as local field 0, and a change in it sets a dirty bit here.
 * Invalidation, pending checks and rebinding of this binding are each passed on to the toolbar as
 * well.
 */
package com.sydedex.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.sydedex.app.R;

public class MainProductBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Sized for the three slots. setIncludes(0, ...) places the include named
        // common_toolbar_binding directly under the view in slot 0, gives it slot 1 and binds it
        // with that layout resource.
        sIncludes = new android.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
            new String[] {"common_toolbar_binding"},
            new int[] {1},
            new int[] {com.sydedex.app.R.layout.common_toolbar_binding});
        sViewsWithIds = new android.util.SparseIntArray();
        // The RecyclerView takes slot 2, the one left after the root (0) and the include (1).
        sViewsWithIds.put(R.id.recycler_view, 2);
    }
    // views
    public final android.support.v7.widget.RecyclerView recyclerView;
    public final com.sydedex.app.databinding.CommonToolbarBindingBinding toolbar;
    private final android.widget.LinearLayout mboundView0;

    /**
     * Bit 0x1 marks a change reported by the toolbar and bit 0x2 marks a full invalidation.
     * Starting at -1 sets both until the constructor's invalidateAll leaves only 0x2.
     */
    private long mDirtyFlags = -1L;
    public MainProductBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The 1 reserves one observed local field, which onFieldChange receives as localFieldId 0
        // for the toolbar.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.recyclerView = (android.support.v7.widget.RecyclerView) bindings[2];
        this.toolbar = (com.sydedex.app.databinding.CommonToolbarBindingBinding) bindings[1];
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating this binding also invalidates the include, so a full refresh reaches the
        // toolbar's own views.
        toolbar.invalidateAll();
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending when either its own flags or the included binding's work
        // is outstanding.
        if (toolbar.hasPendingBindings()) {
                return true;
        }
        return false;
    }

    public boolean setVariable(int variableId, Object variable) {
            return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one. Any other id falls through and returns false.
                return onChangeToolbar((com.sydedex.app.databinding.CommonToolbarBindingBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeToolbar(com.sydedex.app.databinding.CommonToolbarBindingBinding toolbar, int fieldId) {
        switch (fieldId) {
            // fieldId 0 is the data-binding id for "all fields changed". Setting 0x1 and returning
            // true lets the base class schedule a rebind.
            case 0 :
                {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Runs the toolbar's pending work as part of this pass, whichever bits were set.
        toolbar.executePendingBindings();
    }
    public static MainProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainProductBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (MainProductBinding)android.databinding.DataBindingUtil.<MainProductBinding>inflate(inflater, com.sydedex.app.R.layout.fragment_main_product_layout, root, attachToRoot, bindingComponent);
    }
    public static MainProductBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainProductBinding inflate(LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.sydedex.app.R.layout.fragment_main_product_layout, null, false), bindingComponent);
    }
    public static MainProductBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static MainProductBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // Only a root inflated from fragment_main_product_layout carries this marker. Any other
        // tag, or a null one, throws.
        if (!"layout/fragment_main_product_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new MainProductBinding(bindingComponent, view);
    }
}
