package jb.activity.mbook.bean;

/**
 * A downloadable typeface (requestFont); nothing reads its fields yet.
 */
public class FontResults {
}
