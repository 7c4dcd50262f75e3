/*
 * Carries a funid and a book-id string supplied directly by the caller rather than parsed from
 * JSON, and reports a fixed IControl type code.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControl;

/**
 * 包月书列表
 */
public class DCMonthlyBookList implements IControl {
    private String bookids;
    private int funid = 0;

    public DCMonthlyBookList(int type, int funid, String bookids) {
        this.funid = funid;
        this.bookids = bookids;
    }

    public int getFunid() {
        return funid;
    }

    public void setFunid(int funid) {
        this.funid = funid;
    }

    public String getBookids() {
        return bookids;
    }

    public void setBookids(String bookids) {
        this.bookids = bookids;
    }

    @Override
    public int getType() {
        // DCMonthlyDetail returns the same code, 20023.
        return 20023;
    }
}
