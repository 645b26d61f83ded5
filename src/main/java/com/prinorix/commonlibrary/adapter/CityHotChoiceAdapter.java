/*
 * Shows hot cities as clickable text items. When type is not 1, a click writes the city name and
 * code into Account's static fields, persists them with savaCity and calls getClassData on the
 * UserAccountViewModel held by the application. Every click then reports the name and code to the
 * callback.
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

public class CityHotChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * setList appends to this list and notifies, without clearing first.
     */
    private List<CityInfoModel.City> list = new ArrayList<>();
    private CityChoiceAdapter.OnItemCall onItemCall;
    private int type;

    public void setType(int type) {
        this.type = type;
    }

    public CityHotChoiceAdapter(CityChoiceAdapter.OnItemCall onItemCall) {
        this.onItemCall = onItemCall;
    }

    public void setList(List<CityInfoModel.City> list) {
        if (list == null) {
            return;
        }
        this.list.addAll(list);
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_hot_city_txt_view_layout, parent, false);
        return new HViewHolder(inflate);

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HViewHolder) {
            HViewHolder vh = (HViewHolder) holder;
            vh.txtCity.setText(list.get(position).areaName);
            // The lambda reads the list at the position captured when the row was bound.
            vh.itemView.setOnClickListener(v->{
                // Type 1 lets the picker return a city without changing the stored account city.
                if (type != 1) {
                    Account.city = list.get(position).areaName;
                    Account.cityCode = list.get(position).cityCode;
                    Account.savaCity(MyFactory.app());
                    // Uses the application instance as the ViewModel owner, so every caller with
                    // the same owner shares one UserAccountViewModel.
                    new ViewModelProvider(AppApplication.getInstance()).get(UserAccountViewModel.class).getClassData();
                }
                // Runs for every type. The callback given to the constructor must be non-null, or
                // a click throws.
                onItemCall.onItem(list.get(position).areaName, list.get(position).cityCode);
            });
        }
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public static class HViewHolder extends RecyclerView.ViewHolder {
        private TextView txtCity;

        public HViewHolder(@NonNull View itemView) {
            super(itemView);
            txtCity = itemView.findViewById(R.id.txt_city);
        }
    }
}
