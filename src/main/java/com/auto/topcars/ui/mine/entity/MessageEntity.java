/*
 * Holds one chat message: its id, the sending and receiving member ids, the text and a time
 * string.
 */
package com.auto.topcars.ui.mine.entity;

/**
 * 聊天消息
 */
public class MessageEntity {
	/**
	 * messageId and sendMemberId can only be written, while the receiver id, content and time have
	 * getters.
	 */
	private int messageId;
	private int sendMemberId;
	private int receiveMemberId;
	private String messageContent;
	/**
	 * The time is kept as a string as received and is not parsed.
	 */
	private String time;

	public void setMessageId(int messageId) {
		this.messageId = messageId;
	}

	public void setSendMemberId(int sendMemberId) {
		this.sendMemberId = sendMemberId;
	}

	public int getReceiveMemberId() {
		return receiveMemberId;
	}

	public void setReceiveMemberId(int receiveMemberId) {
		this.receiveMemberId = receiveMemberId;
	}

	public String getMessageContent() {
		return messageContent;
	}

	public void setMessageContent(String messageContent) {
		this.messageContent = messageContent;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}
}
