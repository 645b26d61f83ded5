/*
 * Checks that opening the child-editing screen by its router path with an id extra makes the
 * screen load that child and show its picture. Ui.open runs the route and builds the activity it
 * starts, and the test then reads the same view model the activity uses.
 */
package com.prinorix.module_account.account;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import androidx.lifecycle.ViewModelProvider;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.module_account.R;
import com.prinorix.module_account.viewmodel.UpdateChildrenViewModel;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class UpdateChildrenActivityTest {

    @Test
    public void openedByItsRouteWithAnIdLoadsThatChild() {
        Session.signIn();
        UpdateChildrenActivity activity = Ui.open(ARouter.getInstance()
                .build("/module_account/UpdateChildrenActivity").withString("id", "st2"), UpdateChildrenActivity.class);
        // A ViewModelProvider keyed on the activity returns the instance the activity already
        // created, so the value seen here is the one its load fills.
        UpdateChildrenViewModel vm = new ViewModelProvider(activity).get(UpdateChildrenViewModel.class);
        Wait.until(() -> vm.getChildInfo().getValue() != null);
        assertEquals("200", vm.getChildInfo().getValue().code);
        assertEquals("张小红", vm.getChildInfo().getValue().result.getDomain().name);
        // The child's picture (the stand-in's f5a623 image) replaces the default one.
        ImageView head = activity.findViewById(R.id.im_head);
        // The picture arrives after an image load, so the test polls until the view holds a bitmap
        // whose top-left pixel has the expected colour instead of asserting once.
        Wait.until(() -> head.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) head.getDrawable()).getBitmap().getPixel(0, 0) == 0xFFF5A623);
    }
}
