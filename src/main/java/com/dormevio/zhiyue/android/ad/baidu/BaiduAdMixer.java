/*
 * Keeps a static pool of loaded Baidu native ads and splices them into feed lists at configured
 * positions. requestAds starts a load whose listener refills pendingAds, and each insertion takes
 * the head of the pool and then calls requestAds to top it up. insertAtomAds and insertItemAds
 * place one ad at startIndex and then one after each run of step original entries, skipping slots
 * that already hold a "baiduAd" entry. insertLinkAds flattens a CardLink into atoms, runs the atom
 * pass and rebuilds the link from the result.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import com.baidu.mobad.feeds.BaiduNative;
import com.baidu.mobad.feeds.NativeResponse;
import com.baidu.mobad.feeds.RequestParameters;
import com.dormevio.zhiyue.android.ZhiyueApplication;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.LogUtils;
import com.dormevio.zhiyue.android.utils.NetworkUtils;
import com.dormevio.zhiyue.android.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class BaiduAdMixer {

	public static String TAG = "BDAdMix";

	/**
	 * Queue of ready ads, consumed from index 0 and filled by BaiduAdLoadListener.
	 */
	public static List<NativeResponse> pendingAds = new ArrayList<NativeResponse>();

	public static void init() {
		LogUtils.e(TAG, "enable:" + BaiduAdConfig.isMixEnabled());
		
		if (BaiduAdConfig.isMixEnabled()) {
			requestAds();
		}
	}

	static void requestAds() {
		LogUtils.e(TAG, "getAd:" + pendingAds.size());
		if (!NetworkUtils.isNetworkAvailable(ZhiyueApplication.getInstance())) {
			return;
		}
		
		// This returns only above five, while the listener asks for more only below five, so a
		// direct call with exactly five queued still starts one more load.
		if (pendingAds.size() > 5) {
			return;
		}

		try {
			// request ad from baidu
			BaiduNative baiduNative = new BaiduNative(ZhiyueApplication.getInstance(), BaiduAdConfig.getFeedId(), new BaiduAdLoadListener());
			RequestParameters requestParameters = new RequestParameters.Builder().downloadAppConfirmPolicy(1).build();
			baiduNative.makeRequest(requestParameters);
		} catch (Exception e) {
			LogUtils.e(TAG, e.getMessage());
		}
	}

	public static void insertAtomAds(List<CardMetaAtom> atoms) {
		if (BaiduAdConfig.isMixEnabled()) {
			// With an empty pool the call inserts nothing and only starts a load, so a feed mixed
			// before any ad has loaded gets none.
			if (pendingAds.size() == 0) {
				requestAds();
				return;
			}

			if (atoms == null || atoms.size() == 0)
				return;

			int startIndex = BaiduAdConfig.getStartIndex();
			int step = BaiduAdConfig.getStep();

			// Start and step both 0 means no placement; start 0 with a positive step still puts an
			// ad at the very top.
			if (startIndex == 0 && step == 0)
				return;

			if (atoms.size() < startIndex)
				return;

			// 如果和startIndex相等则直接插入到末尾
			if (atoms.size() == startIndex) {
				appendAd(atoms);
				return;
			}

			// 如果大于startIndex的处理
			if (atoms.size() > startIndex) {
				CardMetaAtom atomAtStartIndex = atoms.get(startIndex);
				if (atomAtStartIndex != null) {
					MixFeedItemBvo mixFeedItemBvo = atomAtStartIndex.getMixFeedItemBvo();
					if (mixFeedItemBvo == null || !StringUtils.equals(mixFeedItemBvo.getType(), "baiduAd")) {
						insertAdAt(atoms, startIndex);
					}
				}
			}

			// From here startIndex points just past the first ad slot, and every later position in
			// the loop is measured from it.
			startIndex++;

			// 进行步进处理
			if (step == 0)
				return;

			// Trace with start 2, step 3 and 10 atoms: the first ad goes to index 2 (11 atoms) and
			// startIndex becomes 3; for i=0 the offset 1*4-1 = 3 puts an ad at 6; for i=1 the
			// offset 7 puts one at 10, since 12-3 >= 7; for i=2 the offset 11 exceeds 13-3, so
			// nothing more is added. The bound is recomputed each pass as the list grows, and an
			// offset exactly at the end appends instead.
			for (int i = 0; i < ((atoms.size() - startIndex) / step); i++) {
				if (atoms.size() - startIndex >= (i + 1) * (step + 1) - 1) {
					if (atoms.size() - startIndex == (i + 1) * (step + 1) - 1) {
						appendAd(atoms);
						break;
					}

					// Slots already holding a "baiduAd" entry are skipped, so running the pass
					// again with the same settings on a list it already mixed finds the ads in
					// place and adds none; a null atom also gets no ad.
					CardMetaAtom atomAtStepStartIndex = atoms.get((i + 1) * (step + 1) - 1 + startIndex);
					if (atomAtStepStartIndex != null) {
						MixFeedItemBvo mixFeedItemBvo = atomAtStepStartIndex.getMixFeedItemBvo();
						if (mixFeedItemBvo == null || !StringUtils.equals(mixFeedItemBvo.getType(), "baiduAd")) {
							insertAdAt(atoms, (i + 1) * (step + 1) - 1 + startIndex);
						}
					}
				}

			}
		}
	}

	public static void insertItemAds(List<MixFeedItemBvo> items) {
		if (BaiduAdConfig.isMixEnabled()) {
			if (pendingAds.size() == 0) {
				requestAds();
				return;
			}

			if (items == null || items.size() == 0)
				return;

			int startIndex = BaiduAdConfig.getStartIndex();
			int step = BaiduAdConfig.getStep();

			if (startIndex == 0 && step == 0)
				return;

			if (items.size() < startIndex)
				return;

			// 如果和startIndex相等则直接插入到末尾
			if (items.size() == startIndex) {
				appendAd(items);
				return;
			}

			// 如果大于startIndex的处理
			if (items.size() > startIndex) {
				MixFeedItemBvo itemAtStartIndex = items.get(startIndex);
				// Unlike the step loop below, a null item at startIndex still gets an ad inserted
				// before it.
				if (itemAtStartIndex == null || !StringUtils.equals(itemAtStartIndex.getType(), "baiduAd")) {
					insertAdAt(items, startIndex);
				}
			}

			startIndex++;

			// 进行步进处理
			if (step == 0)
				return;

			for (int i = 0; i < ((items.size() - startIndex) / step); i++) {
				if (items.size() - startIndex >= (i + 1) * (step + 1) - 1) {
					if (items.size() - startIndex == (i + 1) * (step + 1) - 1) {
						appendAd(items);
						break;
					}
					
					MixFeedItemBvo itemAtStepStartIndex = items.get((i + 1) * (step + 1) - 1 + startIndex);
					if (itemAtStepStartIndex != null && !StringUtils.equals(itemAtStepStartIndex.getType(), "baiduAd")) {
						insertAdAt(items, (i + 1) * (step + 1) - 1 + startIndex);
					}
				}

			}

		}
	}

	public static void insertLinkAds(CardLink link) {
		if (BaiduAdConfig.isMixEnabled()) {
			if (pendingAds.size() == 0) {
				requestAds();
				return;
			}

			if (link == null || link.size() == 0)
				return;

			int startIndex = BaiduAdConfig.getStartIndex();
			int step = BaiduAdConfig.getStep();

			if (startIndex == 0 && step == 0)
				return;

			// Null atoms are dropped while flattening, so the rebuilt link holds only the non-null
			// atoms plus the inserted ads.
			List<CardMetaAtom> originAtoms = new ArrayList<CardMetaAtom>();
			for (int j = 0; j < link.size(); j++) {
				CardMetaAtom atom = link.getAtom(j);
				if (atom != null)
					originAtoms.add(atom);
			}

			insertAtomAds(originAtoms);

			// Each atom, ad or not, gets its own one-element CardMeta before the link is reset and
			// refilled with addBeforeHead.
			ArrayList<CardMeta> metas = new ArrayList<CardMeta>(originAtoms.size());
			for (int i = 0; i < originAtoms.size(); i++) {
				CardMeta meta = new CardMeta(1);
				meta.add(originAtoms.get(i));
				metas.add(meta);
			}
			link.reset();
			link.addBeforeHead(metas);
		}
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void insertAdAt(List list, int position) {
		if (pendingAds.size() == 0) {
			requestAds();
			return;
		}

		NativeResponse ad = pendingAds.get(0);
		// The wrapper type is chosen from the list's first element, so the list must be non-empty,
		// which every caller checks before calling.
		Object obj = list.get(0);
		if (obj instanceof CardMetaAtom)
			list.add(position, buildAtomAd(ad));
		else if (obj instanceof MixFeedItemBvo)
			list.add(position, buildItemAd(ad));

		pendingAds.remove(0);

		requestAds();
	}

	@SuppressWarnings({"rawtypes", "unchecked"})
	private static void appendAd(List list) {
		if (pendingAds.size() == 0) {
			requestAds();
			return;
		}

		NativeResponse ad = pendingAds.get(0);
		Object obj = list.get(0);
		if (obj instanceof CardMetaAtom)
			list.add(buildAtomAd(ad));
		else if (obj instanceof MixFeedItemBvo)
			list.add(buildItemAd(ad));

		pendingAds.remove(0);

		requestAds();
	}

	/**
	 * The "baiduAd" type is what the insert passes compare against to skip filled slots, and the
	 * view holder reads the response back through getBdFeedAd.
	 */
	private static CardMetaAtom buildAtomAd(NativeResponse ad) {
		CardMetaAtom atom = new CardMetaAtom();
		MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo();
		mixFeedItemBvo.setType("baiduAd");
		mixFeedItemBvo.setBdFeedAd(ad);
		atom.setMixFeedItemBvo(mixFeedItemBvo);
		return atom;
	}

	private static MixFeedItemBvo buildItemAd(NativeResponse ad) {
		MixFeedItemBvo mixFeedItemBvo = new MixFeedItemBvo();
		mixFeedItemBvo.setType("baiduAd");
		mixFeedItemBvo.setBdFeedAd(ad);
		return mixFeedItemBvo;
	}

}
