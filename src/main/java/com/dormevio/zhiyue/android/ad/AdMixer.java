/*
 * Runs the same step on both ad mixers in turn, Baidu first and then the in-house one, for startup
 * and for each kind of feed list.
 */
package com.dormevio.zhiyue.android.ad;

import com.dormevio.zhiyue.android.ad.baidu.BaiduAdMixer;
import com.dormevio.zhiyue.android.ad.tt.InHouseAdMixer;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;

import java.util.List;

public class AdMixer {
	
	public static void init(){
		BaiduAdMixer.init();
		InHouseAdMixer.init();
	}
	
	/**
	 * Both mixers get the same list, so any ads the Baidu pass inserted are already in it when the
	 * in-house pass runs.
	 */
	public static void insertAdsIntoAtoms(List<CardMetaAtom> atoms) {
		BaiduAdMixer.insertAtomAds(atoms);
		InHouseAdMixer.insertAtomAds(atoms);
	}
	
	public static void insertAdsIntoItems(List<MixFeedItemBvo> items) {
		BaiduAdMixer.insertItemAds(items);
		InHouseAdMixer.insertItemAds(items);
	}
	
	public static void insertAdsIntoLink(CardLink link) {
		BaiduAdMixer.insertLinkAds(link);
		InHouseAdMixer.insertLinkAds(link);
	}
}
