/*
 * Form for creating, editing or deleting a shipping address; onViewCreated picks the mode from the
 * arguments, where an "address" entry means edit and anything else means add. Save in the toolbar
 * checks name, phone and street, then sends an add or modify request through orderControl;
 * province, city and district come from the city picker via onActivityResult. Results arrive in
 * onSuccess and onError keyed by the ids bound in addHook. When the default box is ticked, an add
 * or modify is followed by a set-default request.
 */
package com.sydedex.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.OrderControl;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYOnClick;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexToastUtil;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.request.body.DefaultAddressId;
import com.sydedex.protocol.mode.response.AddAddressDetail;

@HYLayout(R.layout.fragment_add_address_layout)
public class AddAddressFragment extends BaseFragment {

    private static final int ADD = 0;
    private static final int SAVE = 1;
    private static final int ORDER_ADD = 2;

    @HYView(R.id.et_name)
    EditText et_name;
    @HYView(R.id.et_phone)
    EditText et_phone;
    @HYView(R.id.et_province)
    TextView et_province;
    @HYView(R.id.et_address)
    EditText et_address;
    @HYView(R.id.cb_default_address)
    CheckBox cb_default_address;
    @HYView(R.id.rl_delete_address)
    RelativeLayout rl_delete_address;
    @HYView(R.id.rl_province)
    RelativeLayout rl_province;

    /**
     * Chooses between the add request and the modify request when Save is pressed.
     */
    int mode = ADD;

    OrderControl orderControl = new OrderControl();

    /**
     * province, city and district are filled from the edited address or from the picker result and
     * sent with the request unchanged, so in add mode they stay null if no city was picked.
     */
    String name, phone, address, province, city, district;

    AddAddressDetail addAddressDetail;

    /**
     * The edited address's id, kept because the object's own id is cleared before the modify
     * request and is needed again for set-default.
     */
    String savedId;

