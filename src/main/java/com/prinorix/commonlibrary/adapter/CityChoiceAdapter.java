/*
 * Outer list of a city picker. When hot cities exist, the first row shows them in a flow layout.
 * Every other row shows one CityInfoModel group: its first pinyin letter above a nested vertical
 * list of its cities. Each bind builds a fresh child adapter, CityHotChoiceAdapter or
 * CityItemChoiceAdapter, and passes it the type and a callback that forwards picks to the
 * OnItemCall set here. offset, recomputed in getItemCount, shifts positions so that group rows
 * index into cities past the hot row.
 */
package com.prinorix.commonlibrary.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.model.CityInfoModel;
import com.prinorix.commonlibrary.tools.FlowLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class CityChoiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<CityInfoModel> cities = new ArrayList<>();
    private final List<CityInfoModel.City> hotCity = new ArrayList<>();

    private CityChoiceAdapter.OnItemCall onItemCall;

    private int type;

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Appends without clearing and without notifying. A second call duplicates the groups, and the
     * caller must refresh the list itself.
     */
    public void setCities(List<CityInfoModel> cities) {
        if (cities == null) {
            return;
        }
        this.cities.addAll(cities);
    }

    /**
     * An empty list is ignored, so the hot row only appears once at least one hot city has been
     * added.
     */
    public void setHotCity(List<CityInfoModel.City> cities) {
        if (cities == null || cities.size() == 0) {
            return;
        }
        hotCity.addAll(cities);
    }


    @Override
    public int getItemViewType(int position) {
        if (hotCity.size() > 0) {
            if (position == 0) {
                return R.layout.item_local_hot_city_layout;
            } else {
                return R.layout.item_local_city_list_layout;
            }
        } else {
            return R.layout.item_local_city_list_layout;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate;
        if (viewType == R.layout.item_local_city_list_layout) {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_city_list_layout, parent, false);
            return new CityViewHolder(inflate);
        } else {
            inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_local_hot_city_layout, parent, false);
            return new HoyCityViewHolder(inflate);
        }
    }

    /**
     * Is 1 when a hot row exists and 0 otherwise. It is only refreshed in getItemCount, so
     * onBindViewHolder relies on that call having happened after the last hotCity change.
     */
    int offset = 0;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CityViewHolder) {
            CityViewHolder vh = ((CityViewHolder) holder);
            // The inner list is laid out in full inside the outer row, so it should not scroll on
            // its own.
            vh.rv_city.setNestedScrollingEnabled(false);
            vh.rv_city.setLayoutManager(new LinearLayoutManager(holder.itemView.getContext()));
            // A new child adapter is made on every bind. The child's setCities appends, so reusing
            // the old adapter on a recycled row would stack the previous group's cities.
            CityItemChoiceAdapter adapter = new CityItemChoiceAdapter(new CityChoiceAdapter.OnItemCall() {
                @Override
                public void onItem(String city, String cityCode) {
                    if (onItemCall != null) {
                        onItemCall.onItem(city, cityCode);
                    }
                }
            });
            adapter.setType(type);
            vh.rv_city.setAdapter(adapter);
            // Example: with hot cities present, offset is 1, so position 3 shows cities.get(2).
            adapter.setCities(cities.get(position - offset).children);
            vh.txt_letter.setText(String.valueOf(cities.get(position - offset).firstPinyin));
        } else if (holder instanceof HoyCityViewHolder) {
            HoyCityViewHolder vh = ((HoyCityViewHolder) holder);
            // A new adapter per bind also keeps setList, which appends, from repeating the hot
            // cities.
            vh.rv_hot.setLayoutManager(new FlowLayoutManager());
            CityHotChoiceAdapter adapter = new CityHotChoiceAdapter(new OnItemCall() {
                @Override
                public void onItem(String city, String cityCode) {
                    if (onItemCall != null) {
                        onItemCall.onItem(city, cityCode);
                    }
                }
            });
            adapter.setType(type);
            adapter.setList(hotCity);
            vh.rv_hot.setAdapter(adapter);
        }
    }


    @Override
    public int getItemCount() {
        // Example: 2 hot cities and 20 groups give offset 1 and 21 rows.
        offset = hotCity.size() > 0 ? 1 : 0;
        return cities.size() + offset;
    }


    public static class CityViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView rv_city;
        private final TextView txt_letter;

        public CityViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_city = itemView.findViewById(R.id.rv_city_item);
            txt_letter = itemView.findViewById(R.id.txt_code);
        }
    }

    public static class HoyCityViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView rv_hot;

        public HoyCityViewHolder(@NonNull View itemView) {
            super(itemView);
            rv_hot = itemView.findViewById(R.id.rv_hot_city);
        }
    }

    public void setOnItemCall(OnItemCall onItemCall) {
        this.onItemCall = onItemCall;
    }

    public interface OnItemCall {
        void onItem(String city, String cityCode);
    }
}
