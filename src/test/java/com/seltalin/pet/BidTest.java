/*
 * UI tests for the bidding journey, run against a live server through ServerTest. Each test seeds
 * state with Flow calls that register shippers, publish requests, add transporters and place bids,
 * then opens pages and polls the view tree until the expected text appears. The most recent
 * Flow.shipper, transporter or login call sets the user a page is seen as. Helpers open the page
 * an activity started (next), find rows and texts (row, see, has), drive drop-down popups (pick),
 * and move an order through its server steps (reviewed, orderOf).
 */
package com.seltalin.pet;

import static com.seltalin.pet.Ui.page;
import static com.seltalin.pet.Ui.root;
import static com.seltalin.pet.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.seltalin.pet.activity.LoginActivity;
import com.seltalin.pet.activity.MainActivity;
import com.seltalin.pet.bean.PayOrder;
import com.seltalin.pet.constant.ConstServlet;
import com.seltalin.pet.constant.Consts;
import com.seltalin.pet.fragment.MainListFragment;
import com.seltalin.pet.fragment.MessageFragment;
import com.seltalin.pet.fragment.MyBabyListFragment;
import com.seltalin.pet.fragment.MyChuJiaFragment;
import com.seltalin.pet.fragment.MyChuJiaListFragment;
import com.seltalin.pet.fragment.OrderPayFragment;
import com.seltalin.pet.fragment.PriceDetailFragment;
import com.seltalin.pet.fragment.PriceListFragment;
import com.seltalin.pet.fragment2.ChatFragment;
import com.seltalin.pet.fragment2.PingJiaAllFragment;
import com.seltalin.pet.fragment2.YunShuRenFragment;
import com.xuexiang.xpage.base.XPageActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import petserver.Store;

/** J16-J24: a request's detail, bidding, the bid list, refusing and accepting a bid, the pay page, reputation, chat. */
public class BidTest extends ServerTest {

    /** J16: the detail from the hall (the bidder sees its bid in the form) and from my requests (the shipper has no form). */
    @Test
    public void j16_requestDetail() {
        // The transporter that bids stays the current user, so the hall's detail page is seen as
        // the bidder.
        Flow.shipper("13300000101");
        int rid = Flow.publish("豆豆16", "成都", "北京");
        Flow.transporter("13300000102", 2);
        Flow.bid(rid, 300);
        // Both route filters are set to "不限" before the hall opens, so the 成都 to 北京 request is
        // listed.
        MainActivity.qc_AddressBegin = "不限";
        MainActivity.qc_AddressEnd = "不限";
        Activity hall = page(MainListFragment.class);
        tap(row(hall, "(豆豆16)"), R.id.requestlit_card_view);
        Activity detail = next(hall, MyChuJiaFragment.class);
        see(detail, "狗: 柯基(豆豆16)");
        assertEquals("最低报价: 300￥", text(detail, R.id.price_detail_tv_lowestprice));
        assertEquals("出发地: 成都", text(detail, R.id.price_detail_tv_begincity));
        assertEquals("目的地: 北京", text(detail, R.id.price_detail_tv_endcity));
        assertEquals("1", text(detail, R.id.price_detail_tv_countofprice));
        // The price field is filled from an asynchronous reply, so the test waits for it instead
        // of asserting it once.
        waitFor(() -> text(detail, R.id.price_detail_et_price).equals("300"));

        // The test switches back to the owner and sets the my-requests status filter before
        // opening that list.
        Flow.login("13300000101", "123456");
        MainActivity.qc_StatusMyBabyList = 0;
        Activity mine = page(MyBabyListFragment.class);
        tap(row(mine, "(豆豆16)"), R.id.requestlit_card_view);
        Activity own = next(mine, MyChuJiaFragment.class);
        see(own, "狗: 柯基(豆豆16)");
        assertEquals("重量: 5kg", text(own, R.id.price_detail_tv_weight));
        // The owner's view of its own request has no submit button at all.
        assertNull(Ui.byText(root(own), "提交报价"));
    }

