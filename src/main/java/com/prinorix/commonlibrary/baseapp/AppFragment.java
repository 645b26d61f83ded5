/*
 * Base fragment that inflates its layout once and reuses that same view each time the fragment's
 * view is recreated. Subclasses can replace the root through onFrgView and run setup in initData.
 * It also offers a loading dialog helper tied to the fragment's context.
 */
package com.prinorix.commonlibrary.baseapp;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.prinorix.commonlibrary.dialog.DialogLoading;

public abstract class AppFragment extends Fragment {

    protected View myView;
    protected abstract int getContentLayoutId();
    protected View onFrgView(final View frgView, final ViewGroup viewGroup) {return null;}
    @Override
    public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
        // The first call inflates without attaching, and a non-null result from onFrgView replaces
        // the inflated root.
        if (myView == null) {


            View root = inflater.inflate(getContentLayoutId(), container, false);
            View view = onFrgView(root, container);
            if (view == null) {
                myView = root;
            } else {
                myView = view;
            }
        } else {
            // A reused view may still be attached to its old container, and a view can have only
            // one parent, so it is detached first.
            if (myView.getParent() != null) {
                ((ViewGroup) myView.getParent()).removeView(myView);
            }
        }
       // Runs on every onCreateView, including reuse of the cached view, so initData must tolerate
       // repeated calls.
       initData();


        return myView;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    protected void initData(){}


    private AlertDialog alertDialog;
    protected void showLoading(String msg){
        alertDialog = DialogLoading.getInstance().contentText(msg).show(requireContext());
    }

    protected void dismissDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    public void onNewBundle(Bundle bundle) {
    }
}
