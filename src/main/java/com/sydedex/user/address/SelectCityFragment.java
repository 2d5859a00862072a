/*
 * Lets the user pick a province, then a city, then optionally a district, and returns the chosen
 * names to the calling activity. onViewCreated wires three RecyclerViews and starts a background
 * thread that parses the bundled "province" asset with Gson; the result is posted to handler,
 * which fills the province list on the handler's looper and hides the loading dialog. The raw JSON
 * stays in jsonInfo, and a province tap reparses it through loadCityInfo to fill the city list in
 * a drawer. A city with districts opens a second drawer, otherwise the selection finishes; the
 * province, city and district fields accumulate the chosen names across these taps.
 */
package com.sydedex.user.address;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.sydedex.app.BaseFragment;
import com.sydedex.app.R;
import com.sydedex.controller.base.IController;
import com.sydedex.core.annotation.HYLayout;
import com.sydedex.core.annotation.HYView;
import com.sydedex.core.util.SydedexIOUtil;
import com.sydedex.protocol.mode.response.CityList;
import com.sydedex.protocol.mode.response.Province;
import com.sydedex.user.address.adapter.SelectCityAdapter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@HYLayout(R.layout.fragment_select_city_layout)
public class SelectCityFragment extends BaseFragment {

    @HYView(R.id.rv_province_list)
    RecyclerView rv_province_list;
    @HYView(R.id.rv_city_list)
    RecyclerView rv_city_list;
    @HYView(R.id.rv_area_list)
    RecyclerView rv_area_list;

    LinearLayoutManager provinceLinearLayoutManager;
    LinearLayoutManager cityLinearLayoutManager;
    LinearLayoutManager areaLinearLayoutManager;

    /**
     * Province adapter; mSelectCityAdapter holds cities and mAreaSelectCityAdapter holds
     * districts, each filled only after a tap one level up.
     */
    SelectCityAdapter selectCityAdapter;
    SelectCityAdapter mSelectCityAdapter;
    SelectCityAdapter mAreaSelectCityAdapter;

    @HYView(R.id.drawerLayout)
    DrawerLayout drawerLayout;
    @HYView(R.id.ll_city)
    LinearLayout ll_city;
    @HYView(R.id.cityDrawerLayout)
    DrawerLayout cityDrawerLayout;

    private int requestCode;

    /**
     * Written by the loader thread and read on each province tap; the province list is only filled
     * after the write, so a tap always finds it set.
     */
    private String jsonInfo;
    /**
     * Running concatenation of chosen names, for example province "A", city "B", district "C"
     * gives "ABC".
     */
    private String cityInfo;
    private String province;
    private String city;
    private String district;

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Used as the result code on every setResult call below.
        requestCode = getArguments().getInt("requestCode");

        showNavigationIcon();

        initRecycleView();

