/*
 * Drives the main screen under Robolectric with the demo account, with no mocks in between: each
 * test launches MainTabActivity with the intent that login returns, taps tabs, tiles, banners and
 * toolbar buttons, and checks which fragment is visible, which activity was started with which
 * extra, and what start-up left in ACache. openMain waits for both the Home and the Classify lists
 * before a test acts, so no tap races a first load. The helpers depend on the fragment manager
 * listing the tab fragments in a fixed order, with Classify at index 1. The Home adapter layout
 * used throughout is banner at 0, goods types at 1 to 5, featured goods from 6, then a footer.
 */
package com.oblavo.lady.biz.main;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.cart.CartActivity;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.login.LoginActivity;
import com.oblavo.lady.biz.main.tabs.classify.ClassifyFragment;
import com.oblavo.lady.biz.main.tabs.crowd.CrowdFragment;
import com.oblavo.lady.biz.main.tabs.home.HomeFragment;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomeBannerHolder;
import com.oblavo.lady.biz.main.tabs.home.recycle.HomePlayerHolder;
import com.oblavo.lady.biz.main.tabs.mine.MineFragment;
import com.oblavo.lady.biz.main.tabs.school.SchoolFragment;
import com.oblavo.lady.biz.message.MessageListActivity;
import com.oblavo.lady.biz.search.GoodsSearchActivity;
import com.oblavo.lady.entities.response.DiscountInformation;
import com.oblavo.lady.entities.response.SystemParam;
import com.oblavo.lady.utils.ACache;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen: its tabs, its start-up requests, the Home and Classify tabs. */
public class MainTabActivityTest extends AppTestCase {

