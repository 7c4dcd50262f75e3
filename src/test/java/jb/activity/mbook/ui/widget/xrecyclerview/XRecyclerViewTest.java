package jb.activity.mbook.ui.widget.xrecyclerview;

import static jb.activity.mbook.TestSupport.drag;
import static jb.activity.mbook.TestSupport.idle;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The paged lists (sort results, subjects, search) ask for the next page when a scroll stops on the
 * last row, once per page until loadMoreComplete, and never again after setNoMore(true).
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = android.app.Application.class)
public class XRecyclerViewTest {
    private int loadMoreCalls;

    @Test
    public void loadsMoreAtTheEndUntilNoMore() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        XRecyclerView list = new XRecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        list.setPullRefreshEnabled(false);
        list.setLoadingMoreEnabled(true);
        list.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                loadMoreCalls++;
            }

            @Override
            public void onRelease() {
            }
        });
        list.setAdapter(new RowAdapter(30));
        activity.setContentView(list);
        idle();

        drag(list);
        assertEquals("a scroll that stops mid-list loads nothing", 0, loadMoreCalls);

        list.scrollToPosition(30);
        idle();
        drag(list);
        assertEquals(1, loadMoreCalls);
        drag(list);
        assertEquals("no second request while a page is awaited", 1, loadMoreCalls);

        list.loadMoreComplete();
        drag(list);
        assertEquals(2, loadMoreCalls);

        list.setNoMore(true);
        drag(list);
        assertEquals("no request after the last page", 2, loadMoreCalls);
    }

    private static class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private final int count;

        RowAdapter(int count) {
            this.count = count;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View row = new View(parent.getContext());
            row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
            return new RecyclerView.ViewHolder(row) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }
}