    /** J17: a certified transporter fills in and sends a bid; reopened, the page shows that bid read-only. */
    @Test
    public void j17_transporterBids() {
        Flow.shipper("13300000111");
        int rid = Flow.publish("豆豆17", "上海", "杭州");
        Flow.transporter("13300000112", 3);
        Activity d = page(MyChuJiaFragment.class, "requestid", rid);
        see(d, "出发地: 上海");
        type(d, R.id.price_detail_et_price, "280");
        pick(d, R.id.price_detail_iv_xiala_fanwei, "不含上门费用");
        pick(d, R.id.price_detail_iv_xiala_tihuo, "2 日内");
        pick(d, R.id.price_detail_iv_xiala_songda, "3 日内");
        pick(d, R.id.price_detail_iv_xiala_fangshi, "汽运");
        type(d, R.id.price_detail_et_note, "带航空箱");
        Ui.click(root(d), "提交报价");
        // A disabled submit button is the sign that the bid went through.
        waitFor(() -> !d.findViewById(R.id.price_detail_btn_saveprice).isEnabled());

        // The reopened page loads the saved bid into read-only fields: the button is invisible and
        // the price field disabled.
        Activity again = page(MyChuJiaFragment.class, "requestid", rid);
        waitFor(() -> text(again, R.id.price_detail_et_price).equals("280"));
        assertEquals("最低报价: 280￥", text(again, R.id.price_detail_tv_lowestprice));
        assertEquals("不含上门费用", text(again, R.id.price_detail_et_pricenote));
        assertEquals("2 日内", text(again, R.id.price_detail_et_tihuodate));
        assertEquals("3 日内", text(again, R.id.price_detail_et_songdadate));
        assertEquals("汽运", text(again, R.id.price_detail_et_fangshi));
        assertEquals("带航空箱", text(again, R.id.price_detail_et_note));
        assertEquals(View.INVISIBLE, again.findViewById(R.id.price_detail_btn_saveprice).getVisibility());
        assertFalse(again.findViewById(R.id.price_detail_et_price).isEnabled());
    }

    /** J18: my bids list each bid with its request and status; a tap opens the request. */
    @Test
    public void j18_myBids() {
        Flow.shipper("13300000121");
        int rid = Flow.publish("豆豆18", "广州", "深圳");
        int rid2 = Flow.publish("豆豆18乙", "广州", "深圳");
        Flow.transporter("13300000122", 2);
        Flow.bid(rid, 260);
        // The bid-list status filter is set before the list opens.
        MainActivity.qc_StatusPriceYunShu = 0;
        Activity list = page(MyChuJiaListFragment.class);
        View r = row(list, "(豆豆18)");
        // Every listed text must appear within the same row, including the status "待接受" and the
        // relative time "刚刚".
        for (String s : new String[]{"我出价 260￥", "最低 260￥", "待接受", "广州", "深圳", "刚刚"}) {
            assertNotNull(s, Ui.byText(r, s));
        }
        tap(r, R.id.pricelistyunshu_card_view);
        Activity d = next(list, MyChuJiaFragment.class);
        see(d, "狗: 柯基(豆豆18)");
        waitFor(() -> text(d, R.id.price_detail_et_price).equals("260"));
        // the list built anew (as when the main screen is) starts from an empty list: each bid once
        Flow.bid(rid2, 250);
        Activity again = page(MyChuJiaListFragment.class);
        row(again, "(豆豆18乙)");
        // A count of exactly 2 shows the earlier bid was not added twice when the list was
        // rebuilt.
        assertEquals(2, ((RecyclerView) again.findViewById(R.id.chujialist_frm_recyclerView)).getAdapter().getItemCount());
    }

