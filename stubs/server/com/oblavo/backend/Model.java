// Part of the stand-in for the app's backend server (stubs/server): the records the store keeps.
package com.oblavo.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** Plain records kept in memory by {@link Store}. */
public final class Model {
    private Model() {
    }

    public static final class User {
        public int id;
        public String mobile;
        public String password;
        public String nickname;
        public String token;            // null until the first login
        public long createTime;
        public String hasCoupon = "1";
        public String isMember = "0";
        public BigDecimal consumeBeforeMember = Money.ZERO;
        public BigDecimal balance = Money.ZERO;
        public String invitationCode;
        public Integer parentUser;
        public Integer grandParentUser;
        public int platform;
        public String photo;
        public String birthday;          // ms digits
        public String bank;
        public String alipayAccount;
        public String name;
        public String cardNumber;
        public String idCard;
    }

    public static final class GoodsType {
        public int id;
        public String name;
        public String image;
    }

    public static final class Goods {
        public int id;
        public int typeId;
        public String title;
        public String thumb;
        public List<String> images = new ArrayList<String>();
        public BigDecimal price;
        public String specification;
        public int salesVolume;
        public String content;
        public boolean showInBanner;
        public boolean featured;
        public String video = "";
    }

    /** A cart line (GoodsWrapper). */
    public static final class CartLine {
        public int id;
        public int userId;
        public int goodsId;
        public int number;
        public long updateTime;
    }

    public static final int ORDER_CANCELLED = 0;
    public static final int ORDER_UNPAID = 1;
    public static final int ORDER_PAID = 2;
    public static final int ORDER_SHIPPED = 3;
    public static final int ORDER_FINISHED = 5;

    public static final class OrderLine {
        public int goodsId;
        public String title;
        public String thumb;
        public String specification;
        public BigDecimal price;
        public int number;
    }

    public static final class Order {
        public int id;
        public int userId;
        public String orderNumber;
        public List<OrderLine> lines = new ArrayList<OrderLine>();
        public BigDecimal countableAmount;   // Σ price × number
        public BigDecimal price;             // after discount / coupon
        public BigDecimal postage;
        public BigDecimal realPay;
        public boolean usedCoupon;
        public int status = ORDER_UNPAID;
        public String payType;
        public String contact;
        public String mobile;
        public String zipCode;
        public String address;
        public long createTime;
        public Long payTime;
        public Long logisticsTime;
        public String logisticsCompany;
        public String logisticsCode;
        public String logisticsNumber;
        public String evaluation;
    }

    public static final class Address {
        public int id;
        public int userId;
        public String contact;
        public String mobile;
        public String zipCode;
        public String province;
        public String city;
        public String county;
        public String address;
        public int isDefault;
    }

    public static final class Crowd {
        public int id;
        public String title;
        public String thumb;
        public BigDecimal targetAmount;
        public BigDecimal raisedAmount;
        public int subscribed;
        public String content;
        public boolean ended;
    }

    public static final class Lesson {
        public int id;
        public String title;
        public String thumb;
        public String author;
        public int hits;
        public boolean paid;             // a paid lesson (pay "1") or a free one (pay "0")
        public BigDecimal price;
        public String video;
        public String introduction;
        public String content;
    }

    public static final class Message {
        public int id;
        public String type;
        public String title;
        public String introduction;
        public String content;
        public long updateTime;
    }

    public static final class BalanceRecord {
        public int id;
        public int userId;
        public BigDecimal amount;        // signed
        public BigDecimal balance;       // after the change
        public String remark;
        public long updateTime;
    }

    public static final String PREPAY_GOODS = "goods";
    public static final String PREPAY_LESSON = "lesson";
    public static final String PREPAY_MEMBER = "member";

    /** A WeChat/Alipay payment prepared by the shop and waiting for the payment service. */
    public static final class Prepay {
        public String prepayId;
        public String kind;
        public int userId;
        public int refId;                // order id or lesson id
        public String payType;
        public BigDecimal amount;
        public boolean applied;
    }

    public static final class StoredObject {
        public byte[] bytes;
        public String contentType;
    }
}
