package com.norrobex.recom;

import com.norrobex.protocol.control.dataControl.DCRecList;

import java.util.List;

/**
 * Told of each page of recommendation lists that BookRecomFragment loads.
 */
public interface OnRecDataListener {

    void onRecData(List<DCRecList> lists);
}
