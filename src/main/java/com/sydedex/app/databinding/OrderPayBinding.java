/*
 * Binds the order payment screen's views to typed fields so callers can reach them without
 * lookups. A static table maps six view IDs to slots 1–6 of the array that mapBindings fills while
 * walking the inflated tree, and slot 0 holds the root view. The constructor casts each slot into
 * its field. The inflate overloads either go through DataBindingUtil or inflate directly and then
 * call bind, which checks the root's layout tag before constructing. No variables are accepted, so
 * a rebinding pass only clears the dirty flag.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.R;

public class OrderPayBinding extends ViewDataBinding {

    /**
     * Null because the layout has no nested includes, so mapBindings creates no child bindings.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Maps each resource ID to its slot in the bindings array; slot 0 is kept for the root view,
     * so the IDs start at 1.
     */
    private static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.bottom,1);

        viewsWithIds.put(R.id.tv_total_label,2);

        viewsWithIds.put(R.id.tv_count_money,3);

        viewsWithIds.put(R.id.tv_submit_order,4);

        viewsWithIds.put(R.id.rv_content,5);

        viewsWithIds.put(R.id.tip,6);

    }

    public final RelativeLayout bottom;

    public final View head;

    public final RecyclerView rvContent;

    public final TextView tip;

    public final TextView tvCountMoney;

    public final TextView tvSubmitOrder;

    public final TextView tvTotalLabel;

    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to the single bit 0x1,
     * and executeBindings resets it to 0.
     */
    private long dirtyFlags = -1;

    private final RelativeLayout headLayout;

    public OrderPayBinding(DataBindingComponent bindingComponent, View root) {

        // The 0 tells the base class that this binding observes no local fields, which is why
        // onFieldChange never has anything to handle.
        super(bindingComponent, root, 0);

        // Seven slots: the root plus the six IDs in viewsWithIds; a smaller count would leave the
        // higher IDs without a place in the array.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, includes, viewsWithIds);

        this.bottom = (RelativeLayout) bindings[1];

        this.head = (View) bindings[0];

        // head and headLayout both take slot 0, the root view; clearing its tag removes the layout
        // tag that bind checks, so binding the same view a second time throws.
        this.head.setTag(null);

        this.headLayout = (RelativeLayout) bindings[0];

        this.headLayout.setTag(null);

        this.rvContent = (RecyclerView) bindings[5];

        this.tip = (TextView) bindings[6];

        this.tvCountMoney = (TextView) bindings[3];

        this.tvSubmitOrder = (TextView) bindings[4];

        this.tvTotalLabel = (TextView) bindings[2];

        // Stores this binding on the root so that DataBindingUtil can find it from the view later.
        setRootTag(root);

        // Marks the binding dirty and schedules a pass, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();

    }

    @Override
    public void invalidateAll() {

        synchronized(this) {

            dirtyFlags = 0x1L;
        }

        requestRebind();

    }

    @Override
    public boolean hasPendingBindings() {

        synchronized(this) {

            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every variable ID is refused with false, so setting a variable changes no view.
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

            // Read and clear happen under the same lock as invalidateAll's write, so an
            // invalidation after the clear leaves the flag set for the next pass.
            dirtyFlags = this.dirtyFlags;

            this.dirtyFlags = 0;

        }

    }

    public static OrderPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static OrderPayBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // DataBindingUtil inflates activity_pay_layout with the given parent and returns the
        // binding it made for that layout, which is cast to this class here.
        return (OrderPayBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_pay_layout, root, attachToRoot, bindingComponent);

    }

    public static OrderPayBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static OrderPayBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflates with no parent, so the root's layout parameters are not resolved against any
        // container, and then bind checks and wraps the view.
        return bind(inflater.inflate(R.layout.activity_pay_layout, null, false), bindingComponent);

    }

    public static OrderPayBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static OrderPayBinding bind(View view, DataBindingComponent bindingComponent) {

        // A view whose tag differs fails here before any field is cast, including one that was
        // already bound and had its tag cleared.
        if (!"layout/activity_pay_layout_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new OrderPayBinding(bindingComponent, view);

    }
}
