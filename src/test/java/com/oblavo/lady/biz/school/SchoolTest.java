/*
 * Drives the school tab and the lesson screens end to end, and every test signs in with the demo
 * account first. openSchool fills the main and school fields, so it must run before list or any
 * tab check. Detail screens are launched straight from an intent carrying school_info_id, and they
 * count as ready once their title matches. Buying goes through recharge and payment screens that
 * are built separately, so pay hands the payment result back by hand.
 */
package com.oblavo.lady.biz.school;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.main.MainTabActivity;
import com.oblavo.lady.biz.main.tabs.school.SchoolFragment;
import com.oblavo.lady.biz.main.tabs.school.detail.SchoolVedioDetailActivity;
import com.oblavo.lady.biz.main.tabs.school.videofg.free.FreeVideoFragment;
import com.oblavo.lady.biz.main.tabs.school.videofg.pay.PayVideoFragment;
import com.oblavo.lady.biz.myschool.MySchoolVedioActivity;
import com.oblavo.lady.biz.pay.PayActivity;
import com.oblavo.lady.biz.recharge.RechargeActivity;
import com.oblavo.lady.biz.schoolcollect.SchoolCollectListActivity;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.youth.banner.Banner;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import payment.Payments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pony College: the school tab, watching, favouriting and buying a video, my videos, my favourite videos. */
public class SchoolTest extends AppTestCase {

    /**
     * Null in tests that never call openSchool, and list reads school, so list fails in those
     * tests.
     */
    private MainTabActivity main;
    private SchoolFragment school;

    private void openSchool() {
        main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        school = showTab(main, R.id.rb_tab_school, SchoolFragment.class);
        // Both child fragments, the free one and the paid one, must exist before list can find
        // either of them.
        waitFor(() -> school.getChildFragmentManager().getFragments().size() == 2);
    }

