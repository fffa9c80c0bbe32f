/*
 * Holds every row as ordered fastjson objects in in-memory lists, filled by the constructor. One
 * counter, id(), numbers users, categories, goods, specs, records, materials and uploads alike, so
 * ids in different lists never repeat within one instance. recharge, rechargePassed and commission
 * put their record at the front of its list and change the user's money fields with addMoney.
 * Pictures, pages, documents and uploads are kept as bytes in files under a name, and the returned
 * URLs join that name to the local base set from the port. regionName loads a region file once
 * into a shared static list and walks it from province to city to area.
 */
package com.md.youjin.stub;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.File;
import java.io.IOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Data of the company backend's stand-in ({@link StubServer}), kept in memory as fastjson rows and
 * seeded on creation: one team (upline 13800000001, members 13800000002 and 13800000003, password
 * "123456"), the catalogue, materials, banners, home list, news and contact. Newest rows come first.
 */
final class StubState {

    static final String[] VIP_NAMES = {"普通会员", "VIP", "特约", "一级代理", "总代", "传世人"};
    static final String[] TAGS = {"全部", "R1电动牙刷", "儿童保温杯", "皇冠保温杯", "工厂背书", "品牌故事", "电动牙刷礼盒",
            "活动", "发布会", "代理制度"};

    private static JSONArray regions;
    private final String fileBase;
    private long nextId = 1;
    final List<JSONObject> users = new ArrayList<>();
    final List<JSONObject> categories = new ArrayList<>();
    final List<JSONObject> goods = new ArrayList<>();
    final List<JSONObject> specs = new ArrayList<>();
    final List<JSONObject> cart = new ArrayList<>();
    final List<JSONObject> orders = new ArrayList<>();
    final List<JSONObject> addresses = new ArrayList<>();
    final List<JSONObject> balanceRecords = new ArrayList<>();
    final List<JSONObject> commissionRecords = new ArrayList<>();
    final List<JSONObject> recharges = new ArrayList<>();
    final List<JSONObject> sucai = new ArrayList<>();
    final List<JSONObject> banners = new ArrayList<>();
    final List<JSONObject> homeList = new ArrayList<>();
    final List<JSONObject> news = new ArrayList<>();
    final List<JSONObject> feedback = new ArrayList<>();
    final Map<String, Long> tokens = new HashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    final JSONObject contact = obj("contactCompany", "优仅品牌运营中心", "contactAddress", "广东省深圳市南山区科技园一路1号",
            "contactMobile", "4000000000");

