/*
 * Checks the Baidu ad path through its shared static state: config parsing through
 * AdManager.initAds, the load listener's filtering into BaiduAdMixer.pendingAds, insertion into
 * item lists and card links, and the view holder's choice of layout. Ad is a configurable fake
 * NativeResponse that records impressions and clicks. pool() refills the static pending queue so
 * each test controls how many ads are available, and later tests rely on the start 3 and step 2
 * set by the first.
 */
package com.dormevio.zhiyue.android.ad.baidu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.baidu.mobad.feeds.NativeResponse;
import com.dormevio.zhiyue.android.R;
import com.dormevio.zhiyue.android.ZhiyueConfig;
import com.dormevio.zhiyue.android.ad.AdManager;
import com.dormevio.zhiyue.android.ad.AdMixer;
import com.dormevio.zhiyue.android.ad.tt.ThirdPartyAdMixer;
import com.dormevio.zhiyue.android.api.model.meta.MixFeedItemBvo;
import com.dormevio.zhiyue.android.model.meta.card.CardLink;
import com.dormevio.zhiyue.android.model.meta.card.CardMeta;
import com.dormevio.zhiyue.android.model.meta.card.CardMetaAtom;
import com.dormevio.zhiyue.android.utils.ScreenUtils;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Methods run in name order: BaiduAdConfig's flags only ever turn on within one class loader. */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class BaiduAdTest {

	/**
	 * Fake ad: pics selects the multi-image layout, image the large one, and neither the bare one;
	 * the fixed 600×300 main picture gives a 2:1 ratio.
	 */
	static class Ad implements NativeResponse {
		List<String> pics;
		String image;
		MaterialType type = MaterialType.NORMAL;
		boolean available = true;
		View impression, clicked;

		public String getTitle() { return "title"; }
		public String getDesc() { return null; }
		public List<String> getMultiPicUrls() { return pics; }
		public String getImageUrl() { return image; }
		public int getMainPicWidth() { return 600; }
		public int getMainPicHeight() { return 300; }
		public MaterialType getMaterialType() { return type; }
		public boolean isAdAvailable(Context context) { return available; }
		public void recordImpression(View view) { impression = view; }
		public void handleClick(View view) { clicked = view; }
	}

	static ZhiyueConfig config(String ad, String feed) {
		ZhiyueConfig config = new ZhiyueConfig();
		config.setBaiduAdConfig(ad);
		config.setBaiduFeedConfig(feed);
		return config;
	}

	/**
	 * Clears first because pendingAds is static and persists across test methods.
	 */
	static void pool(int count) {
		BaiduAdMixer.pendingAds.clear();
		for (int i = 0; i < count; i++)
			BaiduAdMixer.pendingAds.add(new Ad());
	}

	@Test
	public void a_configTurnsOnOnlyForWellFormedKeys() {
		// The app's start read the shipped config: blank keys leave Baidu off.
		assertFalse(BaiduAdConfig.isEnabled());
		// Each rejected ad key must leave Baidu off, yet the config object must still be stored on
		// ThirdPartyAdMixer.
		for (String ad : new String[] {"key", ";x"}) {
			ZhiyueConfig rejected = config(ad, "3,2;feed1;x");
			AdManager.initAds(rejected);
			assertFalse(BaiduAdConfig.isEnabled());
			assertSame(rejected, ThirdPartyAdMixer.config);
		}
		// With a good ad key, a feed string that lacks its third part, lacks the step, or has a
		// non-numeric start enables Baidu but not mixing.
		for (String feed : new String[] {"3,2;feed1", "3,;feed1;x", "a,2;feed1;x"}) {
			AdManager.initAds(config("key;x", feed));
			assertTrue(BaiduAdConfig.isEnabled());
			assertFalse(BaiduAdConfig.isMixEnabled());
		}
		// The accepted form gives start 3, step 2 and feed feed1 from "3,2;feed1;x", and app sid
		// "key" from "key;x".
		AdManager.initAds(config("key;x", "3,2;feed1;x"));
		assertTrue(BaiduAdConfig.isMixEnabled());
		assertEquals("key", BaiduAdConfig.getAppSid());
		assertEquals("feed1", BaiduAdConfig.getFeedId());
		assertEquals(3, BaiduAdConfig.getStartIndex());
		assertEquals(2, BaiduAdConfig.getStep());
	}

	@Test
	public void b_loadPoolsOnlyAvailableNonVideoAds() {
		BaiduAdMixer.pendingAds.clear();
		Ad usable = new Ad(), video = new Ad(), unavailable = new Ad();
		video.type = NativeResponse.MaterialType.VIDEO;
		unavailable.available = false;
		// Only non-null, available, non-video ads may be kept; here one of the four survives.
		new BaiduAdLoadListener().onNativeLoad(Arrays.<NativeResponse>asList(usable, video, null, unavailable));
		assertEquals(Arrays.asList(usable), BaiduAdMixer.pendingAds);
	}

	@Test
	public void c_itemsGetAdsAtStartThenEveryStepOnce() {
		List<MixFeedItemBvo> items = new ArrayList<MixFeedItemBvo>();
		for (int i = 0; i < 10; i++)
			items.add(new MixFeedItemBvo());
		// With an empty pool, nothing is inserted.
		BaiduAdMixer.pendingAds.clear();
		AdMixer.insertAdsIntoItems(items);
		assertEquals(10, items.size());

		// Five ads into ten items with start 3 and step 2: ads land at 3, 6, 9 and 12 of the
		// growing list, each followed by two original items. The next slot would be 15, past the
		// end, so four ads are used and one remains.
		pool(5);
		AdMixer.insertAdsIntoItems(items);
		assertEquals(14, items.size());
		for (int i = 0; i < 14; i++)
			assertEquals(i == 3 || i == 6 || i == 9 || i == 12, "baiduAd".equals(items.get(i).getType()));
		assertEquals(1, BaiduAdMixer.pendingAds.size());

		// A second pass over a list that already holds ads adds none, even with a full pool.
		pool(5);
		AdMixer.insertAdsIntoItems(items);
		assertEquals(14, items.size());
	}

	@Test
	public void d_linkDropsNullAtomsAndTakesAnAd() {
		// The first card holds a null between two real atoms. Dropping the null leaves four atoms;
		// one ad then goes in at index 3, so the link counts five.
		CardMetaAtom[] atoms = {new CardMetaAtom(), new CardMetaAtom(), new CardMetaAtom(), new CardMetaAtom()};
		CardMeta first = new CardMeta(3), second = new CardMeta(2);
		first.addAll(Arrays.asList(atoms[0], null, atoms[1]));
		second.addAll(Arrays.asList(atoms[2], atoms[3]));
		CardLink link = new CardLink();
		link.addBeforeHead(Arrays.asList(first, second));
		pool(1);
		AdMixer.insertAdsIntoLink(link);
		assertEquals(5, link.size());
		assertSame(atoms[2], link.getAtom(2));
		assertEquals("baiduAd", link.getAtom(3).getMixFeedItemBvo().getType());
		assertSame(atoms[3], link.getAtom(4));
	}

	@Test
	public void e_holderBindsTheLayoutThatFitsTheAd() {
		// The activity gives a themed context for inflating the layout and for the holder.
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		View view = LayoutInflater.from(activity).inflate(R.layout.item_baidu_ad, null);
		BaiduAdViewHolder holder = new BaiduAdViewHolder(view, activity);
		Ad multi = new Ad(), large = new Ad(), bare = new Ad();
		// With two pictures in the multi layout, the third image slot turns invisible, so it keeps
		// its space.
		multi.pics = Arrays.asList("http://localhost:1/a.png", "http://localhost:1/b.png");
		holder.setData(item(multi));
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_ibai_more).getVisibility());
		assertEquals(View.GONE, view.findViewById(R.id.ll_ibai_large).getVisibility());
		assertEquals(View.INVISIBLE, view.findViewById(R.id.iv_ibai_more_three).getVisibility());
		// Binding records the impression on the item's root view, and a click on that view is
		// passed to the ad.
		assertSame(view, multi.impression);
		view.performClick();
		assertSame(view, multi.clicked);

		large.image = "http://localhost:1/c.png";
		holder.setData(item(large));
		assertEquals(View.GONE, view.findViewById(R.id.ll_ibai_more).getVisibility());
		assertEquals(View.VISIBLE, view.findViewById(R.id.ll_ibai_large).getVisibility());
		int margin = activity.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		// The large image's height is half of the screen width minus both side margins, following
		// the fake's 2:1 ratio; for example, width 480 and margin 16 give (480 − 32) / 2 = 224.
		assertEquals((ScreenUtils.width - 2 * margin) / 2, ((LinearLayout.LayoutParams) view.findViewById(R.id.iv_ibai_large).getLayoutParams()).height);

		// An ad with neither pictures nor an image hides the whole picture container but still
		// records an impression.
		holder.setData(item(bare));
		assertEquals(View.GONE, view.findViewById(R.id.ll_ibai_container).getVisibility());
		assertSame(view, bare.impression);
	}

	/**
	 * Wraps an ad in a feed item for the holder; the item's type stays null.
	 */
	static MixFeedItemBvo item(NativeResponse ad) {
		MixFeedItemBvo item = new MixFeedItemBvo();
		item.setBdFeedAd(ad);
		return item;
	}
}