    /**
     * Taken from the arguments in add mode; 0, the value when the key is absent, means no result
     * is handed back to the caller.
     */
    private int requestCode;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showNavigationIcon();
        Bundle bundle = getArguments();
        // Defaults to add mode with the delete row hidden; only an address in the arguments
        // switches to edit.
        mode = ADD;
        rl_delete_address.setVisibility(View.GONE);
        if (bundle != null) {
            mode = SAVE;
            addAddressDetail = (AddAddressDetail) bundle.getSerializable("address");
            if (addAddressDetail == null) {
                mode = ADD;
                // The arguments exist but carry no address, as when AddressActivity opens the form
                // for a new address, so the caller's request code is kept for the result.
                requestCode = getArguments().getInt("requestCode");
            } else {
                et_name.setText(addAddressDetail.getName());
                et_phone.setText(addAddressDetail.getPhone());
                et_address.setText(addAddressDetail.getAddress());

                province = addAddressDetail.getProvince();
                city = addAddressDetail.getCity();
                district = addAddressDetail.getDistrict();
                String is_default = addAddressDetail.getIs_default();
                StringBuffer str = new StringBuffer();
                str.append(province);
                str.append(city);
                // The district is left out when it holds the text "null"; province and city are
                // appended unchanged, so a null value would append the text "null".
                if (!"null".equals(district)) {
                    str.append(district);
                }
                et_province.setText(str.toString());
                // The server sends is_default as true or false, as AddressAdapter reads it.
                if ("true".equals(is_default)) {
                    cb_default_address.setChecked(true);
                } else {
                    cb_default_address.setChecked(false);
                }
                rl_delete_address.setVisibility(View.VISIBLE);
                setTitle(getString(R.string.address_detail));
            }
        }
    }

    @Override
    protected void onCreateToolBarOptionsMenu(Menu menu, MenuInflater inflater) {
        // Item id 100 is the one onToolBarOptionsItemSelected checks for Save.
        MenuItem menuItem =menu.add(0, 100, 0, getString(R.string.save));
        MenuItemCompat.setShowAsAction(menuItem, MenuItemCompat.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onToolBarOptionsItemSelected(MenuItem item, Menu menu) {
        if (item.getItemId() == 100) {
            name = et_name.getText().toString();
            phone = et_phone.getText().toString();
            address = et_address.getText().toString();
            // Only the first empty field, checked in the order name, phone, address, gets a toast,
            // and no request is sent.
            if (TextUtils.isEmpty(name)) {
                SydedexToastUtil.showShoreToast(getActivity(), R.string.save_miss_name);
                return super.onToolBarOptionsItemSelected(item, menu);
            } else if (TextUtils.isEmpty(phone)) {
                SydedexToastUtil.showShoreToast(getActivity(), R.string.login_miss_phone);
                return super.onToolBarOptionsItemSelected(item, menu);
            } else if (TextUtils.isEmpty(address)) {
                SydedexToastUtil.showShoreToast(getActivity(), R.string.save_miss_address);
                return super.onToolBarOptionsItemSelected(item, menu);
            }

            showLoadingDialog();

            switch (mode) {
                case ADD:
                    orderControl.addAddress(AddAddress
                            .build(phone, name, address, UserManagerControl.getInstance().getId(), "100000", province, city, district));
                    break;
                case SAVE:
                    // The id is moved out of the body: it is saved for the set-default step,
                    // passed as its own argument, and cleared on the object before the object is
                    // sent.
                    String id = addAddressDetail.getId();
                    savedId = id;
                    addAddressDetail.setName(name);
                    addAddressDetail.setPhone(phone);
                    addAddressDetail.setAddress(address);
                    addAddressDetail.setId(null);
                    addAddressDetail.setProvince(province);
                    addAddressDetail.setCity(city);
                    addAddressDetail.setDistrict(district);
                    orderControl.modifyAddress(id, addAddressDetail);
                    break;
            }
        }
        return super.onToolBarOptionsItemSelected(item, menu);
    }

    @HYOnClick({R.id.rl_province, R.id.rl_delete_address})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_province:

                // Opens the city picker with request code 100, which onActivityResult matches.
                AddressActivity.launchSelectCity(this, 100);
                break;
            case R.id.rl_delete_address:
                showLoadingDialog();
                // This row is visible only in edit mode, where addAddressDetail is set, so its id
                // is available here.
                orderControl.deleteAddress(addAddressDetail.getId());
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 100 && data != null && data.getExtras() != null) {
            String cityInfo = data.getExtras().getString("cityInfo");
            et_province.setText(cityInfo);
            province = data.getExtras().getString("province");
            city = data.getExtras().getString("city");
            // An empty or missing district becomes null, so a previous pick does not carry over.
            if (!TextUtils.isEmpty(data.getExtras().getString("district"))) {
                district = data.getExtras().getString("district");
            } else {
                district = null;
            }

        }

    }

    @Override
    public void onSuccess(int id, Object content) {
        switch (id) {
            case 2://添加地址
                // Id 2 is the add result; the returned address supplies the id for the set-default
                // request.
                final AddAddressDetail addAddressDetail = (AddAddressDetail) content;
                if (cb_default_address.isChecked()) {
                    //设置默认收货地址
                    orderControl.setDefaultAddressId(DefaultAddressId.build(addAddressDetail.getId()));
                } else {
                    hideLoadingDialog();
                    SydedexToastUtil.showShoreToast(getActivity(), R.string.save_success);
                }
                // The fragment then finishes at once in both branches, without waiting for the id
                // 3 callback. When a request code was given, the new address goes back with that
                // code as the result code.
                if (this.requestCode != 0) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("address", addAddressDetail);
                    Intent intent = new Intent();
                    intent.putExtras(bundle);
                    getActivity().setResult(this.requestCode, intent);
                }
                finish();
                break;
            case 3://默认地址Id

                // Id 3 ends either chain: set-default succeeded after an add or a modify.
                hideLoadingDialog();
                SydedexToastUtil.showShoreToast(getActivity(), R.string.save_success);
                finish();
                break;
            case 6:
                // Id 6 is the modify result; with the box ticked, the dialog stays up and the
                // set-default request uses savedId, since the object's own id was cleared.
                if (cb_default_address.isChecked()) {
                    orderControl.setDefaultAddressId(DefaultAddressId.build(savedId));
                    break;
                }
                hideLoadingDialog();
                finish();
                break;
            case 13:
                // Id 13 is the delete result; it closes the fragment and also the hosting
                // activity.
                SydedexToastUtil.showShoreToast(getActivity(), R.string.delete_success);
                finish();
                getActivity().finish();
                break;
        }
    }

    @Override
    public void onError(int id, int code, String msg) {
        super.onError(id, code, msg);
        switch (id) {
            case 2://添加地址
            case 6:
                // Add and modify failures share one handler typed on AddAddressDetail.
                handleErrorList(code, msg, AddAddressDetail.class);
                break;
            case 3://默认地址Id
                handleErrorList(code, msg, DefaultAddressId.class);
                break;
            case 13:
                handleError(code, msg);
                break;
        }
    }

    public static Fragment newInstance() {
        AddAddressFragment fragment = new AddAddressFragment();
        return fragment;
    }

    /**
     * AddressActivity uses this overload and passes the launching intent's extras as arguments, so
     * a bundle is present whenever it opens the form.
     */
    public static Fragment newInstance(Bundle bundle) {
        AddAddressFragment fragment = new AddAddressFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void addHook(IController.Hook hook) {
        // Registers the four request ids this fragment handles with orderControl, so their
        // callbacks reach onSuccess and onError.
        hook.bound(orderControl, 2, 6, 3, 13);
        orderControl.addHook(hook);
    }

    @Override
    public String getTitle() {
        return getString(R.string.add_address_);
    }
}
