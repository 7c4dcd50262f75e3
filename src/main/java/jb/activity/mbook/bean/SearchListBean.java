package jb.activity.mbook.bean;

/**
 * Results of the typed search (search with keytype): a page in the same shape as SearchDataBean.
 */
public class SearchListBean extends SearchDataBean {
}
