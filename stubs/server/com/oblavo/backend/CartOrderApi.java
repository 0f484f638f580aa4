// Part of the stand-in for the app's backend server (stubs/server): cart, checkout, payment and orders.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import com.oblavo.backend.Model.Address;
import com.oblavo.backend.Model.CartLine;
import com.oblavo.backend.Model.Goods;
import com.oblavo.backend.Model.Order;
import com.oblavo.backend.Model.OrderLine;
import com.oblavo.backend.Model.User;

/** /goodsWrapper/* (one cart per user, commit, pay) and /my/orderList, /my/order/*. */
final class CartOrderApi {
    static final BigDecimal COUPON_VALUE = new BigDecimal("2000");

    private final Store store;

    CartOrderApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/goodsWrapper/add", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Goods g = store.goods(req.opt("goodsId"));
                if (g == null) {
                    throw new ApiError("商品不存在");
                }
                int number = req.opt("number") == null ? 1 : number(req);
                CartLine line = new CartLine();
                line.id = store.nextCartLineId++;
                line.userId = u.id;
                line.goodsId = g.id;
                store.cartLines.add(line);
                line.number = number;
                line.updateTime = System.currentTimeMillis();
                return Reply.ok(wrapper(line, req), "已加入购物车");
            }
        });
        r.add("/goodsWrapper/list", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                JsonArray a = new JsonArray();
                for (CartLine l : store.cartOf(u)) {
                    a.add(wrapper(l, req));
                }
                return Reply.ok(a);
            }
        });
        r.add("/goodsWrapper/modify", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                CartLine line = lineOf(u, req);
                line.number = number(req);
                line.updateTime = System.currentTimeMillis();
                return Reply.ok(wrapper(line, req), "修改成功");
            }
        });
        r.add("/goodsWrapper/delete", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                store.cartLines.remove(lineOf(u, req));
                return Reply.text("删除成功");
            }
        });
        r.add("/goodsWrapper/getPostage", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                BigDecimal amount = Money.parse(req.opt("amount"));
                if (amount == null || amount.signum() < 0) {
                    throw new ApiError("金额格式错误");
                }
                Integer addressId = Store.parseId(req.opt("addressId"));
                if (addressId == null || !store.addresses.containsKey(addressId)) {
                    throw new ApiError("收货地址不存在");
                }
                return Reply.ok(new JsonPrimitive(Money.format(Store.postageFor(amount))));
            }
        });
        r.add("/goodsWrapper/commit", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return commit(req);
            }
        });
        r.add("/goodsWrapper/pay", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                return pay(req);
            }
        });
        r.add("/my/orderList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                Integer wanted = wantedStatus(req.opt("orderStatus"));
                List<Order> list = new ArrayList<Order>();
                for (Order o : store.orders.values()) {
                    if (o.userId == u.id && (wanted == null || o.status == wanted)) {
                        list.add(o);
                    }
                }
                Collections.reverse(list);
                JsonArray a = new JsonArray();
                for (Order o : Store.page(list, req.page())) {
                    a.add(detail(o, req));
                }
                return Reply.ok(a);
            }
        });
        r.add("/my/order/cancel", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                Order o = orderOf(Auth.require(store, req), req);
                if (o.status != Model.ORDER_UNPAID) {
                    throw new ApiError("只能取消待付款的订单");
                }
                o.status = Model.ORDER_CANCELLED;
                if (o.usedCoupon) {
                    store.users.get(o.userId).hasCoupon = "1";
                    o.usedCoupon = false;
                }
                return Reply.text("订单已取消");
            }
        });
        r.add("/my/order/confirm", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                Order o = orderOf(Auth.require(store, req), req);
                if (o.status != Model.ORDER_SHIPPED) {
                    throw new ApiError("只能确认待收货的订单");
                }
                o.status = Model.ORDER_FINISHED;
                return Reply.text("已确认收货");
            }
        });
        r.add("/my/order/evaluate", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                Order o = orderOf(Auth.require(store, req), req);
                if (o.status != Model.ORDER_FINISHED) {
                    throw new ApiError("只能评价已完成的订单");
                }
                o.evaluation = req.require("content", "请输入评价内容");
                return Reply.text("评价成功");
            }
        });
    }

    private static int number(Req req) {
        Integer n = req.optInt("number");
        if (n == null || n < 1) {
            throw new ApiError("商品数量必须大于0");
        }
        return n;
    }

    private CartLine lineOf(User u, Req req) {
        CartLine l = store.cartLineOf(u, req.opt("goodsWrapperId"));
        if (l == null) {
            throw new ApiError("购物车商品不存在");
        }
        return l;
    }

    private Order orderOf(User u, Req req) {
        Order o = store.orderOf(u, req.opt("orderId"));
        if (o == null) {
            throw new ApiError("订单不存在");
        }
        return o;
    }

    /**
     * The order price is the server's own: Σ goodsPrice × number × the user's discount; with the coupon
     * (coupon=1) the app shows Σ − 2000 without the discount, and so does this (never below 0).
     */
    private Reply commit(Req req) {
        User u = Auth.require(store, req);
        String ids = req.opt("goodsWrapperIds");
        if (ids == null) {
            throw new ApiError("请选择要结算的商品");
        }
        Set<CartLine> lines = new LinkedHashSet<CartLine>();
        for (String id : ids.split(",")) {
            if (id.trim().isEmpty()) {
                continue;
            }
            CartLine l = store.cartLineOf(u, id);
            if (l == null) {
                throw new ApiError("购物车商品不存在");
            }
            lines.add(l);
        }
        if (lines.isEmpty()) {
            throw new ApiError("请选择要结算的商品");
        }
        boolean coupon = "1".equals(req.opt("coupon"));
        if (coupon && !"1".equals(u.hasCoupon)) {
            throw new ApiError("没有可用的优惠券");
        }
        Order o = new Order();
        o.id = store.nextOrderId++;
        o.userId = u.id;
        o.createTime = System.currentTimeMillis();
        o.orderNumber = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(o.createTime)) + String.format("%04d", o.id);
        BigDecimal sum = BigDecimal.ZERO;
        for (CartLine l : lines) {
            Goods g = store.goods.get(l.goodsId);
            OrderLine ol = new OrderLine();
            ol.goodsId = g.id;
            ol.title = g.title;
            ol.thumb = g.thumb;
            ol.specification = g.specification;
            ol.price = g.price;
            ol.number = l.number;
            o.lines.add(ol);
            sum = sum.add(g.price.multiply(new BigDecimal(l.number)));
        }
        o.countableAmount = Money.round(sum);
        if (coupon) {
            BigDecimal p = sum.subtract(COUPON_VALUE);
            o.price = Money.round(p.signum() < 0 ? BigDecimal.ZERO : p);
            o.usedCoupon = true;
            u.hasCoupon = "0";
        } else {
            o.price = Money.round(sum.multiply(store.discountOf(u)));
        }
        store.orders.put(o.id, o);
        store.cartLines.removeAll(lines);
        return Reply.ok(goodsOrder(o), "订单已提交");
    }

    private Reply pay(Req req) {
        User u = Auth.require(store, req);
        Order o = orderOf(u, req);
        if (o.status != Model.ORDER_UNPAID) {
            throw new ApiError(o.status == Model.ORDER_CANCELLED ? "订单已取消" : "订单已支付");
        }
        String payType = Billing.payType(req);
        Address a = store.addressOf(u, req.opt("addressId"));
        if (a == null) {
            throw new ApiError("收货地址不存在");
        }
        BigDecimal postage = Store.postageFor(o.price);
        BigDecimal realPay = Money.round(o.price.add(postage));
        if (Billing.BALANCE.equals(payType)) {
            store.debit(u, realPay, "订单支付");
        }
        o.contact = a.contact;
        o.mobile = a.mobile;
        o.zipCode = a.zipCode;
        o.address = AddressApi.wholeAddress(a);
        o.postage = postage;
        o.realPay = realPay;
        o.payType = payType;
        if (Billing.BALANCE.equals(payType)) {
            store.markOrderPaid(o, payType);
            return Reply.ok(Billing.balancePaid("balance-" + o.id), Billing.BALANCE_PAID);
        }
        return Reply.ok(Billing.prepare(store, Model.PREPAY_GOODS, u, o.id, payType, o.realPay));
    }

    /** orderStatus "" / absent = all; "1" to pay, "2" to ship, "3" to receive, "5" (and the app's "4") finished. */
    private static Integer wantedStatus(String s) {
        if (s == null) {
            return null;
        }
        if ("1".equals(s)) {
            return Model.ORDER_UNPAID;
        }
        if ("2".equals(s)) {
            return Model.ORDER_PAID;
        }
        if ("3".equals(s)) {
            return Model.ORDER_SHIPPED;
        }
        if ("5".equals(s) || "4".equals(s)) {
            return Model.ORDER_FINISHED;
        }
        throw new ApiError("订单状态错误");
    }

    static String statusText(int status) {
        switch (status) {
            case Model.ORDER_UNPAID:
                return "待付款";
            case Model.ORDER_PAID:
                return "待发货";
            case Model.ORDER_SHIPPED:
                return "待收货";
            case Model.ORDER_FINISHED:
                return "已完成";
            default:
                return "已取消";
        }
    }

    private JsonObject wrapper(CartLine l, Req req) {
        Goods g = store.goods.get(l.goodsId);
        JsonObject o = new JsonObject();
        o.addProperty("id", l.id);
        o.addProperty("userId", String.valueOf(l.userId));
        o.addProperty("goodsId", String.valueOf(l.goodsId));
        o.addProperty("goodsTitle", g.title);
        o.addProperty("goodsSpecification", g.specification);
        o.addProperty("goodsThumb", req.url(g.thumb));
        o.addProperty("goodsPrice", Money.format(g.price));
        o.addProperty("number", String.valueOf(l.number));
        o.addProperty("updateTime", String.valueOf(l.updateTime));
        return o;
    }

    private static String money(BigDecimal v) {
        return v == null ? null : Money.format(v);
    }

    static JsonObject goodsOrder(Order o) {
        JsonObject j = new JsonObject();
        j.addProperty("id", o.id);
        j.addProperty("userId", String.valueOf(o.userId));
        j.addProperty("orderNumber", o.orderNumber);
        j.addProperty("shopId", "1");
        j.addProperty("contact", o.contact);
        j.addProperty("mobile", o.mobile);
        j.addProperty("zipCode", o.zipCode);
        j.addProperty("address", o.address);
        j.addProperty("countableAmount", money(o.countableAmount));
        j.addProperty("payType", o.payType);
        j.addProperty("price", money(o.price));
        j.addProperty("postage", money(o.postage));
        j.addProperty("realPay", money(o.realPay));
        j.addProperty("logisticsCompany", o.logisticsCompany);
        j.addProperty("logisticsNumber", o.logisticsNumber);
        j.addProperty("status", o.status);
        j.addProperty("remark", o.usedCoupon ? "优惠券--2000元" : null);
        j.addProperty("createTime", o.createTime);
        j.addProperty("payTime", o.payTime);
        j.addProperty("logisticsTime", o.logisticsTime);
        return j;
    }

    private static JsonObject detail(Order o, Req req) {
        JsonObject j = new JsonObject();
        j.addProperty("orderId", String.valueOf(o.id));
        j.addProperty("orderNumber", o.orderNumber);
        j.addProperty("orderStatus", statusText(o.status));
        j.addProperty("price", Money.format(o.price));
        j.addProperty("content", o.evaluation);
        j.addProperty("logisticsCompany", o.logisticsCompany);
        j.addProperty("logisticsNumber", o.logisticsNumber);
        j.addProperty("logisticsCode", o.logisticsCode);
        JsonArray details = new JsonArray();
        for (OrderLine l : o.lines) {
            JsonObject d = new JsonObject();
            d.addProperty("goodsId", String.valueOf(l.goodsId));
            d.addProperty("thumb", req.url(l.thumb));
            d.addProperty("title", l.title);
            d.addProperty("specification", l.specification);
            d.addProperty("price", Money.format(l.price));
            d.addProperty("number", String.valueOf(l.number));
            details.add(d);
        }
        j.add("details", details);
        return j;
    }
}
