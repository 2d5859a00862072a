/*
 * Binds the shopping cart screen's nine ID-tagged views to typed fields: a container, the
 * select-all icon, the total, the edit and completed bars and their action texts. viewsWithIds
 * assigns them slots 1–9, and mapBindings fills a ten-entry array with the root in slot 0, from
 * which the constructor casts each field. The binding accepts no variables and observes no fields,
 * so invalidateAll only sets a flag and schedules a pass, and executeBindings only clears it. bind
 * checks the root view's layout tag before it constructs a binding.
 */
package com.sydedex.app.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sydedex.app.R;

public class ShoppingCartBinding extends ViewDataBinding {

    /**
     * No nested layouts, so no slot holds a child binding.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds;

    static {

        viewsWithIds = new SparseIntArray();

        // Slot numbers must stay unique and below the count passed to mapBindings (10); adding a
        // view ID means raising that count.
        viewsWithIds.put(R.id.fl_container,1);

        viewsWithIds.put(R.id.iv_select_all,2);

        viewsWithIds.put(R.id.ll_total_amount,3);

        viewsWithIds.put(R.id.tv_total,4);

        viewsWithIds.put(R.id.ll_edit,5);

        viewsWithIds.put(R.id.tv_collect,6);

        viewsWithIds.put(R.id.tv_delete,7);

        viewsWithIds.put(R.id.ll_completed,8);

        viewsWithIds.put(R.id.tv_payment,9);

    }

    public final FrameLayout flContainer;

    public final ImageView ivSelectAll;

    public final LinearLayout llCompleted;

    public final LinearLayout llEdit;

    public final LinearLayout llTotalAmount;

    public final TextView tvCollect;

    public final TextView tvDelete;

    public final TextView tvPayment;

    public final TextView tvTotal;

    /**
     * -1 sets every bit; the constructor's invalidateAll narrows it to 0x1.
     */
    private long dirtyFlags = -1;

    private final LinearLayout rootLayout;

    public ShoppingCartBinding(DataBindingComponent bindingComponent, View root) {

        super(bindingComponent, root, 0);

        // Ten slots: the root at 0 plus the nine IDs at 1–9.
        final Object[] bindings = mapBindings(bindingComponent, root, 10, includes, viewsWithIds);

        this.flContainer = (FrameLayout) bindings[1];

        this.ivSelectAll = (ImageView) bindings[2];

        this.llCompleted = (LinearLayout) bindings[8];

        this.llEdit = (LinearLayout) bindings[5];

        this.llTotalAmount = (LinearLayout) bindings[3];

        this.rootLayout = (LinearLayout) bindings[0];

        // Drops the root's layout tag once it is mapped, so a second bind on this view throws.
        this.rootLayout.setTag(null);

        this.tvCollect = (TextView) bindings[6];

        this.tvDelete = (TextView) bindings[7];

        this.tvPayment = (TextView) bindings[9];

        this.tvTotal = (TextView) bindings[4];

        // Registers the binding on the root view so it can be looked up from the view.
        setRootTag(root);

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

            // Any nonzero value, whether the initial -1 or the 0x1 set by invalidateAll, means a
            // pass is still due.
            if (dirtyFlags != 0) {

                return true;

            }

        }

        return false;

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {

        // Every variable ID is refused, so callers always get false and no view changes.
        return false;

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, because the constructor passes 0 local fields, so no field change
        // ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags = 0;

        synchronized(this) {

            dirtyFlags = this.dirtyFlags;

            // Zeroing under the lock makes hasPendingBindings report false once this pass has
            // taken the flags.
            this.dirtyFlags = 0;

        }

    }

    public static ShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {

        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());

    }

    public static ShoppingCartBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, DataBindingComponent bindingComponent) {

        // DataBindingUtil inflates activity_shopping_cart_layout and returns its binding, and the
        // cast assumes that layout maps to this class.
        return (ShoppingCartBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_shopping_cart_layout, root, attachToRoot, bindingComponent);

    }

    public static ShoppingCartBinding inflate(LayoutInflater inflater) {

        return inflate(inflater, DataBindingUtil.getDefaultComponent());

    }

    public static ShoppingCartBinding inflate(LayoutInflater inflater, DataBindingComponent bindingComponent) {

        // Inflated with no parent and not attached, so the caller must add the returned root view
        // to a container itself.
        return bind(inflater.inflate(R.layout.activity_shopping_cart_layout, null, false), bindingComponent);

    }

    public static ShoppingCartBinding bind(View view) {

        return bind(view, DataBindingUtil.getDefaultComponent());

    }

    public static ShoppingCartBinding bind(View view, DataBindingComponent bindingComponent) {

        // For example, a view inflated from another layout carries a different tag, or null, and
        // gets a RuntimeException that names that tag.
        if (!"layout/activity_shopping_cart_layout_0".equals(view.getTag())) {

            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());

        }

        return new ShoppingCartBinding(bindingComponent, view);

    }
}
