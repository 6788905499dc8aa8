/*
 * Serializable payload handed to every listener of a channel. It carries a notice kind, a type and
 * an id, a user id, a title and content, and the id and name of the source user. It is a plain
 * bean with no defaults or checks, so any field may be null and listeners must handle that.
 */
package com.galnonor.common.message.model;

import java.io.Serializable;

public class MessageBody implements Serializable {

    private static final long serialVersionUID = 1L;

    public enum NoticeType {
        GAVEL, EMAIL
    }

    /**
     * Null until set; there is no default kind.
     */
    private NoticeType noticeType;

    private String type;

    private String id;

    private String userid;

    private String title;

    private String content;

    /**
     * Kept apart from userid, so one message names two users: the one in userid and the source
     * user.
     */
    private String srcUserid;

    private String srcUserName;

    public NoticeType getNoticeType() {
        return noticeType;
    }

    public void setNoticeType(NoticeType noticeType) {
        this.noticeType = noticeType;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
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

    public String getSrcUserid() {
        return srcUserid;
    }

    public void setSrcUserid(String srcUserid) {
        this.srcUserid = srcUserid;
    }

    public String getSrcUserName() {
        return srcUserName;
    }

    public void setSrcUserName(String srcUserName) {
        this.srcUserName = srcUserName;
    }
}
