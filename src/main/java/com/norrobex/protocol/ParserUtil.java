/*
 * Reads bytes up to the first zero byte or end of stream, decodes them as UTF-8 and parses a
 * JSONObject. Any read or parse failure is printed and yields null.
 */
package com.norrobex.protocol;

import java.io.DataInputStream;
import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class ParserUtil {
	public static JSONObject steamToJsonObject(DataInputStream data){
		StringBuffer sb = new StringBuffer();
		int c;
		try {
			while((c = data.read())>0){

				sb.append((char)c);
			}
			String str = sb.toString();
			// Each char holds one byte from 0 to 255, so encoding as ISO-8859-1 restores the raw
			// bytes before they are decoded as UTF-8.
			String  tempstr = new String(str.getBytes("ISO-8859-1"),"UTF-8");
			JSONObject value = new JSONObject(tempstr);
			return value;
		} catch (IOException e) {
			e.printStackTrace();
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

}
