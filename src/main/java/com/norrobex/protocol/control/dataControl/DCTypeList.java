/*
 * Parses a JSON byte payload into one page of category entries plus two lookup maps, one keyed by
 * second-level id and one by first-level id. The constructor decodes the bytes and reads the
 * paging values. It then fills the entry list through setTypeList and builds each map from its own
 * array, so each part stays null when its key yields nothing. As a picture-bearing control it
 * exposes each entry's cover by index. Callers can look up parent categories by id through
 * getMidType and getLargeType.
 */
package com.norrobex.protocol.control.dataControl;

import com.norrobex.protocol.control.IControlWithPic;
import com.norrobex.protocol.control.baseControl.BCImage;
import com.norrobex.protocol.data.TypeInfo;
import com.norrobex.protocol.data.TypeLargeInfo;
import com.norrobex.protocol.data.TypeMidInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 该控件存放多个分类信息
 * @ClassName: DCTypeList 
 *
 */
public class DCTypeList implements IControlWithPic{
	private String href;							//对应资源的href
	private int total;								//记录总数
	private int totalpage;							//总页数
	private int currentpage;						//当前页数
	private List<TypeInfo> typelist;					//分类信息列表
	/**
	 * Keyed by each entry's own id. It stays null unless the payload has a midlist array or
	 * setMids is called.
	 */
	private Map<Integer,TypeMidInfo> mids;					//二级分类信息列表
	/**
	 * Built and keyed the same way as mids, from the largelist array or setLarges.
	 */
	private Map<Integer,TypeLargeInfo> larges;				//一级分类信息列表
	
	/**
	 * Returns the map itself rather than a copy, so changes the caller makes show up in later
	 * getMidType lookups.
	 */
	public Map<Integer, TypeMidInfo> getMids() {
		return mids;
	}

	/**
	 * Also the live map, so caller changes affect getLargeType and getLargeTypeCount.
	 */
	public Map<Integer, TypeLargeInfo> getLarges() {
		return larges;
	}

	public DCTypeList(byte[] b) throws JSONException
	{
		super();
		
		// Decodes with the platform default charset, so any non-ASCII text depends on that default
		// matching the sender's encoding.
		String value = new String(b);	
		
		try {
			// A parse failure here or in any step below is caught at the end and replaced.
			JSONObject obj = new JSONObject(value);
			this.href = DCBase.getString("href", obj);
			this.total = DCBase.getInt("total", obj);
			this.totalpage = DCBase.getInt("totalpage", obj);
			this.currentpage =DCBase.getInt("currentpage", obj);
			// The entry list is filled before the maps. If typelist is absent the field stays
			// null, and getImageCount then reports 0.
			setTypeList(obj);
			
			JSONArray midarr = DCBase.getJSONArray("midlist", obj);
			// A null result leaves mids null, which getMidType treats the same as an unknown id.
			if(midarr != null){
				this.mids = new HashMap<Integer,TypeMidInfo>();
				int marrlen = midarr.length();
				for(int i = 0; i < marrlen; i++){
					JSONObject mobj = midarr.getJSONObject(i);
					TypeMidInfo m = new TypeMidInfo(mobj);
					// Ids are the map keys, so repeated ids collapse. For example, with two
					// midlist entries both of id 3, the later one in array order replaces the
					// first.
					this.mids.put(m.getId(), m);
				}
			}
			
			JSONArray largearr = DCBase.getJSONArray("largelist", obj);
			// Same steps as for mids, and the same rule applies: a later entry wins for a repeated
			// id.
			if(largearr != null){
				this.larges = new HashMap<Integer,TypeLargeInfo>();
				int larr = largearr.length();
				for(int i = 0; i < larr; i++){
					JSONObject lobj = largearr.getJSONObject(i);
					TypeLargeInfo l = new TypeLargeInfo(lobj);
					this.larges.put(l.getId(), l);
				}
			}
			
		} catch (JSONException e) {
			// Callers receive only this fixed message. The original exception and its detail are
			// not passed on, so the failing key or index is not reported.
			throw new JSONException("!!!!!DCTypeList解释JSON数据异常!!!!!");
		}
	}
	
	private void test(){
		typelist = new ArrayList<TypeInfo>();
		mids = new HashMap<Integer,TypeMidInfo>();
		larges = new HashMap<Integer,TypeLargeInfo>();
		
		genType(0, "", 1, "", "男生免费", 0xff0000ff, 1);
		genType(0, "", 2, "", "女生免费", 0xff0000ff, 1);
		
		//男频
		genType(1, "男频", 0, "奇幻玄幻", "东方玄幻", 0xff00b0f9, 0);
		genType(1, "男频", 0, "奇幻玄幻", "西方玄幻", 0xff313031, 0);
		genType(1, "男频", 0, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 0, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 0, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 0, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 1, "奇幻玄幻", "东方玄幻", 0xff00b0f9, 0);
		genType(1, "男频", 1, "奇幻玄幻", "西方玄幻", 0xff313031, 0);
		genType(1, "男频", 1, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 1, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 1, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 1, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 2, "奇幻玄幻", "东方玄幻", 0xff00b0f9, 0);
		genType(1, "男频", 2, "奇幻玄幻", "西方玄幻", 0xff313031, 0);
		genType(1, "男频", 2, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 2, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 2, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 2, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 3, "奇幻玄幻", "东方玄幻", 0xff00b0f9, 0);
		genType(1, "男频", 3, "奇幻玄幻", "西方玄幻", 0xff313031, 0);
		genType(1, "男频", 3, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 3, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 3, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 3, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 4, "奇幻玄幻", "东方玄幻", 0xff00b0f9, 0);
		genType(1, "男频", 4, "奇幻玄幻", "西方玄幻", 0xff313031, 0);
		genType(1, "男频", 4, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 4, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 4, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		genType(1, "男频", 4, "奇幻玄幻", "东方玄幻", 0xff313031, 0);
		
		//女频
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xffff0000, 0);
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 5, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xffff0000, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 6, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xffff0000, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 7, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xffff0000, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xff313031, 0);
		genType(2, "女频", 8, "爱情宣言", "异界传说", 0xff313031, 0);
		
