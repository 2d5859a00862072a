/*
 * Screen for entering a delivery address, either blank or prefilled from an OrderAddress passed in
 * for editing, which reports its outcome to the caller through setResult. Name, phone and street
 * come straight from text fields. Province, city and district are held in fields, set either from
 * the prefilled address or from a three-column region picker whose data is parsed off the main
 * thread and cached after the first load. Submitting builds one AddAddress request and sends it as
 * an add or a modify, depending on forUpdate, and the controller reply in onSuccess closes the
 * screen.
 */
package com.sydedex.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.bigkoo.pickerview.OptionsPickerView;
import com.sydedex.app.R;
import com.sydedex.app.databinding.AddressAddBinding;
import com.sydedex.bean.OrderAddress;
import com.sydedex.controller.OrderController;
import com.sydedex.controller.UserManagerControl;
import com.sydedex.dao.AddressFromJson;
import com.sydedex.protocol.mode.request.body.AddAddress;
import com.sydedex.protocol.mode.response.Province;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.SoftInputUtil;
import com.sydedex.utils.TextViewUtils;
import com.sydedex.utils.ToastUtils;

public class AddressAddActivity extends BaseActivity<AddressAddBinding> {

    /**
     * Created on the first tap on the region field and reused afterwards; onBackPressed also
     * checks it, so Back closes an open picker before it closes the screen.
     */
    private OptionsPickerView<Province> pvOptions;
    private OrderController orderController;
    /**
     * Mirrors the checkbox and is sent with the request as the string "true" or "false".
     */
    private boolean isDefaultAddress;
    /**
     * The three region names go into the request as they are; in add mode they stay null until the
     * picker reports a choice.
     */
    private String provinceName;
    private String cityName;
    private String districtName;
    /**
     * Parsed region data; null means it is not loaded yet, which is how showAreaSelect chooses
     * between loading and just showing the picker.
     */
    private AddressFromJson.Area areaBean;

    /**
     * Set from the "for_update" extra; it picks modifyAddress2 over addAddress on submit, and that
     * path reads orderAddress.id.
     */
    private boolean forUpdate;
    private OrderAddress orderAddress;

