package com.norrobex.data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.norrobex.protocol.data.NoteInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import jb.activity.mbook.NorroBexApplication;

/**
 * The device's store of reading notes (a SQLite table with NoteInfo's fields; NoteInfo.getWhereStr
 * gives the condition of one note).
 */
public class NoteDataManager extends SQLiteOpenHelper {
	private static final String TABLE = "notes";
	private static NoteDataManager instance;

	public static synchronized NoteDataManager getInstance() {
		if (instance == null) {
			instance = new NoteDataManager(NorroBexApplication.getContext());
		}
		return instance;
	}

	private NoteDataManager(Context context) {
		super(context, "reading_notes.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE + " (noteId INTEGER PRIMARY KEY AUTOINCREMENT, bookId TEXT, pId INTEGER,"
				+ " segId INTEGER, charIndexInChapter INTEGER, beginIndex INTEGER, endIndex INTEGER, percent REAL,"
				+ " content TEXT, remark TEXT, colorType INTEGER, noteDate INTEGER, bookType INTEGER)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/** Every note, the newest first. */
	public List<NoteInfo> getNotes() {
		List<NoteInfo> notes = new ArrayList<NoteInfo>();
		Cursor c = getReadableDatabase().query(TABLE, null, null, null, null, null, "noteDate DESC, noteId DESC");
		try {
			while (c.moveToNext()) {
				NoteInfo note = new NoteInfo(c.getString(c.getColumnIndexOrThrow("bookId")));
				note.setNoteId(c.getInt(c.getColumnIndexOrThrow("noteId")));
				note.setData(c.getInt(c.getColumnIndexOrThrow("pId")), c.getInt(c.getColumnIndexOrThrow("segId")),
						c.getInt(c.getColumnIndexOrThrow("beginIndex")), c.getInt(c.getColumnIndexOrThrow("endIndex")),
						c.getInt(c.getColumnIndexOrThrow("charIndexInChapter")),
						c.getFloat(c.getColumnIndexOrThrow("percent")), c.getString(c.getColumnIndexOrThrow("content")),
						c.getInt(c.getColumnIndexOrThrow("bookType")));
				note.setRemark(c.getString(c.getColumnIndexOrThrow("remark")));
				note.setColorType(c.getInt(c.getColumnIndexOrThrow("colorType")));
				note.setNoteDate(new Date(c.getLong(c.getColumnIndexOrThrow("noteDate"))));
				notes.add(note);
			}
		} finally {
			c.close();
		}
		return notes;
	}
}
