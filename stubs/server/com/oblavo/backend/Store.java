// Part of the stand-in for the app's backend server (stubs/server): the in-memory state.
package com.oblavo.backend;

import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.oblavo.backend.Model.Address;
import com.oblavo.backend.Model.BalanceRecord;
import com.oblavo.backend.Model.CartLine;
import com.oblavo.backend.Model.Crowd;
import com.oblavo.backend.Model.Goods;
import com.oblavo.backend.Model.GoodsType;
import com.oblavo.backend.Model.Lesson;
import com.oblavo.backend.Model.Message;
import com.oblavo.backend.Model.Order;
import com.oblavo.backend.Model.OrderLine;
import com.oblavo.backend.Model.Prepay;
import com.oblavo.backend.Model.StoredObject;
import com.oblavo.backend.Model.User;

/**
 * Everything the server knows, in memory. {@link #load(JsonObject)} rebuilds it from the seed.
 * Not thread-safe by itself: the server calls it under one lock.
 */
public final class Store {
    public static final int PAGE_SIZE = 10;

    final SecureRandom random = new SecureRandom();

    // catalogue (from the seed)
    final List<GoodsType> goodsTypes = new ArrayList<GoodsType>();
    final Map<Integer, Goods> goods = new LinkedHashMap<Integer, Goods>();
    final Map<Integer, Crowd> crowds = new LinkedHashMap<Integer, Crowd>();
    final Map<Integer, Lesson> lessons = new LinkedHashMap<Integer, Lesson>();
    final List<String> schoolBanners = new ArrayList<String>();
    final Map<Integer, Message> messages = new LinkedHashMap<Integer, Message>();
    String androidVersion;
    String androidUrl;
    String iosVersion;
    String iosUrl;
    BigDecimal membershipFee;

    // state
    final Map<Integer, User> users = new LinkedHashMap<Integer, User>();
    final Map<String, String> smsCodes = new HashMap<String, String>();          // purpose + ":" + mobile
    final Map<String, String> lastCodeByMobile = new HashMap<String, String>();
    final List<CartLine> cartLines = new ArrayList<CartLine>();
    final Map<Integer, Order> orders = new LinkedHashMap<Integer, Order>();
    final Map<Integer, Address> addresses = new LinkedHashMap<Integer, Address>();
    final Map<Integer, LinkedHashSet<Integer>> goodsFavourites = new HashMap<Integer, LinkedHashSet<Integer>>();
    final Map<Integer, LinkedHashSet<Integer>> crowdFavourites = new HashMap<Integer, LinkedHashSet<Integer>>();
    final Map<Integer, LinkedHashSet<Integer>> lessonFavourites = new HashMap<Integer, LinkedHashSet<Integer>>();
    final Map<Integer, LinkedHashSet<Integer>> boughtLessons = new HashMap<Integer, LinkedHashSet<Integer>>();
    final Map<Integer, LinkedHashSet<Integer>> backedCrowds = new HashMap<Integer, LinkedHashSet<Integer>>();
    final Map<Integer, Set<Integer>> readMessages = new HashMap<Integer, Set<Integer>>();
    final List<BalanceRecord> balanceRecords = new ArrayList<BalanceRecord>();
    final List<Prepay> prepays = new ArrayList<Prepay>();
    final Map<String, StoredObject> objects = new HashMap<String, StoredObject>();

    int nextUserId;
    int nextCartLineId;
    int nextOrderId;
    int nextAddressId;
    int nextRecordId;

    /** Drops every state and rebuilds the catalogue and the seed users from the seed document. */
    void load(JsonObject seed) {
        goodsTypes.clear();
        goods.clear();
        crowds.clear();
        lessons.clear();
        schoolBanners.clear();
        messages.clear();
        users.clear();
        smsCodes.clear();
        lastCodeByMobile.clear();
        cartLines.clear();
        orders.clear();
        addresses.clear();
        goodsFavourites.clear();
        crowdFavourites.clear();
        lessonFavourites.clear();
        boughtLessons.clear();
        backedCrowds.clear();
        readMessages.clear();
        balanceRecords.clear();
        prepays.clear();
        objects.clear();
        nextUserId = 1;
        nextCartLineId = 1;
        nextOrderId = 1;
        nextAddressId = 1;
        nextRecordId = 1;
        Seed.apply(seed, this);
    }

