/*
 * Exercises goods search for a signed-in demo user: typing and submitting a word, the paged
 * two-column result grid, and the search history kept between visits. signIn runs before each
 * test, so every screen opens with a session. Result screens are launched from the intent the
 * search screen tried to start. Lists are measured and laid out by hand before their children are
 * read.
 */
package com.oblavo.lady.biz.search;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.oblavo.lady.AppTestCase;
import com.oblavo.lady.R;
import com.oblavo.lady.biz.goodsdetail.GoodsDetailActivity;
import com.oblavo.lady.biz.search.result.GoodsSearchResultActivity;
import com.wuxiaolong.pullloadmorerecyclerview.PullLoadMoreRecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Searching goods: the local history and the result list. */
public class GoodsSearchTest extends AppTestCase {

    @Before
    public void signIn() {
        login(DEMO_MOBILE, DEMO_PASSWORD);
    }

    /**
     * Each call builds a new search screen through its full create, start and resume cycle.
     */
    private static GoodsSearchActivity openSearch() {
        return Robolectric.buildActivity(GoodsSearchActivity.class).setup().get();
    }

    /** Types a word and presses search; returns the result screen's intent. */
    private static Intent search(GoodsSearchActivity activity, String word) {
        type(activity, R.id.toolbar_search_edit, word);
        click(activity, R.id.toolbar_right_search);
        // The returned intent is the one the search screen tried to start; it is not launched
        // here.
        return waitForStarted(activity, GoodsSearchResultActivity.class);
    }

    /**
     * Forces an exact width of 1080 pixels and the given height, so the RecyclerView creates child
     * views for whatever fits. A greater height means more children.
     */
    private static void layOut(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The texts the list shows, laid out tall enough for every item. */
    private static List<String> shown(RecyclerView list, int textId) {
        // A height of 20000 pixels is meant to fit every loaded item, so getChildCount matches the
        // number of items.
        layOut(list, 20000);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i).findViewById(textId)).getText().toString());
        }
        return texts;
    }

    @Test
    public void searchShowsMatchesPageByPageAndOpensTheGoods() {
        Intent intent = search(openSearch(), "面膜");
        // The query travels to the result screen as the goods_search_result extra.
        assertEquals("面膜", intent.getStringExtra("goods_search_result"));

        GoodsSearchResultActivity results = launch(GoodsSearchResultActivity.class, intent);
        assertEquals("面膜", ((TextView) results.findViewById(R.id.toolbar_text)).getText().toString());
        final RecyclerView list = ((PullLoadMoreRecyclerView) results.findViewById(R.id.goods_search_result)).getRecyclerView();
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 10;
            }
        });
        List<String> titles = shown(list, R.id.tv_good_title);
        assertEquals("玻尿酸补水面膜 10片装", titles.get(0));
        // With two columns, child 1 is the second goods card in the first row.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());

        // the end of the list loads page 2 (12 goods match)
        layOut(list, 800);
        list.scrollBy(0, 100000);
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getItemCount() == 12;
            }
        });
        List<String> all = shown(list, R.id.tv_good_title);
        assertEquals("白茶香氛面膜 5片装", all.get(11));

        list.getChildAt(1).performClick();
        Intent detail = waitForStarted(results, GoodsDetailActivity.class);
        // The detail intent carries the goods id as a string extra.
        assertEquals("2", detail.getStringExtra("goods_info"));
    }

    @Test
    public void historyIsSavedNewestFirstReusedAndCleared() {
        GoodsSearchActivity activity = openSearch();
        // The clear bar is hidden while the history is empty.
        assertEquals(View.GONE, activity.findViewById(R.id.rl_clear).getVisibility());
        search(activity, "口红");
        search(activity, "面膜");
        // Three searches with one repeat leave two entries: the later word comes first, and the
        // repeated word appears only once.
        search(activity, "面膜");

        // back on the search screen, or opening it again, shows the history
        ActivityController<GoodsSearchActivity> again = Robolectric.buildActivity(GoodsSearchActivity.class).setup();
        activity = again.get();
        RecyclerView history = (RecyclerView) activity.findViewById(R.id.search_history);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_clear).getVisibility());
        List<String> chips = shown(history, R.id.goods_search_text);
        assertEquals(2, chips.size());
        assertEquals("面膜", chips.get(0));
        assertEquals("口红", chips.get(1));

        // Tapping the older chip copies its word into the search box.
        history.getChildAt(1).findViewById(R.id.goods_search_text).performClick();
        assertEquals("口红", ((TextView) activity.findViewById(R.id.toolbar_search_edit)).getText().toString());

        click(activity, R.id.btn_clear_history);
        assertEquals(View.GONE, activity.findViewById(R.id.rl_clear).getVisibility());
        assertEquals(0, shown(history, R.id.goods_search_text).size());
        // Pausing and resuming makes the screen read its history again. It stays empty, so the
        // clear was stored and not only shown.
        again.pause().resume();
        assertEquals(0, history.getAdapter().getItemCount());
    }

    @Test
    public void emptyTextWarnsAndNoMatchSaysSo() {
        GoodsSearchActivity activity = openSearch();
        // Two spaces count as empty text.
        type(activity, R.id.toolbar_search_edit, "  ");
        click(activity, R.id.toolbar_right_search);
        waitForToast(text(R.string.text_search_no_empty));
        Intent next;
        // Drains every start the screen recorded and checks that none went to the result screen.
        while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
            assertFalse(String.valueOf(next.getComponent()).contains("GoodsSearchResultActivity"));
        }

        // A word with no matches still opens the result screen, which then shows a toast and an
        // empty list.
        GoodsSearchResultActivity results = launch(GoodsSearchResultActivity.class, search(activity, "无此商品"));
        waitForToast(text(R.string.text_goods_get_error_no_kinds_available));
        assertEquals(0, ((PullLoadMoreRecyclerView) results.findViewById(R.id.goods_search_result))
                .getRecyclerView().getAdapter().getItemCount());
    }
}
