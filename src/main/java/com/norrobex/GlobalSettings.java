package com.norrobex;

import java.io.File;

import jb.activity.mbook.NorroBexApplication;

public class GlobalSettings {
    /** The folder that holds downloaded books. */
    public static String getBookPath() {
        return new File(NorroBexApplication.getContext().getFilesDir(), "book").getAbsolutePath();
    }
}
