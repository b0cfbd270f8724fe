// Sustituto (stand-in) del SDK de anuncios móviles. Sin red de anuncios, cada carga termina bien
// en el hilo principal y el banner es un marcador del tamaño pedido, de un solo color, con la
// palabra "Anuncio".
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.parseColor("#FFD54F"));
        setTextColor(Color.BLACK);
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    /** Responde a través del listener en el hilo principal, después de la llamada en curso. */
    public void loadAd(AdRequest adRequest) {
        // Always succeeds and never checks size or unit ID, which the SDK requires before loading.
        new Handler(Looper.getMainLooper()).post(() -> {
            setText("Anuncio");
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (adSize == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            setMeasuredDimension(resolveSize(adSize.getAnchoPx(getContext()), widthMeasureSpec),
                    resolveSize(adSize.getAltoPx(getContext()), heightMeasureSpec));
        }
    }
}
