/*
 * Holds the credentials and flags for an automatic login request, all set once in the constructor.
 * Every field except the token also has a setter.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

/**
 * 自动登陆协议控制
 */

public class AutoLoginInfo implements IControl{
	
	private String ggNum;
	private boolean bNewUser;
	private boolean bBundling;
	private String pwd;
	private String token;
	
	public AutoLoginInfo(String ggnum, String pwd, int bnew, int bbundling,String token){
		this.ggNum = ggnum;
		this.pwd = pwd;
		// Only the exact value 1 sets a flag; 0, 2 or -1 all give false.
		this.bNewUser = bnew == 1;
		this.bBundling = bbundling == 1;
		this.token = token;
	}

	public String getGgNum() {
		return ggNum;
	}

	public void setGgNum(String ggNum) {
		this.ggNum = ggNum;
	}
	
	public boolean isNewUser() {
		return bNewUser;
	}

	public void setNewUser(boolean bNewUser) {
		this.bNewUser = bNewUser;
	}

	public boolean isBundling() {
		return bBundling;
	}

	public void setBundling(boolean bBundling) {
		this.bBundling = bBundling;
	}
	
	public String getPwd() {
		return pwd;
	}

	public void setPwd(String pwd) {
		this.pwd = pwd;
	}
	
	/**
	 * There is no setter for the token, so it keeps its constructor value.
	 */
	public String getToken(){
		return token;
	}

	public int getType() {
		return 4476;
	}
}
