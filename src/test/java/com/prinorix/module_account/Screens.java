/*
 * Helpers that drive the account screens under Robolectric and read back what they show. Most
 * actions end with idleMainLooper so that posted work, such as click handlers, route navigation
 * and dialog dismissal, runs before the caller asserts. Started activities are taken one intent
 * per call from the application's shadow queue. That is why started and assertStarted consume
 * starts in order, and why route and open can turn such an intent into a live activity. Text
 * lookups walk only visible views, depth first from the window's decor view.
 */
package com.prinorix.module_account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.prinorix.campusmedia.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Driving the account screens as a user would: open, type, tap, and read what they show. */
public class Screens {

    /** The main screen with its 我的 tab selected. */
    public static Activity openMyTab() {
        // setup takes the activity through create, start and resume, and idling lets posted
        // first-frame work finish before the tab is tapped.
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        tap(main, com.prinorix.campusmedia.R.id.bar_id_user);
        return main;
    }

    /** Navigates to the route as the app does and opens the activity it started. */
    public static Activity route(String path) {
        ARouter.getInstance().build(path).navigation();
        return open(started());
    }

    /** The next activity started from the app (ARouter starts from the Application). */
    public static Intent started() {
        ShadowLooper.idleMainLooper();
        // getNextStartedActivity removes the intent it returns and gives null when the queue is
        // empty, so a second call never sees the same start.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static void assertStarted(String activityClass) {
        Intent intent = started();
        assertNotNull("nothing started, " + activityClass + " expected", intent);
        assertEquals(activityClass, intent.getComponent().getClassName());
    }

    @SuppressWarnings("unchecked")
    public static Activity open(Intent intent) {
        try {
            // The intent must name an explicit component; that class name is loaded so the exact
            // activity can be built with the intent attached.
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            return activity;
        } catch (ClassNotFoundException e) {
            // A class that cannot be loaded is rethrown unchecked, so callers need no throws
            // clause.
            throw new IllegalStateException(e);
        }
    }

    public static void tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        ShadowLooper.idleMainLooper();
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View root, int id) {
        // The view with this id must exist under root and be a TextView or a subclass of it, such
        // as EditText.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Whether a visible text on the screen reads exactly this. */
    public static boolean shows(Activity activity, String text) {
        return find(activity.getWindow().getDecorView(), text) != null;
    }

    /** Taps the row or button that holds the visible label. */
    public static void tapLabel(Activity activity, String label) {
        View view = find(activity.getWindow().getDecorView(), label);
        assertNotNull(label + " not shown", view);
        // Climbs from the matched text to the nearest ancestor with a click listener, so tapping a
        // label inside a row taps the whole row. The label must therefore sit inside some
        // clickable view.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static View find(View view, String text) {
        // A view that is not visible cuts off its whole subtree, so text inside hidden or gone
        // containers is never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // The match is exact, so a label with extra characters or surrounding spaces is not found.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            // Children are searched in index order and the first hit returns at once, so when a
            // label appears twice, the earliest in depth-first order wins.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Checks the SimpleDialog's question and answers it with its 确定 button. */
    public static void confirm(String question) {
        // Reads the most recently shown dialog, so this must be called right after the action that
        // raises the question.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(question, ((TextView) dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_content)).getText().toString());
        dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right).performClick();
        ShadowLooper.idleMainLooper();
    }
}
