// Sustituto (stand-in) del SDK de anuncios móviles, que no se sirve aquí: no hay red de anuncios.
// Solo los miembros que llaman las pantallas con banner.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /** Sin servidor que consultar, la inicialización termina en el acto. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Runs synchronously, unlike the SDK's later callback.
        listener.onInitializationComplete(new InitializationStatus() {
        });
    }

    /** Sin servidor de anuncios no hay a quién pasar la configuración. */
    public static void setRequestConfiguration(RequestConfiguration requestConfiguration) {
    }
}
