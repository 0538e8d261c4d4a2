/*
 * Holds one robot answer; each getter returns its public field, which can also be read directly.
 */
package com.app.pojo;

/**
 * 客服机器人对一个问题的回答（getCustomerResponse）：问题标题、回答内容、回答者昵称。
 */
public class RobotDetailBean {
    public String title;
    public String content;
    public String nickname;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }
}
