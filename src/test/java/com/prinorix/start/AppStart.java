/*
 * Drives the app from its launcher intent in one run: the consent dialog, a second dialog, the
 * splash countdown, the main screen, any closable dialog, a city chooser if one was started, and
 * the user tab. Time moves only in settle, which runs the main looper ahead by a fixed span, so
 * work the app posts, such as its countdown, runs only as far as these spans reach. open builds an
 * activity from an intent and prints it, and print walks the window and each showing dialog
 * through dump.
 */
package com.prinorix.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * The app's start under Robolectric, its host here: the manifest's Application and launcher
 * activity, driven as a first-time user would, printing what each screen shows.
 * Run it with the README's start command; it is not one of the tests.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launch);

        // open has already let 300 ms pass after setup, so the consent dialog is the latest one
        // shown by then.
        Dialog policy = ShadowDialog.getLatestDialog();
        System.out.println("== user taps 同意");
        policy.findViewById(app.getResources().getIdentifier("tv_agree", "id", app.getPackageName())).performClick();
        settle(200);
        print(splash);

        System.out.println("== user taps 确定");
        // After agreeing, the latest dialog is a second one, and its right button from the common
        // library's dialog layout is tapped.
        ShadowDialog.getLatestDialog().findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right).performClick();
        settle(200);
        print(splash);

        System.out.println("== waiting for the countdown");
        settle(4500);
        // After 4.5 s of looper time, the activity the splash started is read from the splash's
        // shadow, and open needs that intent to name a component.
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("== splash finished: " + splash.isFinishing());
        Activity main = open(next);
        settle(3000);
        print(main);

        // getShownDialogs also lists dialogs that were already dismissed, so only dialogs still
        // showing that hold icon_close are closed.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            View close = dialog.findViewById(com.prinorix.commonlibrary.R.id.icon_close);
            if (dialog.isShowing() && close != null) {
                System.out.println("== user closes the update offer");
                close.performClick();
            }
        }
        // Null means no further activity was started, so the city step is skipped.
        Intent chooser = shadowOf(app).getNextStartedActivity();
        if (chooser != null) {
            System.out.println("== no city yet: the app opened " + chooser.getComponent().getShortClassName());
            Activity cities = open(chooser);
            // findViewById returns the first match depth-first, so this is the first city's text,
            // and the tap goes to its parent row.
            TextView hotCity = cities.findViewById(com.prinorix.commonlibrary.R.id.rv_city_list)
                    .findViewById(com.prinorix.commonlibrary.R.id.txt_city);
            System.out.println("== user picks " + hotCity.getText());
            ((View) hotCity.getParent()).performClick();
            settle(2000);
        }
        System.out.println("== user taps 我的");
        main.findViewById(app.getResources().getIdentifier("bar_id_user", "id", app.getPackageName())).performClick();
        settle(2000);
        print(main);
    }

    private static Activity open(Intent intent) throws ClassNotFoundException {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // setup() takes the activity through create, start, post-create, resume and visible, and
        // then 300 ms of looper time passes before printing.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        settle(300);
        print(activity);
        return activity;
    }

    private static void settle(long millis) {
        ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
    }

    static void print(Activity activity) {
        System.out.println("---- screen: " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                System.out.println("  [dialog]");
                dump(dialog.getWindow().getDecorView(), "    ");
            }
        }
    }

    private static void dump(View view, String indent) {
        // A view that is not VISIBLE hides its whole subtree, and indent stays the same for
        // children, so each window prints as one flat list.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + "text: " + ((TextView) view).getText());
        } else if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            System.out.println(indent + "page: " + ((WebView) view).getUrl());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent);
            }
        }
    }
}
