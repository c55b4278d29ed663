/*
 * Drives the app under Robolectric through the shelf tab and the search screens, and checks what a
 * user would see there. The launch helpers replay the splash's next intent into MainActivity and
 * then tap the shelf tab. ShelfFragment is found by its tag, and the fields mainController, main
 * and shelf hold that state for the helpers that come later. Every screen read goes through
 * layOut, which measures and lays out the whole root 1080 pixels wide so that RecyclerViews bind
 * their rows before names, find, row or shown walk the view tree. The search tests build
 * SearchActivity directly and follow each activity it starts with startNext.
 */
package com.brilevel.bnmall.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.brilevel.bnmall.AppTestBase;
import com.brilevel.bnmall.R;
import com.brilevel.bnmall.ui.search.SearchActivity;
import com.brilevel.bnmall.ui.search.SearchResultActivity;
import com.brilevel.bnmall.ui.shelf.ShelfFragment;
import com.brilevel.bnmall.utils.Store;

import butterknife.internal.DebouncingOnClickListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The shelf tab (classes, goods of a class, detail) and search (results, history, suggestions). */
public class ShelfSearchJobsTest extends AppTestBase {

    /**
     * Kept after launch so a test can hand MainActivity a second intent with newIntent, as a
     * repeated start of the same activity would.
     */
    private ActivityController<MainActivity> mainController;
    private MainActivity main;
    /**
     * Assigned only inside the wait conditions of waitForShelf and noStoreNoticeLeadsBackHome, so
     * view() throws on a null shelf if it is called before one of them has run.
     */
    private ShelfFragment shelf;

    /** ButterKnife's click handlers ignore clicks until a posted runnable re-enables them: each test ends with it run. */
    @After
    public void settle() {
        waitUntil(() -> true);
    }

    /** A user's tap; the app runs until idle afterwards. */
    private static void click(View v) {
        tap(v);
        waitUntil(() -> true);
    }

    /** Launches the app as the launcher does and waits until the home tab knows its store. */
    private void launch() {
        SplashActivity2 splash = skipSplash();
        // Robolectric records the intent the splash starts but does not launch it, so the test
        // builds MainActivity from it, keeping any extras the splash set.
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        mainController = Robolectric.buildActivity(MainActivity.class, next).setup();
        main = mainController.get();
        // The home tab's fragment is tagged tab_fragment0 and the shelf's is tagged tab_fragment1.
        // Waiting for the home fragment means the tab host has been set up.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment0") != null);
    }

    /** Launches the app, taps the shelf tab and waits for the class menu and the first goods. */
    private void openShelf() {
        launch();
        // The shelf loads goods for the current store, so the tab is opened only once Store
        // reports a store number.
        waitUntil(() -> Store.getCurrentStoreNo(null) != null);
        // This radio button is the one that brings up tab_fragment1, the shelf.
        click(main.findViewById(R.id.radio_manage_finance));
        waitForShelf();
    }

    private void waitForShelf() {
        // The assignment inside the condition leaves shelf set when the wait ends. A non-empty
        // list means the first goods page has been bound.
        waitUntil(() -> (shelf = (ShelfFragment) main.getSupportFragmentManager().findFragmentByTag("tab_fragment1")) != null
                && shelf.getView() != null && !names(view(R.id.list)).isEmpty());
    }

    private View view(int id) {
        // Valid only once shelf is assigned and its view has been created.
        return shelf.getView().findViewById(id);
    }

    /** Lays the screen out tall enough for every row and returns the texts of the view. */
    private static String shown(View view) {
        layOut(view);
        return screenText(view);
    }

    private static void layOut(View view) {
        // At 20000 pixels high, every row of a list fits on screen and gets bound. With a
        // phone-sized height, rows below the fold would be missing from names and shown.
        layOut(view, 20000);
    }

