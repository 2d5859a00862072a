/*
 * Loads a three-level hierarchy of provinces, cities and sub-areas from the "province" JSON text
 * into parallel lists. getArea parses the text twice: Gson yields the top-level province list,
 * while org.json supplies the "cities" object, which loadCityInfo reads per province id. The lists
 * are aligned by index, so cities.get(i) belongs to provinces.get(i) and blocks.get(i).get(j) to
 * cities.get(i).get(j).
 */
package com.sydedex.dao;

import android.content.Context;

import com.google.gson.Gson;
import com.sydedex.core.util.SydedexIOUtil;
import com.sydedex.protocol.mode.response.CityList;
import com.sydedex.protocol.mode.response.Province;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddressFromJson {

    /**
     * Returns null when the text is not a valid JSON object. Otherwise every province gets a city
     * list, possibly empty, and every city gets a block list of at least one entry.
     */
    public Area getArea(Context context) {
        Area area = new Area();
        String jsonInfo = SydedexIOUtil.readAssertResource(context, "province");
        CityList cf = loadData(jsonInfo);
        ArrayList<Province> provinces = cf.getProvinces();
        // Set before the JSON check, but lost if parsing fails, because area then becomes null.
        area.provinces = provinces;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonInfo);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonObject == null) {
            area = null;
        } else {
            ArrayList<ArrayList<Province>> cities = new ArrayList<ArrayList<Province>>();
            ArrayList<ArrayList<ArrayList<Province>>> blocks  = new ArrayList<ArrayList<ArrayList<Province>>>();
            ArrayList<Province> relience;
            for (Province p : provinces) {
                // 二级市
                relience = loadCityInfo(p.getI(), jsonObject);
                cities.add(relience);
                // 三级分类
                ArrayList<ArrayList<Province>> tempTree = new ArrayList<ArrayList<Province>>();
                for(Province city: relience) {
                    ArrayList<Province> blk = city.getC();
                    // A city without a c array gets one placeholder entry with an empty name, so
                    // blocks holds a non-empty list at the same index as each city.
                    if(blk == null) {
                        blk = new ArrayList<Province>();
                        Province no = new Province();
                        no.setN("");
                        blk.add(no);
                    }
                    tempTree.add(blk);
                }
                blocks.add(tempTree);
            }
            area.cities = cities;
            area.blocks = blocks;
        }

        return area;
    }

    private CityList loadData(String jsonInfo) {
        Gson gson = new Gson();
        return gson.fromJson(jsonInfo, CityList.class);
    }

    /**
     * Returns an empty list when "cities" or the key is absent. Each entry copies the string
     * fields a, b, i, n, y and z, plus a nested c array whose entries have the same fields.
     */
    public ArrayList<Province> loadCityInfo(String key, JSONObject jsonObject) {
        ArrayList<Province> result = new ArrayList<Province>();
        try {
            if (jsonObject.has("cities")) {
                JSONObject filterObj = jsonObject.getJSONObject("cities");
                if (filterObj.has(key)) {
                    JSONArray ay = filterObj.getJSONArray(key);
                    for (int i = 0; i < ay.length(); i++) {
                        JSONObject obj = (JSONObject) ay.getJSONObject(i);
                        Province ct = new Province();
                        ct.setA(obj.getString("a"));
                        ct.setB(obj.getString("b"));
                        ct.setI(obj.getString("i"));
                        ct.setN(obj.getString("n"));
                        ct.setY(obj.getString("y"));
                        ct.setZ(obj.getString("z"));

                        // Without c, the city's C list stays unset, and getArea replaces it with a
                        // placeholder.
                        if (obj.has("c")) {
                            ArrayList<Province> community = new ArrayList<Province>();
                            Province commu;
                            JSONArray ay2 = obj.getJSONArray("c");
                            for (int j = 0; j < ay2.length(); j++) {
                                commu = new Province();
                                JSONObject obj1 = ay2.getJSONObject(j);
                                commu.setA(obj1.getString("a"));
                                commu.setB(obj1.getString("b"));
                                commu.setI(obj1.getString("i"));
                                commu.setN(obj1.getString("n"));
                                commu.setY(obj1.getString("y"));
                                commu.setZ(obj1.getString("z"));
                                community.add(commu);
                            }
                            ct.setC(community);
                        }
                        result.add(ct);
                    }
                }
            }
        } catch (JSONException e) {
            // getString throws on a missing field, and this single catch ends the whole loop. For
            // example, if the third city lacks z, the first two cities are returned and the rest
            // are dropped.
            e.printStackTrace();
        }
        return result;
    }

    /**
     * A non-static inner class, so it can only be created through an AddressFromJson instance; its
     * fields stay null until getArea fills them.
     */
    public class Area {
        public ArrayList<Province> provinces;
        public ArrayList<ArrayList<Province>> cities;
        public ArrayList<ArrayList<ArrayList<Province>>> blocks;
    }


}
