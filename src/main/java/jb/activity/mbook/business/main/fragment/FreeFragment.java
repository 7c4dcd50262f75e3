package jb.activity.mbook.business.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jb.activity.mbook.R;
import com.norrobex.view.InfoView;

/**
 * The free-books tab inflates its layout and looks up an InfoView and a content layout. loadData
 * has no body, so nothing is put into those views.
 */
public class FreeFragment extends Fragment {

    private InfoView infoView;
    private LinearLayout contentLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_free,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        loadData();
    }
    private void initViews(){
        // Looked up through the activity, so the first view with each id in the activity's
        // hierarchy is returned.
        infoView = (InfoView) getActivity().findViewById(R.id.free_ifv_info);
        contentLayout = (LinearLayout) getActivity().findViewById(R.id.free_llyt_content);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
    private void loadData(){

    }
}
