/*
 * Public-field holder for one activity entry; every value, times included, is kept as a string.
 */
package jb.activity.mbook.bean;

public class ActivityItem{
	public String id;
	public String name;
	public String end_time;
	public String img;
	public String typeSort;
	public String start_time;
	public String type;
	public String weekstr;
	public String url;
}
