/*
 * Shows the user's message list on a skinned screen with a darkened status bar. initView builds
 * the API client, adapter and mask, then loadMessages fires two independent requests. One fetches
 * the list into the adapter or, on failure, swaps the list for an empty-state view; the other
 * calls updateMsg and only logs its result. Only the list request is kept in msgDisposable and
 * disposed in onDestroy.
 */
package jb.activity.mbook.ui;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import butterknife.BindView;

import com.norrobex.view.NotRecordView;
import com.norrobex.view.TopView;

import java.util.List;

import jb.activity.mbook.R;
import jb.activity.mbook.bean.MsgCommentBean;
import jb.activity.mbook.business.setting.skin.SkinManager;
import jb.activity.mbook.http.Http;
import jb.activity.mbook.http.request.RequestImpl;
import jb.activity.mbook.http.request.UserRequest;
import jb.activity.mbook.ui.feed.BaseRecyclerAdapter;
import jb.activity.mbook.ui.feed.holder.HolderMessage;
import jb.activity.mbook.utils.StatusBarUtil;
import jb.activity.mbook.utils.StatusBarUtil2;
import jb.activity.mbook.utils.log.LogUtil;

public class MessageActivity extends GGBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @BindView(R.id.topview)
    TopView topview;
    @BindView(R.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R.id.notRecordView)
    NotRecordView notRecordView;
    /**
     * Created once in initView and shared by both requests in loadMessages.
     */
    private UserRequest userRequest;
    /**
     * Lets onDestroy cancel the list request so its callbacks do not reach the views of a
     * destroyed activity.
     */
    private Disposable msgDisposable;

    @Override
    public void initView() {
        StatusBarUtil2.fitStatusBar(this, topview); // 顶部文字要适应状态栏区域。
        topview.setBacktTitle(R.string.msg_center);
        topview.setBaseActivity(this);

        // The mask is a plain view tinted from a color resource; StatusBarUtil receives it here
        // with false and again with true in restoreStatusBar.
        maskView = new View(this);
        maskView.setBackgroundColor(getResources().getColor(R.color._B5000000));
        StatusBarUtil.applyMask(this, maskView, false);
        // userRequest and adapter must exist before loadMessages runs, which is why these steps
        // precede it.
        userRequest = Http.http.createApi(UserRequest.class);
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MessageAdapter(this);
        recycleView.setAdapter(adapter);
        setupTopView();
        loadMessages();
    }

    private void loadMessages() {
        // observeOn delivers both callbacks on the main thread, since they change the adapter and
        // view visibility.
        msgDisposable = userRequest
                .loadMsgList(RequestImpl.buildMsgInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<List<MsgCommentBean>>() {
                    @Override
                    public void accept(List<MsgCommentBean> list) throws Exception {
                        onMessages(list);
                    }

                    private void onMessages(List<MsgCommentBean> list) throws Exception {
                        adapter.replaceItems(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onMessagesError(throwable);
                    }

                    private void onMessagesError(Throwable throwable) throws Exception {
                        LogUtil.debug(throwable.getMessage());
                        // On failure the list is hidden and the empty-state view shown; nothing in
                        // this screen switches them back.
                        recycleView.setVisibility(View.GONE);
                        notRecordView.setVisibility(View.VISIBLE);
                    }
                });

        // Runs alongside the list request with no ordering between them; its outcome only reaches
        // the log.
        userRequest.updateMsg(RequestImpl.buildUpdateMsg())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        onUpdated(s);
                    }

                    private void onUpdated(String s) throws Exception {
                        LogUtil.debug(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onUpdateError(throwable);
                    }

                    private void onUpdateError(Throwable throwable) throws Exception {
                        LogUtil.debug(throwable.getMessage());
                    }
                });
    }

    @Override
    protected void setupTopView() {
        super.setupTopView();
        topview.setTopBackground(SkinManager.getSkinColor(this), SkinManager.getSkinTextColor(this));
    }

    private View maskView;

    /**
     * Reapplies the same mask view through StatusBarUtil with true after the base class restores
     * the status bar.
     */
    @Override
    protected void restoreStatusBar() {
        super.restoreStatusBar();
        StatusBarUtil.applyMask(this, maskView, true);
    }

    @Override
    protected void onDestroy() {
        // msgDisposable is null only if initView never reached loadMessages.
        if (msgDisposable != null) {
            msgDisposable.dispose();
        }
        super.onDestroy();
    }

    /**
     * Assigned in initView; the callbacks in loadMessages read it on the main thread.
     */
    private MessageAdapter adapter;
    /**
     * Single-type adapter: every item uses the item_message_list layout and a HolderMessage, so
     * the cast in bindViewHolder always matches what createItemHolder returns.
     */
    static class MessageAdapter extends BaseRecyclerAdapter<MsgCommentBean> {

        private Activity context;
        private LayoutInflater inflater2;

        public MessageAdapter(FragmentActivity context) {
            super(context);
            this.context = context;
            inflater2 = LayoutInflater.from(context) ;
        }

        @Override
        protected RecyclerView.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
            View view = inflater2.inflate(R.layout.item_message_list, null);
            return new HolderMessage(context, view);
        }

        @Override
        protected void bindViewHolder(RecyclerView.ViewHolder holder, MsgCommentBean bean, int position) {
            HolderMessage holderMessage = (HolderMessage) holder;
            holderMessage.bind(bean);
        }
    }
}
