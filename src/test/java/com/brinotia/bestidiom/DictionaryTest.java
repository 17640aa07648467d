/*
 * Robolectric tests that drive the dictionary screens against the idiom data the DAOs load: the
 * hub, the search, the group and type lists, the letter index and the detail screen. Each test
 * builds an activity, works it through its views or the letter bar, and checks the list contents,
 * the selection and the intents it starts. AppTestBase resets the DAO singletons between tests.
 */
package com.brinotia.bestidiom;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.brinotia.bestidiom.activity.DictionaryCategoryResultActivity;
import com.brinotia.bestidiom.activity.DictionaryIdiomDetailActivity;
import com.brinotia.bestidiom.activity.DictionaryMainActivity;
import com.brinotia.bestidiom.activity.DictionarySearchActivity;
import com.brinotia.bestidiom.activity.DictionarySubCategoryActivity;
import com.brinotia.bestidiom.database.FavDao;
import com.brinotia.bestidiom.database.IdiomExplainDao;
import com.brinotia.bestidiom.view.LetterListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DictionaryTest extends AppTestBase {

    /**
     * Renders the row at position and reads it as "letter:idiom" when the row's letter heading is
     * visible, or as just the idiom otherwise.
     */
    private static String row(ListView list, int position) {
        View view = list.getAdapter().getView(position, null, list);
        TextView alpha = view.findViewById(R.id.tv_alpha);
        return (alpha.getVisibility() == View.VISIBLE ? alpha.getText() + ":" : "") + ((TextView) view.findViewById(R.id.tv_idiom)).getText();
    }

    private static void touchLetter(LetterListView bar, char letter) {
        // Aims at the middle of the letter's cell (index plus 0.5, times the cell height), which
        // LetterListView maps back to the same index; a single ACTION_DOWN is enough for it to
        // report.
        float y = (LetterListView.LETTERS.indexOf(letter) + 0.5f) * bar.getHeight() / LetterListView.LETTERS.length();
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, y, 0));
    }

    /**
     * Takes the next started intent and asserts its target class; if nothing was started, it fails
     * with a NullPointerException.
     */
    private static Intent opened(android.app.Activity activity, Class<?> expected) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void hubOpensSearchAndGroups() {
        // Categories 1 to 5 together give seven groups in this data.
        DictionaryMainActivity hub = Robolectric.buildActivity(DictionaryMainActivity.class).setup().get();
        click(hub.getWindow().getDecorView(), "搜索成语");
        opened(hub, DictionarySearchActivity.class);
        ListView groups = hub.findViewById(R.id.lv_dictionary_group);
        assertEquals(7, groups.getAdapter().getCount());
        groups.performItemClick(null, 2, 2);
        Intent group = opened(hub, DictionarySubCategoryActivity.class);
        assertEquals(3, group.getIntExtra("param_1", 0));
        assertEquals("动物", group.getStringExtra("param_2"));
    }

    @Test
    public void searchListsMatchesUnderTheirLetters() {
        DictionarySearchActivity search = Robolectric.buildActivity(DictionarySearchActivity.class).setup().get();
        ListView list = search.findViewById(R.id.lv_idiom);
        EditText text = search.findViewById(R.id.et_search_idiom);
        text.setText("蛇");
        // Results arrive through the main looper, so the test runs it until the three matches are
        // listed.
        waitFor(() -> list.getAdapter().getCount() == 3);
        assertEquals("b:杯弓蛇影", row(list, 0));
        assertEquals("h:画蛇添足", row(list, 1));
        // 虎头蛇尾 shares h with the row above, so only the first row of each letter shows its
        // heading.
        assertEquals("虎头蛇尾", row(list, 2));
        touchLetter(search.findViewById(R.id.ll_letter), 'h');
        assertEquals(1, list.getSelectedItemPosition());

        // Clearing the text keeps the last results instead of emptying the list.
        text.setText("");
        waitFor(() -> true);
        assertEquals(3, list.getAdapter().getCount());
        list.performItemClick(null, 1, 1);
        assertEquals("画蛇添足", opened(search, DictionaryIdiomDetailActivity.class).getStringExtra("KEY_IDIOM_ID"));

        // A text with no match empties the list.
        text.setText("没有这个");
        waitFor(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void quickTypingShowsTheLastTextAndLeavingMidSearchDoesNotCrash() {
        // Each round types several texts quickly and then destroys the activity while searches may
        // still be running. Any exception on any thread is collected and fails the test. The count
        // of 1 for 画蛇 shows that the last text wins over earlier searches.
        List<Throwable> crashes = Collections.synchronizedList(new ArrayList<>());
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Records exceptions from background threads instead of losing them; the old handler is
        // restored at the end.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        for (int round = 0; round < 10; round++) {
            ActivityController<DictionarySearchActivity> search = Robolectric.buildActivity(DictionarySearchActivity.class).setup();
            EditText text = search.get().findViewById(R.id.et_search_idiom);
            text.setText("一");
            text.setText("蛇");
            text.setText("画蛇");
            settle();
            assertEquals(1, ((ListView) search.get().findViewById(R.id.lv_idiom)).getAdapter().getCount());
            text.setText("虎");
            text.setText("一");
            text.setText("蛇");
            search.pause().stop().destroy();
        }
        // Lets the searches still pending from the last round finish after their activity is gone.
        settle();
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void groupTypesLeadToTheirIdioms() {
        // The animal group has two types; tapping the first opens its idioms with type id 3 and
        // the title 动物-十二生肖.
        Intent animals = new Intent().putExtra("param_1", 3).putExtra("param_2", "动物");
        DictionarySubCategoryActivity types = Robolectric.buildActivity(DictionarySubCategoryActivity.class, animals).setup().get();
        ListView typeList = types.findViewById(R.id.lv_common_list);
        assertEquals(2, typeList.getAdapter().getCount());
        typeList.performItemClick(typeList.getAdapter().getView(0, null, typeList), 0, 0);
        Intent result = opened(types, DictionaryCategoryResultActivity.class);
        assertEquals(3, result.getIntExtra("param_1", 0));
        assertEquals("动物-十二生肖", result.getStringExtra("param_2"));
        // Without "param_1", the type screen finishes itself.
        assertTrue(Robolectric.buildActivity(DictionarySubCategoryActivity.class, new Intent()).setup().get().isFinishing());

        DictionaryCategoryResultActivity idioms = Robolectric.buildActivity(DictionaryCategoryResultActivity.class, result).setup().get();
        ListView list = idioms.findViewById(R.id.lv_idiom);
        // Six idioms; row 3 is the first under l, so touching l turns the indexer's 4 into
        // selection 3.
        assertEquals(6, list.getAdapter().getCount());
        assertEquals("l:龙飞凤舞", row(list, 3));
        touchLetter(idioms.findViewById(R.id.ll_letter), 'l');
        assertEquals(3, list.getSelectedItemPosition());
        list.performItemClick(null, 5, 5);
        assertEquals("亡羊补牢", opened(idioms, DictionaryIdiomDetailActivity.class).getStringExtra("KEY_IDIOM_ID"));
    }

    @Test
    public void letterIndexIsOneBasedFirstRowPerLetterSkippingRowsWithoutInitial() {
        // Starts with a stale "z" entry, which is gone afterwards; the first rows of d, h, l, s
        // and w are 1, 2, 4, 5 and 6, and rows 2 and 3 share h.
        Map<String, Integer> indexer = new HashMap<>();
        indexer.put("z", 9);
        IdiomExplainDao.getInstance().getIdiomByType(3, indexer);
        Map<String, Integer> expected = new HashMap<>();
        expected.put("d", 1);
        expected.put("h", 2);
        expected.put("l", 4);
        expected.put("s", 5);
        expected.put("w", 6);
        assertEquals(expected, indexer);
    }

    @Test
    public void detailShowsTheStoryAndTogglesTheFavourite() {
        // Buttons are found by their text: 收藏 before the idiom is saved and 取消收藏 after, with each
        // click checked against FavDao directly.
        DictionaryIdiomDetailActivity detail = Robolectric.buildActivity(DictionaryIdiomDetailActivity.class,
                new Intent().putExtra("KEY_IDIOM_ID", "守株待兔")).setup().get();
        assertEquals("守株待兔", ((TextView) detail.findViewById(R.id.tv_idiom_name)).getText().toString());
        assertTrue(((TextView) detail.findViewById(R.id.tv_idiom_story)).getText().toString().contains("兔"));
        click(detail.getWindow().getDecorView(), "收藏");
        assertTrue(FavDao.getInstance(app).isFaved("守株待兔"));
        click(detail.getWindow().getDecorView(), "取消收藏");
        assertFalse(FavDao.getInstance(app).isFaved("守株待兔"));

        DictionaryIdiomDetailActivity noStory = Robolectric.buildActivity(DictionaryIdiomDetailActivity.class,
                new Intent().putExtra("KEY_IDIOM_ID", "爱不释手")).setup().get();
        assertEquals("暂无成语故事", ((TextView) noStory.findViewById(R.id.tv_idiom_story)).getText().toString());
    }
}
