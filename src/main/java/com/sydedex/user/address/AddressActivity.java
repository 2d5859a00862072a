/*
 * Hosts one of three address screens in main_content, chosen from the "mode" extra, and hands all
 * of the intent's extras to the fragment as its arguments. The static launchers set the mode; all
 * except the plain list launch also add a requestCode extra and start the activity for a result
 * from a fragment, so the result comes back to that fragment.
 */
package com.sydedex.user.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.sydedex.app.BaseActivity;
import com.sydedex.app.R;
import com.sydedex.core.annotation.HYLayout;

@HYLayout(R.layout.activity_main_layout)
public class AddressActivity extends BaseActivity {
    public static final int ID_ADDRESS_LIST = 0;
    public static final int ID_ORDER_ADDRESS = 1;

    public static final int ID_ADD_ADDRESS = 2;
    public static final int ID_ORDER_ADD_ADDRESS = 3;
    public static final int ID_SELECT_CITY = 4;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing mode defaults to 0, the address list; a value with no matching case leaves the
        // container empty.
        int mode = getIntent().getIntExtra("mode", 0);
        switch (mode) {
            case ID_ADDRESS_LIST:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, AddressListFragment.newInstance(getIntent().getExtras())).commit();
                break;
            // The order variant opens the same list fragment; its requestCode extra travels in the
            // arguments.
            case ID_ORDER_ADDRESS:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, AddressListFragment.newInstance(getIntent().getExtras())).commit();
                break;
            case ID_ADD_ADDRESS:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, AddAddressFragment.newInstance(getIntent().getExtras())).commit();
                break;
            // Adding from an order and plain adding both open AddAddressFragment, which finds no
            // address in the extras and so starts in add mode, keeping requestCode.
            case ID_ORDER_ADD_ADDRESS:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, AddAddressFragment.newInstance(getIntent().getExtras())).commit();
                break;
            case ID_SELECT_CITY:
                getSupportFragmentManager().beginTransaction().replace(R.id.main_content, SelectCityFragment.newInstance(getIntent().getExtras())).commit();
                break;

        }
    }

    public static void launch(Context context) {
        Intent intent = new Intent(context, AddressActivity.class);
        intent.putExtra("mode", ID_ADDRESS_LIST);
        context.startActivity(intent);
    }

    /**
     * Opens the add form for an order; AddAddressFragment returns the new address with requestCode
     * as the result code.
     */
    public static void launch(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), AddressActivity.class);
        intent.putExtra("mode", ID_ORDER_ADD_ADDRESS);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launchOrderAddress(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), AddressActivity.class);
        intent.putExtra("mode", ID_ORDER_ADDRESS);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    public static void launchAddAddress(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), AddressActivity.class);
        intent.putExtra("mode", ID_ADD_ADDRESS);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * AddAddressFragment calls this with 100 and reads cityInfo, province, city and district from
     * the returned extras.
     */
    public static void launchSelectCity(Fragment context, int requestCode) {
        Intent intent = new Intent(context.getActivity(), AddressActivity.class);
        intent.putExtra("mode", ID_SELECT_CITY);
        intent.putExtra("requestCode", requestCode);
        context.startActivityForResult(intent, requestCode);
    }
}
