/*
 * Lists delivery addresses either so the caller can pick one or, when started with for_manage, so
 * the user can manage them. The list comes from an Addresses extra when that is non-empty;
 * otherwise it is fetched, with the reply under id 4. Deleting goes through a confirm dialog to
 * deleteAddress (reply 13). Adding or editing opens AddressAddActivity, and a result with isOk
 * clears and refetches the list. needRefresh records these changes and goBack returns it with
 * RESULT_OK, adding addressCount in manage mode, while picking returns the chosen address instead.
 */
package com.sydedex.ui.order;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.sydedex.adapter.AdapterCallback;
import com.sydedex.adapter.AddressAdapter;
import com.sydedex.app.R;
import com.sydedex.bean.OrderAddress;
import com.sydedex.controller.OrderController;
import com.sydedex.core.util.RecyclerViewUtils;
import com.sydedex.ui.base.BaseActivity;
import com.sydedex.utils.ToastUtils;
import com.sydedex.widget.DividerItemDecoration;
import com.sydedex.widget.SydedexDialog;
import com.sydedex.widget.TipDialog;

import java.util.List;

public class OrderAddressManageActivity extends BaseActivity implements AdapterCallback {

    private static final int REQUEST_CODE_ADD_ADDRESS = 1;

    /**
     * Click types sent by AddressAdapter through onAdapterClick.
     */
    public static final int ADAPTER_CLICK_ITEM = 1;
    public static final int ADAPTER_CLICK_DELETE = 2;
    public static final int ADAPTER_CLICK_UPDATE = 3;

    private boolean forManage;
    private AddressAdapter adapter;
    private OrderController orderController;
    /**
     * Set after a delete or a successful add or edit, and passed to the caller by goBack.
     */
    private boolean needRefresh;
    /**
     * Row of the last clicked item; the delete reply removes this row, so it must still point at
     * the deleted row when that reply arrives.
     */
    private int currentPosition;
    private TipDialog tipDialog;
    /**
     * Set to the fetched list size and decremented on each delete; it is returned only in manage
     * mode.
     */
    private int addressCount;

    /**
     * Started without for_manage, so the screen opens in picking mode.
     */
    public static void launchForPick(Activity context, int requestCode, Addresses addresses) {
        Intent intent = new Intent(context, OrderAddressManageActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launchForManage(Activity context, int requestCode){
        Intent intent = new Intent(context, OrderAddressManageActivity.class);
        intent.putExtra("for_manage", true);
        context.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void initParams() {
        super.initParams();
        // Reply ids 4 (address list) and 13 (delete) are the ones onSuccess handles.
        orderController = OrderController.getInstance(this, 4, 13);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address_manage_layout;
    }

    @Override
    protected void initViews() {
        super.initViews();
        TextView tvTitle = (TextView)findViewById(R.id.tv_title);
        RecyclerView rvContent = (RecyclerView)findViewById(R.id.rv_content);
        View viewAddAddress = findViewById(R.id.rl_add_address);
        forManage = getIntent().getBooleanExtra("for_manage", false);
        if(forManage)
            tvTitle.setText("地址管理");
        else
            tvTitle.setText("选择地址");
        viewAddAddress.setOnClickListener(this);
        adapter = new AddressAdapter(this, this);
        RecyclerViewUtils.setLinearManagerAndAdapter(rvContent, adapter);
        rvContent.addItemDecoration(DividerItemDecoration.newVertical(this, R.dimen.list_divider_height, R.color.user_setting_divider));

        // 获取地址列表
        Addresses addresses = getIntent().getParcelableExtra("addresses");
        // A non-empty list passed in is shown directly, with no network request.
        if(addresses != null && addresses.list != null && !addresses.list.isEmpty()){
            adapter.appendItems(addresses.list);
        }else
            requestAddressList();
    }

    private void requestAddressList() {
        showLoadingDialog();
        orderController.getAddressList();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
        switch (id){
            case 4:
                // The instanceof check also rules out null.
                if(content != null && content instanceof List){
                    List<OrderAddress> list = (List<OrderAddress>)content;
                    adapter.appendItems(list);
                    addressCount = list.size();
                }
                break;
            case 13:
                ToastUtils.showShortToast(this, "删除成功");
                // Removes the row saved in currentPosition when the delete was confirmed.
                adapter.removeItem(currentPosition);
                needRefresh = true;
                addressCount--;
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result carrying isOk triggers a reload; the adapter is emptied first because
        // appendItems adds to what is already there.
        if(resultCode == RESULT_OK && data != null && data.getBooleanExtra("isOk", false)){
            needRefresh = true;
            adapter.removeAll();
            showLoadingDialog();
            requestAddressList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.rl_add_address:
                AddressAddActivity.launchForResult(this, REQUEST_CODE_ADD_ADDRESS);
                break;
            case R.id.iv_title_left:
                goBack();
                break;
        }
    }

    private void showDeleteTip(final String addressId){
        tipDialog = new TipDialog(this);
        tipDialog.setContent("确定删除地址吗？");
        tipDialog.setLeftRightText("放弃","确定");
        tipDialog.setDialogInterface(new SydedexDialog.DialogInterface() {
            @Override
            public void leftClick() {
                tipDialog.dismiss();
            }
            @Override
            public void rightClick() {
                showLoadingDialog();
                tipDialog.dismiss();
                orderController.deleteAddress(addressId);
            }
        });
        tipDialog.show();
    }

    @Override
    public void onAdapterClick(int type, Object data) {
        switch (type){
            case ADAPTER_CLICK_ITEM:
                // In manage mode a row tap does nothing; in pick mode the tapped address is
                // returned under "address" and the screen closes.
                if(!forManage){
                    currentPosition = (int)data;
                    OrderAddress orderAddress = (OrderAddress)adapter.getModel(currentPosition);
                    Intent intent = new Intent();
                    intent.putExtra("address", orderAddress);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
            case ADAPTER_CLICK_DELETE:
                currentPosition = (int)data;
                OrderAddress orderAddress = (OrderAddress)adapter.getModel(currentPosition);
                showDeleteTip(orderAddress.id);
                break;
            case ADAPTER_CLICK_UPDATE:
                currentPosition = (int)data;
                orderAddress = (OrderAddress)adapter.getModel(currentPosition);
                AddressAddActivity.launchForUpdate(this, REQUEST_CODE_ADD_ADDRESS, orderAddress);
                break;
        }
    }

    /**
     * Back goes through goBack so the caller still receives needRefresh.
     */
    @Override
    public void onBackPressed() {
        goBack();
    }

    private void goBack(){
        Intent intent = new Intent();
        intent.putExtra("needRefresh", needRefresh);
        if(forManage){
            intent.putExtra("addressCount", addressCount);
        }
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * Parcelable wrapper that carries an address list in an Intent extra; writeToParcel and the
     * Parcel constructor use the same typed-list format with OrderAddress.CREATOR.
     */
    public static class Addresses implements Parcelable {
        public List<OrderAddress> list;

        public Addresses(List<OrderAddress> list) {
            this.list = list;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(list);
        }

        protected Addresses(Parcel in) {
            this.list = in.createTypedArrayList(OrderAddress.CREATOR);
        }

        public static final Parcelable.Creator<Addresses> CREATOR = new Parcelable.Creator<Addresses>() {
            @Override
            public Addresses createFromParcel(Parcel source) {
                return new Addresses(source);
            }

            @Override
            public Addresses[] newArray(int size) {
                return new Addresses[size];
            }
        };
    }

}
