/*
 * Backs a RecyclerView bookshelf. setBooks copies a list of BookShelfItem into the adapter.
 * getItemViewType sorts each position into a book cell, a promote cell (item types 6 and 7) or a
 * trailing add-book cell, and the bind methods fill each holder with cover, format label, progress
 * text and check state. The editMode flag is shared by item counting, binding and both click
 * listeners: it removes the add-book cell, shows checkboxes and turns taps into selection toggles
 * counted by SelectionHelper. Book change events arrive through onBookChanged and redraw only the
 * matching row, and setSelectionCallback must run before edit mode is left or select-all is used.
 */
package jb.activity.mbook.ui.shelf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.bumptech.glide.Glide;
import com.norrobex.bookshelf.BookShelfItem;
import com.norrobex.bookshelf.BookShelfManager;
import com.norrobex.bookshelf.BookShelfSelectionListener;
import com.norrobex.recharge.RechargeActivity;
import com.norrobex.util.FileUtils;
import com.norrobex.util.ToastUtils;
import com.jb.book.event.BookEventListener;
import com.jb.book.event.BookEventManager;
import com.jb.book.util.BookFormatUtil;
import com.norrobex.AppConfig;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.data.ListenBookRepository;
import jb.activity.mbook.bean.ListenBookInfo;
import jb.activity.mbook.kotlin.BookTypeHolder;
import jb.activity.mbook.ui.ListenPlayActivity;
import jb.activity.mbook.ui.PureWeb;
import jb.activity.mbook.ui.dialog.ShelfAddBookDialog;
import jb.activity.mbook.utils.log.LogUtil;

/**
 * Implements BookEventListener so the event manager can push per-book updates; registration
 * happens in the constructor and is undone only by unregisterListener.
 */
public class BookShelfRVAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements BookEventListener {

    /**
     * Event-manager singleton, used both to receive book change callbacks and to ask whether a
     * given book id is downloading when a row is bound.
     */
    private BookEventManager shelfManager = null;
    /**
     * When true, the add-book cell is dropped, checkboxes show and taps toggle selection instead
     * of opening books; changed only through setEditMode.
     */
    private boolean editMode = false;
    private boolean pendingRefresh = false;
    private Context context;
    /**
     * Drawn into each book cell's default cover view, and into online-type covers, before Glide
     * finishes loading the real cover.
     */
    private Drawable defaultCover;
    /**
     * Null until setSelectionCallback is called; setEditMode(false), toggleSelectAll and edit-mode
     * taps all dereference it.
     */
    private BookShelfRVAdapter.SelectionHelper selectionHelper;
    private LayoutInflater inflater;
    /**
     * Adapter-owned list; setBooks replaces its contents rather than the reference, so a list
     * obtained from getBooks keeps reflecting the current data.
     */
    private List<BookShelfItem> books = new ArrayList<>();
    /**
     * Optional; while it is null a long press does nothing and is not consumed.
     */
    private ItemLongPressListener longPressListener;

