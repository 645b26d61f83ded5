/*
 * Shows the cities of one letter group as clickable names. When type is not 1, a click writes the
 * city name and code into Account's static fields, persists them with savaCity and calls
 * getClassData on the UserAccountViewModel held by the application. Every click then reports the
 * name and code to the callback supplied at construction.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.baseapp.AppApplication;
import com.prinorix.commonlibrary.common.Account;
import com.prinorix.commonlibrary.model.CityInfoModel;
import com.prinorix.commonlibrary.msgbus.UserAccountViewModel;
import com.prinorix.commonlibrary.tools.MyFactory;

import java.util.ArrayList;
import java.util.List;

public class CityItemChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CityInfoModel.City> cities = new ArrayList<>();
    private CityChoiceAdapter.OnItemCall onItemCall;

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public CityItemChoiceAdapter(CityChoiceAdapter.OnItemCall onItemCall) {

        this.onItemCall = onItemCall;
    }

    public void setCities(List<CityInfoModel.City> cities) {
        // A null or empty list is ignored. Otherwise the cities are appended and not replaced, so
        // the owner builds a new adapter for each group rather than reusing one.
        if (cities == null || cities.size() == 0) {
            return;
        }
        this.cities.addAll(cities);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_city_txt_layout, parent, false);
        return new CityViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CityViewHolder) {
            CityViewHolder vh = ((CityViewHolder) holder);
            vh.txt_name.setText(cities.get(position).areaName);
            // The lambda reads cities at the position captured when the row was bound.
            vh.itemView.setOnClickListener(v->{
                // Type 1 lets the picker return a city without changing the stored account city.
                if (type != 1) {
                    Account.city = cities.get(position).areaName;
                    Account.cityCode = cities.get(position).cityCode;
                    Account.savaCity(MyFactory.app());
                    // Uses the application instance as the ViewModel owner, so the account data
                    // reload reaches the one shared UserAccountViewModel.
                    new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class).getClassData();
                }
                // Runs for every type. A null callback from the constructor would throw here on
                // click.
                onItemCall.onItem(cities.get(position).areaName, cities.get(position).cityCode);
            });
        }
    }


    @Override
    public int getItemCount() {
        return cities.size();
    }

    public static class CityViewHolder extends RecyclerView.ViewHolder {

        private final TextView txt_name;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            txt_name = itemView.findViewById(R.id.txt_city_name);
        }
    }
}
