// Sustituto (stand-in) del SDK de anuncios móviles: el estado que recibe el aviso de inicialización.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}
