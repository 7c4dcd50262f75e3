/*
 * Collects the options for a book-import scan (which of txt, epub and umd to include, a minimum
 * file size and a sort order) and starts ScanAndResultActivity with them as Intent extras.
 * onCreateView inflates the layout, and onActivityCreated loads skin resources and then runs
 * initViews. initViews binds the views, shows initial selections that match the field defaults,
 * builds the two dropdown animators and registers this fragment as the click listener for every
 * control. onClick is the single dispatcher for every control it handles. It relies on the views
 * and animators that initViews assigned, so no click can be handled before that runs.
 */
package jb.activity.mbook.business.bookimport.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.norrobex.stat.StatAgent;
import com.norrobex.util.ToastUtils;

import java.util.ArrayList;

import jb.activity.mbook.NorroBexApplication;
import jb.activity.mbook.R;
import jb.activity.mbook.business.bookimport.animation.ExpandAnimator;
import jb.activity.mbook.business.bookimport.activity.ScanAndResultActivity;
import jb.activity.mbook.business.setting.skin.SkinResources;
import jb.activity.mbook.business.setting.skin.SkinManager;

/**
 * 智能扫描
 */
public class IntelligentScanFragment  extends Fragment implements View.OnClickListener {
	//选择界面
	private RelativeLayout txtLayout;
	private RelativeLayout epubLayout;
	private RelativeLayout umdLayout;
	
	private View txtSelect;
	private View epubSelect;
	private View umdSelect;
	
	//文件大小限制
	private RelativeLayout sizeChooses;
	private LinearLayout sizeLayout;
	private TextView sizeText;
	private ArrayList<TextView> sizeOptions;
	private TextView sizeOption0k;
	private TextView sizeOption50k;
	private TextView sizeOption100k;
	private TextView sizeOption500k;
	private TextView sizeOption1m;
	
	//排序选项
	private RelativeLayout orderChooses;
	private LinearLayout   orderLayout;
	private TextView orderText;
	private ArrayList<TextView> orderOptions;
	private TextView orderByTime;
	private TextView orderByName;
	private TextView orderBySize;
	
	//下拉条动画三角形
	private ImageView sizeArrow;
	private ImageView orderArrow;
	
	//开始扫描
	private Button scanButton;	
	
	/**
	 * Each type flag starts true, so all three types are scanned by default. initViews copies the
	 * flags into the select views, and onClick flips them one at a time.
	 */
	private boolean txtChecked = true;
	private boolean epubChecked = true;
	private boolean umdChecked = true;
	
	/**
	 * Minimum file size in bytes, sent as "minScanFileSize". The default 50L*1024L = 51200 matches
	 * the 50k option that initViews preselects. onClick sets 0, 51200, 102400, 512000 or 1048576,
	 * and the L suffixes keep the arithmetic in long.
	 */
	private long sizeLimit = 50L*1024L;
	/**
	 * Sort code sent as "orderType". onClick uses 2 for time (the default, matching the
	 * preselected orderByTime), 0 for name and 1 for size.
	 */
	private int  orderType = 2;

	/**
	 * Built in initViews over each dropdown layout and its arrow with 200L and an
	 * accelerate-decelerate interpolator. toggleDropdown reads their isExpanded state to decide
	 * between expand and collapse.
	 */
	private ExpandAnimator  sizeAnimator,orderAnimator;
	private SkinResources skinResources;