    // ----- ids and random values -----

    String randomDigits(int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append((char) ('0' + random.nextInt(10)));
        }
        return sb.toString();
    }

    String randomHex(int n) {
        String hex = "0123456789abcdef";
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(hex.charAt(random.nextInt(16)));
        }
        return sb.toString();
    }

    String newInvitationCode() {
        String alphabet = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
        while (true) {
            StringBuilder sb = new StringBuilder();
            for (int i = 0; i < 6; i++) {
                sb.append(alphabet.charAt(random.nextInt(alphabet.length())));
            }
            String code = sb.toString();
            if (userByInvitationCode(code) == null) {
                return code;
            }
        }
    }

    // ----- look-ups -----

    User userByMobile(String mobile) {
        for (User u : users.values()) {
            if (u.mobile.equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    User userByInvitationCode(String code) {
        for (User u : users.values()) {
            if (code.equalsIgnoreCase(u.invitationCode)) {
                return u;
            }
        }
        return null;
    }

    User user(String id) {
        try {
            return id == null ? null : users.get(Integer.valueOf(id.trim()));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    static Integer parseId(String text) {
        if (text == null) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return null;
        }
    }

    Goods goods(String id) {
        Integer i = parseId(id);
        return i == null ? null : goods.get(i);
    }

    Crowd crowd(String id) {
        Integer i = parseId(id);
        return i == null ? null : crowds.get(i);
    }

    Lesson lesson(String id) {
        Integer i = parseId(id);
        return i == null ? null : lessons.get(i);
    }

    Message message(String id) {
        Integer i = parseId(id);
        return i == null ? null : messages.get(i);
    }

    Order orderOf(User u, String id) {
        Integer i = parseId(id);
        Order o = i == null ? null : orders.get(i);
        return o != null && o.userId == u.id ? o : null;
    }

    Address addressOf(User u, String id) {
        Integer i = parseId(id);
        Address a = i == null ? null : addresses.get(i);
        return a != null && a.userId == u.id ? a : null;
    }

    List<Address> addressesOf(User u) {
        List<Address> list = new ArrayList<Address>();
        for (Address a : addresses.values()) {
            if (a.userId == u.id) {
                list.add(a);
            }
        }
        return list;
    }

    List<CartLine> cartOf(User u) {
        List<CartLine> list = new ArrayList<CartLine>();
        for (CartLine l : cartLines) {
            if (l.userId == u.id) {
                list.add(l);
            }
        }
        return list;
    }

    CartLine cartLineOf(User u, String id) {
        Integer i = parseId(id);
        if (i == null) {
            return null;
        }
        for (CartLine l : cartLines) {
            if (l.id == i && l.userId == u.id) {
                return l;
            }
        }
        return null;
    }

    // ----- per-user sets (favourites, purchases) -----

    static LinkedHashSet<Integer> setOf(Map<Integer, LinkedHashSet<Integer>> map, int userId) {
        LinkedHashSet<Integer> s = map.get(userId);
        if (s == null) {
            s = new LinkedHashSet<Integer>();
            map.put(userId, s);
        }
        return s;
    }

    /** Newest first: the set keeps insertion order, re-adding moves an id to the end. */
    /** The items whose ids the user's set holds, the latest added first. */
    static <T> List<T> newestFirst(Map<Integer, LinkedHashSet<Integer>> map, int userId, Map<Integer, T> items) {
        LinkedHashSet<Integer> s = map.get(userId);
        List<T> list = new ArrayList<T>();
        if (s != null) {
            for (Integer id : s) {
                if (items.get(id) != null) {
                    list.add(items.get(id));
                }
            }
        }
        Collections.reverse(list);
        return list;
    }

    static void addLatest(Map<Integer, LinkedHashSet<Integer>> map, int userId, int id) {
        LinkedHashSet<Integer> s = setOf(map, userId);
        s.remove(id);
        s.add(id);
    }

    static boolean contains(Map<Integer, LinkedHashSet<Integer>> map, Integer userId, int id) {
        if (userId == null) {
            return false;
        }
        LinkedHashSet<Integer> s = map.get(userId);
        return s != null && s.contains(id);
    }

    boolean hasLesson(User u, Lesson l) {
        return !l.paid || contains(boughtLessons, u.id, l.id);
    }

    boolean isRead(User u, Message m) {
        Set<Integer> s = readMessages.get(u.id);
        return s != null && s.contains(m.id);
    }

    void markRead(User u, Message m) {
        Set<Integer> s = readMessages.get(u.id);
        if (s == null) {
            s = new HashSet<Integer>();
            readMessages.put(u.id, s);
        }
        s.add(m.id);
    }

    // ----- money -----

    BigDecimal discountOf(User u) {
        return "1".equals(u.isMember) ? new BigDecimal("0.9") : BigDecimal.ONE;
    }

    static String discountText(User u) {
        return "1".equals(u.isMember) ? "0.9" : "1";
    }

    /** Postage for an amount: free from 99.00 on. */
    static BigDecimal postageFor(BigDecimal amount) {
        return amount.compareTo(new BigDecimal("99")) >= 0 ? Money.ZERO : new BigDecimal("10.00");
    }

    BalanceRecord addRecord(User u, BigDecimal signedAmount, String remark) {
        BalanceRecord r = new BalanceRecord();
        r.id = nextRecordId++;
        r.userId = u.id;
        r.amount = Money.round(signedAmount);
        r.balance = u.balance;
        r.remark = remark;
        r.updateTime = System.currentTimeMillis();
        balanceRecords.add(r);
        return r;
    }

    /** Takes the amount from the balance and writes a record; "余额不足" when it does not cover it. */
    void debit(User u, BigDecimal amount, String remark) {
        if (u.balance.compareTo(amount) < 0) {
            throw new ApiError("余额不足");
        }
        u.balance = Money.round(u.balance.subtract(amount));
        addRecord(u, amount.negate(), remark);
    }

    // ----- what a completed payment does -----

    void markOrderPaid(Order o, String payType) {
        if (o.status != Model.ORDER_UNPAID) {
            return;
        }
        o.status = Model.ORDER_PAID;
        o.payType = payType;
        o.payTime = System.currentTimeMillis();
        for (OrderLine l : o.lines) {
            Goods g = goods.get(l.goodsId);
            if (g != null) {
                g.salesVolume += l.number;
            }
        }
        User u = users.get(o.userId);
        if (u != null && !"1".equals(u.isMember) && o.realPay != null) {
            u.consumeBeforeMember = Money.round(u.consumeBeforeMember.add(o.realPay));
        }
    }

    void grantLesson(User u, Lesson l) {
        addLatest(boughtLessons, u.id, l.id);
    }

    void grantMembership(User u) {
        u.isMember = "1";
    }

    /** Applies every pending prepay that the payment service reports paid, once each. */
    void applyPaidPrepays() {
        for (Prepay p : prepays) {
            if (p.applied || !payment.Payments.isPaid(p.prepayId)) {
                continue;
            }
            p.applied = true;
            User u = users.get(p.userId);
            if (u == null) {
                continue;
            }
            if (Model.PREPAY_GOODS.equals(p.kind)) {
                Order o = orders.get(p.refId);
                if (o != null) {
                    markOrderPaid(o, p.payType);
                }
            } else if (Model.PREPAY_LESSON.equals(p.kind)) {
                Lesson l = lessons.get(p.refId);
                if (l != null) {
                    grantLesson(u, l);
                }
            } else if (Model.PREPAY_MEMBER.equals(p.kind)) {
                grantMembership(u);
            }
        }
    }

    // ----- paging -----

    static <T> List<T> page(List<T> all, int pageNumber) {
        int from = (pageNumber - 1) * PAGE_SIZE;
        if (from >= all.size() || from < 0) {
            return new ArrayList<T>();
        }
        return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + PAGE_SIZE)));
    }
}
