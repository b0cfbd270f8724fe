// Sustituto (stand-in) del SDK de anuncios móviles: el tamaño del banner, en dp.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {

    private final int ancho, alto;

    private AdSize(int ancho, int alto) {
        this.ancho = ancho;
        this.alto = alto;
    }

    /** Banner anclado: todo el ancho pedido y la altura de un banner estándar de 50 dp. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int ancho) {
        // Unlike the SDK, height never adapts to the device.
        return new AdSize(ancho, 50);
    }

    int getAnchoPx(Context context) {
        return Math.round(ancho * context.getResources().getDisplayMetrics().density);
    }

    int getAltoPx(Context context) {
        return Math.round(alto * context.getResources().getDisplayMetrics().density);
    }
}