    /** Opens the main screen and waits until its tabs have loaded, as a user sees it before moving on. */
    private MainTabActivity openMain() {
        MainTabActivity main = launch(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD));
        // 13 is the banner, 5 goods types, 6 featured goods and the footer, so the count is
        // reached only when every section has arrived.
        waitForItems((RecyclerView) main.findViewById(R.id.home_goods), 13);
        // Classify fills at start-up while still hidden, since this runs before any tab is
        // clicked, so its 6 rows can be awaited here.
        waitForItems(goodsOf(classifyOf(main)), 6);
        return main;
    }

    private static ClassifyFragment classifyOf(MainTabActivity main) {
        // A change in the order the activity adds its tab fragments makes this cast fail with a
        // ClassCastException.
        return (ClassifyFragment) main.getSupportFragmentManager().getFragments().get(1);
    }

    private static RecyclerView goodsOf(ClassifyFragment classify) {
        // The adapter sits on the RecyclerView inside the pull-to-load wrapper, so the tests
        // unwrap it before counting or reading rows.
        return ((PullLoadMoreRecyclerView) classify.getView().findViewById(R.id.goods_kinds)).getRecyclerView();
    }

    private static void assertShown(MainTabActivity main, Class<? extends Fragment> tab) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // For every fragment, being hidden must equal not being the wanted tab. The comparison
            // is on the exact class, and the simple name in the message identifies the fragment
            // that failed.
            assertEquals(fragment.getClass().getSimpleName(), fragment.getClass() != tab, fragment.isHidden());
        }
    }

    /** Waits until the first item of the list has this title. */
    private static void waitForFirstTitle(final RecyclerView list, final int textId, final String title) {
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The count and the view holder are checked before the text, because the holder is
                // null until position 0 is bound and laid out.
                return list.getAdapter().getItemCount() > 0 && list.findViewHolderForAdapterPosition(0) != null
                        && title.equals(rowText(list, 0, textId));
            }
        });
    }

    /** A category is picked by tapping its name. */
    private static void clickCategory(RecyclerView types, int position) {
        // findViewHolderForAdapterPosition returns null for a row that is not laid out, so the
        // position must be on screen.
        types.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.goods_classify_text).performClick();
    }

    @Test
    public void eachTabShowsItsScreen() {
        MainTabActivity main = openMain();
        assertShown(main, HomeFragment.class);
        // The two arrays pair by index. Each tab is reached from the one before it, and ending on
        // Home leaves the screen as it started.
        int[] tabs = {R.id.rb_tab_classify, R.id.rb_tab_crowd, R.id.rb_tab_school, R.id.rb_tab_mine, R.id.rb_tab_home};
        Class<?>[] screens = {ClassifyFragment.class, CrowdFragment.class, SchoolFragment.class, MineFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            click(main, tabs[i]);
            // The cast is unchecked, because the array holds plain Class values.
            assertShown(main, (Class<? extends Fragment>) screens[i]);
        }
    }

    @Test
    public void aRecreatedMainScreenKeepsOneOfEachTabAndTheOneShown() {
        // setup runs create, start and resume. The controller is kept so that the same activity
        // can be recreated.
        ActivityController<MainTabActivity> controller =
                Robolectric.buildActivity(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD)).setup();
        click(controller.get(), R.id.rb_tab_school);
        // recreate destroys the activity and builds it again from its saved state, as a
        // configuration change does.
        controller.recreate();
        // Restored fragments plus freshly added ones would give 10, so exactly 5 shows the
        // activity reuses what was restored instead of adding tabs again.
        assertEquals(5, controller.get().getSupportFragmentManager().getFragments().size());
        assertShown(controller.get(), SchoolFragment.class);
    }

    @Test
    public void closedWhileItsTabsLoadTheLateAnswersFillNothing() {
        // The activity is torn down right after setup, while its start-up requests are still on
        // their way.
        Robolectric.buildActivity(MainTabActivity.class, login(DEMO_MOBILE, DEMO_PASSWORD)).setup()
                .pause().stop().destroy();
        // Waiting one wall-clock second lets those answers arrive after destroy. The test has no
        // assertion of its own and fails only through an exception raised while waiting.
        long later = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > later);
    }

    @Test
    public void startUpCachesTheSystemParameterAndTheDiscount() {
        final MainTabActivity main = openMain();
        // The cache is written when the start-up answers arrive, so both keys are polled for
        // before they are read.
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ACache.get(main).getAsObject("system_param_information") != null
                        && ACache.get(main).getAsObject("user_discount_information") != null;
            }
        });
        assertEquals("1.0", ((SystemParam) ACache.get(main).getAsObject("system_param_information")).android.version);
        assertEquals("1", ((DiscountInformation) ACache.get(main).getAsObject("user_discount_information")).discount);
        // Start-up with a valid session must leave the main screen open.
        assertTrue(!main.isFinishing());
    }

    @Test
    public void aRefusedTokenSendsTheUserBackToLogin() throws Exception {
        // The intent is taken first, so it carries the session that the next login is about to
        // replace.
        Intent mainIntent = login(DEMO_MOBILE, DEMO_PASSWORD);
        // the same account signs in on another device, which replaces the cached token
        post("/login/login", "mobile=" + DEMO_MOBILE + "&password=" + DEMO_PASSWORD);

        // The screen starts with the old token, which the server now refuses.
        MainTabActivity main = launch(MainTabActivity.class, mainIntent);
        waitForStarted(main, LoginActivity.class);
        waitForToast("登录已失效，请重新登录");
        // A refused token also wipes the cached user, not just the screen.
        assertNull(ACache.get(main).getAsObject("user_reg_info_obj"));
    }

    @Test
    public void homeShowsBannerTypesAndGoods() {
        MainTabActivity main = openMain();
        RecyclerView home = (RecyclerView) main.findViewById(R.id.home_goods);
        // banner, 5 goods types, 6 featured goods, the footer
        waitForItems(home, 13);
        // Position 1 is the first goods-type tile, right after the banner.
        assertEquals("面部护理", rowText(home, 1, R.id.tv_goodtype_title));

        // Position 6 is the first featured goods (banner 0, types 1 to 5), whose id is 1.
        clickItem(home, 6);
        assertEquals("1", waitForStarted(main, GoodsDetailActivity.class).getStringExtra("goods_info"));

        // The banner is the holder at position 0, and its page 1 opens goods 8.
        HomeBannerHolder banner = (HomeBannerHolder) home.findViewHolderForAdapterPosition(0);
        banner.homeBanner.getPageView(1).performClick();
        assertEquals("8", waitForStarted(main, GoodsDetailActivity.class).getStringExtra("goods_info"));

        // Position 8 is the third featured goods (8 - 6 = index 2). Tapping it gives its player
        // row a play URL.
        clickItem(home, 8);
        HomePlayerHolder player = (HomePlayerHolder) home.findViewHolderForAdapterPosition(8);
        assertTrue(player.homePlayer.getPlayUrl().endsWith("/videos/goods-7.mp4"));

        // These ids are looked up in the whole activity, and here they resolve to the Home
        // toolbar's search box and bell.
        click(main, R.id.toolbar_search_edit);
        waitForStarted(main, GoodsSearchActivity.class);
        click(main, R.id.toolbar_right_img);
        waitForStarted(main, MessageListActivity.class);

        // a goods-type tile opens the Classify tab on that category
        clickItem(home, 3);
        // Home position 3 is the third type tile (3 - 1 = type index 2), so Classify opens on the
        // category at its own position 2, which is drawn red below.
        assertShown(main, ClassifyFragment.class);
        ClassifyFragment classify = classifyOf(main);
        RecyclerView goods = goodsOf(classify);
        waitForFirstTitle(goods, R.id.tv_good_title, "樱花香氛沐浴露 500ml");
        RecyclerView types = (RecyclerView) classify.getView().findViewById(R.id.goods_classify);
        assertEquals(Color.RED, ((TextView) types.findViewHolderForAdapterPosition(2).itemView
                .findViewById(R.id.goods_classify_text)).getCurrentTextColor());
    }

    /** Waits until the list's data changes once more (e.g. a reload finished). */
    private static void waitForChange(final RecyclerView list, Runnable action) {
        // The counter must be reachable from both anonymous classes, and a final AtomicInteger
        // gives them shared, mutable access.
        final AtomicInteger changes = new AtomicInteger();
        // Only onChanged is counted, so a reload that reports item-range changes instead would
        // never end the wait.
        RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                changes.incrementAndGet();
            }
        };
        // The observer is registered before the action runs, so a change made during the action
        // itself is still counted.
        list.getAdapter().registerAdapterDataObserver(observer);
        action.run();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return changes.get() > 0;
            }
        });
        // The observer is removed once the change has been seen, so it does not stay on the
        // adapter, though a timeout in waitFor skips this.
        list.getAdapter().unregisterAdapterDataObserver(observer);
    }

    @Test
    public void classifyListsTheGoodsOfEachCategory() {
        final MainTabActivity main = openMain();
        ClassifyFragment classify = classifyOf(main);
        RecyclerView types = (RecyclerView) classify.getView().findViewById(R.id.goods_classify);
        RecyclerView goods = goodsOf(classify);
        // showing the tab reloads it
        waitForChange(goods, new Runnable() {
            @Override
            public void run() {
                click(main, R.id.rb_tab_classify);
            }
        });
        // Five categories are listed, at positions 0 to 4.
        assertEquals(5, types.getAdapter().getItemCount());
        waitForFirstTitle(goods, R.id.tv_good_title, "玻尿酸补水面膜 10片装");

        // The second category shows different goods first, which proves the list reloaded for it.
        clickCategory(types, 1);
        waitForFirstTitle(goods, R.id.tv_good_title, "丝绒哑光口红 3.5g");
        clickItem(goods, 0);
        // The first goods of that category opens detail with id 7.
        assertEquals("7", waitForStarted(main, GoodsDetailActivity.class).getStringExtra("goods_info"));

        // a category without goods says so
        clickCategory(types, 4);
        // Position 4, the last category, has no goods.
        waitForToast(text(R.string.text_goods_get_error_no_kinds_available));
        // The rows of the previous category are cleared, not left on screen under the toast.
        assertEquals(0, goods.getAdapter().getItemCount());

        // The same toolbar id in Home opens messages, so the lookup is scoped to this fragment's
        // view, where it opens the cart.
        View cart = classify.getView().findViewById(R.id.toolbar_right_img);
        cart.performClick();
        waitForStarted(main, CartActivity.class);
        classify.getView().findViewById(R.id.toolbar_search_edit).performClick();
        waitForStarted(main, GoodsSearchActivity.class);
    }
}