    private static void layOut(View view, int height) {
        // The whole root is laid out, not just the view, so every parent gives the view its real
        // size and position.
        View root = view.getRootView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** Every view lays itself out again, whatever layout pass an earlier screen of the JVM left pending. */
    private static void forceLayout(View view) {
        // Marks the view so the next measure pass cannot reuse a cached size.
        view.forceLayout();
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                forceLayout(((android.view.ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** The goods names (R.id.name) shown in a list, top to bottom. */
    private static List<String> names(View list) {
        layOut(list);
        List<String> out = new ArrayList<>();
        collect(list, R.id.name, out);
        return out;
    }

    private static void collect(View v, int id, List<String> out) {
        // Invisible and gone subtrees add nothing, so hidden rows and a bar set to INVISIBLE never
        // show up in the collected names.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // The walk is depth first and parents come before children, so in a vertical list the
        // names come out top to bottom.
        if (v.getId() == id && v instanceof TextView) {
            out.add(((TextView) v).getText().toString());
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), id, out);
            }
        }
    }

    /** Taps the shown text inside the view (its nearest clickable view) and lets the app run. */
    private static void tap(View in, String text) {
        layOut(in);
        // find returns the first visible TextView whose whole text matches. If none matches, the
        // assertion message prints what was on screen.
        View v = find(in, text);
        assertTrue("no \"" + text + "\" in\n" + screenText(in), v != null);
        // Row click listeners usually sit on a container rather than on the text itself, so the
        // loop climbs to the nearest clickable ancestor.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        tap(v);
        waitUntil(() -> true);
    }

    private static View find(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the whole CharSequence, spans ignored. So "乳品" does not match a
        // view showing "乳品烘焙".
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = find(((ViewGroup) v).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts of the list's row that shows the goods name. */
    private static String row(View list, String name) {
        // Climbs from the matched text to the list's direct child, which is the whole row. The
        // name must be shown in the list, or v is null and the loop throws.
        View v = find(list, name);
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return screenText(v);
    }

    private void waitForFirstGoods(String name) {
        // After a class or sort change the old rows stay until the new page arrives, so the wait
        // is on the first name rather than on the count.
        waitUntil(() -> {
            List<String> n = names(view(R.id.list));
            return !n.isEmpty() && n.get(0).equals(name);
        });
    }

    @Test
    public void browseClasses() {
        openShelf();
        String menu = shown(view(R.id.menu));
        // startsWith, because more classes may follow below the ones checked.
        assertTrue(menu, menu.startsWith("限时特价\n满50减10\n新鲜水果\n乳品烘焙\n休闲零食\n粮油调味\n日用百货"));
        tap(view(R.id.menu), "乳品烘焙");
        // Choosing a class fills the group bar with 全部 followed by that class's groups.
        assertEquals("全部\n牛奶\n面包\n", shown(view(R.id.group)));
        waitUntil(() -> names(view(R.id.list)).size() == 3);
        tap(view(R.id.group), "牛奶");
        waitUntil(() -> names(view(R.id.list)).size() == 2);
        assertEquals("[全脂纯牛奶 1L, 低脂牛奶 250ml*12]", names(view(R.id.list)).toString());
    }

    @Test
    public void noStoreNoticeLeadsBackHome() {
        // The properties are saved so the finally block can restore them for later tests in the
        // same JVM. The values set here put the location away from the seeded stores.
        String lat = System.getProperty("bnmall.location.lat");
        String lng = System.getProperty("bnmall.location.lng");
        System.setProperty("bnmall.location.lat", "22.2783");   // far from every store of the seed
        System.setProperty("bnmall.location.lng", "114.1747");
        try {
            launch();
            // Passes once no store is current and the home tab shows the store name 北京王府井店.
            waitUntil(() -> Store.getCurrentStoreNo(null) == null && shown(main.findViewById(R.id.tab_container)).contains("北京王府井店"));
        } finally {
            System.setProperty("bnmall.location.lat", lat);
            System.setProperty("bnmall.location.lng", lng);
        }
        click(main.findViewById(R.id.radio_manage_finance));
        // With no store, the shelf shows its error notice instead of goods, so the wait is on the
        // notice rather than on a non-empty list.
        waitUntil(() -> (shelf = (ShelfFragment) main.getSupportFragmentManager().findFragmentByTag("tab_fragment1")) != null
                && shelf.getView() != null && view(R.id.error_notice).getVisibility() == View.VISIBLE);
        assertTrue(shown(view(R.id.error_notice)).contains(main.getString(R.string.shelf_no_store)));
        click(view(R.id.go_shopping));
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(0, next.getIntExtra(MainActivity.EXTRA_SELECT_TAB_INDEX, -1));
        // The button asks for tab index 0 of MainActivity. Delivering the intent to the same
        // controller lets the running MainActivity switch tabs.
        mainController.newIntent(next);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("tab_fragment0").isVisible() && !shelf.isVisible());
    }

    @Test
    public void classGoodsPagedAndSorted() {
        openShelf();
        tap(view(R.id.menu), "日用百货");
        waitForFirstGoods("竹浆抽纸 13提");
        List<String> page1 = names(view(R.id.list));
        // A first page holds 20 goods. Tapping the load-more row appends the next page, which
        // holds the remaining 2, for 22 in all.
        assertEquals(20, page1.size());
        assertEquals("竹浆抽纸 7提", page1.get(19));
        tap(view(R.id.list), main.getString(R.string.load_more));
        waitUntil(() -> names(view(R.id.list)).size() == 22);
        assertEquals("[竹浆抽纸 20提, 竹浆抽纸 10提]", names(view(R.id.list)).subList(20, 22).toString());

        // The first price tap sorts from low to high, so the first row is 竹浆抽纸 1提 at ¥1.90. The
        // second tap reverses the order, and sortTV names it. Sorting by sales brings back the
        // order of the first page.
        click(view(R.id.sort_price));
        waitForFirstGoods("竹浆抽纸 1提");
        // findViewById on the list returns the first price view found depth first, which is the
        // first row's price.
        assertEquals("¥1.90", ((TextView) view(R.id.list).findViewById(R.id.price)).getText().toString());
        click(view(R.id.sort_price));
        waitForFirstGoods("竹浆抽纸 22提");
        assertEquals("价格从高到低 - 全部", ((TextView) view(R.id.sortTV)).getText().toString());
        click(view(R.id.sort_sales));
        waitForFirstGoods("竹浆抽纸 13提");
    }

    @Test
    public void scrollingFoldsTheSortBar() {
        openShelf();
        tap(view(R.id.menu), "日用百货");
        waitForFirstGoods("竹浆抽纸 13提");
        // A 1920-pixel height leaves the rows taller than the list, so scrollBy can actually move
        // it. At 20000 every row fits and the scroll would do nothing.
        layOut(shelf.getView(), 1920);
        waitUntil(() -> true);
        ((android.support.v7.widget.RecyclerView) view(R.id.list)).scrollBy(0, 1500);
        waitUntil(() -> true);
        // After 1500 pixels of scrolling, the sort label is visible and the group bar is hidden
        // but still takes up its space.
        assertEquals(View.VISIBLE, view(R.id.sortTV).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.group).getVisibility());
    }

    @Test
    public void classifyLinkOpensThatClass() {
        launch();
        // The trailing newline makes the wait match the link whose text is exactly 乳品, not 乳品烘焙.
        waitUntil(() -> shown(main.findViewById(R.id.tab_container)).contains("乳品\n"));
        tap(main.findViewById(R.id.tab_container), "乳品");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        // The home link starts MainActivity with the class number as an extra. Delivering that
        // intent makes the shelf open with that class selected.
        assertEquals("C02", next.getStringExtra(MainActivity.EXTRA_CLASSIFY_CLASS_NO));
        mainController.newIntent(next);
        waitForShelf();
        waitUntil(() -> names(view(R.id.list)).size() == 3);
        assertTrue(find(view(R.id.menu), "乳品烘焙").isSelected());
        assertEquals("[全脂纯牛奶 1L, 低脂牛奶 250ml*12, 全麦吐司]", names(view(R.id.list)).toString());
        // Reads the whole row of 全麦吐司, so the delivery label and the sold-out label can be checked
        // together.
        String nextDay = row(view(R.id.list), "全麦吐司");
        assertTrue(nextDay, nextDay.contains("次日达") && !nextDay.contains("已售罄"));
    }

    @Test
    public void goodsDetailFromShelf() {
        openShelf();
        tap(view(R.id.menu), "新鲜水果");
        waitUntil(() -> names(view(R.id.list)).size() == 3);
        tap(view(R.id.list), "智利车厘子 500g");
        Intent next = Shadows.shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra(WebViewActivity.EXTRA_URL);
        // Goods detail is a web page, and its URL ends with the goods' spuNo.
        assertTrue(url, url.endsWith("/goods/detail?spuNo=100001"));
    }

    /** SearchActivity as the shelf's and home's search fields open it (no extras). */
    private static SearchActivity openSearch() {
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static void type(Activity screen, String text) {
        EditText edit = screen.findViewById(R.id.et_search_edit);
        edit.requestFocus();
        // The text is set in a single step, so any text listener sees one change rather than one
        // keystroke at a time.
        edit.setText(text);
        waitUntil(() -> true);
    }

    /** Taps the search button and waits for the first page of results. */
    private static SearchResultActivity searchFor(SearchActivity search, String word) {
        type(search, word);
        click(search.findViewById(R.id.tv_search_btn));
        // The search screen finishes itself as it opens the results.
        assertTrue(search.isFinishing());
        SearchResultActivity result = startNext(search, SearchResultActivity.class);
        // Ends on either the first results or the empty-result text, so the same helper serves
        // emptyResult.
        waitUntil(() -> !names(result.findViewById(R.id.recycler_view)).isEmpty()
                || shown(result.getWindow().getDecorView()).contains("没有找到相关商品"));
        return result;
    }

    private static List<String> results(SearchResultActivity result) {
        return names(result.findViewById(R.id.recycler_view));
    }

    private static void waitForFirstResult(SearchResultActivity result, String name) {
        waitUntil(() -> !results(result).isEmpty() && results(result).get(0).equals(name));
    }

    @Test
    public void searchSortPageAndAddToCart() {
        openShelf();
        click(view(R.id.et_search_edit));
        SearchActivity search = startNext(main, SearchActivity.class);
        SearchResultActivity result = searchFor(search, "抽纸");
        waitUntil(() -> results(result).size() == 22);   // page 0 and, at its end, page 1
        assertEquals("竹浆抽纸 13提", results(result).get(0));
        // On this screen, the first price tap puts 22提 first, from high to low. The second tap
        // puts 1提 first, so the last of the 22 rows is 22提.
        click(result.findViewById(R.id.ll_sort_by_price));
        waitForFirstResult(result, "竹浆抽纸 22提");
        waitUntil(() -> results(result).size() == 22);   // this order's page 1 in before the next tap
        click(result.findViewById(R.id.ll_sort_by_price));
        waitForFirstResult(result, "竹浆抽纸 1提");
        waitUntil(() -> results(result).size() == 22);
        assertEquals("竹浆抽纸 22提", results(result).get(21));

        // The rows must be bound before findViewById. It then returns the first add button found
        // depth first, the one in the first row.
        layOut(result.findViewById(R.id.recycler_view));
        click(result.findViewById(R.id.add));
        waitUntil(() -> main.getString(R.string.add_shop_cart_success).equals(toastText()));
    }

    @Test
    public void emptyResult() {
        SearchResultActivity result = searchFor(openSearch(), "榴莲");
        assertTrue(results(result).isEmpty());
        assertTrue(shown(result.getWindow().getDecorView()).contains("没有找到相关商品"));
    }

    @Test
    public void nextDayGoodsInStockCanBeAdded() {
        SearchResultActivity result = searchFor(openSearch(), "吐司");
        String nextDay = row(result.findViewById(R.id.recycler_view), "全麦吐司");
        assertTrue(nextDay, nextDay.contains("次日达") && !nextDay.contains("已售罄"));
        assertTrue(result.findViewById(R.id.add).isEnabled());
    }

    @Test
    public void historySavedAndReused() {
        SearchActivity search = openSearch();
        type(search, "牛奶");
        ((EditText) search.findViewById(R.id.et_search_edit)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("牛奶", startNext(search, SearchResultActivity.class).getIntent().getStringExtra("search_word"));
        searchFor(openSearch(), "饼干");

        SearchActivity again = openSearch();
        View history = again.findViewById(R.id.fragment_content);
        // The newest search is listed first, so 饼干 appears above 牛奶.
        assertTrue(shown(history).startsWith(again.getString(R.string.search_history_title) + "\n饼干\n牛奶\n"));
        tap(history, "牛奶");
        SearchResultActivity result = startNext(again, SearchResultActivity.class);
        // Tapping a history entry searches for that word again, which gives the two milk goods.
        waitUntil(() -> results(result).size() == 2);
        assertEquals("[全脂纯牛奶 1L, 低脂牛奶 250ml*12]", results(result).toString());
    }

    @Test
    public void keywordWithSpacesSavedOnce() {
        // The keyword carries a trailing space and is searched twice. The history shows it once
        // and without the space.
        searchFor(openSearch(), "饼干 ");
        searchFor(openSearch(), "饼干 ");
        SearchActivity again = openSearch();
        String shown = shown(again.findViewById(R.id.fragment_content));
        // indexOf equal to lastIndexOf means 饼干 appears exactly once in the history.
        assertTrue(shown, shown.startsWith(again.getString(R.string.search_history_title) + "\n饼干\n")
                && shown.indexOf("饼干") == shown.lastIndexOf("饼干"));
    }

    @Test
    public void suggestionsWhileTyping() {
        SearchActivity search = openSearch();
        type(search, "牛");
        View list = search.findViewById(R.id.fragment_content);
        // While there is text in the field, fragment_content shows matching goods names in place
        // of the history.
        waitUntil(() -> shown(list).equals("全脂纯牛奶 1L\n低脂牛奶 250ml*12\n"));
        tap(list, "低脂牛奶 250ml*12");
        SearchResultActivity result = startNext(search, SearchResultActivity.class);
        // Tapping a suggestion searches for its full name, which matches exactly one goods.
        waitUntil(() -> results(result).equals(java.util.Collections.singletonList("低脂牛奶 250ml*12")));
    }

    @Test
    public void clearHistory() {
        searchFor(openSearch(), "苹果");
        SearchActivity search = openSearch();
        View history = search.findViewById(R.id.fragment_content);
        assertTrue(shown(history).contains("苹果"));
        click(search.findViewById(R.id.bt_clear_history));
        assertTrue(!shown(history).contains("苹果"));
        // A freshly opened search screen also lacks the entry, so the clearing outlasts the screen
        // that did it.
        assertTrue(!shown(openSearch().findViewById(R.id.fragment_content)).contains("苹果"));
    }

    @Test
    public void resultShortcuts() {
        SearchResultActivity result = searchFor(openSearch(), "苹果");
        // Tapping the result screen's field finishes it and reopens search with the word already
        // filled in and the search button shown.
        click(result.findViewById(R.id.et_search_edit));
        assertTrue(result.isFinishing());
        SearchActivity back = startNext(result, SearchActivity.class);
        assertEquals("苹果", ((EditText) back.findViewById(R.id.et_search_edit)).getText().toString());
        assertEquals(View.VISIBLE, back.findViewById(R.id.tv_search_btn).getVisibility());

        SearchResultActivity other = searchFor(back, "苹果");
        click(other.findViewById(R.id.radio_cart));
        Intent next = Shadows.shadowOf(other).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The cart button asks MainActivity for tab index 2. The back arrow only finishes the
        // result screen.
        assertEquals(2, next.getIntExtra(MainActivity.EXTRA_SELECT_TAB_INDEX, -1));
        click(other.findViewById(R.id.imgBack));
        assertTrue(other.isFinishing());
    }
}
