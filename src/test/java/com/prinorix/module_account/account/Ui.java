package com.prinorix.module_account.account;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.Postcard;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;
import com.yalantis.ucrop.UCropActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/** What a user does on the profile and child screens: open by route, tap, pick, choose a photo. */
final class Ui {
    private Ui() {
    }

    /** Runs the route as the app does and opens the activity it starts. */
    static <T extends Activity> T open(Postcard route, Class<T> type) {
        route.navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The shown view whose text is exactly this, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Once a picker shows (some wait for the stand-in), sets its wheel to the value (null keeps the one it opened on) and taps submit. */
    static void pick(String value, String submit) {
        Wait.until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()) != null);
        Dialog picker = ShadowDialog.getLatestDialog();
        View root = picker.getWindow().getDecorView();
        if (value != null) {
            NumberPicker wheel = wheel(root);
            int index = Arrays.asList(wheel.getDisplayedValues()).indexOf(value);
            if (index < 0) {
                throw new AssertionError(value + " not in " + Arrays.toString(wheel.getDisplayedValues()));
            }
            wheel.setValue(index);
        }
        tap(text(root, submit));
    }

    static String pickerTitle() {
        View bar = ((ViewGroup) wheel(ShadowDialog.getLatestDialog().getWindow().getDecorView()).getParent()).getChildAt(0);
        return ((TextView) ((ViewGroup) bar).getChildAt(1)).getText().toString();
    }

    private static NumberPicker wheel(View root) {
        if (root instanceof NumberPicker) {
            return (NumberPicker) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                NumberPicker found = wheel(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps one entry per level of the area/school dialog, each once it has come (database or stand-in). */
    static void choose(FragmentManager manager, String tag, String... names) {
        for (String name : names) {
            Wait.until(() -> {
                DialogFragment dialog = (DialogFragment) manager.findFragmentByTag(tag);
                return dialog != null && dialog.getView() != null && text(dialog.getView(), name) != null;
            });
            View item = text(((Fragment) manager.findFragmentByTag(tag)).getView(), name);
            ViewParent parent = item.getParent();
            while (!(parent instanceof RecyclerView)) {
                item = (View) parent;
                parent = item.getParent();
            }
            tap(item);
            ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);
        }
    }

    /**
     * After a tap on a photo row: grants storage if asked, answers the gallery with an image from the
     * stand-in and runs the crop screen, handing its result back to the host as the system would.
     */
    static void pickPhoto(Activity host) throws Exception {
        ShadowActivity shadow = shadowOf(host);
        ShadowActivity.IntentForResult gallery = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());
        File photo = new File(host.getCacheDir(), "gallery.png");
        try (InputStream in = new URL(Api.server().url() + "/images/e94e77.png").openStream()) {
            Files.copy(in, photo.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadow.receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        ShadowActivity.IntentForResult crop = shadow.getNextStartedActivityForResult();
        Activity cropper = Robolectric.buildActivity(UCropActivity.class, crop.intent).setup().get();
        shadow.receiveResult(crop.intent, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    static void grantStorage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The "my" tab as MainActivity gets it (its route), shown in a plain host. */
    static View myTab() {
        Fragment tab = (Fragment) com.alibaba.android.arouter.launcher.ARouter.getInstance()
                .build("/module_account/MainMyFragment").navigation();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
        ShadowLooper.idleMainLooper();
        return tab.getView();
    }
}
