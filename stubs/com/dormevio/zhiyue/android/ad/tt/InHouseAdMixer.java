// Stand-in for the app's second ad network, which is not part of this source: it serves no ads,
// so every list is left as it is.
package com.dormevio.zhiyue.android.ad.tt;

import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.List;

public class InHouseAdMixer {

	public static void init() {
	}

	public static void insertAtomAds(List<CardMetaAtom> atoms) {
	}

	public static void insertItemAds(List<MixFeedItemBvo> items) {
	}

	public static void insertLinkAds(CardLink link) {
	}
}
