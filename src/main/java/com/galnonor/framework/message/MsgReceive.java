/*
 * Handles messages on the "default" channel: a message whose notice type is GAVEL is saved as a
 * new Message row through GavelSql, and every other notice type is ignored.
 */
package com.galnonor.framework.message;

import com.galnonor.common.message.annotation.MsgListener;
import com.galnonor.common.message.model.MessageBody;
import com.galnonor.common.message.persistent.Message;
import com.galnonor.common.sql.GavelSql;
import com.galnonor.common.utils.DateUtils;
import com.galnonor.common.utils.StringUtils;

public class MsgReceive {

	@MsgListener("default")
	public void receiveDefault(MessageBody message) {
		// Switching on a null notice type throws NullPointerException.
		switch (message.getNoticeType()) {
		case GAVEL:
			Message gavelMsg = new Message();
			gavelMsg.setId(StringUtils.getUUID());
			gavelMsg.setType(message.getType());
			gavelMsg.setUserid(message.getUserid());
			gavelMsg.setTitle(message.getTitle());
			gavelMsg.setBody(message.getContent());
			// The row gets a fresh UUID and keeps the incoming id only as eventid, so delivering
			// the same message twice inserts two rows.
			gavelMsg.setEventid(message.getId());
			gavelMsg.setCjrid(message.getSrcUserid());
			gavelMsg.setCjr(message.getSrcUserName());
			gavelMsg.setCjsj(DateUtils.getDateTime());
			GavelSql.insertEntity(gavelMsg);
			break;
		default:
			break;
		}
	}
}