    StubState(int port) {
        fileBase = "http://127.0.0.1:" + port + "/files/";
        JSONObject boss = user("13800000001", "张总", "440300198501010011", 4, null, "2024-01-05 09:00:00");
        JSONObject li = user("13800000002", "李晓", "440300199203040022", 1, boss, "2024-02-10 14:30:00");
        JSONObject wang = user("13800000003", "王芳", "440300199507080033", 0, boss, "2024-03-15 16:20:00");
        boss.put("authImg", png("auth", 0xC9A227));
        rechargePassed(boss, new BigDecimal("10000"), "2024-04-01 10:00:00");
        rechargePassed(li, new BigDecimal("5000"), "2024-04-02 11:00:00");
        rechargePassed(wang, new BigDecimal("300"), "2024-04-03 12:00:00");
        commission(boss, "1", new BigDecimal("100"), "销售业绩：李晓", "2024-04-20 18:00:00");
        commission(boss, "2", new BigDecimal("20"), "团队返点", "2024-04-30 18:00:00");
        JSONArray proof = new JSONArray();
        proof.add(png("proof1", 0x8FBC8F));
        recharge(wang, new BigDecimal("1000"), proof, "2024-05-06 09:30:00");
        addresses.add(obj("id", id(), "userId", li.getLong("id"), "name", "李晓", "mobile", "13800000002",
                "address", "科技园一路1号", "provinceId", 440000L, "cityId", 440300L, "areaId", 440305L,
                "area", "广东省深圳市南山区", "isDefault", "1"));

        JSONObject brush = category("电动牙刷");
        JSONObject cup = category("保温杯");
        JSONObject gift = category("礼盒套装");
        goods(brush, "R1电动牙刷", 0x37474F, "星空黑:199.00", "樱花粉:199.00");
        goods(brush, "R1替换刷头", 0x90A4AE, "2支装:39.90", "4支装:69.90");
        goods(cup, "皇冠保温杯", 0xB8860B, "350ml:129.00", "500ml:159.00");
        goods(cup, "儿童保温杯", 0x64B5F6, "小熊款:89.00", "兔子款:89.00");
        goods(gift, "电动牙刷礼盒", 0xC62828, "双人装:369.00");

        for (int i = 1; i <= 3; i++) {
            banners.add(obj("imgUrl", png("banner" + i, 0x1E88E5 + i * 0x202000), "targetUrl",
                    page("banner" + i, "活动" + i, "优仅活动介绍 " + i)));
        }
        for (int i = 1; i <= 12; i++) {
            homeList.add(obj("title", "品牌动态 " + i, "imgUrl", png("home" + i, 0x43A047),
                    "targetUrl", page("home" + i, "品牌动态 " + i, "动态正文 " + i), "clickTimes", 100 + i,
                    "shareTimes", 10 + i));
        }
        for (int i = 1; i <= 12; i++) {
            int tag = (i - 1) % 9 + 1;
            JSONArray imgs = new JSONArray();
            for (int k = 0; k < i % 4; k++) {
                imgs.add(png("moment" + i + "_" + k, 0xFF8A65));
            }
            sucai("1", TAGS[tag] + " 素材 " + i, i, "content", i % 3 == 0 ? "<p>今日推荐：<b>" + TAGS[tag] + "</b></p>"
                    : String.join("\n", Collections.nCopies(i == 1 ? 8 : 1, TAGS[tag] + " 朋友圈文案 " + i)),
                    "imgs", imgs, "tagId", tag, "tagName", TAGS[tag]);
        }
        for (int i = 1; i <= 4; i++) {
            sucai("2", "品牌文章 " + i, i, "imgUrl", png("article" + i, 0x5C6BC0));
        }
        for (int i = 1; i <= 5; i++) {
            JSONArray imgs = new JSONArray();
            for (int k = 0; k < (i % 2 == 1 ? 1 : 3 + i); k++) {
                imgs.add(png("picture" + i + "_" + k, 0x26A69A));
            }
            sucai("3", "产品图片 " + i, i, "imgs", imgs);
        }
        for (int i = 1; i <= 3; i++) {
            files.put("video" + i + ".mp4", new byte[0]);
            sucai("4", "产品视频 " + i, i, "imgUrl", png("video" + i, 0x7E57C2), "targetUrl",
                    fileBase + "video" + i + ".mp4", "bfTime", i == 3 ? "" : "0" + i + ":30");
        }
        for (int i = 1; i <= 3; i++) {
            files.put("doc" + i + ".pdf", StubFiles.pdf("Document " + i));
            sucai("5", "代理资料 " + i, i, "targetUrl", fileBase + "doc" + i + ".pdf");
        }
        sucai("5", "代理资料 4（待上传）", 4, "targetUrl", "");
        news.add(obj("content", "欢迎加入优仅！", "createdTime", "2024-05-01 09:00:00"));
        news.add(0, obj("content", "五一活动已开始，订货满额有礼。", "createdTime", "2024-05-02 09:00:00"));
        news.add(0, obj("content", "系统将于周日凌晨维护一小时。", "createdTime", "2024-05-10 09:00:00"));
    }

    long id() {
        return nextId++;
    }