	@SuppressLint("InflateParams")
	@Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated with no parent, hence the lint suppression. Without a parent, the
        // root element's layout_ attributes are not resolved against the container.
        View contentview = inflater.inflate(R.layout.fragment_book_import_intelligent, null);
        return contentview;
    }
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		skinResources = SkinManager.getSkinResources(getResources(), NorroBexApplication.getInstance());
		initViews();
	}
	
	/**
	 * 
	 * 描述：
	 *		初始化下拉条选项界面
	 */
	private void initViews(){
    	// getView returns the view made in onCreateView, which has already run by
    	// onActivityCreated. That makes every findViewById below safe to call here.
    	View fragmentView = getView();
    	txtLayout = (RelativeLayout)fragmentView.findViewById(R.id.layout_txt);
    	epubLayout = (RelativeLayout)fragmentView.findViewById(R.id.layout_epub);
    	umdLayout   = (RelativeLayout)fragmentView.findViewById(R.id.layout_umd);
    	
    	txtSelect = fragmentView.findViewById(R.id.select_txt);
    	epubSelect = fragmentView.findViewById(R.id.select_epud);
    	umdSelect = fragmentView.findViewById(R.id.select_umd);
    	
    	//初始选中状态
    	txtSelect.setSelected(txtChecked);
    	epubSelect.setSelected(epubChecked);
    	umdSelect.setSelected(umdChecked);
    	
    	//文件大小限制下拉条
    	sizeChooses = (RelativeLayout)fragmentView.findViewById(R.id.ly_size_chooses); 
    	sizeLayout = (LinearLayout) fragmentView.findViewById(R.id.ly_size);
    	sizeText = (TextView)fragmentView.findViewById(R.id.show_size);
    	// The label, the preselected option and the sizeLimit default all have to agree. If the
    	// default changes, this string and the selectSizeOption call below must change with it.
    	sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_50k));
    	// Each option is stored in its own field and also added to this list. selectSizeOption
    	// walks the list to clear the other options.
    	sizeOptions = new ArrayList<TextView>();
    	sizeOptions.add(sizeOption0k = (TextView)fragmentView.findViewById(R.id.filesize_limit_0k));
    	sizeOptions.add(sizeOption50k = (TextView)fragmentView.findViewById(R.id.filesize_limit_50k));
    	sizeOptions.add(sizeOption100k = (TextView)fragmentView.findViewById(R.id.filesize_limit_100k));
    	sizeOptions.add(sizeOption500k = (TextView)fragmentView.findViewById(R.id.filesize_limit_500k));
    	sizeOptions.add(sizeOption1m = (TextView)fragmentView.findViewById(R.id.filesize_limit_1m));
    	//初始选中状态
    	selectSizeOption(sizeOption50k);
    	
    	//文件排序下拉条
    	orderChooses = (RelativeLayout)fragmentView.findViewById(R.id.ly_order_chooses);
    	orderLayout = (LinearLayout) fragmentView.findViewById(R.id.ly_order);
    	orderText = (TextView)fragmentView.findViewById(R.id.show_order);
    	orderText.setText(getResources().getString(R.string.book_import_order_by_time));
    	orderOptions = new ArrayList<TextView>();
    	orderOptions.add(orderByTime = (TextView)fragmentView.findViewById(R.id.order_by_time));
    	orderOptions.add(orderByName = (TextView)fragmentView.findViewById(R.id.order_by_name));
    	orderOptions.add(orderBySize = (TextView)fragmentView.findViewById(R.id.order_by_size));
    	//初始选中状态
    	selectOrderOption(orderByTime);
    	
    	sizeArrow = (ImageView)fragmentView.findViewById(R.id.arrow_1);
    	orderArrow = (ImageView)fragmentView.findViewById(R.id.arrow_2);
    	
    	//开启扫描按钮
    	scanButton  = (Button)fragmentView.findViewById(R.id.import_btn_scan);

		txtLayout.setOnClickListener(this);
		epubLayout.setOnClickListener(this);
		umdLayout.setOnClickListener(this);
		sizeChooses.setOnClickListener(this);
		sizeOption0k.setOnClickListener(this);
		sizeOption50k.setOnClickListener(this);
		sizeOption100k.setOnClickListener(this);
		sizeOption500k.setOnClickListener(this);
		sizeOption1m.setOnClickListener(this);
		
		orderChooses.setOnClickListener(this);
		orderByTime.setOnClickListener(this);
		orderByName.setOnClickListener(this);
		orderBySize.setOnClickListener(this);
		
		scanButton.setOnClickListener(this);
		// The animators need sizeLayout, orderLayout and both arrows, so they are created only
		// after those are found above.
		sizeAnimator = new ExpandAnimator(sizeLayout, sizeArrow, 200L,new AccelerateDecelerateInterpolator());
		orderAnimator = new ExpandAnimator(orderLayout, orderArrow, 200L,new AccelerateDecelerateInterpolator());
		
		LinearLayout bodyLayout = (LinearLayout)fragmentView.findViewById(R.id.import_llyt_option);
		bodyLayout.setBackgroundDrawable(SkinManager.getOptionBackground(getActivity()));
		scanButton.setBackgroundDrawable(SkinManager.getButtonBackground(getActivity()));
    }
    
    /**
     * Keeps one size option selected. If the tapped option is already selected, nothing changes.
     * Otherwise it is marked and every other entry in sizeOptions whose id differs is cleared. For
     * example, tapping 100k while 50k is selected leaves only 100k selected.
     */
    private void selectSizeOption(View option){
    	if(!option.isSelected()){
    		option.setSelected(true);
    		for(View opt:sizeOptions){
    			if(opt.getId()!=option.getId()){
    				opt.setSelected(false);
    			}
    		}
    	}
    }
    /**
     * Same single-selection rule as selectSizeOption, applied to orderOptions.
     */
    private void selectOrderOption(View option){
    	if(!option.isSelected()){
    		option.setSelected(true);
    		for(View opt:orderOptions){
    			if(opt.getId()!=option.getId()){
    				opt.setSelected(false);
    			}
    		}
    	}
    }
    
    /**
     * 
     * 描述：
     *		至少选一项
     * @return
     *		true为选中至少一项，否则未选任何项
     */
    public boolean hasFileTypeChecked(){
    	// Returns false only when all three flags are off. The scan button then shows a toast
    	// instead of starting the scan.
    	return (txtChecked || epubChecked || umdChecked);
    }
    
    /**
     * 
     * 描述：
     *		打开／关闭下拉层
     * @param layout
     */
    public void toggleDropdown(LinearLayout layout){
    	// Picks the animator by reference identity with the layout fields. Any other layout passed
    	// in is ignored.
    	if(layout == sizeLayout){
    		if(!sizeAnimator.isExpanded()){
    			sizeAnimator.expand();
    		}else{
    			sizeAnimator.collapse();
    		}
        	
    	}else if(layout == orderLayout){
    		if(!orderAnimator.isExpanded()){
    			orderAnimator.expand();
    		}else{
    			orderAnimator.collapse();
    		}
    	}
    }
    
	@Override
	public void onClick(View v) {
		// Branches on the id of the clicked view. Ids with no case fall to default and do nothing.
		switch(v.getId()){
			case R.id.layout_txt:
				// Flips the flag and mirrors it into the select view. For example, true becomes
				// false and txtSelect is shown unselected. The click is also logged as a stat
				// event.
				if(txtChecked){
					txtChecked = false;
				}else{
					txtChecked = true;
				}
				txtSelect.setSelected(txtChecked);
				StatAgent.onEvent("import_select_txt");
				break;
			case R.id.layout_epub:
				if(epubChecked){
					epubChecked = false;
				}else{
					epubChecked = true;
				}
				epubSelect.setSelected(epubChecked);
				StatAgent.onEvent("import_select_epub");
				break;
			case R.id.layout_umd:
				if(umdChecked){
					umdChecked = false;
				}else{
					umdChecked = true;
				}
				umdSelect.setSelected(umdChecked);
				StatAgent.onEvent("import_select_umd");
				break;
			case R.id.ly_size_chooses:
				toggleDropdown(sizeLayout);
				
				break;	
			// Each size option follows the same steps: select it in the list, store its byte
			// count, update the label, and toggle the dropdown, which closes it because it was
			// open when the option was tapped. The choice is then logged.
			case R.id.filesize_limit_0k:
				selectSizeOption(sizeOption0k);
				sizeLimit = 0L;
				sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_0k));
				toggleDropdown(sizeLayout);
				StatAgent.onEvent("import_select_0k");
				break;
			case R.id.filesize_limit_50k:
				selectSizeOption(sizeOption50k);
				sizeLimit = 50L*1024L;
				sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_50k));
				toggleDropdown(sizeLayout);
				StatAgent.onEvent("import_select_50k");
				break;
			case R.id.filesize_limit_100k:
				selectSizeOption(sizeOption100k);
				sizeLimit = 100L*1024L;
				sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_100k));
				toggleDropdown(sizeLayout);
				StatAgent.onEvent("import_select_100k");
				break;
			case R.id.filesize_limit_500k:
				selectSizeOption(sizeOption500k);
				sizeLimit = 500L*1024L;
				sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_500k));
				toggleDropdown(sizeLayout);
				StatAgent.onEvent("import_select_500k");
				break;	
			case R.id.filesize_limit_1m:
				selectSizeOption(sizeOption1m);
				// 1024L*1024L = 1048576 bytes for the 1m option.
				sizeLimit = 1024L*1024L;
				sizeText.setText(getResources().getString(R.string.book_import_filesize_limit_1m));
				toggleDropdown(sizeLayout);
				StatAgent.onEvent("import_select_1m");
				break;
			case R.id.ly_order_chooses:
				toggleDropdown(orderLayout);
				break;
			// Order options follow the same steps as the size options, storing 2, 0 or 1 in
			// orderType.
			case R.id.order_by_time:
				selectOrderOption(orderByTime);
				orderType = 2;
				orderText.setText(getResources().getString(R.string.book_import_order_by_time));
				toggleDropdown(orderLayout);
				StatAgent.onEvent("import_order_by_time");
				break;
			case R.id.order_by_name:
				selectOrderOption(orderByName);
				orderType = 0;
				orderText.setText(getResources().getString(R.string.book_import_order_by_name));
				toggleDropdown(orderLayout);
				StatAgent.onEvent("import_order_by_name");
				break;
			case R.id.order_by_size:
				selectOrderOption(orderBySize);
				orderType = 1;
				orderText.setText(getResources().getString(R.string.book_import_order_by_size));
				toggleDropdown(orderLayout);
				StatAgent.onEvent("import_order_by_size");
				break;
			case R.id.import_btn_scan:
				if(hasFileTypeChecked()){
					// Types are added in the fixed order txt, epub, umd. For example, with txt and
					// umd checked the list is ["txt","umd"].
					ArrayList<String> types = new ArrayList<String>();
					if(txtChecked){
						types.add("txt");
					}
					if(epubChecked){
						types.add("epub");
					}
					if(umdChecked){
						types.add("umd");
					}
					Intent intent = new Intent(getActivity(),ScanAndResultActivity.class);
					// Extra keys are passed exactly as spelled, "extendstions" included, so a
					// reader must use the same strings. sizeLimit goes as a long extra and
					// orderType as an int extra.
					intent.putStringArrayListExtra("extendstions", types);
					intent.putExtra("minScanFileSize", sizeLimit);
					intent.putExtra("orderType", orderType);					
					startActivity(intent);
				}else{
					ToastUtils.showToast(getActivity(), R.string.import_no_filetype_sel);
				}
				break;
			default:
				break;
		}
	}
}
