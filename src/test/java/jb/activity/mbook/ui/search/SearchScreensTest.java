package jb.activity.mbook.ui.search;

import static jb.activity.mbook.TestSupport.idle;
import static jb.activity.mbook.TestSupport.mainTab;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norrobex.search.SearchBookActivity;
import com.norrobex.search.SearchBookListActivity;
import com.norrobex.search.SearchKeyword;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import jb.activity.mbook.ui.feed.BookCenterFragment;
import jb.activity.mbook.ui.feed.FeedSearchActivity;
import jb.activity.mbook.ui.widget.GGTopView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubData;

/**
 * The feed search and the search screens of com.norrobex.search against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchScreensTest extends ServerTest {


    private FeedSearchActivity searchFor(String word) {
        FeedSearchActivity screen = Robolectric.buildActivity(FeedSearchActivity.class).setup().get();
        ((GGTopView) screen.findViewById(R.id.topview)).getInputView().setText(word);
        screen.findViewById(R.id.search).performClick();
        return screen;
    }

    @Test
    public void searchFindsTheBookWithTheWordInItsTitleAndNoOther() throws Exception {
        FeedSearchActivity screen = searchFor("医仙");
        RecyclerView results = screen.findViewById(R.id.rv_search_content);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2 && results.getChildCount() > 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_search_content).getVisibility());
        TextView name = results.getChildAt(0).findViewById(R.id.tv_feed_book_name);
        assertEquals("都市最强医仙", name.getText().toString());
    }

    @Test
    public void aSearchedWordComesBackAsASuggestionForItsFirstLetter() throws Exception {
        BookCenterFragment center = mainTab(1, BookCenterFragment.class);
        View mainSearch = ((GGTopView) center.getView().findViewById(R.id.topview)).getFakeSearchView();
        mainSearch.performClick();
        FeedSearchActivity screen = searchFrom(center.getActivity());
        ((GGTopView) screen.findViewById(R.id.topview)).getInputView().setText("医仙");
        screen.findViewById(R.id.search).performClick();
        RecyclerView results = screen.findViewById(R.id.rv_search_content);
        waitFor(() -> results.getAdapter() != null && results.getAdapter().getItemCount() == 2);

        mainSearch.performClick();
        FeedSearchActivity again = searchFrom(center.getActivity());
        ((GGTopView) again.findViewById(R.id.topview)).getInputView().setText("医");
        ListView suggestions = again.findViewById(R.id.lv_key_word_panel);
        assertEquals(View.VISIBLE, again.findViewById(R.id.fl_key_word_panel).getVisibility());
        assertEquals("医仙", ((SearchKeyword) suggestions.getAdapter().getItem(0)).getKeyword());
    }

    /** The search screen that the main screen's search field started, started as the program would. */
    private static FeedSearchActivity searchFrom(Activity main) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(FeedSearchActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(FeedSearchActivity.class, intent).setup().get();
    }

    @Test
    public void emptySearchIsRefused() {
        FeedSearchActivity screen = searchFor("");
        idle();
        assertEquals("请输入搜索关键字", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.ll_search_content).getVisibility());
    }

    @Test
    public void wordWithNoMatchShowsTheEmptyState() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBookActivity.class)
                .putExtra("search_key_word", "无此书").putExtra("search_st", 3);
        SearchBookActivity screen = Robolectric.buildActivity(SearchBookActivity.class, intent).setup().get();
        View empty = screen.findViewById(R.id.notRecordView);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("没有找到相关书籍", ((TextView) empty.findViewById(R.id.not_record_tips)).getText().toString());
    }

    @Test
    public void bookListPagesItsResults() throws Exception {
        for (int i = 0; i < 12; i++) {
            StubData.Book b = new StubData.Book();
            b.id = 3000 + i;
            b.name = "测试书" + i;
            b.author = b.intro = b.cover = b.anchor = b.tags = "";
            b.ftype = "1";
            b.stype = "30";
            server.state.data.books.add(b);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SearchBookListActivity.class)
                .putExtra("bookname", "测试书");
        SearchBookListActivity screen = Robolectric.buildActivity(SearchBookListActivity.class, intent).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        HeaderViewListAdapter adapter = (HeaderViewListAdapter) list.getAdapter();
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 10);

        list.setSelection(adapter.getCount() - 1);
        waitFor(() -> adapter.getWrappedAdapter().getCount() == 12);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 12; i++) names.add(((jb.activity.mbook.bean.SearchDataBean.SearchData) adapter.getWrappedAdapter().getItem(i)).getBookname());
        assertEquals(Arrays.asList("测试书10", "测试书11"), names.subList(10, 12));
    }
}