		//畅销
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xffff00ff, 0);
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 9, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xffff00ff, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 10, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xffff00ff, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 11, "励志小说", "现代玄幻", 0xff313031, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff0000ff, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff313031, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff313031, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff313031, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff313031, 0);
		genType(3, "畅销", 12, "名家书籍", "亡灵异族", 0xff313031, 0);
		
		//现言
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff00b0f9, 0);
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff313031, 0);
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff313031, 0);
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff313031, 0);
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff313031, 0);
		genType(4, "现言", 13, "都市人情", "魔法校园", 0xff313031, 0);
		
		//纯爱
		genType(5, "纯爱", 14, "校园爱情", "纯属暧昧", 0xffffff00, 0);
		genType(5, "纯爱", 14, "校园爱情", "纯属暧昧", 0xff313031, 0);
		genType(5, "纯爱", 14, "校园爱情", "纯属暧昧", 0xff313031, 0);
		genType(5, "纯爱", 14, "校园爱情", "纯属暧昧", 0xff313031, 0);
		genType(5, "纯爱", 14, "校园爱情", "纯属暧昧", 0xff313031, 0);
	}
	
	private void genType(int lid, String lname, int mid, String mname, String name, int color, int css){
		TypeInfo type = new TypeInfo(null);
		type.setName(name);
		type.setColor(color);
		type.setLargeid(lid);
		type.setMidid(mid);
		type.setCss(css);
		this.typelist.add(type);
		
		TypeLargeInfo l = this.larges.get(lid);
		if(l == null){
			l = new TypeLargeInfo(null);
			l.setId(lid);
			l.setName(lname);
			this.larges.put(lid, l);
		}

		TypeMidInfo m = this.mids.get(mid);
		if(m == null){
			m = new TypeMidInfo(null);
			m.setId(mid);
			m.setName(mname);
			m.setNewnum(1000);
			this.mids.put(mid, m);
		}
		
	}
	
	/**
	 * Public, so a built control can be refilled. A present array replaces the whole list, while a
	 * missing or JSON-null typelist key leaves the current list untouched. If an element is not a
	 * JSON object, getJSONObject throws; nothing is assigned then, because the new list is stored
	 * only after the loop finishes.
	 */
	public void setTypeList(JSONObject obj) throws JSONException{
		if(!obj.isNull("typelist")){
			JSONArray typearr = obj.getJSONArray("typelist");
			List<TypeInfo> typearrlist = new ArrayList<TypeInfo>();
			int typelen = typearr.length();
			for(int i=0; i<typelen;i++){
				JSONObject typeobj = typearr.getJSONObject(i);
				typearrlist.add(new TypeInfo(typeobj));
			}
			this.setTypelist(typearrlist);
		}
	}
	

	public String getHref() {
		return href;
	}

	public void setHref(String href) {
		this.href = href;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public int getTotalpage() {
		return totalpage;
	}

	public void setTotalpage(int totalpage) {
		this.totalpage = totalpage;
	}

	public int getCurrentpage() {
		return currentpage;
	}

	public void setCurrentpage(int currentpage) {
		this.currentpage = currentpage;
	}

	public List<TypeInfo> getTypelist() {
		return typelist;
	}

	public void setTypelist(List<TypeInfo> typelist) {
		this.typelist = typelist;
	}
	
	@Override
	public int getImageCount() {
		// A null list counts as zero images, so a payload without typelist gives 0 instead of an
		// exception.
		if(typelist != null)
		{
			return typelist.size();
		}
		else
		{
			return 0;
		}
		
	}


	@Override
	public BCImage getImage(int index) {
		// Expects an index from 0 to getImageCount() - 1. With a null list or an index outside
		// that range the call throws rather than returning null.
		return typelist.get(index).getCover();
	}


	@Override
	public int getType() {
		// Fixed code for this control kind, the same for every instance whatever the payload
		// holds.
		return 20001;
	}
	
	/**
	 * Returns null both when no midlist was parsed and when the id is absent, so the result alone
	 * cannot tell these cases apart. The int id is boxed to match the Integer keys.
	 */
	public TypeMidInfo getMidType(int id) {
		if(this.mids == null) return null;
		else return this.mids.get(id);
	}
	
	public void setMids(Map<Integer, TypeMidInfo> mids) {
		this.mids = mids;
	}

	public void setLarges(Map<Integer, TypeLargeInfo> larges) {
		this.larges = larges;
	}

	/**
	 * Unlike getMidType there is no null check, so mids must already exist, from a midlist array
	 * or setMids. An empty midlist gives 0.
	 */
	public int getMidTypeCount() {
		return this.mids.size();
	}
	
	/**
	 * Same lookup rules as getMidType, applied to the first-level map.
	 */
	public TypeLargeInfo getLargeType(int id) {
		if(this.larges == null) return null;
		else return this.larges.get(id);
	}
	
	/**
	 * Like getMidTypeCount, this expects larges to have been built or set.
	 */
	public int getLargeTypeCount() {
		return this.larges.size();
	}

}