    static JSONObject obj(Object... keysAndValues) {
        JSONObject o = new JSONObject(true);
        for (int i = 0; i < keysAndValues.length; i += 2) {
            o.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return o;
    }

    static String money(BigDecimal amount) {
        return amount.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** The row of the list whose key equals id, or null. */
    static JSONObject find(List<JSONObject> rows, String key, Long id) {
        for (JSONObject row : rows) {
            if (id != null && id.equals(row.getLong(key))) {
                return row;
            }
        }
        return null;
    }

    JSONObject user(Long id) {
        return find(users, "id", id);
    }

    /** The user's upline, or null. */
    JSONObject upline(JSONObject user) {
        return user(user.getLong("upline"));
    }

    static boolean same(JSONObject a, JSONObject b) {
        return a != null && b != null && Objects.equals(a.getLong("id"), b.getLong("id"));
    }

    private JSONObject user(String mobile, String nickName, String idNo, int vipId, JSONObject upline, String time) {
        long id = id();
        JSONObject u = obj("id", id, "mobile", mobile, "password", "123456", "nickName", nickName,
                "headImg", png("avatar" + id, 0x4DB6AC), "idNo", idNo, "vipId", vipId,
                "upline", upline == null ? null : upline.getLong("id"), "inviteCode", 100000 + id,
                "balance", BigDecimal.ZERO, "earnings", BigDecimal.ZERO, "totalRecharge", BigDecimal.ZERO,
                "totalRechargeNum", 0, "totalWork", BigDecimal.ZERO, "totalWorkNum", 0, "newsRead", 0,
                "createdTime", time);
        users.add(u);
        return u;
    }

    void addMoney(JSONObject user, String key, BigDecimal amount) {
        user.put(key, user.getBigDecimal(key).add(amount));
    }

    JSONObject balanceRecord(JSONObject user, String type, String zf, BigDecimal amount, String remarks,
                             String status, String time) {
        JSONObject r = obj("id", id(), "userId", user.getLong("id"), "type", type, "ZF", zf, "amount", money(amount),
                "remarks", remarks, "status", status, "createdTime", time);
        balanceRecords.add(0, r);
        return r;
    }

    /** A recharge request waiting for the upline's review, with its balance record "待审核". */
    void recharge(JSONObject user, BigDecimal amount, JSONArray imgs, String time) {
        JSONObject record = balanceRecord(user, "1", "1", amount, "充值", "待审核", time);
        recharges.add(0, obj("id", id(), "userId", user.getLong("id"), "amount", money(amount), "imgs", imgs,
                "status", "待审核", "recordId", record.getLong("id"), "createdTime", time));
    }

    /** A seeded accepted recharge: its record "充值成功", the balance and the recharge totals. */
    private void rechargePassed(JSONObject user, BigDecimal amount, String time) {
        balanceRecord(user, "1", "1", amount, "充值", "充值成功", time);
        addRecharge(user, amount);
    }

    void addRecharge(JSONObject user, BigDecimal amount) {
        addMoney(user, "balance", amount);
        addMoney(user, "totalRecharge", amount);
        user.put("totalRechargeNum", user.getIntValue("totalRechargeNum") + 1);
    }

    /** Earnings in: a commission record (type 1 sales, 2 team rebate) and workAmount with its totals. */
    void commission(JSONObject user, String type, BigDecimal amount, String remarks, String time) {
        commissionRecords.add(0, obj("id", id(), "userId", user.getLong("id"), "type", type, "ZF", "1",
                "amount", money(amount), "remarks", remarks, "createdTime", time));
        addMoney(user, "earnings", amount);
        addMoney(user, "totalWork", amount);
        user.put("totalWorkNum", user.getIntValue("totalWorkNum") + 1);
    }

    /** Registers a generated one-colour picture and returns its URL. */
    String png(String name, int rgb) {
        files.put(name + ".png", StubFiles.png(rgb));
        return fileBase + name + ".png";
    }

    /** Stores uploaded bytes and returns their URL. */
    String store(String fileName, byte[] bytes) {
        int dot = fileName.lastIndexOf('.');
        String name = "upload" + id() + (dot < 0 ? ".png" : fileName.substring(dot));
        files.put(name, bytes);
        return fileBase + name;
    }

    private String page(String name, String title, String text) {
        files.put(name + ".html", StubFiles.html(title, text));
        return fileBase + name + ".html";
    }

    private JSONObject category(String name) {
        JSONObject c = obj("id", id(), "name", name);
        categories.add(c);
        return c;
    }

    /** Goods with specs given as "desc:price"; the goods price is its first spec's. */
    private void goods(JSONObject category, String title, int rgb, String... specDescPrices) {
        long id = id();
        goods.add(obj("id", id, "categoryId", category.getLong("id"), "title", title, "imgUrl", png("goods" + id, rgb),
                "price", specDescPrices[0].split(":")[1]));
        for (String s : specDescPrices) {
            long detailId = id();
            specs.add(obj("detailId", detailId, "goodsId", id, "desc", s.split(":")[0], "price", s.split(":")[1],
                    "imgUrl", png("spec" + detailId, rgb)));
        }
    }

    /** A material of type 1..5; the n-th is dated n days before 2024-05-29. */
    private void sucai(String type, String title, int n, Object... extra) {
        JSONObject s = obj("id", id(), "type", type, "title", title,
                "createdTime", String.format("2024-05-%02d 10:00:00", 29 - n), "clickTimes", 50L * n, "shareTimes", 5L * n);
        s.putAll(obj(extra));
        sucai.add(s);
    }

    /** Region names from the app's own region list (src/main/assets/city.json), "" when not found. */
    static String regionName(Long... ids) {
        if (regions == null) {
            File f = new File("src/main/assets/city.json");
            try {
                regions = f.exists() ? JSONArray.parseArray(new String(Files.readAllBytes(f.toPath()),
                        StandardCharsets.UTF_8)) : new JSONArray();
            } catch (IOException e) {
                regions = new JSONArray();
            }
        }
        StringBuilder name = new StringBuilder();
        JSONArray level = regions;
        String[] children = {"city", "area"};
        for (int i = 0; i < ids.length && level != null && ids[i] != null; i++) {
            JSONObject hit = null;
            for (int k = 0; k < level.size(); k++) {
                if (ids[i].equals(level.getJSONObject(k).getLong("id"))) {
                    hit = level.getJSONObject(k);
                }
            }
            if (hit == null) {
                break;
            }
            name.append(hit.getString("name"));
            level = i < children.length ? hit.getJSONArray(children[i]) : null;
        }
        return name.toString();
    }
}
