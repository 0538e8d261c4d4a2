/*
 * Plain holder for submitted identity-verification data; each setter copies a camel-case argument
 * into the public field whose name the form uses.
 */
package com.app.pojo;

/**
 * 提交的实名认证资料（submitApprove），字段名即表单参数名：真实姓名、身份证号、
 * 身份证正反面图片地址（"正面,反面"）。
 */
public class ApproveInfo {
    public String truename;
    public String card_no;
    public String img_card;

    public void setTrueName(String trueName) {
        this.truename = trueName;
    }

    public void setCardNo(String cardNo) {
        this.card_no = cardNo;
    }

    public void setImgCard(String imgCard) {
        this.img_card = imgCard;
    }
}