    /**
     * Registers with the event manager right away so onBookChanged can reach this adapter. The
     * context is later cast to Activity when a book is opened, so it is expected to be one.
     */
    public BookShelfRVAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        shelfManager = BookEventManager.getInstance();
        shelfManager.register(this);
    }

    /**
     * Copies the given entries into the internal list and redraws every row; passing null throws
     * from addAll, and later changes to the caller's list are not seen here.
     */
    public void setBooks(List<BookShelfItem> books) {
        this.books.clear();
        this.books.addAll(books);
        notifyDataSetChanged();
    }

    /**
     * Returns the live internal list, so a caller's changes affect what the adapter shows once it
     * is notified.
     */
    public List<BookShelfItem> getBooks() {
        return books;
    }

    /**
     * Type 2 is the add-book cell, used only outside edit mode at the position one past the last
     * book; for example, with 5 books position 5 gives 2. Items of type 6 or 7 use the promote
     * cell (1); all other items, and a null entry, use the normal book cell (0).
     */
    @Override
    public int getItemViewType(int position) {
        if ((books == null || books.size() == 0 || position == books.size()) && !isEditMode()) {
            return 2; //非编辑模式下，如果没有数据，或者为最后一项，显示添加找书的item
        }
        //其它情况按书籍类型返回item类型
        BookShelfItem item = books.get(position);
        int type = 0;
        if (item != null) {
            type = (item.getType() == 6 || item.getType() == 7) ? 1 : 0;
        }
        return type;
    }


    /**
     * Maps the view types from getItemViewType to holders: 1 is promote, 2 is add-book, and any
     * other value, including 0, falls to the default book cell.
     */
    @Override
    public ShelfViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ShelfViewHolder holder = null;
        View view = null;
        switch (viewType) {
            default:
                view = inflater.inflate(R.layout.mb_bookshelf_item, null);
                holder = new BookViewHolder(view);
                break;
            case 1:
                view = inflater.inflate(R.layout.layout_item_shelf_promote, null);
                holder = new PromoteViewHolder(view);
                break;
            case 2:
                view = inflater.inflate(R.layout.mb_bookshelf_last_item, null);
                holder = new AddBookViewHolder(view);
                break;
        }

        return holder;
    }


    /**
     * Dispatches on the holder's class; the add-book cell gets no position because it shows no
     * item data.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PromoteViewHolder) {
            bindPromoteHolder((PromoteViewHolder) holder, position);
        } else if (holder instanceof BookViewHolder) {
            bindBookHolder((BookViewHolder) holder, position);
        } else if (holder instanceof AddBookViewHolder) {
            bindAddBookHolder((AddBookViewHolder) holder);
        }
    }

    /**
     * Each tap logs an analytics event and opens a new ShelfAddBookDialog built on the adapter's
     * context.
     */
    private void bindAddBookHolder(final AddBookViewHolder holder) {
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(context, "bookshelf_click_add_book");
                ShelfAddBookDialog shelfAddBookDialog = new ShelfAddBookDialog(context);
                shelfAddBookDialog.show();
            }
        });
    }

    /**
     * Fills a recycled book cell: placeholder cover first, then title, progress, download badge,
     * check state and finally the real cover. A null entry stops after the placeholder, leaving
     * the other views as the previous binding set them.
     */
    private void bindBookHolder(BookViewHolder holder, int position) {
        //先设置默认封面，后面再异步加载真实封面
        holder.defaultCoverView.setImageDrawable(defaultCover);
        //显示书籍信息
        if (books.get(position) == null) {
            return;
        }
        final BookShelfItem item = books.get(position);
        // A null title keeps whatever text the recycled view already shows.
        if (item.getTitle() != null) {
            holder.bookName.setText(item.getTitle());
        }

        bindProgress(item, holder);
        holder.itemView.setOnClickListener(new BookClickListener(item, holder));
        holder.itemView.setOnLongClickListener(new BookLongClickListener(item, holder));

        //作者名称显示状态
        if (item.isOnlineType()) {
            holder.author.setVisibility(View.GONE);
        } else if (item.isPrivateType()) {
            holder.author.setVisibility(View.GONE);
        } else if (item.isSpecialType()) {
            holder.author.setVisibility(View.GONE);
        } else {
            holder.author.setVisibility(View.GONE);
        }

        //是否在下载中
        if (shelfManager.isDownloading(item.getId())) {
            holder.downloading.setVisibility(View.VISIBLE);
        } else {
            holder.downloading.setVisibility(View.GONE);
        }

        //编辑模式判断
        if (!isEditMode()) {//非编辑模式不显示
            updateCheckState(holder, item, -1);//自己的状态
        } else {//编辑模式显示
            if (item.isSelected()) {
                updateCheckState(holder, item, 1); //选择
            } else {
                updateCheckState(holder, item, 0); // 非选择
            }
        }

        //根据不同类型，显示封面
        bindBookCover(item, holder);
        holder.itemView.setOnClickListener(new BookClickListener(item, holder));
        holder.itemView.setOnLongClickListener(new BookLongClickListener(item, holder));

    } // end bindBookHolder

    /**
     * Promote cells load their cover straight from the item's cover URL with Glide and reuse the
     * same click, long-click and check-state handling as book cells.
     */
    private void bindPromoteHolder(PromoteViewHolder holder, int position) {
        if (books.get(position) == null) {
            return;
        }
        final BookShelfItem item = books.get(position);
        holder.title.setText(item.getTitle());
        Glide.with(context).load(item.getCoverUrl()).into(holder.cover);
        holder.itemView.setOnClickListener(new BookClickListener(item, holder));
        holder.itemView.setOnLongClickListener(new BookLongClickListener(item, holder));

        //编辑模式判断
        if (!isEditMode()) {//非编辑模式不显示
            updateCheckState(holder, item, -1);//自己的状态
        } else {//编辑模式显示
            if (item.isSelected()) {
                updateCheckState(holder, item, 1); //选择
            } else {
                updateCheckState(holder, item, 0); // 非选择
            }
        }
    }

    /**
     * Online-type, private, special and listen items resolve their cover through FileUtils' cache
     * path for the cover URL and hide the format label; all other items hand their file path to
     * Glide and get a format label from it.
     */
    private void bindBookCover(BookShelfItem item, BookViewHolder holder) {
        String coverUrl;
        if (item.isOnlineType() || item.isPrivateType() || item.isSpecialType()
                || item.isListenType()) {
            coverUrl = FileUtils.getCachedCoverPath(item.getCoverUrl());
        } else {
            coverUrl = item.getFilePath();
        }
        //不同类型显示不同logo,网络书籍不需要显示格式（epub,txt ...）
        if (item.isOnlineType() || item.isPrivateType() || item.isSpecialType() ||
                item.isListenType()) {
            holder.cover.setImageDrawable(defaultCover);
            //类型
            holder.formatLayout.setVisibility(View.GONE);
        } else {
            bindFormatLabel(item, holder);
        }

        // The placeholder resource shows while Glide loads the cover.
        Glide.with(context).load(coverUrl).placeholder(R.drawable.ic_bookcover_default_skin_02).into(holder.cover);
    }

    /**
     * Each call creates a new SelectionHelper, so the selected count restarts at zero.
     */
    public void setSelectionCallback(BookShelfSelectionListener callback) {
        selectionHelper = new BookShelfRVAdapter.SelectionHelper(callback);
    }

    /**
     * Promote holders never set newFlag or newChapterFlag, hence the null checks. Showing a
     * checkbox (states 1 and 0) hides both new markers; state -1 hides the checkbox and shows
     * newFlag only when the item is not available, leaving newChapterFlag as bindProgress set it.
     */
    public void updateCheckState(ShelfViewHolder holder, BookShelfItem item, int state) {
        if (state == 1) {
            holder.checkIcon.setImageResource(R.drawable.ico_shelf_checked);
            holder.checkLayout.setVisibility(View.VISIBLE);
            if (holder.newFlag != null && holder.newChapterFlag != null) {
                holder.newFlag.setVisibility(View.GONE);
                holder.newChapterFlag.setVisibility(View.GONE);
            }
        } else if (state == 0) {
            holder.checkIcon.setImageResource(R.drawable.ico_shelf_uncheck);
            holder.checkLayout.setVisibility(View.VISIBLE);
            if (holder.newFlag != null && holder.newChapterFlag != null) {
                holder.newFlag.setVisibility(View.GONE);
                holder.newChapterFlag.setVisibility(View.GONE);
            }
        } else {
            holder.checkLayout.setVisibility(View.GONE);
            if (holder.newFlag != null) {
                if (item.isAvailable()) {
                    holder.newFlag.setVisibility(View.GONE);
                } else {
                    holder.newFlag.setVisibility(View.VISIBLE);
                }
            }
        }

    }

    /**
     * Leaving edit mode clears every item's selected flag and resets the helper, which reports
     * onSelectionCleared; entering it keeps existing flags. Either way the full redraw also adds
     * or removes the trailing add-book cell through getItemCount.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (!editMode) {
            for (BookShelfItem bookItem : books) {
                bookItem.setSelected(false);
            }
            selectionHelper.clearSelection();
        }
        notifyDataSetChanged();
    }

    /**
     * Does nothing outside edit mode or with no books. The helper's count decides the direction:
     * with 4 books and 2 selected it selects all and reports onAllSelected; with 4 of 4 it clears
     * and reports onSelectionCleared. Each item's flag is then set to match and all rows are
     * redrawn.
     */
    public void toggleSelectAll() {
        if (books == null || books.size() < 1 || !isEditMode()) {
            return;
        }

        //判断 如果没有全选，当前动作为选择所有，否则动作为取消所有选择
        boolean selectedAll = true;
        if (!selectionHelper.isAllSelected()) {
            selectedAll = true;
            selectionHelper.selectAll();
        } else {
            selectedAll = false;
            selectionHelper.clearSelection();
        }

        for (BookShelfItem bookItem : books) {
            bookItem.setSelected(selectedAll);
        }
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
    }

    /**
     * Codes from BookFormatUtil.getFormatType: 1 is EPUB, 2 TXT, 3 UMD, 4 PDF, and -1 hides the
     * label; any other value leaves the label visible with its previous text.
     */
    private void bindFormatLabel(BookShelfItem bookShelfItem, BookViewHolder holder) {
        holder.formatLayout.setVisibility(View.VISIBLE);
        String filePath = bookShelfItem.getFilePath();
        int formatType = BookFormatUtil.getFormatType(filePath);
        switch (formatType) {
            case 1:
                holder.formatName.setText("EPUB");
                break;
            case 2:
                holder.formatName.setText("TXT");
                break;
            case 3:
                holder.formatName.setText("UMD");
                break;
            case 4:
                holder.formatName.setText("PDF");
                break;
            case -1:
                holder.formatLayout.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * 书籍阅读进度
     *
     * @param bookShelfItem
     * @param holder
     */
    private void bindProgress(BookShelfItem bookShelfItem, BookViewHolder holder) {
        // Online-type and listen items show the remaining count n - m, with m from getMenuId and n
        // from getTotalChapters. For example, n = 120 and m = 100 gives 20. When n is 0, n is not
        // above m, or the item is unavailable, the text falls back to the unavailable string or to
        // a count of 0.
        if (bookShelfItem.isOnlineType()) {
            int m = bookShelfItem.getMenuId();
            int n = bookShelfItem.getTotalChapters();
            if (n != 0 && n > m && bookShelfItem.isAvailable()) {
                int remain = n - m;
                holder.progress.setText(Html.fromHtml(formatColoredText(holder.progress.getResources().getString(R.string.bookshelfadapter_1),
                        remain + "", holder.progress.getResources().getString(R.string.bookshelfadapter_2))));

                // A new-chapter item with fewer than 40 remaining shows the new-chapter flag and
                // hides newFlag; with 20 remaining it shows, with 45 it does not.
                if (bookShelfItem.isNewChapter() && remain < 40) {
                    holder.newChapterFlag.setVisibility(View.VISIBLE);
                    holder.newFlag.setVisibility(View.GONE);
                } else {
                    holder.newChapterFlag.setVisibility(View.GONE);
                }

            } else {
                if (!bookShelfItem.isAvailable()) {
                    holder.progress.setText(R.string.bookshelfadapter_3);
                    holder.newChapterFlag.setVisibility(View.GONE);
                } else {
                    holder.progress.setText(Html.fromHtml(formatColoredText(holder.progress.getResources().getString(R.string.bookshelfadapter_1), "0", holder.progress.getResources().getString(R.string.bookshelfadapter_2))));
                    holder.newChapterFlag.setVisibility(View.GONE);
                }
            }
            holder.progress.setVisibility(View.VISIBLE);
            holder.listenIcon.setVisibility(View.GONE);
        } else if (bookShelfItem.isPrivateType()) {
            if (!bookShelfItem.isAvailable()) {
                holder.progress.setText(R.string.bookshelfadapter_3);
                holder.progress.setVisibility(View.VISIBLE);
            } else {
                holder.progress.setVisibility(View.GONE);
            }
            holder.newChapterFlag.setVisibility(View.GONE);
            holder.listenIcon.setVisibility(View.GONE);
        } else if (bookShelfItem.isSpecialType()) {
            holder.progress.setVisibility(View.GONE);
            holder.newChapterFlag.setVisibility(View.GONE);
            holder.listenIcon.setVisibility(View.GONE);
        } else if (bookShelfItem.isListenType()) {
            int m = bookShelfItem.getMenuId();
            int n = bookShelfItem.getTotalChapters();
            if (n != 0 && n > m && bookShelfItem.isAvailable()) {
                int remain = n - m;
                holder.progress.setText(Html.fromHtml(formatColoredText(holder.progress.getResources().getString(R.string.bookshelfadapter_1),
                        remain + "", holder.progress.getResources().getString(R.string.bookshelfadapter_2))));
                if (bookShelfItem.isNewChapter() && remain < 40) {
                    holder.newChapterFlag.setVisibility(View.VISIBLE);
                    holder.newFlag.setVisibility(View.GONE);
                } else {
                    holder.newChapterFlag.setVisibility(View.GONE);
                }
            } else {
                if (!bookShelfItem.isAvailable()) {
                    holder.progress.setText(R.string.bookshelfadapter_3);
                    holder.newChapterFlag.setVisibility(View.GONE);
                } else {
                    holder.progress.setText(Html.fromHtml(formatColoredText(holder.progress.getResources().getString(R.string.bookshelfadapter_1), "0", holder.progress.getResources().getString(R.string.bookshelfadapter_2))));
                    holder.newChapterFlag.setVisibility(View.GONE);
                }
            }
            holder.progress.setVisibility(View.VISIBLE);
            holder.listenIcon.setVisibility(View.VISIBLE);

            if (bookShelfItem.isPlaying()) {
                Glide.with(context).load(R.drawable.icon_listen_play_ing).into(holder.listenIcon);
            } else {
                Glide.with(context).load(R.drawable.icon_book_listen).into(holder.listenIcon);
            }
        } else {
            //本地
            if (!bookShelfItem.isAvailable()) {
                holder.progress.setText(R.string.bookshelfadapter_3);
            } else {
                holder.progress.setText(Html.fromHtml(formatColoredText(holder.progress.getResources().getString(R.string.bookshelfadapter_1),
                        (100 - bookShelfItem.getProgress()) + "%", "")));
            }
            holder.progress.setVisibility(View.VISIBLE);
            holder.newChapterFlag.setVisibility(View.GONE);
            holder.listenIcon.setVisibility(View.GONE);
        }
    }

    /**
     * 拼接带颜色的html文本，空的部分跳过
     */
    private String formatColoredText(String hintText, String codeText, String endText) {
        // Wraps each non-null, non-empty part in its own font tag for Html.fromHtml, the middle
        // part in a different color. For example, a hint, "20" and an empty end give two spans,
        // and three empty parts give an empty string.
        String textFormat = "";
        if (hintText != null && !hintText.equals("")) {
            textFormat += "<font color=#8C0D3F73>" + hintText + "</font>";
        }
        if (codeText != null && !codeText.equals("")) {
            textFormat += "<font color=#EE7602>" + codeText + "</font>";
        }
        if (endText != null && !endText.equals("")) {
            textFormat += "<font color=#8C0D3F73>" + endText + "</font>";
        }
        return textFormat;
    }

    /**
     * Outside edit mode one extra position holds the add-book cell, matching getItemViewType's
     * position == books.size() case: 5 books give 6 positions, and an empty shelf gives 1.
     */
    @Override
    public int getItemCount() {
        if (isEditMode()) {
            return books.size();
        } else {
            //加上添加书的item
            return books.size() + 1;
        }

    }

    /**
     * Scans for the first item with the given id, emits its index, and notifies only that row;
     * with no match nothing is emitted and no row changes. Both subscription and delivery use the
     * Android main thread, so the scan also runs there.
     */
    @Override
    public void refreshItemById(final int bookId) {

        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(ObservableEmitter<Integer> emitter) throws Exception {
                for (int i = 0; i < books.size(); i++) {
                    BookShelfItem item = books.get(i);
                    // The break means only the first item carrying this id is refreshed, even if
                    // the list holds duplicates.
                    if (bookId == item.getId()) {
                        emitter.onNext(i);
                        break;
                    }
                }
                emitter.onComplete();
            }
        })
                .subscribeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer() {
                    @Override
                    public void accept(Object o) throws Exception {
                        notifyItem((Integer) o);
                    }

                    private void notifyItem(Integer o) throws Exception {
                        notifyItemChanged(o);
                    }
                });

    }

    /**
     * Called by the event manager for a single book; the lookup is by id, so the right row is
     * found even after setBooks has reordered the list.
     */
    @Override
    public void onBookChanged(final int bookId) {
        //更新某本书的信息
        refreshItemById(bookId);
    }

    /**
     * Range events are received but change nothing in this adapter.
     */
    @Override
    public void onBookRangeChanged(final int begin, final int end) {
    }

    /**
     * Undoes the constructor's registration so the event manager stops calling this adapter.
     */
    public void unregisterListener() {
        shelfManager.unregister(this);
    }

    /**
     * Keeps only a count of selected items, not which ones, and reports each change to the
     * listener; callers keep the per-item selected flags in step. isAllSelected compares the count
     * against the current list size.
     */
    class SelectionHelper {

        private BookShelfSelectionListener shelfCallback;

        private int selectedCount = 0;

        SelectionHelper(BookShelfSelectionListener callback) {
            shelfCallback = callback;
        }

        public void selectAll() {
            selectedCount = books.size();
            SelectionHelper.this.shelfCallback.onAllSelected();
        }

        public boolean isAllSelected() {
            return selectedCount == books.size();
        }

        /**
         * With 3 books, the third selectItem brings the count to 3 and reports onAllSelected
         * instead of onSelectedCountChanged.
         */
        public void selectItem() {
            selectedCount++;
            if (isAllSelected()) {
                shelfCallback.onAllSelected();
            } else {
                shelfCallback.onSelectedCountChanged(selectedCount);
            }
        }

        /**
         * Dropping to 0 reports onSelectionCleared rather than a count of 0.
         */
        public void deselectItem() {
            selectedCount--;
            if (selectedCount > 0) {
                shelfCallback.onSelectedCountChanged(selectedCount);
            } else {
                shelfCallback.onSelectionCleared();
            }
        }

        public void clearSelection() {
            selectedCount = 0;
            shelfCallback.onSelectionCleared();
        }
    }


    /**
     * 定义ViewHolder类
     */
    static class ShelfViewHolder extends RecyclerView.ViewHolder {
        //选择框布局
        View checkLayout;

        //选择的checkBox
        ImageView checkIcon;

        //最新标志
        View newFlag;
        //有新章节
        View newChapterFlag;
        //听书标志
        ImageView listenIcon;

        /**
         * The base holder assigns none of the shared views; each subclass finds its own, and
         * AddBookViewHolder leaves all of them null.
         */
        public ShelfViewHolder(View itemView) {
            super(itemView);
        }

    }

    static class BookViewHolder extends ShelfViewHolder {
        ImageView cover;
        ImageView defaultCoverView;
        RelativeLayout formatLayout;
        TextView formatName;
        TextView bookName;
        TextView author;
        TextView progress;
        //下载小图标
        ImageView downloading;

        /**
         * Looks up every shared view plus the book-specific ones, so each field used by
         * bindBookHolder and bindProgress is set here.
         */
        public BookViewHolder(View view) {
            super(view);

            cover = view.findViewById(R.id.bsBookCover);
            defaultCoverView = view.findViewById(R.id.bsDefaultCover);
            newFlag = view.findViewById(R.id.iv_new);
            formatLayout = view.findViewById(R.id.bsLCName);
            formatName = view.findViewById(R.id.bsLCName_small);
            bookName = view.findViewById(R.id.bsBookName);
            author = view.findViewById(R.id.bsBookAuthor);
            progress = view.findViewById(R.id.bsProgress);
            downloading = view.findViewById(R.id.downLoading);
            checkLayout = view.findViewById(R.id.rl_shelf_book_check);
            checkIcon = view.findViewById(R.id.iv_shelf_book_check);
            newChapterFlag = view.findViewById(R.id.iv_hasnewchapter);
            listenIcon = view.findViewById(R.id.iv_listen);
        }
    }


    /**
     * 推广类型的item
     */
    static class PromoteViewHolder extends ShelfViewHolder {
        FrameLayout coverFrame;
        ImageView cover;
        TextView title;

        /**
         * Sets only the checkbox views among the shared ones; newFlag, newChapterFlag and
         * listenIcon stay null, which updateCheckState checks for.
         */
        public PromoteViewHolder(View itemView) {
            super(itemView);

            coverFrame = itemView.findViewById(R.id.bsBookCover_f);
            cover = itemView.findViewById(R.id.bsBookCover);
            title = itemView.findViewById(R.id.title);
            checkLayout = itemView.findViewById(R.id.rl_shelf_book_check);
            checkIcon = itemView.findViewById(R.id.iv_shelf_book_check);

        }
    }

    /**
     * 添加书的item类型
     */
    static class AddBookViewHolder extends ShelfViewHolder {

        /**
         * Holds no extra views; its only behavior is the click listener attached in
         * bindAddBookHolder.
         */
        public AddBookViewHolder(View itemView) {
            super(itemView);

        }
    }

    /**
     * Captures the item and holder at bind time. Outside edit mode a tap opens the item: book
     * cells by item type, promote cells by the URL in their file path. In edit mode it toggles the
     * item's selection.
     */
    class BookClickListener implements View.OnClickListener {
        private BookShelfItem book;
        private ShelfViewHolder holder;

        public BookClickListener(BookShelfItem book, ShelfViewHolder holder) {
            this.book = book;
            this.holder = holder;
        }

        @Override
        public void onClick(View view) {
            if (!isEditMode()) {
                if (holder == null) {
                    return;
                }

                //打开书籍
                if (holder instanceof BookViewHolder) {
                    if (AppConfig.DEBUG){
                        BookShelfManager shelfManager = BookShelfManager.getInstance();
                        shelfManager.openBook(context, book.getId());
                    }
                    // Type 4 items are not opened; a toast is shown instead.
                    if (book.getType() == 4) {
                        ToastUtils.showToast(context, "\u6b64\u4e66\u4e3a\u54aa\u5495\u9605\u8bfb\u63d0\u4f9b, \u5df2\u4e0b\u67b6, \u656c\u8bf7\u539f\u8c05!!");
                        return;
                    }

                    // Type 8 is a listen book. A saved ListenBookInfo, if any, supplies the
                    // episode position and pid; otherwise one is built from the shelf item and
                    // stored, and pid stays the item's menu id. The book id, episode position and
                    // pid are saved to BookTypeHolder.Defaults before the play screen starts.
                    if (book.getType() == 8) {
                        MobclickAgent.onEvent(context, "into_playpage", "from_bookshelf");
                        //听书
                        LogUtil.log("bookId:" + book.getId() + ",menuId:" + book.getMenuId());
                        int pid = book.getMenuId();
                        BookTypeHolder.Defaults.saveBookId(book.getId());

                        ListenBookInfo bookInfo = ListenBookRepository.getInstance().getBookInfo(book.getId());
                        if (bookInfo != null) {
                            LogUtil.log("11111111");
                            BookTypeHolder.Defaults.saveEpisodePosition(bookInfo.getCurrentEpisodePosition());
                            pid = bookInfo.getPid();
                        } else {
                            LogUtil.log("222222");
                            bookInfo = new ListenBookInfo();
                            bookInfo.setBookId(book.getId());
                            bookInfo.setCoverUrl(book.getCoverUrl());
                            bookInfo.setBookName(book.getTitle());
                            bookInfo.setCurrentEpisodePosition(book.getCurrentEpisodePosition());
                            ListenBookRepository.getInstance().saveBookInfo(bookInfo);
                            BookTypeHolder.Defaults.saveEpisodePosition((long) book.getCurrentEpisodePosition());
                        }

                        BookTypeHolder.Defaults.savePid(pid);

                        LogUtil.log("pid:" + pid);
                        ListenPlayActivity.startWithPid(context, book.getId(), pid);
                    } else {
                        // Other types go through BookShelfManager, which needs the context as an
                        // Activity; a false result shows a not-found toast.
                        boolean isOpen = BookShelfManager.getInstance().openBook((Activity) context,
                                book);

                        if (!isOpen) {
                            Toast.makeText(context, context.getResources().getString(R.string.this_book_unexist), Toast.LENGTH_SHORT).show();
                        }
                    }
                } else {
                    // Promote cells need a file path: one containing the guide page opens in
                    // PureWeb, and any other is passed as the URL extra to RechargeActivity.
                    if (TextUtils.isEmpty(book.getFilePath())) {
                        return;
                    }

                    if (book.getFilePath().contains("guidefornu/index.html")) {
                        PureWeb.start(context, book.getFilePath());
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(context, RechargeActivity.class);
                        intent.putExtra(
                                RechargeActivity.EXTRA_URL,
                                book.getFilePath());
                        context.startActivity(intent);
                    }
                }
            } else {
                if (!isEditMode()) {
                    return;
                } else {

                    if (holder == null) {
                        return;
                    }

                    // The helper is updated before the item's flag, then the check views are
                    // changed in place without notifying the adapter.
                    if (holder instanceof BookViewHolder || holder instanceof PromoteViewHolder) {
                        //	在编辑模式下 选择和反选
                        if (book.isSelected()) {
                            selectionHelper.deselectItem();
                            book.setSelected(false);
                            updateCheckState(holder, book, 0);
                        } else {
                            selectionHelper.selectItem();
                            book.setSelected(true);
                            updateCheckState(holder, book, 1);
                        }
                    }
                }
            }
        }
    }

    /**
     * Pass null to turn off long-press handling.
     */
    public void setLongPressListener(ItemLongPressListener longPressListener) {
        this.longPressListener = longPressListener;
    }

    /**
     * Receives the book that was long-pressed outside edit mode.
     */
    public interface ItemLongPressListener {

        void onBookLongPressed(BookShelfItem book);
    }

    class BookLongClickListener implements View.OnLongClickListener {
        private ShelfViewHolder holder;
        private BookShelfItem book;

        BookLongClickListener(BookShelfItem book, ShelfViewHolder holder) {
            this.book = book;
            this.holder = holder;
        }

        @Override
        public boolean onLongClick(View v) {
            // Consumes the long press only when it was handled; in edit mode or with no listener,
            // returning false leaves it unhandled for the view.
            if (longPressListener != null && !isEditMode()) {
                longPressListener.onBookLongPressed(book);
                return true;
            }
            return false;
        }
    }
}
