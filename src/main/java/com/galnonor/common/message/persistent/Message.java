/*
 * Persistent message entity mapped by GavelSql. The table name MESSAGE comes from the prefix of
 * the first annotated field's column, and MESSAGE_ID is the key used by key lookups, updates and
 * selectById. The inherited flag has no FieldMeta, so it is never read or written as a column.
 */
package com.galnonor.common.message.persistent;

import com.galnonor.common.base.entity.BaseEntity;
import com.galnonor.persistence.annotation.FieldMeta;

import java.util.Date;

/**
 * 消息（MESSAGE）
 */
public class Message extends BaseEntity {

    private static final long serialVersionUID = 1L;

    /**
     * Must stay the first FieldMeta field, and its column must keep the MESSAGE_ prefix, because
     * GavelSql takes the table name from the text before that field's first underscore.
     */
    @FieldMeta(caption = "消息号", fieldName = "MESSAGE_ID", primaryKey = true)
    private String id;

    @FieldMeta(caption = "类型", fieldName = "MESSAGE_TYPE")
    private String type;

    @FieldMeta(caption = "用户号", fieldName = "MESSAGE_USERID")
    private String userid;

    @FieldMeta(caption = "标题", fieldName = "MESSAGE_TITLE")
    private String title;

    /**
     * The Java name body maps to the column MESSAGE_BODY; queries by example use the column name,
     * not the field name.
     */
    @FieldMeta(caption = "内容", fieldName = "MESSAGE_BODY")
    private String body;

    @FieldMeta(caption = "事件号", fieldName = "MESSAGE_EVENTID")
    private String eventid;

    /**
     * cjrid and cjr are separate columns, so an update writes both and a null in either clears it.
     */
    @FieldMeta(caption = "创建人号", fieldName = "MESSAGE_CJRID")
    private String cjrid;

    @FieldMeta(caption = "创建人", fieldName = "MESSAGE_CJR")
    private String cjr;

    /**
     * A null cjsj is left out of an insert, so the column gets whatever the database supplies; an
     * update writes it even when null.
     */
    @FieldMeta(caption = "创建时间", fieldName = "MESSAGE_CJSJ")
    private Date cjsj;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getEventid() {
        return eventid;
    }

    public void setEventid(String eventid) {
        this.eventid = eventid;
    }

    public String getCjrid() {
        return cjrid;
    }

    public void setCjrid(String cjrid) {
        this.cjrid = cjrid;
    }

    public String getCjr() {
        return cjr;
    }

    public void setCjr(String cjr) {
        this.cjr = cjr;
    }

    public Date getCjsj() {
        return cjsj;
    }

    public void setCjsj(Date cjsj) {
        this.cjsj = cjsj;
    }
}
