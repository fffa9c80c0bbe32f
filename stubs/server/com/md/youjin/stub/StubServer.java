/*
 * Runs a MockWebServer whose dispatcher sends every request through handle, one at a time under
 * the class lock. All data lives in one StubState object, which start and reset replace. handle
 * serves /files/ paths straight from the state's file map, finds the caller from the token header,
 * and refuses non-public calls that have no user. Otherwise it lets call route on the path to
 * helpers that read or change the state's rows. Every helper returns a JSON answer built by ok,
 * fail or answer, and a null answer (an unknown path) becomes a 404.
 */
package com.md.youjin.stub;

import static com.md.youjin.stub.StubState.find;
import static com.md.youjin.stub.StubState.money;
import static com.md.youjin.stub.StubState.now;
import static com.md.youjin.stub.StubState.obj;
import static com.md.youjin.stub.StubState.same;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.function.Predicate;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

/**
 * Stands in for the app's company backend: an in-memory server on 127.0.0.1 that answers every
 * com.md.youjin.ApiService call (path = method name) from its state ({@link StubState}), and serves
 * the seeded and uploaded files under /files/.
 * Answers are {"code","msg","data"} with code "99" success, "1002" when the call needs a user and the
 * "token" header is missing or unknown, "2009" when an order costs more than the balance, "1001" for
 * refused input. Paged lists take "page" from 1, ten rows a page, in data.list.
 */
public final class StubServer {

    private static final int PAGE_SIZE = 10;
    private static final Set<String> PUBLIC = new HashSet<>(Arrays.asList("login", "getBanners", "getHomeList",
            "getCategories", "getGoodsList", "getProductSpecs", "getContactInfo"));

    private static MockWebServer server;
    private static int port = 8089;
    private static StubState s;

    private StubServer() {
    }

