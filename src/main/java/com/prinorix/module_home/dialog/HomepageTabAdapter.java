/*
 * Supplies the tab views for a RecyclerTabLayout that mirrors a ViewPager. The tab count and each
 * title come from the pager's own adapter, and the tab at the current indicator position is drawn
 * in a selected style. Tab clicks are only passed on, by position, to the listener set through
 * setOnItemClickListener.
 */
package com.prinorix.module_home.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.prinorix.commonlibrary.widget.RecyclerTabLayout;
import com.prinorix.module_home.R;

import java.util.Objects;

public class HomepageTabAdapter extends RecyclerTabLayout.Adapter<HomepageTabAdapter.ViewHolder> {

    private int layoutRes = R.layout.item_homepage_tab_layout;
    private OnItemClickListener onItemClickListener;

    public HomepageTabAdapter(@NonNull ViewPager mViewPager) {
        super(mViewPager);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(getViewPager().getContext()).inflate(layoutRes, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Throws NullPointerException if the pager has no adapter, so the pager must get its
        // adapter before tabs are bound.
        CharSequence title = Objects.requireNonNull(getViewPager().getAdapter()).getPageTitle(position);
        holder.tvTab.setText(title);

        // Both branches set every style property, so a recycled holder never keeps the look of the
        // tab it showed before.
        if (position == getCurrentIndicatorPosition()) {
            holder.tvTab.getPaint().setFakeBoldText(true);
            holder.tvTab.setTextSize(18f);
            holder.tvTab.setTextColor(ContextCompat.getColor(mViewPager.getContext(), R.color.color_D61518));
            holder.indicator.setVisibility(View.VISIBLE);
        } else {
            holder.tvTab.getPaint().setFakeBoldText(false);
            holder.tvTab.setTextSize(15f);
            holder.tvTab.setTextColor(ContextCompat.getColor(mViewPager.getContext(), R.color.color_707070));
            // INVISIBLE rather than GONE keeps the indicator's space, so the tab's layout does not
            // shift when selection moves away.
            holder.indicator.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        // Has the same requirement as onBindViewHolder: a pager without an adapter throws here.
        return Objects.requireNonNull(getViewPager().getAdapter()).getCount();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onClick(int position);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {

        public TextView tvTab;
        public View indicator;

        public ViewHolder(View itemView) {
            super(itemView);
            tvTab = itemView.findViewById(R.id.tv_tab);
            indicator = itemView.findViewById(R.id.im_indicator);

            itemView.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // The position is read at click time and can be RecyclerView.NO_POSITION (-1)
                    // while the adapter is updating, so a listener must allow for it.
                    onItemClickListener.onClick(getAdapterPosition());
                }
            });
        }
    }
}
