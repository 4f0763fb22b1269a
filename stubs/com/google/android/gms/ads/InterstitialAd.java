// Stand-in for Google Mobile Ads' InterstitialAd (not served here): it shows nothing and only keeps
// the requests it was asked to load, so that a test can see them.
package com.google.android.gms.ads;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAd {
	public final List<AdRequest> loadedRequests = new ArrayList<>();

	public InterstitialAd(Context pContext) {
	}

	public void loadAd(AdRequest pAdRequest) { loadedRequests.add(pAdRequest); }
}