    /** Starts the server on the port (8089 is the app's default); does nothing if it already runs. */
    public static synchronized void start(int port) {
        if (server != null) {
            return;
        }
        StubServer.port = port;
        s = new StubState(port);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return handle(request);
            }
        });
        try {
            server.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            server = null;
            throw new UncheckedIOException(e);
        }
    }

    public static synchronized void stop() {
        if (server != null) {
            try {
                server.shutdown();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } finally {
                server = null;
            }
        }
    }

    /** Back to the seed state (logins are forgotten too). */
    public static synchronized void reset() {
        s = new StubState(port);
    }

    /**
     * Synchronized like start, stop and reset, so a request never runs while the state is being
     * replaced. Parse errors thrown anywhere in call (bad numbers, malformed JSON, wrong value
     * types) become a 1001 answer instead of a server error.
     */
    private static synchronized MockResponse handle(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String call = url.encodedPath().substring(1);
        if (call.startsWith("files/")) {
            byte[] bytes = s.files.get(call.substring(6));
            return bytes == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                    .setHeader("Content-Type", StubFiles.contentType(call)).setBody(new Buffer().write(bytes));
        }
        // String.valueOf turns a missing header into the text "null", which is looked up like any
        // other token.
        Long userId = s.tokens.get(String.valueOf(request.getHeader("token")));
        JSONObject me = s.user(userId);
        JSONObject answer;
        if (me == null && !PUBLIC.contains(call)) {
            answer = answer("1002", "登录已失效，请重新登录", null);
        } else {
            try {
                answer = call(call, url, request, me);
            } catch (NumberFormatException | JSONException | ClassCastException e) {
                answer = fail("参数错误");
            }
        }
        return answer == null ? new MockResponse().setResponseCode(404) : new MockResponse()
                .setHeader("Content-Type", "application/json; charset=utf-8").setBody(answer.toJSONString());
    }

    private static JSONObject call(String call, HttpUrl url, RecordedRequest request, JSONObject me) {
        byte[] raw = request.getBody().readByteArray();
        String contentType = String.valueOf(request.getHeader("Content-Type"));
        // Only a JSON content type with a non-empty body is parsed. Multipart or form bodies give
        // an empty object, so every b.get call on them reads null.
        JSONObject b = contentType.startsWith("application/json") && raw.length > 0
                ? JSON.parseObject(new String(raw, StandardCharsets.UTF_8)) : new JSONObject();
        String pageText = url.queryParameter("page");
        int page = pageText == null ? 1 : Integer.parseInt(pageText);
        String type = url.queryParameter("type");
        Long mainId = url.queryParameter("mainId") == null ? null : Long.valueOf(url.queryParameter("mainId"));
        switch (call) {
            // user and profile
            case "login": return login(b.getString("mobile"), b.getString("password"));
            case "getUserInfo": return ok(userInfo(me));
            case "updateUserInfo": return setText(me, "headImg", b.getString("headImg"), "请上传头像");
            case "updateNickName": return setText(me, "nickName", b.getString("nickName"), "昵称不能为空");
            case "uploadFile":
            case "uploadImage": {
                String[] name = new String[1];
                byte[] bytes = StubFiles.filePart(raw, contentType, name);
                return bytes == null ? fail("请选择上传的文件") : ok(obj("url", s.store(name[0], bytes)));
            }
            case "getContactInfo": return ok(s.contact);
            case "getAuthorization": {
                String img = me.getString("authImg");
                return ok(obj("status", img == null ? "0" : "1", "imgUrl", img == null ? "" : img));
            }
            case "getTeamList": {
                List<JSONObject> team = new ArrayList<>();
                for (JSONObject u : rows(s.users, u -> same(s.upline(u), me))) {
                    team.add(obj("name", u.getString("nickName"), "imgUrl", u.getString("headImg"),
                            "createdTime", u.getString("createdTime")));
                }
                return ok(page(team, page));
            }
            case "getNewsList":
                me.put("newsRead", s.news.size());
                return ok(page(s.news, page));
            // catalogue and cart
            case "getCategories": return ok(new JSONArray(new ArrayList<Object>(s.categories)));
            case "getGoodsList": {
                String category = url.queryParameter("categoryId");
                return ok(page(rows(s.goods, g -> category == null || category.equals(g.getString("categoryId"))), page));
            }
            case "getProductSpecs":
                return find(s.goods, "id", mainId) == null ? fail("商品不存在")
                        : ok(new JSONArray(new ArrayList<Object>(rows(s.specs, p -> mainId.equals(p.getLong("goodsId"))))));
            case "addToCart": return addToCart(me, b.getLong("productDetailId"), b.getIntValue("num"));
            case "getCartList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject c : mine(s.cart, me)) {
                    JSONObject spec = find(s.specs, "detailId", c.getLong("detailId"));
                    list.add(obj("id", c.getLong("id"), "detailId", c.getLong("detailId"), "num", c.getLong("num"),
                            "price", spec.getString("price"), "imgUrl", spec.getString("imgUrl"),
                            "title", find(s.goods, "id", spec.getLong("goodsId")).getString("title"),
                            "desc", spec.getString("desc")));
                }
                return ok(obj("list", list));
            }
            case "getCartCount": return ok(obj("total", mine(s.cart, me).size()));
            case "deleteCartItem": return remove(s.cart, me, b.getLong("mainId"), "购物车中没有这件商品");
            // orders
            case "takeOrder": return takeOrder(me, b.getJSONArray("list"), b.getLong("addressMainId"));
            case "getOrderList": {
                String status = url.queryParameter("status");
                // type 2 lists the orders of users whose upline is me. Any other type lists my own
                // orders. A missing or empty status keeps every status.
                return ok(page(rows(s.orders, o -> ("2".equals(type) ? isUpline(me, o) : owns(me, o))
                        && (status == null || status.isEmpty() || status.equals(o.getString("status")))), page));
            }
            case "getOrderDetail": {
                JSONObject o = find(s.orders, "id", mainId);
                return owns(me, o) || isUpline(me, o) ? ok(o) : fail("订单不存在");
            }
            case "auditOrder":
            case "postDelivery":
            case "confirmReceipt":
            case "cancelOrder":
                return orderStep(call, me, b);
            // addresses
            case "getAddressList": return ok(obj("list", mine(s.addresses, me)));
            case "getAddress": {
                JSONObject a = find(mine(s.addresses, me), "id", mainId);
                return a == null ? fail("地址不存在") : ok(a);
            }
            case "addAddress":
            case "editAddress": return saveAddress(me, b, "editAddress".equals(call));
            case "deleteAddress": return remove(s.addresses, me, b.getLong("mainId"), "地址不存在");
            // money
            case "getWalletInfo":
                return ok(obj("rechargeAmount", money(me.getBigDecimal("balance")),
                        "workAmount", money(me.getBigDecimal("earnings")),
                        "totalRechargeAmount", money(me.getBigDecimal("totalRecharge")),
                        "totalWorkAmount", money(me.getBigDecimal("totalWork")),
                        "totalRechargeNum", me.getLong("totalRechargeNum"), "totalWorkNum", me.getLong("totalWorkNum")));
            case "getBalanceList": return ok(page(records(s.balanceRecords, me, type, url.queryParameter("filter")), page));
            case "getCommissionList":
                return ok(page(records(s.commissionRecords, me, type, url.queryParameter("filter")), page));
            case "getRechargeStatus":
                return ok(obj("isChecked", hasPendingRecharge(me) ? "1" : "0"));
            case "recharge": return recharge(me, b.getString("amount"), b.getJSONArray("imgs"));
            case "getShenheList": {
                List<JSONObject> list = new ArrayList<>();
                for (JSONObject r : rows(s.recharges, r -> isUpline(me, r) && (type == null
                        || "0".equals(type) == "待审核".equals(r.getString("status"))))) {
                    list.add(shenhe(r));
                }
                return ok(page(list, page));
            }
            case "getShenheDetail": {
                JSONObject r = find(s.recharges, "id", mainId);
                if (!isUpline(me, r)) {
                    return fail("充值记录不存在");
                }
                JSONArray vipList = new JSONArray();
                for (int v = 1; v < StubState.VIP_NAMES.length; v++) {
                    vipList.add(obj("vipId", (long) v, "name", StubState.VIP_NAMES[v]));
                }
                JSONObject data = shenhe(r);
                data.put("imgs", r.getJSONArray("imgs"));
                data.put("vipList", vipList);
                return ok(data);
            }
            case "submitShenhe": return submitShenhe(me, b.getLong("mainId"), b.getString("isPass"), b.getLong("vipId"));
            case "getBankInfo": {
                JSONObject bank = me.getJSONObject("bank");
                return ok(bank == null ? obj("status", "0") : obj("status", "1", "name", bank.getString("name"),
                        "bankName", bank.getString("bankName"), "bankCard", bank.getString("bankCard")));
            }
            case "saveBankInfo": {
                JSONObject bank = obj("name", b.getString("name"), "bankName", b.getString("bankName"),
                        "bankCard", b.getString("bankCard"));
                if (bank.values().contains(null) || bank.values().contains("")) {
                    return fail("请填写完整的银行卡信息");
                }
                me.put("bank", bank);
                return ok(null);
            }
            // home and materials
            case "getBanners": return ok(obj("lbBanners", s.banners));
            case "getHomeList": return ok(page(s.homeList, page));
            case "getMomentList": {
                String tagId = url.queryParameter("tagId");
                return ok(page(rows(s.sucai, m -> "1".equals(m.getString("type"))
                        && (tagId == null || tagId.equals(m.getString("tagId")))), page));
            }
            case "getPictureList":
            case "getSucaiList":
                return ok(page(rows(s.sucai, m -> type == null || type.equals(m.getString("type"))), page));
            case "postFeedback": {
                String content = b.getString("content");
                if (content == null || content.trim().isEmpty()) {
                    return fail("请输入反馈内容");
                }
                s.feedback.add(obj("id", s.id(), "userId", me.getLong("id"), "content", content, "createdTime", now()));
                return ok(null);
            }
            default:
                return null;
        }
    }

    private static JSONObject login(String mobile, String password) {
        for (JSONObject u : s.users) {
            if (u.getString("mobile").equals(mobile) && u.getString("password").equals(password)) {
                String token = UUID.randomUUID().toString().replace("-", "");
                s.tokens.put(token, u.getLong("id"));
                JSONObject data = userInfo(u);
                data.put("token", token);
                return ok(data);
            }
        }
        return fail("手机号或密码错误");
    }

    /**
     * The user as the screens read it: the avatar goes out both as headImg and as imgUrl; address
     * (the default one) and bank are one line each for the personal data screen.
     */
    private static JSONObject userInfo(JSONObject u) {
        int vipId = u.getIntValue("vipId");
        List<JSONObject> address = rows(mine(s.addresses, u), a -> "1".equals(a.getString("isDefault")));
        JSONObject bank = u.getJSONObject("bank");
        return obj("mobile", u.getString("mobile"), "nickName", u.getString("nickName"),
                "headImg", u.getString("headImg"), "imgUrl", u.getString("headImg"), "idNo", u.getString("idNo"),
                "vipId", (long) vipId, "vipInfo", StubState.VIP_NAMES[vipId], "inviteCode", u.getLong("inviteCode"),
                "rechargeAmount", money(u.getBigDecimal("balance")), "workAmount", money(u.getBigDecimal("earnings")),
                "information", (long) (s.news.size() - u.getIntValue("newsRead")),
                "address", address.isEmpty() ? "" : address.get(0).getString("area") + address.get(0).getString("address"),
                "bank", bank == null ? "" : bank.getString("bankName") + " " + bank.getString("bankCard"));
    }

    private static JSONObject setText(JSONObject me, String key, String value, String emptyMsg) {
        if (value == null || value.isEmpty()) {
            return fail(emptyMsg);
        }
        me.put(key, value);
        return ok(null);
    }

    private static JSONObject addToCart(JSONObject me, Long detailId, int num) {
        if (find(s.specs, "detailId", detailId) == null) {
            return fail("请先选择规格");
        }
        if (num < 1) {
            return fail("数量至少为1");
        }
        JSONObject row = find(mine(s.cart, me), "detailId", detailId);
        if (row != null) {
            row.put("num", row.getLongValue("num") + num);
        } else {
            s.cart.add(obj("id", s.id(), "userId", me.getLong("id"), "detailId", detailId, "num", (long) num));
        }
        return ok(null);
    }

    private static JSONObject takeOrder(JSONObject me, JSONArray lines, Long addressId) {
        JSONObject address = find(mine(s.addresses, me), "id", addressId);
        if (lines == null || lines.isEmpty()) {
            return fail("请选择商品");
        }
        if (address == null) {
            return fail("请选择收货地址");
        }
        JSONArray details = new JSONArray();
        List<Long> detailIds = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < lines.size(); i++) {
            JSONObject line = lines.getJSONObject(i);
            JSONObject spec = find(s.specs, "detailId", line.getLong("mainId"));
            long num = line.getLongValue("num");
            if (spec == null || num < 1) {
                return fail("商品信息有误");
            }
            BigDecimal price = spec.getBigDecimal("price");
            details.add(obj("detailId", spec.getLong("detailId"), "imgUrl", spec.getString("imgUrl"),
                    "title", find(s.goods, "id", spec.getLong("goodsId")).getString("title"),
                    "desc", spec.getString("desc"), "buyPrice", money(price), "num", num));
            detailIds.add(spec.getLong("detailId"));
            total = total.add(price.multiply(BigDecimal.valueOf(num)));
        }
        // The order is refused only when the total is above the balance; an equal balance is
        // enough. Example: lines of 10.00 × 3 and 5.50 × 2 total 41.00, which is refused with a
        // balance of 40.99 and accepted with 41.00.
        if (total.compareTo(me.getBigDecimal("balance")) > 0) {
            return answer("2009", "余额不足，请先充值", null);
        }
        long id = s.id();
        s.orders.add(0, obj("id", id, "userId", me.getLong("id"),
                "name", me.getString("nickName"), "status", "待审核", "payPrice", money(total), "detailList", details,
                "addressName", address.getString("name"), "addressMobile", address.getString("mobile"),
                "address", address.getString("area") + address.getString("address"), "postName", "", "postNo", ""));
        s.addMoney(me, "balance", total.negate());
        s.balanceRecord(me, "2", "0", total, "订货支付", "", now());
        // Drops only this user's cart rows whose spec was ordered, whatever quantity the order
        // took.
        s.cart.removeIf(c -> me.getLong("id").equals(c.getLong("userId")) && detailIds.contains(c.getLong("detailId")));
        return ok(obj("id", id));
    }

    /** confirmReceipt by the buyer; auditOrder, postDelivery and cancelOrder by the buyer's upline. */
    private static JSONObject orderStep(String call, JSONObject me, JSONObject b) {
        JSONObject o = find(s.orders, "id", b.getLong("mainId"));
        // owns and isUpline are both false for a null row, so an unknown order id answers as not
        // found before status is read.
        if (!("confirmReceipt".equals(call) ? owns(me, o) : isUpline(me, o))) {
            return fail("订单不存在");
        }
        String status = o.getString("status");
        switch (call) {
            case "auditOrder":
                if (!"待审核".equals(status)) {
                    return fail("订单不是待审核状态");
                }
                if ("1".equals(b.getString("status"))) {
                    o.put("status", "待发货");
                } else if ("0".equals(b.getString("status"))) {
                    o.put("status", "审核不通过");
                    refund(o, "审核不通过退款");
                } else {
                    return fail("请选择审核结果");
                }
                return ok(null);
            case "postDelivery": {
                String postNo = b.getString("postNo");
                String postName = b.getString("postName");
                if (!"待发货".equals(status)) {
                    return fail("订单不是待发货状态");
                }
                if (postNo == null || postNo.isEmpty() || postName == null || postName.isEmpty()) {
                    return fail("请填写快递公司和快递单号");
                }
                o.put("postNo", postNo);
                o.put("postName", postName);
                o.put("status", "待收货");
                return ok(null);
            }
            case "confirmReceipt": {
                if (!"待收货".equals(status)) {
                    return fail("订单不是待收货状态");
                }
                o.put("status", "交易完成");
                JSONObject upline = s.upline(me);
                if (upline != null) {
                    s.commission(upline, "1", o.getBigDecimal("payPrice"), "销售业绩：" + me.getString("nickName"), now());
                }
                return ok(null);
            }
            default: // cancelOrder
                if (!"待审核".equals(status) && !"待发货".equals(status)) {
                    return fail("订单当前不能取消");
                }
                o.put("status", "订单已取消");
                refund(o, "订单取消退款");
                return ok(null);
        }
    }

    private static void refund(JSONObject order, String remarks) {
        JSONObject buyer = s.user(order.getLong("userId"));
        BigDecimal amount = order.getBigDecimal("payPrice");
        s.addMoney(buyer, "balance", amount);
        s.balanceRecord(buyer, "2", "1", amount, remarks, "", now());
    }

    private static JSONObject saveAddress(JSONObject me, JSONObject b, boolean edit) {
        JSONObject a = edit ? find(mine(s.addresses, me), "id", b.getLong("mainId")) : obj("id", s.id(), "userId",
                me.getLong("id"), "isDefault", "0");
        if (a == null) {
            return fail("地址不存在");
        }
        for (String key : new String[]{"name", "mobile", "address"}) {
            if (b.getString(key) == null || b.getString(key).trim().isEmpty()) {
                return fail("请填写完整的收货信息");
            }
            a.put(key, b.getString(key));
        }
        Long[] ids = {b.getLong("provinceId"), b.getLong("cityId"), b.getLong("areaId")};
        a.put("area", StubState.regionName(ids));
        a.put("provinceId", ids[0]);
        a.put("cityId", ids[1]);
        a.put("areaId", ids[2]);
        if (b.getString("isDefault") != null) {
            if ("1".equals(b.getString("isDefault"))) {
                for (JSONObject other : mine(s.addresses, me)) {
                    other.put("isDefault", "0");
                }
            }
            // Setting a new default first clears the flag on all of my addresses, so at most one
            // stays default. A missing isDefault leaves the flag as it was: "0" for a new address.
            a.put("isDefault", b.getString("isDefault"));
        }
        if (!edit) {
            s.addresses.add(a);
        }
        return ok(obj("id", a.getLong("id")));
    }

    private static JSONObject recharge(JSONObject me, String amountText, JSONArray imgs) {
        BigDecimal amount = amountText == null || amountText.isEmpty() ? BigDecimal.ZERO : new BigDecimal(amountText);
        if (amount.signum() <= 0) {
            return fail("请输入充值金额");
        }
        if (imgs == null || imgs.isEmpty()) {
            return fail("请上传付款凭证");
        }
        if (s.upline(me) == null) {
            return fail("没有上级，无法提交充值");
        }
        if (hasPendingRecharge(me)) {
            return fail("有充值待审核中，请通知上级审核");
        }
        s.recharge(me, amount, imgs, now());
        return ok(null);
    }

    /** Passing adds the amount to the applicant's balance and sets the chosen vip level. */
    private static JSONObject submitShenhe(JSONObject me, Long id, String isPass, Long vipId) {
        JSONObject r = find(s.recharges, "id", id);
        if (!isUpline(me, r)) {
            return fail("充值记录不存在");
        }
        if (!"待审核".equals(r.getString("status"))) {
            return fail("该充值已审核");
        }
        JSONObject applicant = s.user(r.getLong("userId"));
        JSONObject record = find(s.balanceRecords, "id", r.getLong("recordId"));
        if ("1".equals(isPass)) {
            // A vipId outside 0 to VIP_NAMES.length - 1 is refused before any money moves. A null
            // vipId still credits the amount and keeps the current level.
            if (vipId != null && (vipId < 0 || vipId >= StubState.VIP_NAMES.length)) {
                return fail("会员等级有误");
            }
            s.addRecharge(applicant, r.getBigDecimal("amount"));
            if (vipId != null) {
                applicant.put("vipId", vipId.intValue());
            }
            r.put("status", "已通过");
            record.put("status", "充值成功");
        } else if ("0".equals(isPass)) {
            r.put("status", "未通过");
            record.put("status", "审核失败");
        } else {
            return fail("请选择审核结果");
        }
        return ok(null);
    }

    private static JSONObject shenhe(JSONObject r) {
        JSONObject applicant = s.user(r.getLong("userId"));
        return obj("id", r.getLong("id"), "name", applicant.getString("nickName"), "headImg",
                applicant.getString("headImg"), "amount", r.getString("amount"), "status", r.getString("status"),
                "createdTime", r.getString("createdTime"));
    }

    /** The user's records, of one type when given, of one month ("yyyy-MM") when given. */
    private static List<JSONObject> records(List<JSONObject> all, JSONObject me, String type, String month) {
        return rows(mine(all, me), r -> (type == null || type.equals(r.getString("type")))
                && (month == null || r.getString("createdTime").startsWith(month)));
    }

    private static boolean hasPendingRecharge(JSONObject me) {
        return !rows(mine(s.recharges, me), r -> "待审核".equals(r.getString("status"))).isEmpty();
    }

    /** The row (order, recharge) is mine. */
    private static boolean owns(JSONObject me, JSONObject row) {
        return row != null && me.getLong("id").equals(row.getLong("userId"));
    }

    /** The row (order, recharge) is a member of my team's: I sell to them and review their recharges. */
    private static boolean isUpline(JSONObject me, JSONObject row) {
        return row != null && same(s.upline(s.user(row.getLong("userId"))), me);
    }

    private static List<JSONObject> rows(List<JSONObject> all, Predicate<JSONObject> keep) {
        List<JSONObject> rows = new ArrayList<>();
        for (JSONObject row : all) {
            if (keep.test(row)) {
                rows.add(row);
            }
        }
        return rows;
    }

    private static List<JSONObject> mine(List<JSONObject> all, JSONObject me) {
        return rows(all, row -> owns(me, row));
    }

    private static JSONObject remove(List<JSONObject> all, JSONObject me, Long id, String missingMsg) {
        JSONObject row = find(mine(all, me), "id", id);
        if (row == null) {
            return fail(missingMsg);
        }
        all.remove(row);
        return ok(null);
    }

    private static JSONObject page(List<JSONObject> all, int page) {
        // Pages below 1 fall back to the first page. Example: with 25 rows, page 3 gives from 20
        // and rows 20 to 24, while page 4 gives an empty list.
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return obj("list", from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }

    private static JSONObject ok(Object data) {
        return answer("99", "成功", data);
    }

    private static JSONObject fail(String msg) {
        return answer("1001", msg, null);
    }

    private static JSONObject answer(String code, String msg, Object data) {
        return obj("code", code, "msg", msg, "data", data);
    }
}
