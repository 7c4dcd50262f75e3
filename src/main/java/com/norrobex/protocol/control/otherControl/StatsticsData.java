/*
 * Wraps a single response string, fixed at construction and read back through getReturnData, and
 * reports 0 as its IControl type.
 */
package com.norrobex.protocol.control.otherControl;

import com.norrobex.protocol.control.IControl;

public class StatsticsData implements IControl {
	
	private String returnData;
	
	public StatsticsData(String returnData){
		this.returnData = returnData;
	}
	
	public String getReturnData() {
		return returnData;
	}
	
	@Override
	public int getType() {
		return 0;
	}

	
	
}
