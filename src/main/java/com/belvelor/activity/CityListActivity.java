/*
 * Loads the city list once, turns the reply into CityListItem rows, and returns the tapped city to
 * the caller. loadData requests the list. onRequestSuccess casts every reply to CityListResult,
 * and showCities builds the rows: one for getRemen under page_city_hot, then one for each initial
 * group that is present. The adapter's child-click listener passes the tapped name to returnCity,
 * which sets RESULT_OK with the name under "String" and finishes.
 */
package com.belvelor.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belvelor.base.BaseActivity;
import com.belvelor.entity.CityListItem;
import com.belvelor.entity.result.CityListResult;
import com.belvelor.http.HttpEnum;
import com.talks.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.adapter.CityListAdapter;
import callback.HttpCallback;
import collection.MapUtils;
import request.HttpRequester;

/** The cities: hot ones first, then by initial; a tapped city returns RESULT_OK with "String". */
public class CityListActivity extends BaseActivity implements HttpCallback {

    public final HttpRequester requester = new HttpRequester(this);
    public final CityListAdapter adapter = new CityListAdapter(R.layout.list_item_city_list);

    @Override
    public int getLayoutId() {
        return R.layout.activity_city_list;
    }

    @Override
    public void initLauncher() {

    }

    @Override
    public void initViews() {
        initTitleBar(null);
        RecyclerView listView = findViewById(R.id.rv_list);
        listView.setLayoutManager(new LinearLayoutManager(this));
        listView.setAdapter(adapter);
        adapter.setListener(new CityListAdapter.OnCityChildClickListener() {
            @Override
            public void onChildClick(View view, int position, List<Object> list) {
                // list is the tapped row's name list, so position picks a city within that one
                // group. Its entries are cast to String.
                returnCity((String) list.get(position));
            }
        });
    }

    @Override
    public void loadData() {
        // Sends an empty map; createParams only presizes it.
        requester.request("https://service.example/", "api/index/city", MapUtils.createParams(1), CityListResult.class, HttpEnum.LIST);
    }

    public final void returnCity(String city) {
        Intent intent = new Intent();
        intent.putExtra("String", city);
        // A caller gets RESULT_OK only through this path. Leaving by back keeps the default
        // cancelled result.
        setResult(RESULT_OK, intent);
        finish();
    }

    public final void showCities(CityListResult result) {
        if (result == null || result.getCode() != 200 || result.getData() == null) {
            return;
        }
        CityListResult.Data data = result.getData();
        List<CityListItem> rows = new ArrayList<>();
        if (data.getRemen() != null) {
            rows.add(new CityListItem(getString(R.string.page_city_hot), data.getRemen()));
        }
        CityListResult.Data.ListData groups = data.getList();
        if (groups != null) {
            // Character i labels the group at index i of lists below, so both must list the same
            // letters in the same order. For example, index 3 is getF and is labelled F.
            String initials = "ABCFGHJLNQSTXYZ";
            List<List<CityListResult.Data.Item>> lists = Arrays.asList(groups.getA(), groups.getB(), groups.getC(),
                    groups.getF(), groups.getG(), groups.getH(), groups.getJ(), groups.getL(), groups.getN(),
                    groups.getQ(), groups.getS(), groups.getT(), groups.getX(), groups.getY(), groups.getZ());
            for (int i = 0; i < lists.size(); i++) {
                // A null group adds no row, but an empty group still adds a row with no names.
                if (lists.get(i) == null) {
                    continue;
                }
                List<String> names = new ArrayList<>();
                for (CityListResult.Data.Item item : lists.get(i)) {
                    names.add(item.getName());
                }
                rows.add(new CityListItem(String.valueOf(initials.charAt(i)), names));
            }
        }
        // Replaces the adapter's contents, so a repeated reply does not duplicate rows.
        adapter.setList(rows);
    }

    @Override
    public void onRequestSuccess(HttpEnum type, Object data) {
        HttpCallback.super.onRequestSuccess(type, data);
        // Every reply is treated as a city list regardless of its type, since this screen issues
        // only the LIST request.
        showCities((CityListResult) data);
    }
}
