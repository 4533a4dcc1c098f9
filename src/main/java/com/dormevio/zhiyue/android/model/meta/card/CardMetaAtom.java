/*
 * Wraps one mixed-feed entry so it can sit inside a CardMeta; the entry is null until set.
 */
package com.dormevio.zhiyue.android.model.meta.card;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;

public class CardMetaAtom {

	private MixFeedItemBvo mixFeedItemBvo;

	public MixFeedItemBvo getMixFeedItemBvo() {
		return mixFeedItemBvo;
	}

	public void setMixFeedItemBvo(MixFeedItemBvo mixFeedItemBvo) {
		this.mixFeedItemBvo = mixFeedItemBvo;
	}
}
