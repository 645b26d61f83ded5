/*
 * Tests the column editor opened from the home tab. It covers entering edit mode, moving columns
 * between the user's list and the other list by tapping, reordering by drag, keeping the order
 * across a recreate, and saving through the button or the back-press dialog. openEditor() signs
 * in, takes the intent the edit button started, stops the home activity, builds the editor, and
 * waits for five own columns and two others. names() reads labels from the bound holders in
 * adapter order, and saved() reads the ids the server kept for u1, so each check covers both the
 * screen and the server.
 */
package com.prinorix.module_home.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.prinorix.module_home.HomeTab;
import com.prinorix.module_home.R;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Session;
import com.prinorix.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class AuthorClassCustomActivityTest {

    private HomeTab home;
    private ActivityController<AuthorClassCustomActivity> screen;
    private AuthorClassCustomActivity editor;

    /** Signed in, the home tab's column-edit button opens the editor; it waits for both lists. */
    private void openEditor() {
        Session.signIn();
        home = new HomeTab();
        home.view(R.id.im_class_edit).performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(AuthorClassCustomActivity.class.getName(), intent.getComponent().getClassName());
        // The home activity is paused and stopped as it would be behind the editor, so a later
        // restart().resume() can show whether it picked up the saved columns.
        home.main.pause().stop();
        screen = Robolectric.buildActivity(AuthorClassCustomActivity.class, intent).setup();
        editor = screen.get();
        // Both lists fill from replies, so the editor is ready only once 5 and 2 items are laid
        // out.
        Wait.until(() -> mine().getChildCount() == 5 && others().getChildCount() == 2);
    }

    private RecyclerView mine() {
        return editor.findViewById(R.id.recycler_view_my_column);
    }

    private RecyclerView others() {
        return editor.findViewById(R.id.recycler_view_more_column);
    }

    private TextView editButton() {
        return editor.findViewById(R.id.txt_edit);
    }

    /** The column names as the list shows them, in screen order. */
    private static List<String> names(RecyclerView list) {
        // Idling first applies pending adapter updates. Every position must already have a bound
        // holder, because column() uses it without a null check.
        ShadowLooper.idleMainLooper();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) column(list, i).findViewById(R.id.txt_column)).getText().toString());
        }
        return names;
    }

    private static View column(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tap(View view) {
        view.performClick();
        ShadowLooper.idleMainLooper();
    }

    private static List<String> saved() {
        List<String> ids = new ArrayList<>();
        for (JsonElement id : Api.server().state().getAsJsonObject("savedColumns").getAsJsonArray("u1")) {
            ids.add(id.getAsString());
        }
        return ids;
    }

    /** A long press on one column, then the finger moves onto the left edge of another. */
    private static void drag(RecyclerView list, View from, View onto) {
        long down = SystemClock.uptimeMillis();
        // Touch points are in the list's coordinates, starting from the middle of the dragged
        // item.
        float x = from.getLeft() + from.getWidth() / 2f;
        float y = from.getTop() + from.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        // Holding past the long-press timeout, plus a 50 ms margin, starts the drag before any
        // move.
        ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + 50, TimeUnit.MILLISECONDS);
        // Aiming 2 px inside the target's left edge lands the finger on the target rather than on
        // the gap before it.
        float toX = onto.getLeft() + 2;
        float toY = onto.getTop() + onto.getHeight() / 2f;
        // Four moves, each a quarter of the way with 20 ms between them, give the drag
        // intermediate positions. For example, going from x=100 to x=20 the moves land at 80, 60,
        // 40 and 20.
        for (int step = 1; step <= 4; step++) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE,
                    x + (toX - x) * step / 4, y + (toY - y) * step / 4, 0));
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, toX, toY, 0));
        // The 500 ms idle after release lets the drop settle before the names are read.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
    }

    @Test
    public void editMovesColumnsAndSaveReordersTheHomeTabs() {
        openEditor();
        assertEquals(List.of("推荐", "要闻", "专题", "思政", "校园"), names(mine()));
        assertEquals(List.of("VR校园", "科普"), names(others()));
        assertEquals("编辑", editButton().getText().toString());
        tap(editButton());
        assertEquals("完成", editButton().getText().toString());

        // In edit mode, tapping the fourth column moves it to the end of the other list. The tap
        // on position 0 changes nothing, because the first column cannot leave.
        tap(column(mine(), 3));
        tap(column(mine(), 0));
        assertEquals(List.of("推荐", "要闻", "专题", "校园"), names(mine()));
        assertEquals(List.of("VR校园", "科普", "思政"), names(others()));
        // Tapping a column in the other list appends it to the end of the user's list.
        tap(column(others(), 1));
        assertEquals(List.of("推荐", "要闻", "专题", "校园", "科普"), names(mine()));

        tap(editButton());
        Wait.until(editor::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // Saving sends the ids in the new order, shows a toast and finishes the editor. The
        // restarted home tab must then show the same titles.
        assertEquals(List.of("1", "2", "3", "6", "7"), saved());
        home.main.restart().resume();
        Wait.until(() -> List.of("推荐", "要闻", "专题", "校园", "科普").equals(home.titles()));
    }

    @Test
    public void dragReordersBelowTheFixedColumnsAndATapAfterwardsTakesTheDraggedOne() {
        openEditor();
        tap(editButton());
        drag(mine(), column(mine(), 3), column(mine(), 2));
        assertEquals(List.of("推荐", "要闻", "思政", "专题", "校园"), names(mine()));
        // Dropping onto position 1 leaves the order unchanged, since the columns above position 2
        // cannot be displaced.
        drag(mine(), column(mine(), 2), column(mine(), 1));
        assertEquals(List.of("推荐", "要闻", "思政", "专题", "校园"), names(mine()));

        // After the drags, the holder at position 2 must be the dragged column, and a tap must
        // remove 思政 rather than the column that was there before.
        View dragged = column(mine(), 2);
        assertEquals("思政", ((TextView) dragged.findViewById(R.id.txt_column)).getText().toString());
        tap(dragged);
        assertEquals(List.of("推荐", "要闻", "专题", "校园"), names(mine()));
        assertEquals(List.of("VR校园", "科普", "思政"), names(others()));
    }

    @Test
    public void afterTurningTheScreenTheFirstFreeColumnStillMoves() {
        openEditor();
        // The new screen gets the kept reply again, then its own fetch: here a saved order.
        JsonArray columns = new JsonArray();
        for (String id : new String[] {"1", "2", "4", "3", "6"}) {
            columns.add(id);
        }
        Api.server().state().getAsJsonObject("savedColumns").add("u1", columns);
        // recreate() makes a new activity instance, so editor is read again from the controller.
        // The new screen must end up with the saved order put on the server just before.
        editor = screen.recreate().get();
        Wait.until(() -> List.of("推荐", "要闻", "思政", "专题", "校园").equals(names(mine())));
        tap(editButton());
        // On the recreated screen, dragging position 3 onto 2 must still swap the two columns.
        drag(mine(), column(mine(), 3), column(mine(), 2));
        assertEquals(List.of("推荐", "要闻", "专题", "思政", "校园"), names(mine()));
    }

    @Test
    public void backWhileEditingAsksToSave() {
        openEditor();
        tap(editButton());
        // Tapping position 2 removes 专题, so there is an unsaved change when back is pressed.
        tap(column(mine(), 2));
        editor.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("是否保存？", ((TextView) dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_content)).getText().toString());
        TextView ok = dialog.findViewById(com.prinorix.commonlibrary.R.id.txt_dialog_right);
        assertEquals("保存", ok.getText().toString());
        tap(ok);
        Wait.until(editor::isFinishing);
        // Confirming the dialog saves the remaining ids, without 3.
        assertEquals(List.of("1", "2", "4", "6"), saved());
    }
}
