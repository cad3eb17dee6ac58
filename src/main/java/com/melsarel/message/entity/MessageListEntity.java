/*
 * A paged list type whose items are MessageAttachEntity; it adds nothing to CommonListEntity.
 */
package com.melsarel.message.entity;

import com.melsarel.library.entity.CommonListEntity;

public class MessageListEntity extends CommonListEntity<MessageAttachEntity> {
	
	private static final long serialVersionUID = 1L;
}
