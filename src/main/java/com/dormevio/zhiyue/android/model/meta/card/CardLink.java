package com.dormevio.zhiyue.android.model.meta.card;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed as a list of cards; size() and getAtom(i) count the atoms of all cards in order.
 */
public class CardLink {

	private final List<CardMeta> cards = new ArrayList<CardMeta>();

	public int size() {
		int size = 0;
		for (CardMeta card : cards)
			size += card.size();
		return size;
	}

	public CardMetaAtom getAtom(int index) {
		for (CardMeta card : cards) {
			if (index < card.size())
				return card.get(index);
			index -= card.size();
		}
		return null;
	}

	public void reset() {
		cards.clear();
	}

	public void addBeforeHead(List<CardMeta> metas) {
		cards.addAll(0, metas);
	}
}
