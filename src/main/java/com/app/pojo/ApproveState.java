/*
 * Read-only holder of the verification status and of the data already submitted; each address
 * level keeps both a display name and its id.
 */
package com.app.pojo;

import java.util.List;

/**
 * 实名认证状态（loadApproveState）：status -1 未提交、0 审核中、1 已通过、2 被驳回（原因 comment），
 * 以及已提交的资料：姓名、身份证号、省市区县（名称和编号）、乡镇、详细地址、身份证正反面图片。
 */
public class ApproveState {
    /**
     * A string, so compare it with "-1", "0", "1" or "2" as text.
     */
    public String status;
    public String comment;
    public String truename;
    public String cardNo;
    public String province;
    public String provinceId;
    public String city;
    public String cityId;
    public String county;
    public String countyId;
    public String town;
    public String townId;
    public String detail;
    public List<String> imgCard;
}
