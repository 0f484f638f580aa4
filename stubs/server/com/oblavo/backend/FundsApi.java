// Part of the stand-in for the app's backend server (stubs/server): balance, history, withdrawal, membership.
package com.oblavo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import com.oblavo.backend.Model.BalanceRecord;
import com.oblavo.backend.Model.User;

/** /my/funds/getMyBalance, balanceList, withdraw, recharge (the membership fee). */
final class FundsApi {
    private final Store store;

    FundsApi(Store store) {
        this.store = store;
    }

    void register(Router r) {
        r.add("/my/funds/getMyBalance", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                return Reply.ok(new JsonPrimitive(Money.format(u.balance)));
            }
        });
        r.add("/my/funds/balanceList", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                List<BalanceRecord> list = new ArrayList<BalanceRecord>();
                for (BalanceRecord b : store.balanceRecords) {
                    if (b.userId == u.id) {
                        list.add(b);
                    }
                }
                Collections.sort(list, new Comparator<BalanceRecord>() {
                    @Override
                    public int compare(BalanceRecord a, BalanceRecord b) {
                        if (a.updateTime != b.updateTime) {
                            return a.updateTime > b.updateTime ? -1 : 1;
                        }
                        return b.id - a.id;
                    }
                });
                JsonArray a = new JsonArray();
                for (BalanceRecord b : Store.page(list, req.page())) {
                    JsonObject o = new JsonObject();
                    o.addProperty("id", b.id);
                    o.addProperty("userId", String.valueOf(b.userId));
                    o.addProperty("balance", Money.format(b.balance));
                    o.addProperty("amount", Money.signed(b.amount));
                    o.addProperty("remark", b.remark);
                    o.addProperty("updateTime", String.valueOf(b.updateTime));
                    a.add(o);
                }
                return Reply.ok(a);
            }
        });
        r.add("/my/funds/withdraw", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                BigDecimal amount = Money.parse(req.opt("amount"));
                if (amount == null || amount.signum() <= 0) {
                    throw new ApiError("提现金额必须大于0");
                }
                if (amount.compareTo(u.balance) > 0) {
                    throw new ApiError("余额不足");
                }
                String type = req.opt("type");
                if (!"1".equals(type) && !"2".equals(type)) {
                    throw new ApiError("请选择提现方式");
                }
                store.debit(u, amount, "提现");
                return Reply.ok(new JsonPrimitive(Money.format(u.balance)), "提现申请已提交");
            }
        });
        r.add("/my/funds/recharge", new Router.Endpoint() {
            @Override
            public Reply handle(Req req) {
                User u = Auth.require(store, req);
                if ("1".equals(u.isMember)) {
                    throw new ApiError("您已是会员");
                }
                String payType = Billing.payType(req);
                if (Billing.BALANCE.equals(payType)) {
                    store.debit(u, store.membershipFee, "会员充值");
                    store.grantMembership(u);
                    return Reply.ok(Billing.balancePaid("balance-member-" + u.id), Billing.BALANCE_PAID);
                }
                return Reply.ok(Billing.prepare(store, Model.PREPAY_MEMBER, u, u.id, payType, store.membershipFee));
            }
        });
    }
}
