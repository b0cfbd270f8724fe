// Sustituto (stand-in) del SDK de anuncios móviles: los avisos de carga del banner.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
