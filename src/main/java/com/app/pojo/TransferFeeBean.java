package com.app.pojo;

import common.app.pojo.ResultList;

import java.util.List;
import java.util.Map;

/**
 * 钱包转赠的规则（getTransferRule）：可用的转赠方式 set、各钱包余额 wallet（钱包字段 → 余额）、
 * 是否要支付密码 need_pwd（0 不要）。内部类是同一功能用到的其它数据。
 */
public class TransferFeeBean {
    public List<TransferSet> set;
    public Map<String, String> wallet;
    public int need_pwd;

    /**
     * 一种转赠方式：从钱包 bank（名称 bankName）转出，bankToBankName 是显示的方式名称；
     * tome / toyou 为 "1" 时可以转给自己 / 别人；手续费率 tax（%）及下限 taxlow、上限 taxtop；
     * 数量下限 minnum、上限 maxnum、须为 intnum 的整数倍；hint_num、hint_tax 是输入框的提示。
     * balance、need_pwd、transferUsers 由页面按规则填入。
     */
    public static class TransferSet {
        public String id;
        public String bank;
        public String bankName;
        public String bankToBankName;
        public String tax;
        public String taxlow;
        public String taxtop;
        public String hint_tax;
        public String hint_num;
        public String intnum;
        public String minnum;
        public String maxnum;
        public String tome;
        public String toyou;
        public String balance;
        public int need_pwd;
        public List<SpinnerItem> transferUsers;
    }

    /**
     * 下拉框的一项：显示 name，提交 value。
     */
    public static class SpinnerItem {
        public String name;
        public String value;
    }

    /**
     * 提交的一笔转赠（addTransferInfo），字段名即表单参数名；pass2 是编码后的支付密码。
     */
    public static class TransferInfo {
        public String number;
        public String transfer_set;
        public String transfer_to;
        public String new_userid;
        public String remark;
        public String pass2;
        public String verify_sms;
    }

    /**
     * 转赠记录（getTransferRecode）：分页列表 list。
     */
    public static class TransferRecord {
        public ResultList<Recode> list;
    }

    /**
     * 一条转赠记录：方式名称 bankToBankName、数量 number、对方 new_userid / to_username、备注 remark、时间 w_time（秒）。
     */
    public static class Recode {
        public String id;
        public String bankToBankName;
        public String number;
        public String new_userid;
        public String to_username;
        public String remark;
        public long w_time;
    }
}
