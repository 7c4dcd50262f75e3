package com.norrobex;

import static jb.activity.mbook.TestSupport.waitFor;
import static jb.activity.mbook.TestSupport.waitForValue;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.Adapter;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norrobex.bookimport.BookImportActivity;
import com.norrobex.bookimport.FolderAdapter;
import com.norrobex.bookimport.ImportItem;
import com.norrobex.data.BookStore;
import com.norrobex.help.HelpFeedbackActivity;
import com.norrobex.record.BookRecord;
import com.norrobex.record.BookRecordManager;
import com.norrobex.setting.language.LanguageSettingActivity;
import com.norrobex.view.CheckAllTopView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import jb.activity.mbook.R;
import jb.activity.mbook.TestSupport;

import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/**
 * The tools' jobs: feedback against the stand-in server, the local book import, the language list.
 */
@RunWith(RobolectricTestRunner.class)
public class ToolsJobsTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @BeforeClass
    public static void nameServer() throws Exception {
        TestSupport.nameServer();
    }

    @Test
    public void feedbackWithTextReachesTheServerAndAnEmptyOneIsRefused() throws Exception {
        StubServer server = TestSupport.startServer();
        try {
            HelpFeedbackActivity activity = Robolectric.buildActivity(HelpFeedbackActivity.class).setup().get();
            EditText opinion = activity.findViewById(R.id.opinion_context);
            opinion.setText("  ");
            activity.findViewById(R.id.submit).performClick();
            assertEquals(activity.getString(R.string.feedback_empty), ShadowToast.getTextOfLatestToast());

            opinion.setText("目录加载太慢");
            ((EditText) activity.findViewById(R.id.contact)).setText("13900000000");
            activity.findViewById(R.id.submit).performClick();
            waitFor(() -> ShadowDialog.getLatestDialog() != null);
            assertEquals(Arrays.asList("意见反馈|目录加载太慢|13900000000"), server.state.feedback());
            // the thanks dialog's button clears the opinion
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
            assertEquals("", opinion.getText().toString());
        } finally {
            server.stop();
        }
    }

    @Test
    public void scanFindsTheBigTextFilesAndImportPutsThemOnTheShelf() throws Exception {
        File storage = tmp.newFolder("storage");
        File external = new File(storage, "emulated/0");
        File books = new File(external, "Books");
        assertTrue(books.mkdirs());
        String a = write(new File(books, "a.txt"), 60 * 1024);
        String b = write(new File(external, "b.txt"), 80 * 1024);
        write(new File(external, "small.txt"), 1024);
        write(new File(books, "cover.jpg"), 90 * 1024);
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());

        BookImportActivity activity = Robolectric.buildActivity(BookImportActivity.class).setup().get();
        activity.findViewById(R.id.scanButton).performClick();
        Dialog scanDialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !scanDialog.isShowing());
        Adapter results = ((ListView) activity.findViewById(R.id.list)).getAdapter();
        Set<String> found = new HashSet<>();
        for (int i = 0; i < results.getCount(); i++) {
            found.add(((ImportItem) results.getItem(i)).getPath());
        }
        assertEquals(new HashSet<>(Arrays.asList(a, b)), found);

        ((CheckAllTopView) activity.findViewById(R.id.check_topview)).getCheckBox().setChecked(true);
        activity.findViewById(R.id.import_btn).performClick();
        assertEquals("2", ((TextView) activity.findViewById(R.id.import_num)).getText().toString());
        waitFor(() -> {
            Set<String> shelf = new HashSet<>();
            for (BookRecord r : BookRecordManager.getInstance().getRecords()) {
                if (r.isOnShelf()) shelf.add(r.path);
            }
            return shelf.containsAll(found);
        });
    }

    @Test
    public void selectAllBesideAnImportedBookStaysTickedAndUntickingClearsIt() throws Exception {
        File external = new File(tmp.newFolder("storage"), "emulated/0");
        File books = new File(external, "Books");
        assertTrue(books.mkdirs());
        String imported = write(new File(books, "a.txt"), 60 * 1024);
        write(new File(books, "c.txt"), 60 * 1024);
        ShadowEnvironment.setExternalStorageDirectory(external.toPath());
        BookRecordManager.getInstance().addRecord(BookStore.getInstance().buildRecord("a", imported, 2));

        BookImportActivity activity = Robolectric.buildActivity(BookImportActivity.class).setup().get();
        CheckBox all = ((CheckAllTopView) activity.findViewById(R.id.check_topview)).getCheckBox();
        TextView importButton = activity.findViewById(R.id.import_btn);
        activity.findViewById(R.id.scanButton).performClick();
        Dialog scanDialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !scanDialog.isShowing());
        assertEquals(2, ((ListView) activity.findViewById(R.id.list)).getAdapter().getCount());
        all.setChecked(true);
        assertTrue("the all box unticked itself", all.isChecked());
        assertEquals(activity.getString(R.string.import_book) + "(1)", importButton.getText().toString());
        all.setChecked(false);
        assertEquals(activity.getString(R.string.import_book), importButton.getText().toString());

        // the same in the custom scan's folder browser
        activity.findViewById(R.id.custom_scan).performClick();
        ListView folders = activity.findViewById(R.id.folderList);
        FolderAdapter rows = (FolderAdapter) folders.getAdapter();
        for (String folder : Arrays.asList("emulated", "0", "Books")) {
            int at = waitForValue(0, () -> rowNamed(rows, folder));
            folders.performItemClick(null, at, at);
        }
        int newBook = waitForValue(0, () -> rowNamed(rows, "c"));
        all.setChecked(true);
        assertTrue("the all box unticked itself", all.isChecked());
        assertEquals(Arrays.asList(newBook), rows.getSelectedPositions());
        all.setChecked(false);
        assertEquals(Collections.emptyList(), rows.getSelectedPositions());
    }

    @Test
    public void languageListShowsTheArrayAndKeepsTheChoice() {
        Locale before = Locale.getDefault();
        try {
            String[] names = RuntimeEnvironment.getApplication().getResources()
                    .getStringArray(R.array.special_locale_names);
            ListView list = languageList();
            assertEquals(names.length, list.getAdapter().getCount());
            for (int i = 0; i < names.length; i++) {
                assertEquals(names[i], list.getAdapter().getItem(i));
            }
            list.performItemClick(null, 1, 1);
            assertEquals(new Locale("zh", "TW"), Locale.getDefault());

            ListView again = languageList();
            assertTrue(((CheckedTextView) again.getAdapter().getView(1, null, again)).isChecked());
            assertFalse(((CheckedTextView) again.getAdapter().getView(0, null, again)).isChecked());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** The position of the row named name, or null. */
    private static Integer rowNamed(Adapter rows, String name) {
        for (int i = 0; i < rows.getCount(); i++) {
            if (name.equals(((ImportItem) rows.getItem(i)).getName())) return i;
        }
        return null;
    }

    private static ListView languageList() {
        return Robolectric.buildActivity(LanguageSettingActivity.class).setup().get()
                .findViewById(R.id.setting_language_lv_languagelist);
    }

    private static String write(File file, int size) throws Exception {
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file.getAbsolutePath();
    }
}
