/*
 * Binds the address form's four text fields, the default checkbox and the submit text to typed
 * fields, so code can read and set them directly. A static id table fixes each view's slot from 1
 * to 6, and the constructor takes those slots from the array mapBindings returns, with the root in
 * slot 0. Construction ends by marking the binding dirty and requesting a rebind. The layout holds
 * no expressions, so a rebind only clears that mark. The inflate and bind factories are the ways
 * in, and bind refuses views from other layouts.
 */
package com.sydedex.app.databinding;

/**
 * Binding for activity_address_add_layout, the new address form. It declares no variables.
 */
public class AddressAddBinding extends android.databinding.ViewDataBinding  {

    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id's slot must match the index the constructor casts from. For example,
        // cb_default_address at 5 becomes cbDefaultAddress from bindings[5].
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.sydedex.app.R.id.et_receiver_name, 1);
        sViewsWithIds.put(com.sydedex.app.R.id.et_receiver_phone, 2);
        sViewsWithIds.put(com.sydedex.app.R.id.et_receiver_province_city, 3);
        sViewsWithIds.put(com.sydedex.app.R.id.et_receiver_street, 4);
        sViewsWithIds.put(com.sydedex.app.R.id.cb_default_address, 5);
        sViewsWithIds.put(com.sydedex.app.R.id.tv_submit, 6);
    }
    // views
    public final android.widget.CheckBox cbDefaultAddress;
    public final android.widget.EditText etReceiverName;
    public final android.widget.EditText etReceiverPhone;
    public final android.widget.EditText etReceiverProvinceCity;
    public final android.widget.EditText etReceiverStreet;
    private final android.widget.LinearLayout mboundView0;
    public final android.widget.TextView tvSubmit;

    /**
     * All bits are set at first, so the binding reports pending work even before the constructor
     * calls invalidateAll.
     */
    private long mDirtyFlags = -1;

    public AddressAddBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        super(bindingComponent, root, 0);
        // The count 7 covers slots 0 to 6 and must stay one past the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        this.cbDefaultAddress = (android.widget.CheckBox) bindings[5];
        this.etReceiverName = (android.widget.EditText) bindings[1];
        this.etReceiverPhone = (android.widget.EditText) bindings[2];
        this.etReceiverProvinceCity = (android.widget.EditText) bindings[3];
        this.etReceiverStreet = (android.widget.EditText) bindings[4];
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Removes the layout tag from the root after mapping.
        this.mboundView0.setTag(null);
        this.tvSubmit = (android.widget.TextView) bindings[6];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Guards the flags against a concurrent read-and-clear in executeBindings.
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Queues a bind pass instead of running one right away.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is turned down.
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
            // Taking and zeroing the flags in one locked step makes hasPendingBindings false
            // afterward.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    public static AddressAddBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Hands inflation to DataBindingUtil along with the parent and the attach flag, and narrows
     * its generic result to this type.
     */
    public static AddressAddBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, android.databinding.DataBindingComponent bindingComponent) {
        return (AddressAddBinding)android.databinding.DataBindingUtil.<AddressAddBinding>inflate(inflater, com.sydedex.app.R.layout.activity_address_add_layout, root, attachToRoot, bindingComponent);
    }
    public static AddressAddBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddressAddBinding inflate(android.view.LayoutInflater inflater, android.databinding.DataBindingComponent bindingComponent) {
        // No parent is given, so the root's layout parameters from XML are left unresolved before
        // bind checks the tag.
        return bind(inflater.inflate(com.sydedex.app.R.layout.activity_address_add_layout, null, false), bindingComponent);
    }
    public static AddressAddBinding bind(android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static AddressAddBinding bind(android.view.View view, android.databinding.DataBindingComponent bindingComponent) {
        // A view from any other layout, or one with no tag, fails this check and throws.
        if (!"layout/activity_address_add_layout_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AddressAddBinding(bindingComponent, view);
    }
}
