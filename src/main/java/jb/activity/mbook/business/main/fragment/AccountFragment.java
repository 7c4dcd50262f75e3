package jb.activity.mbook.business.main.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import jb.activity.mbook.R;

/**
 * The account tab inflates its layout, then initViews looks up the user info, experience, level,
 * notes and notice sections and the three group containers, and registers this fragment as the
 * click listener on five sections. Each handled click shows a short toast with a label for that
 * section, and loadData has no body. Views are found through getActivity().findViewById, which
 * searches the activity's whole hierarchy. That includes this fragment's view once it is attached,
 * and the first view with a matching id is returned.
 */
public class AccountFragment extends Fragment implements View.OnClickListener{
    private ImageView headImage;

    private TextView usernameText;
    private TextView guliText;

    private TextView levelText;
    private ImageView levelRedPoint;

    private TextView notesText;
    private TextView experienceText;

    private View infoLayout,levelLayout,notesLayout;
    private View experienceLayout;
    private View noticeLayout;

    private LinearLayout noticeContent;
    private LinearLayout group1Layout;
    private LinearLayout group2Layout;
    private LinearLayout group3Layout;

    /**
     * Another reference to this fragment, used as the listener passed in initViews.
     */
    private AccountFragment clickListener=this;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated against the container with attachToRoot false, so the parent's layout params
        // apply and the fragment manager adds the view itself.
        View view = inflater.inflate(R.layout.fragment_main_account,container,false);
        return view;
    }
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the lookups in initViews can find the inflated views.
        // initViews comes before loadData.
        initViews();
        loadData();
    }

    private void initViews(){
        infoLayout = getActivity().findViewById(R.id.account_llyt_info);
        headImage = (ImageView) getActivity().findViewById(R.id.account_civ_head);
        usernameText = (TextView) getActivity().findViewById(R.id.account_tv_username);
        guliText = (TextView) getActivity().findViewById(R.id.account_tv_guli);

        experienceLayout = getActivity().findViewById(R.id.account_llyt_experience);
        experienceText = (TextView) getActivity().findViewById(R.id.account_tv_experience);

        levelLayout = getActivity().findViewById(R.id.account_rlyt_level);
        levelText = (TextView) getActivity().findViewById(R.id.account_tv_level);
        levelRedPoint = (ImageView) getActivity().findViewById(R.id.account_iv_levelredpoint);

        notesLayout = getActivity().findViewById(R.id.account_llyt_notes);
        notesText = (TextView) getActivity().findViewById(R.id.account_tv_notes);

        noticeLayout = getActivity().findViewById(R.id.account_llyt_notice);
        noticeContent = (LinearLayout) getActivity().findViewById(R.id.account_llyt_noticecontent);
        group1Layout = (LinearLayout) getActivity().findViewById(R.id.account_llyt_groups1);
        group2Layout = (LinearLayout) getActivity().findViewById(R.id.account_llyt_groups2);
        group3Layout = (LinearLayout) getActivity().findViewById(R.id.account_llyt_groups3);

        // Only these five sections get the listener. The head image, texts and group layouts are
        // found but get no click handling here.
        infoLayout.setOnClickListener(clickListener);
        experienceLayout.setOnClickListener(clickListener);
        levelLayout.setOnClickListener(clickListener);
        notesLayout.setOnClickListener(clickListener);
        noticeLayout.setOnClickListener(clickListener);
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onClick(View v) {
        // The toast texts are Chinese labels for login, experience, level, notes and notice. Ids
        // outside these five match no case and do nothing.
        switch (v.getId()){
            case R.id.account_llyt_info:
                Toast.makeText(getActivity(),"登录",Toast.LENGTH_SHORT).show();
                break;
            case R.id.account_llyt_experience:
                Toast.makeText(getActivity(),"阅历",Toast.LENGTH_SHORT).show();
                break;
            case R.id.account_rlyt_level:
                Toast.makeText(getActivity(),"等级",Toast.LENGTH_SHORT).show();
                break;
            case R.id.account_llyt_notes:
                Toast.makeText(getActivity(),"笔记",Toast.LENGTH_SHORT).show();
                break;
            case R.id.account_llyt_notice:
                Toast.makeText(getActivity(),"通知",Toast.LENGTH_SHORT).show();
                break;
        }
    }
    /**
     * Has no body, so no account data is loaded or shown.
     */
    private void loadData(){
    }
}