    /**
     * Both lesson lists share one view id, so each fragment's own view is searched rather than the
     * whole screen, and the named row count is awaited before the list is returned.
     */
    private <T extends Fragment> RecyclerView list(Class<T> type, int rows) {
        for (Fragment f : school.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return waitForRows(f.getView(), R.id.recycle_free_vedio, rows);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /**
     * The title text is the readiness signal: once it matches, the lesson data has been shown.
     */
    private static SchoolVedioDetailActivity openDetail(Intent intent, String title) {
        SchoolVedioDetailActivity detail = launch(SchoolVedioDetailActivity.class, intent);
        waitFor(() -> title.equals(text(detail, R.id.tv_vedio_title)));
        return detail;
    }

    /**
     * Reports the drawable resource the collect image was created from, which is how the
     * favourited and unfavourited icons are told apart.
     */
    private static int icon(Activity detail) {
        return shadowOf(((ImageView) detail.findViewById(R.id.collect)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void theSchoolPageListsFreeAndPaidLessons() {
        openSchool();
        Banner banner = (Banner) school.getView().findViewById(R.id.home_banner);
        // The banner has a page view at index 2 and none at index 3.
        assertNotNull(banner.getPageView(2));
        assertNull(banner.getPageView(3));
        TabLayout tabs = (TabLayout) school.getView().findViewById(R.id.tab);
        assertEquals(text(R.string.text_school_free), tabs.getTabAt(0).getText().toString());
        assertEquals(text(R.string.text_school_pay), tabs.getTabAt(1).getText().toString());

        // The first page gives 10 free lessons. Scrolling far past the end loads more until there
        // are 12, and row 10, the eleventh, opens lesson 11.
        RecyclerView free = list(FreeVideoFragment.class, 10);
        assertEquals("护肤基础三步法", rowText(free, 0, R.id.tv_vedio_title));
        assertEquals("讲师：林老师", rowText(free, 0, R.id.tv_vedio_owner));
        assertEquals("播放：3250", rowText(free, 0, R.id.tv_vedio_num));
        free.scrollBy(0, 100000);
        list(FreeVideoFragment.class, 12);
        assertEquals("11", tapRow(main, free, 10, SchoolVedioDetailActivity.class).getStringExtra("school_info_id"));

        tabs.getTabAt(1).select();
        RecyclerView paid = list(PayVideoFragment.class, 3);
        assertEquals("调香入门实操课", rowText(paid, 2, R.id.tv_vedio_title));
        assertEquals("￥29.90", rowText(paid, 2, R.id.tv_vedio_price));

        // The school tab's toolbar image opens the bought-videos screen.
        school.getView().findViewById(R.id.toolbar_right_img).performClick();
        waitForStarted(main, MySchoolVedioActivity.class);
    }

    @Test
    public void watchAVideo() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        SchoolVedioDetailActivity detail = openDetail(new Intent().putExtra("school_info_id", "2"), "如何正确卸妆");
        assertEquals("如何正确卸妆", text(detail, R.id.toolbar_text));
        assertEquals("讲师：陈老师", text(detail, R.id.tv_vedio_teacher));
        StandardGSYVideoPlayer player = (StandardGSYVideoPlayer) detail.findViewById(R.id.detail_player);
        // Only the end of the path is checked, so the server host does not matter.
        assertTrue(player.getPlayUrl().endsWith("/videos/lesson-2.mp4"));
        assertTrue(((ViewGroup) player.getChildAt(0)).getChildAt(0) instanceof ImageView);   // the cover
    }

    @Test
    public void favouriteAndUnfavouriteAVideo() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        SchoolVedioDetailActivity detail = openDetail(new Intent().putExtra("school_info_id", "4"), "日常淡妆五分钟");
        // A lesson starts unfavourited. Each toolbar tap toggles the state, shown first by a toast
        // and then by the icon drawable switching.
        assertEquals(R.drawable.goods_collect, icon(detail));
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));
        waitFor(() -> icon(detail) == R.drawable.goods_collected);
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_uncollect_success));
        waitFor(() -> icon(detail) == R.drawable.goods_collect);
    }

    /** Pays in the payment screen that the recharge screen starts and hands its result back. */
    private static void pay(RechargeActivity recharge, boolean approved) {
        // The payment screen is launched from the very intent recharge tried to start, so the
        // order it shows belongs to this recharge.
        click(recharge, R.id.btn_recharge);
        Intent request = waitForStarted(recharge, PayActivity.class);
        PayActivity pay = launch(PayActivity.class, request);
        // Unless the order is approved here, the pay click ends in failure.
        if (approved) {
            Payments.approve(text(pay, R.id.tv_pay_order));   // the user completes the payment with WeChat
        }
        click(pay, R.id.btn_pay);
        // Passing the original request lets recharge handle the result as the answer to its own
        // payment request.
        shadowOf(recharge).receiveResult(request, shadowOf(pay).getResultCode(), shadowOf(pay).getResultIntent());
    }

    @Test
    public void buyAPaidVideoThenItOpensAndIsInMyVideos() {
        openSchool();
        ((TabLayout) school.getView().findViewById(R.id.tab)).getTabAt(1).select();
        RecyclerView paid = list(PayVideoFragment.class, 3);
        Intent buy = tapRow(main, paid, 0, RechargeActivity.class);
        // While unbought, paid row 0 opens recharge and carries lesson id 13 inside a school_data
        // bundle, not as a plain extra.
        assertEquals("13", buy.getBundleExtra("school_data").getString("school_info_id"));

        RechargeActivity recharge = launch(RechargeActivity.class, buy);
        assertEquals(text(R.string.text_recharge_vedio_title), text(recharge, R.id.toolbar_text));
        // One recharge screen serves both attempts: refused first, then approved.
        pay(recharge, false);
        waitForToast(text(R.string.text_pay_failed));
        tapRow(main, paid, 0, RechargeActivity.class);   // still not bought

        pay(recharge, true);
        waitForToast(text(R.string.text_pay_success));
        assertTrue(recharge.isFinishing());
        // Once bought, the same row opens the detail screen directly.
        assertEquals("13", tapRow(main, paid, 0, SchoolVedioDetailActivity.class).getStringExtra("school_info_id"));

        // Built after the purchase, so it loads the bought lesson, which is the only row expected.
        MySchoolVedioActivity mine = Robolectric.buildActivity(MySchoolVedioActivity.class).setup().get();
        RecyclerView list = waitForRows(mine, R.id.recycle_school_vedio, 1);
        assertEquals("专业化妆师进阶课", rowText(list, 0, R.id.tv_vedio_title));
        assertEquals("￥9.90", rowText(list, 0, R.id.tv_vedio_price));
        openDetail(tapRow(mine, list, 0, SchoolVedioDetailActivity.class), "专业化妆师进阶课");
    }

    @Test
    public void myFavouriteVideos() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        Robolectric.buildActivity(SchoolCollectListActivity.class).setup();
        // With nothing favourited, the favourites screen reports its empty state by toast.
        waitForToast(text(R.string.text_school_collect_empty));

        SchoolVedioDetailActivity detail = openDetail(new Intent().putExtra("school_info_id", "6"), "防晒知识全解");
        click(detail, R.id.toolbar_right_img);
        waitForToast(text(R.string.text_detail_collect_success));

        // A new favourites screen is built after the favourite so that it loads the new entry.
        ActivityController<SchoolCollectListActivity> favourites = Robolectric.buildActivity(SchoolCollectListActivity.class).setup();
        RecyclerView list = waitForRows(favourites.get(), R.id.recycle_school_collect, 1);
        assertEquals("防晒知识全解", rowText(list, 0, R.id.tv_vedio_title));
        Intent open = tapRow(favourites.get(), list, 0, SchoolVedioDetailActivity.class);
        assertEquals("6", open.getStringExtra("school_info_id"));

        // unfavourited from its detail, it leaves the list on return
        favourites.pause().stop();
        unfavouriteAndReturn(openDetail(open, "防晒知识全解"), favourites, R.string.text_school_collect_empty);
        // The adapter read before leaving is now empty, so the list refreshed on return.
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void myVideosAreEmptyBeforeABuy() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
        Robolectric.buildActivity(MySchoolVedioActivity.class).setup();
        // Without a purchase, the bought-videos screen reports its empty state by toast.
        waitForToast(text(R.string.text_school_my_empty));
    }
}
