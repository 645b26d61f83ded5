/*
 * Switches between a loading spinner, a placeholder with message and image, and the caller's own
 * content views, depending on which IEmptyView state method is called. Every constructor inflates
 * the placeholder layout through data binding. The views passed to bind are hidden in the loading,
 * error and no-data states and shown again on onOk.
 */
package com.prinorix.commonlibrary.widget.empty;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.prinorix.commonlibrary.R;
import com.prinorix.commonlibrary.databinding.LayoutEmptyViewBinding;

/**
 * 空view
 */
public class EmptyView extends FrameLayout implements IEmptyView {
    LayoutEmptyViewBinding binding;

    /**
     * Holds the views registered with bind; each call replaces the previous set. When it is null
     * or empty, state changes affect only the placeholder.
     */
    private View[] mBindViews;


    public EmptyView(@NonNull Context context) {
        super(context);
        initView(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EmptyView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }


    public EmptyView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    private void initView(Context context) {
        // The layout is inflated with attachToParent set to false and then added explicitly, so
        // its root becomes a child of this frame.
        binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_empty_view, this, false);

        addView(binding.getRoot());
    }

    public void bind(View... views) {
        this.mBindViews = views;
    }

    private void viewVisibility(int visibility) {
        if (mBindViews == null || mBindViews.length == 0) return;
        for (View bindView : mBindViews) {
            bindView.setVisibility(visibility);
        }
    }


    @Override
    public void onError(int tp, String msg) {
        // Hides the bound content and shows the image and text. A null or empty msg falls back to
        // the default text, the same as in onNoData.
        viewVisibility(View.GONE);
        binding.progressBar2.setVisibility(GONE);
        binding.txtContent.setVisibility(VISIBLE);
        binding.imageSrc.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(msg)) {
            binding.txtContent.setText("暂无内容！");
        } else {
            binding.txtContent.setText(msg);
        }
    }

    @Override
    public void onOk(int tp, String msg) {
        // Shows the bound content and hides every part of the placeholder.
        viewVisibility(View.VISIBLE);
        binding.progressBar2.setVisibility(GONE);
        binding.txtContent.setVisibility(GONE);
        binding.imageSrc.setVisibility(GONE);


    }

    @Override
    public void onNoData(int tp, String msg) {
        viewVisibility(View.GONE);
        binding.progressBar2.setVisibility(GONE);
        binding.txtContent.setVisibility(VISIBLE);
        binding.imageSrc.setVisibility(VISIBLE);
        if (TextUtils.isEmpty(msg)) {
            binding.txtContent.setText("暂无内容！");
        } else {
            binding.txtContent.setText(msg);
        }
    }

    @Override
    public void onLoading() {
        // While loading, only the progress bar is visible; the bound content, text and image are
        // all hidden.
        viewVisibility(View.GONE);
        binding.progressBar2.setVisibility(VISIBLE);
        binding.txtContent.setVisibility(GONE);
        binding.imageSrc.setVisibility(GONE);
    }

}