        showLoadingDialog();
        initBack();
        // Asset reading and Gson parsing run off the main thread; only the handler touches the
        // views.
        new Thread() {
            @Override
            public void run() {
                loadData();
            }
        }.start();
    }

    @Override
    public void onSuccess(int id, Object content) {
        super.onSuccess(id, content);
    }

    @Override
    public void onError(int id, int errorCode, String errorMessage) {
        super.onError(id, errorCode, errorMessage);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, so
     * handleMessage runs there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {


            super.handleMessage(msg);
            // msg.obj is the CityList built in loadData; its provinces become the first-level
            // list.
            CityList mCityList = (CityList) msg.obj;
            selectCityAdapter.setList(mCityList.getProvinces());
            selectCityAdapter.notifyDataSetChanged();

            hideLoadingDialog();
        }
    };

    @Override
    public void addHook(IController.Hook hook) {

    }

    @Override
    public String getTitle() {
        return getString(R.string.select_city);

    }


    public static Fragment newInstance(Bundle bundle) {
        SelectCityFragment mSelectCityFragment = new SelectCityFragment();
        mSelectCityFragment.setArguments(bundle);
        return mSelectCityFragment;
    }

    public void initBack() {

        // Back press closes the innermost open drawer first (districts, then cities), and only
        // with both closed does it leave the screen.
        getmToolbar().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) { //返回键事件处理

                if (cityDrawerLayout.isDrawerOpen(rv_area_list)) {
                    cityDrawerLayout.closeDrawer(rv_area_list);
                } else if (drawerLayout.isDrawerOpen(ll_city)) {
                    drawerLayout.closeDrawer(ll_city);
                } else {
                    // When onNavigationClickListener() returns false, a fragment back stack is
                    // popped if present, otherwise the activity finishes.
                    if (!onNavigationClickListener()) {
                        if (getFragmentManager().getBackStackEntryCount() > 0) {
                            getFragmentManager().popBackStack();
                        } else {
                            getActivity().finish();
                        }
                    }
                }

            }
        });
    }

    public void initRecycleView() {


        provinceLinearLayoutManager = new LinearLayoutManager(getActivity());
        provinceLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_province_list.setLayoutManager(provinceLinearLayoutManager);

        selectCityAdapter = new SelectCityAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
                super.onHYBindViewHolder(arg0, position);
                arg0.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getI() of the tapped province is the key looked up under "cities" in the
                        // raw JSON.
                        mSelectCityAdapter.setList(loadCityInfo(selectCityAdapter.getList().get(position).getI()));
                        mSelectCityAdapter.notifyDataSetChanged();
                        drawerLayout.openDrawer(ll_city);
                        cityInfo = selectCityAdapter.getList().get(position).getN();
                        // Resets cityInfo to just the province name, so a new city pick builds on
                        // this province instead of a previous one.
                        province = cityInfo;
                    }
                });
            }
        };
        rv_province_list.setAdapter(selectCityAdapter);


        cityLinearLayoutManager = new LinearLayoutManager(getActivity());
        cityLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_city_list.setLayoutManager(cityLinearLayoutManager);
        mSelectCityAdapter = new SelectCityAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {

                super.onHYBindViewHolder(arg0, position);
                arg0.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // getC() holds the districts that loadCityInfo attached when the JSON
                        // entry had a "c" array; null means the city has no districts and the pick
                        // is final.
                        if (mSelectCityAdapter.getList().get(position).getC() != null) {

                            mAreaSelectCityAdapter.setList(mSelectCityAdapter.getList().get(position).getC());
                            mAreaSelectCityAdapter.notifyDataSetChanged();
                            cityDrawerLayout.openDrawer(rv_area_list);
                            cityInfo = province + mSelectCityAdapter.getList().get(position).getN();
                            city = mSelectCityAdapter.getList().get(position).getN();

                        } else {
                            cityInfo = province + mSelectCityAdapter.getList().get(position).getN();
                            city = mSelectCityAdapter.getList().get(position).getN();
                            // This result carries no "district" key, unlike the one from a
                            // district tap.
                            Intent intent = new Intent();
                            Bundle mBundle = new Bundle();
                            mBundle.putString("cityInfo", cityInfo);
                            mBundle.putString("province", province);
                            mBundle.putString("city", city);
                            intent.putExtras(mBundle);
                            getActivity().setResult(requestCode, intent);
                            getActivity().finish();

                        }

                    }
                });
            }
        };
        rv_city_list.setAdapter(mSelectCityAdapter);

        areaLinearLayoutManager = new LinearLayoutManager(getActivity());
        areaLinearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_area_list.setLayoutManager(areaLinearLayoutManager);
        mAreaSelectCityAdapter = new SelectCityAdapter(getActivity()) {
            @Override
            public void onHYBindViewHolder(RecyclerView.ViewHolder arg0, final int position) {
                super.onHYBindViewHolder(arg0, position);
                arg0.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Built from the province and city fields stored by the earlier taps plus
                        // the tapped district name.
                        cityInfo = province + city + mAreaSelectCityAdapter.getList().get(position).getN();
                        district = mAreaSelectCityAdapter.getList().get(position).getN();
                        Intent intent = new Intent();
                        Bundle mBundle = new Bundle();
                        mBundle.putString("cityInfo", cityInfo);
                        mBundle.putString("province", province);
                        mBundle.putString("city", city);
                        mBundle.putString("district", district);
                        intent.putExtras(mBundle);
                        getActivity().setResult(requestCode, intent);
                        getActivity().finish();
                    }
                });

            }
        };
        rv_area_list.setAdapter(mAreaSelectCityAdapter);

    }


    /**
     * Runs on the background thread started in onViewCreated, then hands the parsed list to
     * handler as msg.obj.
     */
    private void loadData() {
        Gson mGson = new Gson();
        jsonInfo = SydedexIOUtil.readAssertResource(getActivity(), "province");
        CityList mCityList = mGson.fromJson(jsonInfo, CityList.class);

        Message msg = new Message();
        msg.obj = mCityList;
        handler.sendMessage(msg);
    }

    /**
     * Builds the city list for province key i from the raw JSON's "cities" object, copying fields
     * a, b, i, n, y and z into Province objects and attaching any "c" array as nested districts;
     * for example, if "cities" holds two entries under i, two items come back. A missing "cities"
     * object or key yields an empty list.
     */
    public ArrayList<Province> loadCityInfo(String i) {
        JSONObject jsonObject;
        ArrayList<Province> provinces = new ArrayList<>();
        try {
            jsonObject = new JSONObject(jsonInfo);

            if (jsonObject.has("cities")) {
                jsonObject = jsonObject.getJSONObject("cities");
                if (jsonObject.has(i)) {
                    JSONArray array = jsonObject.getJSONArray(i);
                    for (int index = 0; index < array.length(); index++) {
                        JSONObject object = array.getJSONObject(index);
                        // This local shadows the province field, so inside the loop "province" is
                        // the parsed city, not the chosen province name.
                        Province province = new Province();
                        province.setA(object.getString("a"));
                        province.setB(object.getString("b"));
                        province.setI(object.getString("i"));
                        province.setN(object.getString("n"));
                        province.setY(object.getString("y"));
                        province.setZ(object.getString("z"));
                        if (object.has("c")) {
                            ArrayList<Province> c_provinces = new ArrayList<>();
                            JSONArray c_array = object.getJSONArray("c");
                            for (int c_count = 0; c_count < c_array.length(); c_count++) {
                                Province c_province = new Province();
                                JSONObject c_object = c_array.getJSONObject(c_count);
                                c_province.setA(c_object.getString("a"));
                                c_province.setB(c_object.getString("b"));
                                c_province.setI(c_object.getString("i"));
                                c_province.setN(c_object.getString("n"));
                                c_province.setY(c_object.getString("y"));
                                c_province.setZ(c_object.getString("z"));
                                c_provinces.add(c_province);
                            }

                            province.setC(c_provinces);
                        }

                        provinces.add(province);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return provinces;
    }
}
