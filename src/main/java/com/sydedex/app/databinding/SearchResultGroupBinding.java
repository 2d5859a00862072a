/*
 * Binds the search-results-to-group screen, whose root holds an included toolbar layout and a
 * RecyclerView. The static includes table puts the toolbar's own binding in slot 1, viewsWithIds
 * puts the RecyclerView in slot 2, and the root sits in slot 0. invalidateAll, hasPendingBindings
 * and executeBindings each also invalidate, query or run the toolbar binding, so the parent and
 * child update together.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.sydedex.app.R;

public class SearchResultGroupBinding extends ViewDataBinding {

    /**
     * Sized 3 to match the bindings array; entry 0 records that the root view contains the
     * include.
     */
    private static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(3);

    private static final SparseIntArray viewsWithIds;

    static {

        // The include inside slot 0 uses the common_toolbar_binding layout, and its binding goes
        // to slot 1, so mapBindings places a CommonToolbarBindingBinding there rather than a plain
        // view.
        includes.setIncludes(0, new String[]{"common_toolbar_binding"}, new int[]{1}, new int[]{R.layout.common_toolbar_binding});

        viewsWithIds = new SparseIntArray();

        // Slot 2 follows the include's slot 1, so the array needs three entries.
        viewsWithIds.put(R.id.recycler_view,2);

    }

    public final RecyclerView recyclerView;

    private long dirtyFlags = -1;

    /**
     * Private, so callers reach only the RecyclerView; the toolbar binding is driven solely
     * through this class's overrides.
     */
    private final CommonToolbarBindingBinding toolbarBinding;

    private final LinearLayout rootLayout;

    public SearchResultGroupBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Three slots: the root at 0, the toolbar binding at 1 and the RecyclerView at 2.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, includes, viewsWithIds);

        this.toolbarBinding = (CommonToolbarBindingBinding) bindings[1];

        this.rootLayout = (LinearLayout) bindings[0];

        // Clearing the root tag removes the layout tag that bind checks, so the same view cannot
        // be bound twice.
        this.rootLayout.setTag(null);

        this.recyclerView = (RecyclerView) bindings[2];

        setRootTag(root);

        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized(this) {

            dirtyFlags = 0x1L;
        }

        // Without this call the toolbar's own views would not be refreshed when the whole screen
        // is invalidated.
        toolbarBinding.invalidateAll();

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        // The screen counts as pending while the toolbar still has work, even when this binding's
        // own flag is clear.
        if(toolbarBinding.hasPendingBindings()) {

            return true;

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        return false;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized(this) {

            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

        // Runs the toolbar's pending pass after this binding's flag is cleared; this is the only
        // view work the pass does.
        toolbarBinding.executePendingBindings();

    }

    public static SearchResultGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static SearchResultGroupBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        return (SearchResultGroupBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_search_to_group_activity, root, attachToRoot, bindingComponent);

    }

    public static SearchResultGroupBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static SearchResultGroupBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // A null parent means the root's layout parameters are not resolved against a container
        // before bind verifies the tag.
        return bind(inflater.inflate(R.layout.activity_search_to_group_activity, null, false), bindingComponent);

    }

    public static SearchResultGroupBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static SearchResultGroupBinding bind(View view, DataBindingComponent bindingComponent) {

        // A root without this exact tag, such as a view from another layout, is rejected before
        // the included toolbar is mapped.
        if (!"layout/activity_search_to_group_activity_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new SearchResultGroupBinding(bindingComponent, view);

    }
}