    /** J19: the owner sees every bid with its price, mode, terms, score and deposit badge. */
    @Test
    public void j19_bidList() throws Exception {
        Flow.shipper("13300000131");
        int rid = Flow.publish("豆豆19", "武汉", "长沙");
        Flow.transporter("13300000132", 2);
        Flow.bid(rid, 300);
        Flow.transporter("13300000133", 3);
        Flow.bid(rid, 280);
        Flow.login("13300000131", "123456");
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        see(pl, "狗:柯基(豆豆19)");
        assertEquals("武汉", text(pl, R.id.pricelist_frm_tv_begincity));
        View r = row(pl, "13300000132");
        // The score reads 0.0 with zero reviews because this transporter has none yet.
        for (String s : new String[]{"￥ 300", " （专车）", "待接受", "含笼具", "2027-01-02", "2027-01-03", "0.0/5.0 | 评价条数:0", "聊天", "接受", "拒绝"}) {
            assertNotNull(s, Ui.byText(r, s));
        }
        assertNotNull(Ui.byText(row(pl, "13300000133"), "￥ 280"));
        // Tapping the status icon of a bidder without a deposit gives a toast instead of opening
        // anything.
        tap(r, R.id.pricelist_iv_status);
        assertEquals("运输人未缴保证金，无法先行赔付", ShadowToast.getTextOfLatestToast());

        // a pull before the request's detail came (the server was away when the page opened) still loads the bids
        try (java.net.ServerSocket s = new java.net.ServerSocket(0)) {
            ConstServlet.PORT = s.getLocalPort();
        }
        ShadowToast.reset();
        Activity late = page(PriceListFragment.class, "requestid", rid);
        // Two failure toasts, one for the detail and one for the first page, show that both
        // requests failed.
        waitFor(() -> ShadowToast.shownToastCount() == 2); // the detail and the first page both failed
        // With the real port restored, the pull to refresh must load the bids even though the
        // detail never arrived.
        ConstServlet.PORT = server.httpPort;
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) late.findViewById(R.id.pricelist_frm_refreshLayout)).autoRefresh();
        row(late, "13300000133");
    }

    /** J20: the owner refuses a bid with a reason; the bidder finds the system message among its messages. */
    @Test
    public void j20_refuseBid() {
        Flow.shipper("13300000141");
        int rid = Flow.publish("豆豆20", "南京", "苏州");
        Flow.transporter("13300000142", 2);
        Flow.bid(rid, 300);
        Flow.login("13300000141", "123456");
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        tap(row(pl, "13300000142"), R.id.pricelist_tv_refuse);
        AlertDialog reasons = ShadowAlertDialog.getLatestAlertDialog();
        // Item 2 is checked to be "日期不合适" before it is clicked, so the reason the test waits for
        // is known.
        assertEquals("日期不合适", shadowOf(reasons).getItems()[2].toString());
        shadowOf(reasons).clickOnItem(2);
        waitFor(() -> Ui.byText(row(pl, "13300000142"), "已拒绝") != null);
        assertNotNull(Ui.byText(row(pl, "13300000142"), "日期不合适"));
        // The server's store is polled for a message whose fcontent starts with the refusal notice
        // naming the owner's phone.
        waitFor(() -> !Store.where("msg", m -> m.getString("fcontent").startsWith("系统消息:[13300000141]拒绝")).isEmpty()); // the notice is stored

        Flow.login("13300000142", "123456");
        Activity messages = page(MessageFragment.class);
        assertTrue(see(messages, "拒绝了您的报价").getText().toString().startsWith("系统消息:[13300000141]拒绝了您的报价！("));
    }

    /** J21: the owner accepts a bid: deposit split, note phrases, pay order and order, then the pay page. */
    @Test
    public void j21_acceptBid() {
        int owner = Flow.shipper("13300000151");
        int rid = Flow.publish("豆豆21", "重庆", "贵阳");
        Flow.transporter("13300000152", 2);
        Flow.bid(rid, 300);
        Flow.login("13300000151", "123456");
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        tap(row(pl, "13300000152"), R.id.pricelist_tv_accept);
        Activity pd = next(pl, PriceDetailFragment.class);
        // With a 300 bid and a 10% ratio the deposit is 30 and the remainder 270.
        assertEquals("新出价", text(pd, R.id.priceaccept_frm_tv_status));
        assertEquals("300 ￥", text(pd, R.id.priceaccept_frm_tv_priceall));
        assertEquals("30 ￥", text(pd, R.id.priceaccept_frm_tv_pricedingjin));
        assertEquals("270 ￥", text(pd, R.id.priceaccept_frm_tv_pricesucc));
        pick(pd, R.id.priceaccept_frm_iv_xiala_ordernote, "宠物已接种疫苗");
        pick(pd, R.id.priceaccept_frm_iv_xiala_ordernote, "途中请注意保暖");
        // The two note phrases are joined with "；", in the order they were picked.
        assertEquals("宠物已接种疫苗；途中请注意保暖", text(pd, R.id.priceaccept_frm_tv_ordernote));
        Ui.click(root(pd), "接受报价，微信付定金");
        // The pay page starts only after the server accepts, so the test waits for the started
        // intent.
        waitFor(() -> shadowOf(pd).peekNextStartedActivity() != null);
        Activity pay = next(pd, OrderPayFragment.class);
        assertEquals("30.00 ￥", text(pay, R.id.vip_realprice));

        // The request's fstatus after acceptance is read straight from the server.
        assertEquals(3, Flow.call(ConstServlet.REQUESTDETAIL, "requestid", String.valueOf(rid)).getData().getIntValue("fstatus"));
        JSONObject order = orderOf(owner, rid);
        assertEquals(30, order.getIntValue("fpricedingjin"));
        assertEquals("宠物已接种疫苗；途中请注意保暖", order.getString("fnote"));
        Activity again = page(PriceListFragment.class, "requestid", rid);
        assertNotNull(Ui.byText(row(again, "13300000152"), "已接受"));
    }

    /** J22: the pay page asks the platform, which answers unpaid; once the test marks it paid, all reads as paid. */
    @Test
    public void j22_payPage() {
        int owner = Flow.shipper("13300000161");
        int rid = Flow.publish("豆豆22", "郑州", "济南");
        Flow.transporter("13300000162", 2);
        int bid = Flow.bid(rid, 300);
        Flow.login("13300000161", "123456");
        String orderId = Flow.accept(rid, bid, 300);
        PayOrder po = JSON.parseObject(Flow.call(ConstServlet.GETORDERPAY, "orderId", orderId, "sign", "").getData().toString(), PayOrder.class);
        Activity pay = page(OrderPayFragment.class, "StruPay", po);
        assertEquals("微信支付", text(pay, R.id.vippay_frm_tv_title));
        assertEquals("30.00 ￥", text(pay, R.id.vip_realprice));
        assertEquals(orderId, text(pay, R.id.vip_oderid));
        see(pay, "剩余支付时间 04:50");
        assertFalse(pay.isFinishing());

        // Once the order is marked paid, the open pay page finishes with result code 17 and a
        // success toast.
        Flow.markPaid(orderId);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals(17, shadowOf(pay).getResultCode());
        // After payment the order, the request and the accepted bid each report their own fstatus
        // value.
        assertEquals(1, orderOf(owner, rid).getIntValue("fstatus"));
        assertEquals(4, Flow.call(ConstServlet.REQUESTDETAIL, "requestid", String.valueOf(rid)).getData().getIntValue("fstatus"));
        assertEquals(3, Flow.call(ConstServlet.VPRICELISTPAGE, "requestid", String.valueOf(rid), "page", "0", "row", "10")
                .getData().getJSONArray("content").getJSONObject(0).getIntValue("fstatus"));
    }

    /** J23: a transporter's reputation (header and reviews, a newer one without reply after a refresh) and its introduction. */
    @Test
    public void j23_reputation() {
        int owner = Flow.shipper("13300000171");
        int rid = Flow.publish("豆豆23", "昆明", "大理");
        // The extra key and value pairs fill the introduction fields that the intro page shows
        // later.
        int carrier = Flow.transporter("13300000172", 3, "carnum", "云A12345", "gsjieshao", "十年宠物托运经验", "gsad", "准时送达");
        int bid = Flow.bid(rid, 300);
        Flow.login("13300000171", "123456");
        String fid = reviewed(owner, carrier, rid, bid, "一路很细心", "5");
        // A usertype 1 evaluation on the same order adds the reply "谢谢好评" to the review.
        Flow.call(ConstServlet.SETPINGJIA, "usertype", "1", "orderid", fid, "pingyubuy", "谢谢好评", "ip", "", "sign", "");

        Activity pj = page(PingJiaAllFragment.class, "tuoyunrenid", carrier);
        see(pj, "运输人13300000172");
        // The id text is "51012" followed by the carrier's user id.
        assertEquals("51012" + carrier, text(pj, R.id.pingjiaall_frm_iv_tuoyunid));
        assertEquals("专车司机", text(pj, R.id.pingjiaall_frm_iv_type));
        assertEquals(" 5.0/5.0 ", text(pj, R.id.pingjiaall_frm_tv_numofdefen));
        assertEquals("1", text(pj, R.id.pingjiaall_frm_iv_numpingjia));
        assertEquals(View.VISIBLE, pj.findViewById(R.id.pingjiaall_frm_iv_status2).getVisibility());
        View review = row(pj, "一路很细心");
        assertNotNull(Ui.byText(review, "@13300000171"));
        assertNotNull(Ui.byText(review, "宠物:柯基(狗)"));
        assertNotNull(Ui.byText(review, "好评"));
        assertNotNull(Ui.byText(review, "谢谢好评"));

        Ui.click(root(pj), "运输人13300000172");
        Activity intro = next(pj, YunShuRenFragment.class);
        assertEquals("运输人13300000172", text(intro, R.id.yunshuren_frm_tv_name));
        assertEquals("车牌号:云A12345", text(intro, R.id.yunshuren_frm_tv_yingyezz));
        assertEquals("十年宠物托运经验", text(intro, R.id.yunshuren_frm_tv_gsjieshao));
        assertEquals("准时送达", text(intro, R.id.yunshuren_frm_tv_gsad));

        // The owner publishes again, the carrier logs in to bid, and the owner logs back in to
        // review that order.
        int rid2 = Flow.publish("豆豆23b", "昆明", "丽江");
        Flow.login("13300000172", "123456");
        int bid2 = Flow.bid(rid2, 300);
        Flow.login("13300000171", "123456");
        reviewed(owner, carrier, rid2, bid2, "准时到达", "4");
        ((SmartRefreshLayout) pj.findViewById(R.id.pingjiaall_frm_refreshLayout)).autoRefresh();
        // The row for the newer review must not show the first review's reply.
        assertNull(has(row(pj, "准时到达"), "谢谢好评")); // on the row that showed the first review's reply
    }

    /** J24: the owner opens the chat with a bidder from the bid list and from the accept page. */
    @Test
    public void j24_chatWithBidder() {
        Flow.shipper("13300000191");
        int rid = Flow.publish("豆豆24", "天津", "沈阳");
        Flow.transporter("13300000192", 2);
        Flow.bid(rid, 300);
        Flow.login("13300000191", "123456");
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        tap(row(pl, "13300000192"), R.id.pricelist_iv_chat);
        // The chat page opens from the bid row's icon, and the same chat opens from the accept
        // page below.
        see(next(pl, ChatFragment.class), "与 13300000192 聊天");
        tap(row(pl, "13300000192"), R.id.pricelist_tv_accept);
        Activity pd = next(pl, PriceDetailFragment.class);
        tap(root(pd), R.id.priceaccept_iv_chat);
        see(next(pd, ChatFragment.class), "与 13300000192 聊天");
    }

    /** Bids: the price must be at least 10 and the terms chosen; a guest and a shipper get the code's messages. */
    @Test
    public void bidValidationsAndWhoMayBid() {
        Flow.shipper("13300000201");
        int rid = Flow.publish("豆豆B", "西安", "兰州");
        Activity asShipper = page(MyChuJiaFragment.class, "requestid", rid);
        see(asShipper, "出发地: 西安");
        assertEquals(View.GONE, asShipper.findViewById(R.id.price_detail_ll_baojia).getVisibility());
        // the form is hidden for user type 0; its button's guard answers as written
        tap(root(asShipper), R.id.price_detail_btn_saveprice);
        assertEquals("认证成为运输人后才能参与报价接单！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The guest link starts the app without a user id, so the next page is seen as a guest.
        login.findViewById(R.id.login_tv_guest).performClick();
        Activity asGuest = page(MyChuJiaFragment.class, "requestid", rid);
        see(asGuest, "出发地: 西安");
        tap(root(asGuest), R.id.price_detail_btn_saveprice);
        assertEquals("登录后才能参与报价接单！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A type 1 transporter may bid, so the form is shown and its checks run.
        Flow.transporter("13300000202", 1);
        Activity d = page(MyChuJiaFragment.class, "requestid", rid);
        see(d, "出发地: 西安");
        // The checks run in a fixed order: empty price, a price under 10, then the fee terms,
        // pickup, delivery and transport mode. 9 is refused and 10 passes the price check.
        Ui.click(root(d), "提交报价");
        assertEquals("出价不允许为空", ShadowToast.getTextOfLatestToast());
        type(d, R.id.price_detail_et_price, "9");
        Ui.click(root(d), "提交报价");
        assertEquals("报价不能低于10元", ShadowToast.getTextOfLatestToast());
        type(d, R.id.price_detail_et_price, "10");
        Ui.click(root(d), "提交报价");
        assertEquals("未选择费用说明", ShadowToast.getTextOfLatestToast());
        pick(d, R.id.price_detail_iv_xiala_fanwei, "全包");
        Ui.click(root(d), "提交报价");
        assertEquals("未选择提货期限", ShadowToast.getTextOfLatestToast());
        pick(d, R.id.price_detail_iv_xiala_tihuo, "24 小时内");
        Ui.click(root(d), "提交报价");
        assertEquals("未选择送达期限", ShadowToast.getTextOfLatestToast());
        pick(d, R.id.price_detail_iv_xiala_songda, "1 周内");
        Ui.click(root(d), "提交报价");
        assertEquals("未选择运输方式", ShadowToast.getTextOfLatestToast());
        // No failed attempt left a bid on the server.
        assertEquals(0, Flow.call(ConstServlet.REQUESTDETAIL, "requestid", String.valueOf(rid)).getData().getIntValue("fcountofprice"));
    }

    /** A price shows only to the request's owner (J19) and to the bidder itself; others see a placeholder. */
    @Test
    public void priceVisibleOnlyToOwnerAndBidder() {
        Flow.shipper("13300000211");
        int rid = Flow.publish("豆豆V", "合肥", "福州");
        Flow.transporter("13300000212", 2);
        Flow.bid(rid, 300);
        Flow.transporter("13300000213", 3);
        Flow.bid(rid, 280);
        // The last transporter registered is current, so it sees its own 280 but only a
        // placeholder, with no chat or accept, on the other bid.
        Activity asBidder = page(PriceListFragment.class, "requestid", rid);
        assertNotNull(Ui.byText(row(asBidder, "13300000213"), "￥ 280"));
        View other = row(asBidder, "13300000212");
        assertNotNull(Ui.byText(other, "报价人/货主可见"));
        assertNull(Ui.byText(other, "聊天"));
        assertNull(Ui.byText(other, "接受"));

        // A shipper that does not own the request sees every price masked.
        Flow.shipper("13300000214");
        Activity asOtherShipper = page(PriceListFragment.class, "requestid", rid);
        assertNotNull(Ui.byText(row(asOtherShipper, "13300000212"), "报价人/货主可见"));
        assertNotNull(Ui.byText(row(asOtherShipper, "13300000213"), "报价人/货主可见"));
    }

    /** A refused bid cannot be refused or accepted again; once one bid is accepted, no other can be. */
    @Test
    public void refuseOnceAndAcceptOnlyOne() {
        Flow.shipper("13300000221");
        int rid = Flow.publish("豆豆R", "太原", "石家庄");
        Flow.transporter("13300000222", 2);
        int first = Flow.bid(rid, 300);
        Flow.transporter("13300000223", 2);
        Flow.bid(rid, 280);
        Flow.transporter("13300000224", 2);
        Flow.bid(rid, 260);
        Flow.login("13300000221", "123456");
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        // The bid is refused with reason 0. A second refuse and an accept on the same row then
        // only toast.
        tap(row(pl, "13300000223"), R.id.pricelist_tv_refuse);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        waitFor(() -> Ui.byText(row(pl, "13300000223"), "已拒绝") != null);
        tap(row(pl, "13300000223"), R.id.pricelist_tv_refuse);
        assertEquals("已拒绝", ShadowToast.getTextOfLatestToast());
        tap(row(pl, "13300000223"), R.id.pricelist_tv_accept);
        assertEquals("已拒绝，不能再接受", ShadowToast.getTextOfLatestToast());

        // Accepting the first bid through Flow makes any later accept on another row toast and
        // start nothing.
        Flow.accept(rid, first, 300);
        Activity after = page(PriceListFragment.class, "requestid", rid);
        see(after, "狗:柯基(豆豆R)");
        tap(row(after, "13300000224"), R.id.pricelist_tv_accept);
        assertEquals("不允许接受多个运输人的报价", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(after).getNextStartedActivity());
    }

    /** The deposit is CONFIG's ratio of the price, rounded to tens, and never below CONFIG's minimum. */
    @Test
    public void depositFromConfigRatioAndMinimum() {
        Flow.shipper("13300000231");
        int rid = Flow.publish("豆豆D", "南宁", "海口");
        Flow.transporter("13300000232", 2);
        Flow.bid(rid, 860);
        Flow.transporter("13300000233", 2);
        Flow.bid(rid, 40);
        Flow.login("13300000231", "123456");
        // The constants are zeroed so the wait can only pass once MainActivity's setup has
        // reloaded CONFIG, setting both to 10.
        Consts.PENPAY = 0;
        Consts.PAYLOWEST = 0;
        Robolectric.buildActivity(MainActivity.class).setup();
        waitFor(() -> Consts.PENPAY == 10 && Consts.PAYLOWEST == 10);
        Activity pl = page(PriceListFragment.class, "requestid", rid);
        tap(row(pl, "13300000232"), R.id.pricelist_tv_accept);
        Activity ratio = next(pl, PriceDetailFragment.class);
        assertEquals("(货主支付定金比例:10%，最低金额:10元)", text(ratio, R.id.priceaccept_frm_tv_paynote));
        // 860 at 10% is 86, rounded to tens gives 90, leaving 770. For the 40 bid, 10% is 4, which
        // the minimum lifts to 10, leaving 30.
        assertEquals("90 ￥", text(ratio, R.id.priceaccept_frm_tv_pricedingjin));
        assertEquals("770 ￥", text(ratio, R.id.priceaccept_frm_tv_pricesucc));
        tap(row(pl, "13300000233"), R.id.pricelist_tv_accept);
        Activity lowest = next(pl, PriceDetailFragment.class);
        assertEquals("10 ￥", text(lowest, R.id.priceaccept_frm_tv_pricedingjin));
        assertEquals("30 ￥", text(lowest, R.id.priceaccept_frm_tv_pricesucc));
    }

    /** Opens a page in its own XPage activity, as openNewPage does, with the given arguments. */
    /** The page that the activity opened last, shown. */
    private static Activity next(Activity from, Class<? extends Fragment> page) {
        // getNextStartedActivity consumes the intent, so each call takes the next page the
        // activity started.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        XPageActivity a = Robolectric.buildActivity(XPageActivity.class, intent).setup().get();
        // The hosted fragment's class must match, which catches navigation to the wrong page.
        assertEquals(page, a.getSupportFragmentManager().findFragmentById(android.R.id.content).getClass());
        Ui.idle();
        return a;
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    private static void tap(View in, int id) {
        // The tap is followed by an idle call, so pending main-thread work has run before the next
        // check.
        in.findViewById(id).performClick();
        Ui.idle();
    }

    /** A shown text view under root whose text contains part, or null. */
    private static TextView has(View root, String part) {
        // Only shown views count, so hidden texts do not satisfy the negative checks that expect
        // null.
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(part) && root.isShown()) {
            return (TextView) root;
        }
        // The search is depth first, and the first matching text view wins.
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = has(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the page shows a text containing part. */
    private static TextView see(Activity a, String part) {
        // The one-element array lets the polled lambda hand the found view back out.
        TextView[] found = new TextView[1];
        waitFor(() -> (found[0] = has(root(a), part)) != null);
        return found[0];
    }

    /** Waits for the list row that shows a text containing part. */
    private static View row(Activity a, String part) {
        View[] found = new View[1];
        waitFor(() -> (found[0] = rowOf(root(a), part)) != null);
        return found[0];
    }

    private static View rowOf(View root, String part) {
        // The search stops at a RecyclerView and returns the direct child, which is the row,
        // holding a text with part.
        if (root instanceof RecyclerView) {
            for (int i = 0; i < ((RecyclerView) root).getChildCount(); i++) {
                View child = ((RecyclerView) root).getChildAt(i);
                if (has(child, part) != null) {
                    return child;
                }
            }
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = rowOf(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps a drop arrow and picks the item from the list it pops up (tapping again until the list has it). */
    private static void pick(Activity a, int arrowId, String item) {
        waitFor(() -> {
            // Each attempt taps the arrow and inspects the newest popup. When the item is absent,
            // the popup is dismissed before returning false, so the next attempt opens a fresh
            // one.
            tap(root(a), arrowId);
            PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            ListView list = (ListView) popup.getContentView();
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                if (item.equals(String.valueOf(list.getAdapter().getItem(i)))) {
                    // The item click goes through performItemClick with the adapter's own view, so
                    // the page's item listener runs.
                    list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                    Ui.idle();
                    return true;
                }
            }
            popup.dismiss();
            return false;
        });
    }

    /** The order (ViewOrderBean row) made on the owner's request, as the order list endpoint reads it. */
    /** The logged-in owner accepts the bid; the order is paid, picked up, delivered, received and reviewed; returns its fid. */
    private static String reviewed(int owner, int carrier, int rid, int bid, String review, String score) {
        // The bid is accepted at 300, and the returned order id is marked paid.
        Flow.markPaid(Flow.accept(rid, bid, 300));
        String fid = orderOf(owner, rid).getString("fid");
        // The carrier picks up and delivers, the owner confirms receipt, and the owner's usertype
        // 0 evaluation follows. The calls are made in the sequence the order moves through.
        Flow.call(ConstServlet.ORDERTIHUO, "orderid", fid, "userid", String.valueOf(carrier));
        Flow.call(ConstServlet.ORDERSONGDA, "orderid", fid, "userid", String.valueOf(carrier));
        Flow.call(ConstServlet.ORDERSONGDAOK, "orderid", fid, "userid", String.valueOf(owner));
        Flow.call(ConstServlet.SETPINGJIA, "usertype", "0", "orderid", fid, "pingyusell", review, "score", score,
                "taiduscore", score, "suduscore", "4", "pingyubuy", "", "ip", "", "sign", "");
        return fid;
    }

    private static JSONObject orderOf(int owner, int rid) {
        // The owner's first 50 orders are searched for the one on this request; when none matches,
        // an AssertionError fails the test.
        for (Object o : Flow.call(ConstServlet.ORDERPAGE, "userid", String.valueOf(owner), "usertype", "0", "page", "0", "row", "50")
                .getData().getJSONArray("content")) {
            if (((JSONObject) o).getIntValue("frequestid") == rid) {
                return (JSONObject) o;
            }
        }
        throw new AssertionError("no order for request " + rid);
    }
}
