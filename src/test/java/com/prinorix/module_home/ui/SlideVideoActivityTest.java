/*
 * Opens SlideVideoActivity through the videoNews route and checks the vertical pager's load-more
 * and refresh. The route map carries the video id and category. With 12 videos in category 1 at 10
 * per page, the first load gives 10 pages, moving to position 8 brings the count to 12, and a
 * refresh brings it back to 10. shownTitle() reads page 0 from the pager's inner RecyclerView, so
 * it reflects what is drawn after the refresh.
 */
package com.prinorix.module_home.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.prinorix.commonlibrary.msgbus.RouteTool;
import com.prinorix.module_home.R;
import com.prinorix.module_home.adapter.TalkVideoAdapter;
import com.prinorix.testsupport.Api;
import com.prinorix.testsupport.Wait;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class SlideVideoActivityTest {

    @Test
    public void videoNewsRowOpensVerticalPagerThatLoadsMoreNearTheEndAndRefreshesFromPageOne() {
        // A videoNews row routes with its id and category (12 videos in category 1, 10 a page).
        Map<String, String> map = new HashMap<>();
        map.put(RouteTool.JUMP_ID, "v3");
        map.put(RouteTool.JUMP_CATEGORY_ID, "1");
        RouteTool.Route("videoNews", map);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        SlideVideoActivity activity = Robolectric.buildActivity(SlideVideoActivity.class, intent).setup().get();
        ViewPager2 vp2 = activity.findViewById(R.id.vp2);
        TalkVideoAdapter adapter = (TalkVideoAdapter) vp2.getAdapter();
        // Both the page count and the first fragment's view must be ready, and the first page
        // shown is v3 rather than the first video of the category.
        Wait.until(() -> adapter.getItemCount() == 10 && adapter.fragments.get(0).getView() != null);
        assertEquals(ViewPager2.ORIENTATION_VERTICAL, vp2.getOrientation());
        assertEquals("校园视频3", ((TextView) adapter.fragments.get(0).getView().findViewById(R.id.txt_title)).getText().toString());

        // Moving to position 8 of 10 comes near the end, and the count reaching 12 shows that the
        // remaining two videos were appended.
        vp2.setCurrentItem(8, false);
        Wait.until(() -> adapter.getItemCount() == 12);

        // A refresh replaces the pages: page 0 shows the title as the stand-in has it now.
        Api.server().state().getAsJsonArray("videos").get(2).getAsJsonObject().addProperty("masterTitle", "校园视频3（更新）");
        vp2.setCurrentItem(0, false);
        ((SmartRefreshLayout) activity.findViewById(R.id.sm_re)).autoRefresh();
        Wait.until(() -> adapter.getItemCount() == 10 && "校园视频3（更新）".equals(shownTitle(vp2)));

        activity.findViewById(R.id.im_back).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The title on the pager's page 0 as shown. */
    private static String shownTitle(ViewPager2 vp2) {
        // Before layout the page or its title view may be missing. Returning null then keeps the
        // wait going instead of throwing.
        View page = ((RecyclerView) vp2.getChildAt(0)).getLayoutManager().findViewByPosition(0);
        TextView title = page == null ? null : page.findViewById(R.id.txt_title);
        return title == null ? null : title.getText().toString();
    }
}
