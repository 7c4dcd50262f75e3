package jb.activity.mbook.ui.pay;

import static jb.activity.mbook.TestSupport.nextStarted;
import static jb.activity.mbook.TestSupport.open;
import static jb.activity.mbook.TestSupport.started;
import static jb.activity.mbook.TestSupport.text;
import static jb.activity.mbook.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.jb.bdbook.dgifaekcccbeakdeagjgkchieifkdjedaekdiijea.wxapi.WXPayEntryActivity;
import com.norrobex.AppConfig;
import com.norrobex.consumerecord.BookConsumeRecordActivity;
import com.norrobex.protocol.control.dataControl.DCFeeList;
import com.norrobex.readpage.BookReadActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.nio.charset.StandardCharsets;

import jb.activity.mbook.R;
import jb.activity.mbook.ServerTest;
import jb.activity.mbook.TestSupport;
import stub.server.StubData;
import stub.server.StubState;

/**
 * Buying a chapter from the reader through PaymentActivity against the stand-in server, the coupon
 * rules of the payment screen, and WeChat pay's result tip.
 */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest extends ServerTest {
    private StubData.Book book;
    private StubData.Chapter paid;
    private StubState.User user;
    private ActivityController<PaymentActivity> payment;

    @Before
    public void signIn() throws Exception {
        book = server.state.data.book(1001);
        paid = book.chapters.get(2);
        user = server.state.byAccount("reader01");
        AppConfig.setGgid(user.ggid);
    }

    @After
    public void closePayment() {
        if (payment != null) {
            payment.destroy();
        }
    }

    /** The reader on the paid chapter, which hands its fee list to the payment screen. */
    private BookReadActivity openPaidChapter() throws Exception {
        final BookReadActivity reader = open(BookReadActivity.class, context -> BookReadActivity.start(context,
                BookReadActivity.buildOnlineReadUrl(4009, book.id, 0, book.name, paid.id, 0, -1)));
        Intent pay = nextStarted(reader, 0);
        assertEquals(PaymentActivity.class.getName(), pay.getComponent().getClassName());
        payment = Robolectric.buildActivity(PaymentActivity.class, pay).setup();
        assertEquals("需支付: " + paid.price + "谷粒", text(payment.get().getWindow().getDecorView(), R.id.tv_to_pay));
        return reader;
    }

    @Test
    public void withoutBalanceTheServerRefusesTheBuy() throws Exception {
        BookReadActivity reader = openPaidChapter();
        payment.get().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.dialog_title) != null;
        });
        assertEquals("余额不足", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_title));
        // a reader without coupons is offered none
        assertEquals(View.GONE, payment.get().findViewById(R.id.layout_fee_coupons).getVisibility());
        assertEquals(0, user.balance);
        assertFalse(user.owns(book.id, paid));
        assertEquals(reader.getString(R.string.book_read_need_buy), text(reader.getWindow().getDecorView(), R.id.tv_read_content));
    }

    @Test
    public void withBalanceTheBuyDeductsThePriceAndOpensTheChapter() throws Exception {
        server.state.setBalance(user.ggid, 20);
        final BookReadActivity reader = openPaidChapter();
        payment.get().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> paid.content.equals(text(reader.getWindow().getDecorView(), R.id.tv_read_content)));
        assertEquals(20 - paid.price, user.balance);
        assertTrue(user.owns(book.id, paid));
        assertTrue(payment.get().isFinishing());

        // 消费记录 lists the purchase
        ListView records = Robolectric.buildActivity(BookConsumeRecordActivity.class).setup().get().findViewById(R.id.lv_record);
        waitFor(() -> records.getAdapter() != null);
        assertEquals(1, records.getAdapter().getCount());
        assertTrue(records.getAdapter().getItem(0).toString().startsWith("《" + book.name + "》" + paid.name + " 起1章：" + paid.price + "书币"));
    }

    /** The reader's own face-value coupon is offered and, taken, pays the chapter; what it leaves stays. */
    @Test
    public void theReadersCouponPaysTheChapter() throws Exception {
        StubState.Coupon coupon = new StubState.Coupon("PAR", 20, 0);
        user.coupons.add(coupon);
        final BookReadActivity reader = openPaidChapter();
        ViewGroup coupons = payment.get().findViewById(R.id.layout_fee_coupons);
        assertEquals("使用代金券，余额20谷粒", text(coupons.getChildAt(0), R.id.couponsMsg));
        coupons.getChildAt(0).performClick();
        assertEquals("需支付: 0谷粒", text(payment.get().getWindow().getDecorView(), R.id.tv_to_pay));
        payment.get().findViewById(R.id.tvConfirm).performClick();
        waitFor(() -> paid.content.equals(text(reader.getWindow().getDecorView(), R.id.tv_read_content)));
        assertTrue(user.owns(book.id, paid));
        assertEquals(0, user.balance);
        assertEquals(20 - paid.price, coupon.balance);
    }

    /**
     * A face-value coupon below the price (12 for 12.5) is greyed and can't be taken; one that
     * covers it pays it all; a discount of 85 reads 8.5折.
     */
    @Test
    public void aCouponTheBalanceDoesNotCoverIsNotOffered() throws Exception {
        String json = "{\"bookId\":1001,\"bookName\":\"书\",\"p\":\"3\",\"pname\":\"第三章\",\"balance\":\"0\",\"feeList\":"
                + "[{\"itemType\":0,\"buycount\":1,\"money\":12.5,\"ollMoney\":12.5,\"title\":\"本章\",\"href\":\"?funid=4010\"}],"
                + "\"couponsPurchases\":[{\"type\":\"PAR\",\"balance\":12},{\"type\":\"PAR\",\"balance\":20},"
                + "{\"type\":\"DISCOUNT\",\"discount\":85}]}";
        DCFeeList fees = new DCFeeList(json.getBytes(StandardCharsets.UTF_8));
        Intent start = started(context -> PaymentActivity.start(context, fees, 0));
        payment = Robolectric.buildActivity(PaymentActivity.class, start).setup();
        View root = payment.get().getWindow().getDecorView();
        assertEquals("需支付: 12.5谷粒", text(root, R.id.tv_to_pay));
        ViewGroup coupons = root.findViewById(R.id.layout_fee_coupons);
        assertEquals("使用折扣券，8.5折", text(coupons.getChildAt(2), R.id.couponsMsg));

        coupons.getChildAt(0).performClick();
        assertFalse(coupons.getChildAt(0).findViewById(R.id.couponsChecked).isSelected());
        assertEquals("需支付: 12.5谷粒", text(root, R.id.tv_to_pay));

        coupons.getChildAt(1).performClick();
        assertTrue(coupons.getChildAt(1).findViewById(R.id.couponsChecked).isSelected());
        assertEquals("需支付: 0谷粒", text(root, R.id.tv_to_pay));
    }

    /** WeChat's answer to a pay that was not made shows the failure tip. */
    @Test
    public void weChatPayEndsUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://sendresp";
        args.bundle = bundle;
        MMessageActV2.send(app, args);
        Intent answer = shadowOf(app).getNextStartedActivity();
        Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.epaywebviewclient_6), text(tip.getWindow().getDecorView(), R.id.dialog_message));
    }
}
