package jb.activity.mbook.ViewFactory;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.norrobex.protocol.data.RecInfo;

import jb.activity.mbook.R;

/**
 * Makes the views of recommended items (RecListAdapter's rows): the item's book name or name,
 * with its author or description under it.
 */
public class ViewFactory {
    private static ViewFactory instance;

    public static synchronized ViewFactory getInstance() {
        if (instance == null) {
            instance = new ViewFactory();
        }
        return instance;
    }

    public View getRecView(Context context, RecInfo info, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_rec_info, parent, false);
        }
        String name = TextUtils.isEmpty(info.getBookName()) ? info.getName() : info.getBookName();
        String detail = TextUtils.isEmpty(info.getAuthor()) ? info.getDetail() : info.getAuthor();
        ((TextView) convertView.findViewById(R.id.tv_rec_name)).setText(name);
        ((TextView) convertView.findViewById(R.id.tv_rec_detail)).setText(detail);
        return convertView;
    }
}
