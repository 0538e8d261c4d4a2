/*
 * Holds one robot question; its id is what the later answer request needs.
 */
package com.app.pojo;

/**
 * 客服机器人的一个常见问题（getCustomerList 的列表项）：id 用来取回答，title 是问题。
 */
public class RobotRequestBean {
    public String id;
    public String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
