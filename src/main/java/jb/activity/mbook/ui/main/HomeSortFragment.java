/*
 * Another tab built on BookRecomFragment, differing only in its title string and its fixed
 * fragment id.
 */
package jb.activity.mbook.ui.main;

import com.norrobex.recom.BookRecomFragment;

import jb.activity.mbook.R;

public class HomeSortFragment extends BookRecomFragment{

    @Override
    public String getTitleText(){
        return getString(R.string.mb_tab_bottom_view_3);
    }

    @Override
    public int getFragmentId(){
        return 4480;
    }
}
