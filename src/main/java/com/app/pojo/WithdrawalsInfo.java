package com.app.pojo;

import common.app.pojo.ResultList;

/**
 * 提现记录（getWithdrawsHistory）。
 */
public class WithdrawalsInfo {

    /**
     * 一次提现：编号 id、数量 number、手续费 tax、状态 status（0 审核中，可撤销）及其名称 status_name、
     * 时间 w_time（秒）、备注 remark。
     */
    public static class History {
        public String id;
        public String number;
        public String tax;
        public int status;
        public String status_name;
        public long w_time;
        public String remark;
    }

    /**
     * 分页的提现记录 list。
     */
    public static class Record {
        public ResultList<History> list;
    }
}
