package jb.activity.mbook.business.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.norrobex.category.CategoryAdapter;
import com.norrobex.category.CategoryController;

import jb.activity.mbook.R;
import com.norrobex.view.InfoView;

/**
 * The category tab: after the activity is created, it finds an InfoView and a content LinearLayout
 * in the activity, builds a CategoryAdapter over the layout and a CategoryController over the
 * adapter and the info view, then calls load on the controller.
 */
public class ClassifyFragment extends Fragment {
    private InfoView infoView;
    private LinearLayout contentLayout;
    private CategoryController categoryController=null;
    private CategoryAdapter categoryAdapter =null;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_classify,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData();
    }
    private void initViews(){
        infoView = (InfoView) getActivity().findViewById(R.id.classify_ifv_info);
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.classify_llyt_content);

        // The adapter is built first because the controller takes it as an argument.
        categoryAdapter = new CategoryAdapter(getActivity(), contentLayout);
        categoryController = new CategoryController(getActivity(), categoryAdapter, infoView);
    }
    private void loadData(){
        // categoryController starts as null, so this depends on initViews having run first, as
        // onActivityCreated ensures.
        categoryController.load();
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
