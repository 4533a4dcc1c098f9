package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;

/**
 * One card of a feed: the atoms it shows, in order.
 */
public class CardMeta extends ArrayList<CardMetaAtom> {

	public CardMeta(int capacity) {
		super(capacity);
	}
}
