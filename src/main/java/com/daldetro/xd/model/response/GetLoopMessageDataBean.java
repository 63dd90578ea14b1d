package com.daldetro.xd.model.response;

import java.io.Serializable;

/**
 * 一条消息. state 0 为未读; content 为 html; pushTime 为毫秒时间戳.
 */
public class GetLoopMessageDataBean implements Serializable {

    private String id;
    private String title;
    private String content;
    private int state;
    private long pushTime;
    private String messageTypeTxt;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public long getPushTime() {
        return pushTime;
    }

    public void setPushTime(long pushTime) {
        this.pushTime = pushTime;
    }

    public String getMessageTypeTxt() {
        return messageTypeTxt;
    }

    public void setMessageTypeTxt(String messageTypeTxt) {
        this.messageTypeTxt = messageTypeTxt;
    }
}
