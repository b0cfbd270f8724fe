// Sustituto (stand-in) del SDK de anuncios móviles: el aviso de fin de la inicialización.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {

    void onInitializationComplete(InitializationStatus initializationStatus);
}
