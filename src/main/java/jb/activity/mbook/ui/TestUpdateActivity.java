/*
 * Lets a tester pick a version, channel and product key, saves them into CacheManager under the
 * three static keys, and calls AppConfig.refresh. initData loads the current values from AppConfig
 * into the edit boxes and maps the product key to a display label. initView builds a fixed product
 * list and wires the list and both buttons. A list tap changes only the in-memory selection, Save
 * persists it with the typed text, and Clear writes empty strings to those keys and two
 * update-cache entries. Clear then refreshes and reruns initData so the screen shows the resulting
 * values.
 */
package jb.activity.mbook.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.norrobex.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.cache.CacheManager;
import com.norrobex.AppConfig;

public class TestUpdateActivity extends GGBaseActivity {
    public static boolean testMode;
    /**
     * Cache keys under which Save stores the overrides and Clear blanks them.
     */
    public static String versionKey = "update_version_key";
    public static String productKey = "update_product_key";
    public static String channelKey = "update_channel_key";

    List<ProductItem> productItems = new ArrayList<>();

    @BindView(R.id.et_current_version)
    EditText et_current_version;

    @BindView(R.id.et_current_channel)
    EditText et_current_channel;

    @BindView(R.id.tv_current_product_type)
    TextView tv_current_product_type;
    @BindView(R.id.btn_clear_cache)
    Button btn_clear_cache;
    @BindView(R.id.btn_save)
    Button btn_save;

    @BindView(R.id.lv_update_product)
    ListView lv_update_product;

    /**
     * The working product selection. List taps change it, and it reaches the cache only when Save
     * is pressed.
     */
    String currentProductKey;
    String currentVersion;
    String currentChannel;

    @Override
    protected void initData() {
        super.initData();
        currentProductKey = AppConfig.getProductKey();
        currentVersion = AppConfig.getVersion();
        currentChannel = AppConfig.getChannel();

        et_current_version.setText(currentVersion);
        et_current_channel.setText(currentChannel);
        // Default label, kept when the key matches no case below. A null key would make the String
        // switch throw NullPointerException.
        String cur_product = "主包";
        // Each key maps to the same label that initView's list shows for it, so the header reads
        // the same after a reload as after a tap.
        switch (currentProductKey) {
            case "abroad":
                cur_product = "一本小说";
                break;
            case "for":
                cur_product = "免费读书";
                break;

            case "type_kd":
                cur_product = "快读小说";
                break;

            case "type_jp":
                cur_product = "极品小说";
                break;

            case "type_mt":
                cur_product = "蜜桃约书";
                break;

            case "srcjt":
                cur_product = "新免费小说大全";
                break;
            case "type_ys":
                cur_product = "宜搜小说";
                break;

            case "type_mf":
                cur_product = "免费小说";
                break;
            case "type_for_ji":
                cur_product = "极阅读";
                break;
            case "src":
                cur_product = "主包";
                break;
            case "urban_romance":
                cur_product = "都市言情";
                break;
            case "type_hw":
                cur_product = "华为支付包";
                break;
        }
        tv_current_product_type.setText("当前产品：" + cur_product);
    }

    @Override
    public void initView() {

        // Insertion order fixes the list positions the click listener indexes into. For example,
        // position 0 selects key "src" and position 11 selects "type_hw".
        productItems.add(new ProductItem("主包", "src"));
        productItems.add(new ProductItem("都市言情", "urban_romance"));
        productItems.add(new ProductItem("免费小说(GGBook马甲包)", "type_mf"));
        productItems.add(new ProductItem("快读小说", "type_kd"));
        productItems.add(new ProductItem("宜搜小说", "type_ys"));
        productItems.add(new ProductItem("一本小说", "abroad"));
        productItems.add(new ProductItem("新免费小说大全", "srcjt"));
        productItems.add(new ProductItem("蜜桃约书", "type_mt"));
        productItems.add(new ProductItem("极品小说", "type_jp"));
        productItems.add(new ProductItem("免费读书", "for"));
        productItems.add(new ProductItem("极阅读", "type_for_ji"));
        productItems.add(new ProductItem("华为支付包", "type_hw"));

        ProductAdapter adapter = new ProductAdapter();
        lv_update_product.setAdapter(adapter);

        lv_update_product.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the in-memory key and the label change here. Nothing is written until Save.
                currentProductKey = productItems.get(position).key;
                tv_current_product_type.setText("当前产品：" + productItems.get(position).title);
            }
        });

        btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Version and channel are saved exactly as typed, empty text included.
                CacheManager.getInstance(TestUpdateActivity.this).put(versionKey, et_current_version.getText().toString(), true);
                CacheManager.getInstance(TestUpdateActivity.this).put(productKey, currentProductKey, true);
                CacheManager.getInstance(TestUpdateActivity.this).put(channelKey, et_current_channel.getText().toString(), true);
                // AppConfig is refreshed only after all three values have been written.
                AppConfig.refresh((Context) TestUpdateActivity.this);

                ToastUtils.show(TestUpdateActivity.this, "保存成功");
            }
        });

        btn_clear_cache.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Entries are overwritten with empty strings rather than removed. The two extra
                // keys are cleared by literal name.
                CacheManager.getInstance(TestUpdateActivity.this).put(versionKey, "", true);
                CacheManager.getInstance(TestUpdateActivity.this).put(productKey, "", true);
                CacheManager.getInstance(TestUpdateActivity.this).put(channelKey, "", true);
                CacheManager.getInstance(TestUpdateActivity.this).put("gg_update_cache_day_json", "", true);
                CacheManager.getInstance(TestUpdateActivity.this).put("gg_update_cache_last_day_interval_json", "", true);
                AppConfig.refresh((Context) TestUpdateActivity.this);

                // Reloads from AppConfig so the boxes and label reflect the state after clearing,
                // and discards any unsaved list selection.
                initData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.mvp_activity_test_update;
    }

    /**
     * Pairs the title shown in the list with the product key that Save stores.
     */
    class ProductItem {
        public String title;
        public String key;

        public ProductItem(String title, String key) {
            this.title = title;
            this.key = key;
        }
    }

    class ProductAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            return productItems.size();
        }

        @Override
        public Object getItem(int position) {
            return productItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because the list does not change after initView.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ProductItem item = productItems.get(position);
            // A new row is inflated on every call, and convertView is not reused.
            convertView = LayoutInflater.from(TestUpdateActivity.this).inflate(android.R.layout.simple_list_item_1, null, false);
            TextView tv = convertView.findViewById(android.R.id.text1);
            tv.setText(item.title);
            return convertView;
        }
    }
}
