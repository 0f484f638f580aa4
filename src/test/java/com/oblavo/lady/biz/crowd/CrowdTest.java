/*
 * Checks the crowdfunding screens against BackendServer's data: the tab's paged list, a project's
 * detail and its favourite toggle, the list of backed projects, and the favourites list. Each test
 * signs in first. Detail screens are launched from an intent carrying the project id as a string
 * extra, and openDetail waits until the loaded title appears.
 */
package com.oblavo.lady.biz.crowd;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.crowdcollect.CrowdCollectActivity;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdFragment;
import com.oblavo.lady.biz.main.tabs.crowd.detail.CrowdDetailActivity;
import com.oblavo.lady.biz.mycrowd.MyCrowdListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Crowdfunding: the tab's list, a project's detail and favourite, my projects, my favourites. */
public class CrowdTest extends AppTestCase {

    /**
     * The detail loads in the background, so its title is the sign that the screen has been
     * filled.
     */
    private static CrowdDetailActivity openDetail(Intent intent, final String title) {
        final CrowdDetailActivity detail = launch(CrowdDetailActivity.class, intent);
        waitFor(() -> title.equals(((TextView) detail.findViewById(R.id.tv_crowd_title)).getText().toString()));
        return detail;
    }

    private static Intent tapRow(Activity activity, RecyclerView list, int position) {
        return tapRow(activity, list, position, CrowdDetailActivity.class);
    }

    @Test
    public void browseTheProjectsAndLoadTheNextPage() {
        MainTabActivity main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        CrowdFragment crowd = showTab(main, R.id.rb_tab_crowd, CrowdFragment.class);
        // The first page holds ten rows.
        RecyclerView list = waitForRows(crowd.getView(), R.id.recycle_crowd, 10);
        assertEquals("山茶花精油工坊", rowText(list, 0, R.id.tv_crowd_title));
        assertEquals("众筹中", rowText(list, 0, R.id.tv_crowd_prograss));
        assertEquals("65%", rowText(list, 0, R.id.tv_crowd_percent));
        assertEquals("￥32500.00", rowText(list, 0, R.id.tv_haved_money_num));
        assertEquals("128人", rowText(list, 0, R.id.tv_haved_people_num));
        assertEquals(65, ((ProgressBar) row(list, 0).findViewById(R.id.pb_prograss)).getProgress());

        // A scroll far past the end asks for the next page; twelve rows in all means that page
        // added two.
        list.scrollBy(0, 100000);
        waitForRows(crowd.getView(), R.id.recycle_crowd, 12);
        assertEquals("竹纤维卸妆巾", rowText(list, 11, R.id.tv_crowd_title));
        assertEquals("已结束", rowText(list, 11, R.id.tv_crowd_prograss));
        // Row 11's project id travels as the string extra crowds_info_id.
        assertEquals("12", tapRow(main, list, 11).getStringExtra("crowds_info_id"));
    }

    @Test
    public void aProjectsDetailAndItsFavourite() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        CrowdDetailActivity detail = openDetail(new Intent().putExtra("crowds_info_id", "3"), "无添加手工皂计划");
        assertEquals("已成功", ((TextView) detail.findViewById(R.id.tv_crowd_prograss)).getText().toString());
        assertEquals("109%", ((TextView) detail.findViewById(R.id.tv_crowd_percent)).getText().toString());
        assertEquals("240人", ((TextView) detail.findViewById(R.id.tv_haved_people_num)).getText().toString());
        assertEquals("￥20000.00", ((TextView) detail.findViewById(R.id.tv_total_money_num)).getText().toString());

        // Before favouriting, the button shows goods_collect; each toggle answers with a toast,
        // and the icon follows once the detail reloads.
        assertEquals(R.drawable.goods_collect, icon(detail));

        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));
        waitFor(() -> icon(detail) == R.drawable.goods_collected);
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_uncollect_success));
        waitFor(() -> icon(detail) == R.drawable.goods_collect);
    }

    /** The favourite button's picture, as the detail last loaded it. */
    private static int icon(Activity detail) {
        // getCreatedFromResId gives the resource id the drawable was inflated from, which is what
        // the assertions compare.
        return shadowOf(((ImageView) detail.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void anUnknownProjectIsReported() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        launch(CrowdDetailActivity.class, new Intent().putExtra("crowds_info_id", "999"));
        // Id 999 matches no project, and the server's refusal arrives as this toast.
        waitForToast("众筹项目不存在");
    }

    @Test
    public void myProjectsAreTheOnesIBacked() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        // This first list is built only to see the empty toast; a second instance is built after
        // backing so that it loads anew.
        Robolectric.buildActivity(MyCrowdListActivity.class).setup();
        waitForToast(text(R.string.text_crowd_mine_empty));

        // Backing project 2 with the demo mobile makes it the one row the list is expected to
        // show.
        server.backProject(DEMO_MOBILE, 2, "100.00");
        MyCrowdListActivity mine = Robolectric.buildActivity(MyCrowdListActivity.class).setup().get();
        RecyclerView list = waitForRows(mine, R.id.recycle_crowd_mine, 1);
        assertEquals("国货彩妆设计大赛", rowText(list, 0, R.id.tv_crowd_title));
        assertEquals("￥12700.00", rowText(list, 0, R.id.tv_haved_money_num));
        assertEquals("87人", rowText(list, 0, R.id.tv_haved_people_num));
        openDetail(tapRow(mine, list, 0), "国货彩妆设计大赛");
    }

    @Test
    public void myFavouritesListTheProjectsIFavourited() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        Robolectric.buildActivity(CrowdCollectActivity.class).setup();
        waitForToast(text(R.string.text_crowd_collect_empty));

        CrowdDetailActivity detail = openDetail(new Intent().putExtra("crowds_info_id", "5"), "可回收化妆品包装");
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));

        // The favourites list is kept as a controller so the test can stop it and later restart
        // it.
        ActivityController<CrowdCollectActivity> favourites = Robolectric.buildActivity(CrowdCollectActivity.class).setup();
        RecyclerView list = waitForRows(favourites.get(), R.id.recycle_crowd_collect, 1);
        assertEquals("可回收化妆品包装", rowText(list, 0, R.id.tv_crowd_title));
        Intent open = tapRow(favourites.get(), list, 0);
        assertEquals("5", open.getStringExtra("crowds_info_id"));

        // unfavourited from its detail, it leaves the list on return
        favourites.pause().stop();
        // The list was paused and stopped as if hidden by the detail; restarting it must reload it
        // and report it empty.
        unfavouriteAndReturn(openDetail(open, "可回收化妆品包装"), favourites, R.string.text_crowd_collect_empty);
        // The held RecyclerView ends with no items.
        assertEquals(0, list.getAdapter().getItemCount());
    }
}