    public static void launchForResult(Activity context, int requestCode) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the screen in edit mode; both extra keys must match what initViews reads back.
     */
    public static void launchForUpdate(Activity context, int requestCode, OrderAddress orderAddress) {
        Intent intent = new Intent(context, AddressAddActivity.class);
        intent.putExtra("for_update", true);
        intent.putExtra("order_address", orderAddress);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // The ids 2 and 6 are the same ones onSuccess switches on, for the add reply and the
        // modify reply.
        orderController = OrderController.getInstance(this, 2, 6);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_add_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((TextView) findViewById(R.id.tv_title)).setText("填写新地址");
        binding.tvSubmit.setOnClickListener(this);
        binding.etReceiverProvinceCity.setOnClickListener(this);

        // Without this extra the flag stays false and the form opens empty.
        forUpdate = getIntent().getBooleanExtra("for_update", false);
        if (forUpdate) {
            orderAddress = getIntent().getParcelableExtra("order_address");
            if (orderAddress != null) {
                binding.etReceiverName.setText(orderAddress.name);
                binding.etReceiverPhone.setText(orderAddress.phone);
                binding.etReceiverProvinceCity.setText(orderAddress.province + " " + orderAddress.city);
                // An empty district is left out so the field does not end in a trailing space, for
                // example "P C" rather than "P C ".
                if (TextUtils.isEmpty(orderAddress.district)) {
                } else {
                    binding.etReceiverProvinceCity.append(" ");
                    binding.etReceiverProvinceCity.append(orderAddress.district);
                }
                binding.etReceiverStreet.setText(orderAddress.address);
                provinceName = orderAddress.province;
                cityName = orderAddress.city;
                districtName = orderAddress.district;
                binding.cbDefaultAddress.setChecked(orderAddress.is_default);
            }
        }
        // Read after the prefill, so an edited default address keeps its flag even if the box is
        // never touched.
        isDefaultAddress = binding.cbDefaultAddress.isChecked();
        binding.cbDefaultAddress.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isDefaultAddress = isChecked;
            }
        });
    }

    private void showAreaSelect() {
        if (areaBean == null) {
            pvOptions = new OptionsPickerView<>(this);
            showLoadingDialog();
            // The region data is parsed in doInBackground off the UI thread, and the picker is
            // configured in onPostExecute back on the UI thread.
            new AsyncTask<Void, Void, AddressFromJson.Area>() {
                @Override
                protected AddressFromJson.Area doInBackground(Void... params) {
                    return new AddressFromJson().getArea(AddressAddActivity.this);
                }

                @Override
                protected void onPostExecute(AddressFromJson.Area area) {
                    super.onPostExecute(area);
                    hideLoadingDialog();
                    areaBean = area;

                    // The lists are nested by index: cities are grouped per province, and blocks
                    // per city within each province.
                    pvOptions.setPicker(area.provinces, area.cities, area.blocks, true);
                    pvOptions.setCyclic(false, false, false);
                    pvOptions.setSelectOptions(0, 0, 0);
                    pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {

                        @Override
                        public void onOptionsSelect(int options1, int option2, int options3) {
                            // The indices chain through the nested lists; for example, selection
                            // (1, 2, 0) reads provinces[1], cities[1][2] and blocks[1][2][0].
                            Province province = areaBean.provinces.get(options1);
                            Province city = areaBean.cities.get(options1).get(option2);
                            Province block = areaBean.blocks.get(options1).get(option2).get(options3);

                            provinceName = province.getN();
                            cityName = city.getN();
                            districtName = block.getN();
                            // Clears the field and then appends, so it reads "province city
                            // district" with single spaces between the names.
                            binding.etReceiverProvinceCity.setText("");
                            binding.etReceiverProvinceCity.append(provinceName);
                            binding.etReceiverProvinceCity.append(" ");
                            binding.etReceiverProvinceCity.append(cityName);
                            binding.etReceiverProvinceCity.append(" ");
                            binding.etReceiverProvinceCity.append(districtName);
                            pvOptions.show();
                        }
                    });
                    pvOptions.show();
                }
            }.execute();
        } else {
            pvOptions.show();
        }
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.et_receiver_province_city:
                // Hides the keyboard so it does not cover the picker.
                SoftInputUtil.hideSoftInput(this);
                showAreaSelect();
                break;

            case R.id.tv_submit:
                // checkInput is true when a field fails its check, so the request is built only
                // when all four fields pass.
                if (!checkInput()) {
                    showLoadingDialog();
                    AddAddress addAddress = AddAddress.build(binding.etReceiverPhone.getText().toString(), binding.etReceiverName.getText().toString(),
                            binding.etReceiverStreet.getText().toString(), UserManagerControl.getId(), "", provinceName, cityName, districtName, isDefaultAddress + "");
                    // The same AddAddress body serves both paths; edit mode also sends the id of
                    // the existing address.
                    if (forUpdate) {
                        orderController.modifyAddress2(orderAddress.id, addAddress);
                    } else {
                        orderController.addAddress(addAddress);
                    }
                }
                break;
        }
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id) {
            case 2:
                ToastUtils.showShortToast(this, "地址添加成功");
                Intent intent = new Intent();
                intent.putExtra("isOk", true);
                // Only the add reply carries the saved address back; the modify reply returns just
                // the flag.
                intent.putExtra("address", (OrderAddress) content);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            case 6:
                ToastUtils.showShortToast(this, "地址修改成功");
                Intent it = new Intent();
                it.putExtra("isOk",true);
                setResult(Activity.RESULT_OK,it);
                finish();
                break;
        }
    }

    /**
     * Checks run in the order name, phone, street, region, and || stops at the first field that
     * fails.
     */
    private boolean checkInput() {
        return TextViewUtils.checkEmptyTextView(this, binding.etReceiverName, R.string.enter_receiver_name) ||
                TextViewUtils.checkEmptyTextView(this, binding.etReceiverPhone, R.string.enter_receiver_phone) ||
                TextViewUtils.checkEmptyTextView(this, binding.etReceiverStreet, R.string.enter_street_address) ||
                TextViewUtils.checkEmptyTextView(this, binding.etReceiverProvinceCity, R.string.enter_province_city);
    }

    @Override
    public void onBackPressed() {
        if (pvOptions != null && pvOptions.isShowing()) {
            pvOptions.dismiss();
        } else {
            super.onBackPressed();
        }
    }
}
