/*
 * Shows a localized terms-and-conditions screen locked to portrait. onCreate binds the text views,
 * applies two asset fonts, and then calls cargarTema and cargarIdioma in that order before it
 * wires the click handlers. cargarTema reads the "modo_noche" flag from the "settings" preferences
 * and colors the status bar, the backgrounds, the back icon and every text view for a dark or
 * light look, and it underlines the four link views. cargarIdioma reads the "idioma" setting and
 * fills the texts in Spanish, English or Portuguese. It also sets the toast messages the click
 * handlers show later, and it turns the contact sentence into a tappable mail link whose color is
 * copied from the first link view. With no stored language the screen closes itself and opens
 * IdiomaActivity; the four link views open third-party terms pages, and the back card finishes the
 * activity.
 */
package ivr.horoscopotauro;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

/**
 * Views and localized strings are kept in fields so the theme step, the language step and the
 * click listeners, which run at different times, all reach the same objects.
 */
public class TerminosActivity extends AppCompatActivity {
    private View view;
    /**
     * The light face is for body and link text and the semi-bold face is for the title and the two
     * subtitles; both are loaded from the app's assets each time onCreate runs.
     */
    private Typeface Beiruti, BeirutiSemi;
    /**
     * cargarIdioma fills these views and cargarTema colors them. tvContenido4Terminos gets the
     * contact sentence with its clickable address, and the four tvEnlace views work as links to
     * outside pages.
     */
    private TextView tvTitulo, tvContenido1Terminos, tvContenido2Terminos, tvContenido3Terminos,
            tvContenido4Terminos, tvEnlace1Terminos, tvEnlace2Terminos, tvEnlace3Terminos,
            tvEnlace4Terminos, tvSubtitulo1Terminos, tvSubtitulo2Terminos;
    /**
     * A card that works as the back button; tapping it only finishes this activity.
     */
    private CardView Volver;
    /**
     * Only cargarIdioma sets these strings. contacto is the contact sentence, msgNavegador and
     * msgError are the toast texts shown when no browser or mail app can handle a tap, and idioma
     * is the stored language code. They stay null when no known language is stored.
     */
    private String contacto, msgError, msgNavegador, idioma;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById call below, or those lookups find
        // nothing.
        setContentView(R.layout.activity_terminos);
        // Locks this screen to portrait, whatever the device orientation.
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

        // The content view is kept in a field so cargarTema can change its system UI flags.
        view = this.getWindow().getDecorView().findViewById(android.R.id.content);

        // The paths are relative to the app's assets folder.
        Beiruti = Typeface.createFromAsset(getAssets(), "fuentes/Beiruti-Light.ttf");
        BeirutiSemi = Typeface.createFromAsset(getAssets(), "fuentes/Beiruti-SemiBold.ttf");
        // Each view is looked up once here, and the fields are reused by cargarTema, cargarIdioma
        // and the listeners.
        tvTitulo = findViewById(R.id.tvTitulo);
        tvContenido1Terminos = findViewById(R.id.tvContenido1Terminos);
        tvContenido2Terminos = findViewById(R.id.tvContenido2Terminos);
        tvContenido3Terminos = findViewById(R.id.tvContenido3Terminos);
        tvContenido4Terminos = findViewById(R.id.tvContenido4Terminos);
        tvEnlace1Terminos = findViewById(R.id.tvEnlace1Terminos);
        tvEnlace2Terminos = findViewById(R.id.tvEnlace2Terminos);
        tvEnlace3Terminos = findViewById(R.id.tvEnlace3Terminos);
        tvEnlace4Terminos = findViewById(R.id.tvEnlace4Terminos);
        tvSubtitulo1Terminos = findViewById(R.id.tvSubtitulo1Terminos);
        tvSubtitulo2Terminos = findViewById(R.id.tvSubtitulo2Terminos);

        // The title and both subtitles use the semi-bold face; content and link views use the
        // light face.
        tvTitulo.setTypeface(BeirutiSemi);
        tvContenido1Terminos.setTypeface(Beiruti);
        tvContenido2Terminos.setTypeface(Beiruti);
        tvContenido3Terminos.setTypeface(Beiruti);
        tvContenido4Terminos.setTypeface(Beiruti);
        tvEnlace1Terminos.setTypeface(Beiruti);
        tvEnlace2Terminos.setTypeface(Beiruti);
        tvEnlace3Terminos.setTypeface(Beiruti);
        tvEnlace4Terminos.setTypeface(Beiruti);
        tvSubtitulo1Terminos.setTypeface(BeirutiSemi);
        tvSubtitulo2Terminos.setTypeface(BeirutiSemi);

        // Order matters: cargarTema sets the link view colors first, and cargarIdioma later copies
        // tvEnlace1Terminos's text color for the contact address. Both methods also need the view
        // fields assigned above.
        cargarTema();
        cargarIdioma();

        // Each link opens its page with a generic ACTION_VIEW intent, so the system picks
        // whichever installed app handles web URLs.
        tvEnlace1Terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://policies.google.com/terms");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // startActivity throws ActivityNotFoundException when no app can handle the
                    // URL; the catch turns that into a short toast instead of a crash.
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    // msgNavegador holds the text that cargarIdioma set for the current language.
                    Toast.makeText(TerminosActivity.this, msgNavegador, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern as the first link, here for the AdMob terms page.
        tvEnlace2Terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://developers.google.com/admob/terms");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TerminosActivity.this, msgNavegador, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern again, opening the Google Analytics terms page.
        tvEnlace3Terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://www.google.com/analytics/terms/");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TerminosActivity.this, msgNavegador, Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Same pattern for the Firebase Crashlytics terms page, the last of the four links.
        tvEnlace4Terminos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Uri uri = Uri.parse("https://firebase.google.com/terms/crashlytics");
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TerminosActivity.this, msgNavegador, Toast.LENGTH_SHORT).show();
                }
            }
        });

        Volver = findViewById(R.id.Volver);
        // The back card closes this screen and returns to the activity below it on the back stack.
        Volver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Applies a dark or light color scheme from the stored preference. Only colors, status bar
     * icon style and underlines change here; the texts are set later by cargarIdioma.
     */
    private void cargarTema() {
        // The "settings" preferences file is the same one cargarIdioma reads; if "modo_noche" was
        // never saved, the default false picks the light scheme.
        SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);
        boolean modo_noche = pref.getBoolean("modo_noche", false);

        Window window = getWindow();
        // The window must draw the system bar backgrounds itself, or setStatusBarColor below has
        // no visible effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        // These three views are used only for theming, so they are looked up locally instead of
        // being kept in fields.
        LinearLayout Todo = findViewById(R.id.Todo);
        LinearLayout BannerPrincipal = findViewById(R.id.BannerPrincipal);
        ImageView ivVolver = findViewById(R.id.ivVolver);

        // Dark scheme: the status bar, root layout and banner share one dark gray so they read as
        // a single surface.
        if (modo_noche) {
            // Clearing only the light-status-bar bit with & ~ keeps every other visibility flag
            // and switches the status bar icons to light ones for the dark background.
            view.setSystemUiVisibility(view.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            window.setStatusBarColor(Color.parseColor("#242527"));

            Todo.setBackgroundColor(Color.parseColor("#242527"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#242527"));

            // SRC_IN replaces the color of the icon's opaque pixels and keeps its shape, so the
            // back arrow follows the text tint.
            ivVolver.setColorFilter(Color.parseColor("#B3FFFFFF"), PorterDuff.Mode.SRC_IN);

            // The leading two hex digits are alpha: B3 is 179/255, about 70% opacity, for the
            // title, and 99 is 153/255, about 60%, for body text and subtitles.
            tvTitulo.setTextColor(Color.parseColor("#B3FFFFFF"));
            tvContenido1Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
            tvContenido2Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
            tvContenido3Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
            tvContenido4Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
            // The link views get a pale blue at about 60% opacity; cargarIdioma later reads this
            // color back for the mail address.
            tvEnlace1Terminos.setTextColor(Color.parseColor("#99C1D9F7"));
            tvEnlace2Terminos.setTextColor(Color.parseColor("#99C1D9F7"));
            tvEnlace3Terminos.setTextColor(Color.parseColor("#99C1D9F7"));
            tvEnlace4Terminos.setTextColor(Color.parseColor("#99C1D9F7"));
            tvSubtitulo1Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
            tvSubtitulo2Terminos.setTextColor(Color.parseColor("#99FFFFFF"));
        } else {
            // Light scheme: a near-white status bar and backgrounds with dark, semi-transparent
            // text.
            window.setStatusBarColor(Color.parseColor("#F1F1F1"));
            // Setting the light-status-bar bit with | keeps the other flags and turns the status
            // bar icons dark so they show on the pale bar.
            view.setSystemUiVisibility(view.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            getWindow().setStatusBarColor(Color.parseColor("#F1F1F1"));

            Todo.setBackgroundColor(Color.parseColor("#F1F1F1"));
            BannerPrincipal.setBackgroundColor(Color.parseColor("#F1F1F1"));

            // Same SRC_IN tint as the dark branch, in black at about 70% opacity.
            ivVolver.setColorFilter(Color.parseColor("#B3000000"), PorterDuff.Mode.SRC_IN);

            // Title and body use the same alpha levels as the dark branch, applied to black
            // instead of white.
            tvTitulo.setTextColor(Color.parseColor("#B3000000"));
            tvContenido1Terminos.setTextColor(Color.parseColor("#99000000"));
            tvContenido2Terminos.setTextColor(Color.parseColor("#99000000"));
            tvContenido3Terminos.setTextColor(Color.parseColor("#99000000"));
            tvContenido4Terminos.setTextColor(Color.parseColor("#99000000"));
            // In the light scheme the links use a dark blue at about 60% opacity; this is the
            // color the contact address inherits.
            tvEnlace1Terminos.setTextColor(Color.parseColor("#99343E65"));
            tvEnlace2Terminos.setTextColor(Color.parseColor("#99343E65"));
            tvEnlace3Terminos.setTextColor(Color.parseColor("#99343E65"));
            tvEnlace4Terminos.setTextColor(Color.parseColor("#99343E65"));
            tvSubtitulo1Terminos.setTextColor(Color.parseColor("#99000000"));
            tvSubtitulo2Terminos.setTextColor(Color.parseColor("#99000000"));
        }

        // OR-ing in UNDERLINE_TEXT_FLAG keeps the current paint flags, such as antialiasing, and
        // adds an underline so the views look like links in both schemes.
        tvEnlace1Terminos.setPaintFlags(tvEnlace1Terminos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEnlace2Terminos.setPaintFlags(tvEnlace1Terminos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEnlace3Terminos.setPaintFlags(tvEnlace1Terminos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        tvEnlace4Terminos.setPaintFlags(tvEnlace1Terminos.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
    }

    /**
     * Fills every text view in the stored language and prepares the clickable contact line. If no
     * language is stored it switches to language selection instead. Unknown codes leave the views
     * untouched.
     */
    private void cargarIdioma() {
        SharedPreferences pref = getSharedPreferences("settings", Context.MODE_PRIVATE);
        // An empty-string default stands for "no language chosen yet", so a missing key and an
        // explicitly empty value are handled the same way.
        idioma = pref.getString("idioma", "");

        if (idioma.equals("")) {
            Intent i = new Intent(this, IdiomaActivity.class);
            // Finishing this screen keeps it from staying behind the language chooser. The method
            // still runs on after this branch, but contacto stays null, so the check further down
            // ends it.
            finish();
            startActivity(i);
        } else if (idioma.equals("ESPANOL")) {
            tvTitulo.setText("Terminos y Condiciones");
            // The app name comes from the Spanish string resource, and blank lines ("\n\n")
            // separate the paragraphs inside one TextView.
            tvContenido1Terminos.setText("Estos términos y condiciones se aplican a la aplicación "
                    + getString(R.string.app_nameEsp) + " (de ahora en adelante, \"Aplicación\") para dispositivos móviles, creada por Apps Ejemplo "
                    + "(de ahora en adelante, \"Proveedor de Servicios\") como un servicio Freemium."
                    + "\n\n"
                    + "Al descargar o utilizar la Aplicación, acepta automáticamente los siguientes términos. Se recomienda encarecidamente que lean "
                    + "y comprendan antes de usar la Aplicación."
                    + "\n\n"
                    + "Está estrictamente prohibido copiar o modificar la Aplicación, cualquier parte de la Aplicación o nuestras marcas "
                    + "comerciales sin autorización. Cualquier intento de extraer el código fuente de la Aplicación, traducirla a otros "
                    + "idiomas o crear versiones derivadas no está permitido. Todas las marcas comerciales, derechos de autor, derechos de base "
                    + "de datos y otros derechos de propiedad intelectual relacionados con la Aplicación siguen siendo propiedad del Proveedor de Servicios."
                    + "\n\n"
                    + "El Proveedor de Servicios está comprometido a asegurar que la Aplicación sea lo más útil y eficiente posible. Por lo tanto, se reserva "
                    + "el derecho de modificar la Aplicación o cobrar por sus servicios en cualquier momento y por cualquier motivo. El Proveedor "
                    + "de Servicios asegura que cualquier cargo por la Aplicación o sus servicios será claramente comunicado."
                    + "\n\n"
                    + "La Aplicación almacena y procesa los datos proporcionados al Proveedor de Servicios con el fin de ofrecer el Servicio. "
                    + "Es su responsabilidad mantener la seguridad de su teléfono y el acceso a la Aplicación."
                    + "\n\n"
                    + "El Proveedor de Servicios recomienda encarecidamente no hacer jailbreak o root a su dispositivo, lo que implica eliminar las "
                    + "restricciones y limitaciones de software impuestas por el sistema operativo oficial del dispositivo. Tales acciones podrían "
                    + "exponer su teléfono a malwares, virus, programas maliciosos, comprometer las funciones de seguridad del dispositivo y podrían "
                    + "provocar que la Aplicación no funcione correctamente o que deje de funcionar por completo."
                    + "\n\n"
                    + "Tenga en cuenta que la Aplicación utiliza servicios de terceros que tienen sus propios Términos y Condiciones. A continuación "
                    + "se encuentran los enlaces a los Términos y Condiciones de los proveedores de servicios de terceros utilizados por la Aplicación:"
            );
            // The link labels are service names and are the same in all three branches; only the
            // surrounding text is translated.
            tvEnlace1Terminos.setText("Google Play Services");
            tvEnlace2Terminos.setText("AdMob");
            tvEnlace3Terminos.setText("Google Analytics for Firebase");
            tvEnlace4Terminos.setText("Firebase Crashlytics");

            // This block is shown below the four links and covers connectivity, data charges,
            // battery, third-party information, updates and termination.
            tvContenido2Terminos.setText("Tenga en cuenta que el Proveedor de Servicios no asume responsabilidades por ciertos aspectos. Algunas funciones de la Aplicación "
                    + "requieren una conexión a internet activa, que puede ser por Wi-Fi o proporcionada por tu proveedor de red móvil. El Proveedor de Servicios "
                    + "no puede ser responsable si la Aplicación no funciona a plena capacidad debido a la falta de acceso a Wi-Fi o si has agotado tu límite de datos."
                    + "\n\n"
                    + "Si estás utilizando la Aplicación fuera de una zona de Wi-Fi, tenga en cuenta que los términos de su acuerdo con el proveedor de red móvil "
                    + "aún se aplican. Como resultado, podría incurrir en cargos de su proveedor por el uso de datos durante la conexión a la Aplicación, "
                    + "u otros cargos de terceros. Al utilizar la Aplicación, acepta la responsabilidad por dichos cargos, incluidos los cargos por datos en roaming "
                    + "si usa la Aplicación fuera de su territorio de origen (es decir, región o país) sin desactivar el roaming de datos. Si no es el titular de "
                    + "la factura del dispositivo en el que está utilizando la Aplicación, se asume que ha obtenido permiso del titular de la factura."
                    + "\n\n"
                    + "De manera similar, el Proveedor de Servicios no puede asumir siempre la responsabilidad por el uso que se haga de la Aplicación. "
                    + "Por ejemplo, es su responsabilidad asegurarse de que el dispositivo se mantenga cargado. Si su dispositivo se queda sin batería y no "
                    + "puedes acceder al Servicio, el Proveedor de Servicios no puede ser considerado responsable."
                    + "\n\n"
                    + "En cuanto a la responsabilidad del Proveedor de Servicios por el uso de la Aplicación, es importante señalar que, aunque se esfuerza "
                    + "por asegurarse de que esté actualizada y sea precisa en todo momento, dependen de terceros para proporcionar la información que luego se pone "
                    + "a disposición. El Proveedor de Servicios no acepta responsabilidad alguna por cualquier pérdida, directa o indirecta, que experimente "
                    + "como resultado de confiar completamente en esta funcionalidad de la Aplicación."
                    + "\n\n"
                    + "El Proveedor de Servicios puede desear actualizar la Aplicación en algún momento. Actualmente, la Aplicación está disponible según "
                    + "los requisitos del sistema operativo (y para cualquier sistema adicional al que decidan extender la disponibilidad de la Aplicación). "
                    + "Es posible que los requisitos cambien, y necesitará descargar las actualizaciones si deseas seguir utilizando la Aplicación. El Proveedor "
                    + "de Servicios no garantiza que siempre actualizará la Aplicación para que sea relevante para usted y/o compatible con la versión particular "
                    + "del sistema operativo instalada en su dispositivo. Sin embargo, acepta siempre recibir las actualizaciones de la Aplicación cuando le sean ofrecidas."
                    + "\n\n"
                    + "El Proveedor de Servicios también puede decidir dejar de proporcionar la Aplicación y puede terminar su uso en cualquier momento sin previo "
                    + "aviso de termino. A menos que se informe lo contrario, al producirse la terminación: (a) los derechos y licencias que se le otorgaron en estos términos "
                    + "finalizarán; (b) deberá dejar de usar la Aplicación y (si es necesario) eliminarla de su dispositivo."
            );

            // The first subtitle heads the section about changes to the terms.
            tvSubtitulo1Terminos.setText("Cambios en estos Términos y Condiciones");

            tvContenido3Terminos.setText("El Proveedor de Servicios puede actualizar periódicamente sus Términos y Condiciones. Por lo tanto, se recomienda revisar esta página "
                    + "regularmente para ver si hay cambios. El Proveedor de Servicios notificará sobre cualquier cambio publicando los nuevos Términos y Condiciones en esta página."
                    + "\n\n" + "Estos términos y condiciones son efectivos a partir del 1 de Enero del 2022.");

            // The second subtitle heads the contact section, which is rendered in
            // tvContenido4Terminos.
            tvSubtitulo2Terminos.setText("Contacto");
            // The sentence is stored, not displayed yet. It must contain the contact address
            // verbatim, because the span code below finds it with indexOf.
            contacto = "Si tiene alguna pregunta o sugerencia sobre los Términos y Condiciones, no dude en contactar al Proveedor de Servicios por medio de un correo electronico a: "
                    + "contacto@apps-ejemplo.example" + ".";
            // These messages are read later, inside the link and mail click handlers.
            msgNavegador = "No se ha encontrado ningún navegador instalado";
            msgError = "No hay clientes de correo instaladas";
        } else if (idioma.equals("INGLES")) {
            tvTitulo.setText("Terms & Conditions");
            // The app name comes from the English string resource.
            tvContenido1Terminos.setText("These terms and conditions applies to the "
                    + getString(R.string.app_nameIng) + " app (hereby referred to as \"Application\") for mobile devices that was created "
                    + "by Apps Ejemplo (hereby referred to as \"Service Provider\") as a Freemium service.\n\nUpon downloading or utilizing the Application, you are automatically agreeing "
                    + "to the following terms. It is strongly advised that you thoroughly read and understand these terms prior to using the Application.\n\nUnauthorized "
                    + "copying, modification of the Application, any part of the Application, or our trademarks is strictly prohibited. Any attempts to extract the source "
                    + "code of the Application, translate the Application into other languages, or create derivative versions are not permitted. All trademarks, copyrights, "
                    + "database rights, and other intellectual property rights related to the Application remain the property of the Service Provider.\n\nThe Service Provider "
                    + "is dedicated to ensuring that the Application is as beneficial and efficient as possible. As such, they reserve the right to modify the Application or "
                    + "charge for their services at any time and for any reason. The Service Provider assures you that any charges for the Application or its services will be "
                    + "clearly communicated to you.\n\nThe Application stores and processes personal data that you have provided to the Service Provider in order to provide the "
                    + "Service. It is your responsibility to maintain the security of your phone and access to the Application.\n\nThe Service Provider strongly advise against jailbreaking "
                    + "or rooting your phone, which involves removing software restrictions and limitations imposed by the official operating system of your device. Such actions could "
                    + "expose your phone to malware, viruses, malicious programs, compromise your phone's security features, and may result in the Application not functioning correctly "
                    + "or at all.\n\nPlease note that the Application utilizes third-party services that have their own Terms and Conditions. Below are the links to the Terms and "
                    + "Conditions of the third-party service providers used by the Application:"
            );
            tvEnlace1Terminos.setText("Google Play Services");
            tvEnlace2Terminos.setText("AdMob");
            tvEnlace3Terminos.setText("Google Analytics for Firebase");
            tvEnlace4Terminos.setText("Firebase Crashlytics");

            tvContenido2Terminos.setText("Please be aware that the Service Provider does not assume responsibility for certain aspects. Some functions of the Application require "
                    + "an active internet connection, which can be Wi-Fi or provided by your mobile network provider. The Service Provider cannot be held responsible if the Application does "
                    + "not function at full capacity due to lack of access to Wi-Fi or if you have exhausted your data allowance.\n\nIf you are using the application outside of a Wi-Fi area, "
                    + "please be aware that your mobile network provider's agreement terms still apply. Consequently, you may incur charges from your mobile provider for data usage during the "
                    + "connection to the application, or other third-party charges. By using the application, you accept responsibility for any such charges, including roaming data charges if "
                    + "you use the application outside of your home territory (i.e., region or country) without disabling data roaming. If you are not the bill payer for the device on which "
                    + "you are using the application, they assume that you have obtained permission from the bill payer.\n\nSimilarly, the Service Provider cannot always assume responsibility "
                    + "for your usage of the application. For instance, it is your responsibility to ensure that your device remains charged. If your device runs out of battery and you are "
                    + "unable to access the Service, the Service Provider cannot be held responsible.\n\nIn terms of the Service Provider's responsibility for your use of the application, "
                    + "it is important to note that while they strive to ensure that it is updated and accurate at all times, they do rely on third parties to provide information to them so "
                    + "that they can make it available to you. The Service Provider accepts no liability for any loss, direct or indirect, that you experience as a result of relying entirely "
                    + "on this functionality of the application.\n\nThe Service Provider may wish to update the application at some point. The application is currently available as per the "
                    + "requirements for the operating system (and for any additional systems they decide to extend the availability of the application to) may change, and you will need to download "
                    + "the updates if you want to continue using the application. The Service Provider does not guarantee that it will always update the application so that it is relevant to you "
                    + "and/or compatible with the particular operating system version installed on your device. However, you agree to always accept updates to the application when offered to you.\n\n"
                    + "The Service Provider may also wish to cease providing the application and may terminate its use at any time without providing termination notice to you. Unless they inform "
                    + "you otherwise, upon any termination, (a) the rights and licenses granted to you in these terms will end; (b) you must cease using the application, and (if necessary) "
                    + "delete it from your device."
            );

            tvSubtitulo1Terminos.setText("Changes to These Terms & Conditions");

            tvContenido3Terminos.setText("The Service Provider may periodically update their Terms and Conditions. Therefore, you are advised to review this page regularly for any changes. "
                    + "The Service Provider will notify you of any changes by posting the new Terms and Conditions on this page.\n\nThese terms and conditions are effective as of 2022-01-01");

            // The English heading for the contact section.
            tvSubtitulo2Terminos.setText("Contact Us");
            // As in the other branches, the address is appended literally so the indexOf lookup
            // below can find it.
            contacto = "If you have any questions or suggestions about the Terms and Conditions, please do not hesitate to contact the Service Provider at "
                    + "contacto@apps-ejemplo.example" + ".";
            msgNavegador = "No installed browser found";
            msgError = "No mail clients installed!";
        } else if (idioma.equals("PORTUGUES")) {
            // Portuguese branch: it mirrors the other two and uses the Portuguese texts.
            tvTitulo.setText("Termos e Condições");
            // The app name comes from the Portuguese string resource.
            tvContenido1Terminos.setText("Estes termos e condições se aplicam ao aplicativo "
                    + getString(R.string.app_namePor) + " (doravante denominado \"Aplicativo\") para dispositivos móveis que foi criado pela Apps Ejemplo (doravante denominada \"Fornecedor de Serviços\") como um serviço Freemium."
                    + "\n\n"
                    + "Ao baixar ou usar o Aplicativo, você concorda automaticamente com os seguintes termos. É altamente recomendável que você leia e compreenda antes de usar o Aplicativo."
                    + "\n\n"
                    + "É estritamente proibido copiar ou modificar o Aplicativo, qualquer parte do Aplicativo ou nossas marcas registradas sem autorização. Não é permitida qualquer tentativa de extrair o código-fonte do Aplicativo, traduzi-lo para outros idiomas ou criar versões derivadas. Todas as marcas registradas, direitos autorais, direitos de banco de dados e outros direitos de propriedade intelectual relacionados ao Aplicativo permanecem propriedade do Fornecedor de Serviços."
                    + "\n\n"
                    + "O Fornecedor de Serviços está comprometido em garantir que o Aplicativo seja o mais útil e eficiente possível. Portanto, reserva-se o direito de modificar o Aplicativo ou cobrar pelos seus serviços a qualquer momento e por qualquer motivo. O Fornecedor de Serviços assegura que qualquer cobrança pelo Aplicativo ou seus serviços será claramente comunicada."
                    + "\n\n"
                    + "O Aplicativo armazena e processa os dados fornecidos ao Fornecedor de Serviços com o objetivo de oferecer o Serviço. É sua responsabilidade manter a segurança do seu telefone e o acesso ao Aplicativo."
                    + "\n\n"
                    + "O Fornecedor de Serviços recomenda fortemente que você não faça jailbreak ou root em seu dispositivo, o que implica remover as restrições e limitações de software impostas pelo sistema operacional oficial do dispositivo. Tais ações podem expor seu telefone a malwares, vírus, programas maliciosos, comprometer as funções de segurança do dispositivo e podem fazer com que o Aplicativo não funcione corretamente ou pare de funcionar completamente."
                    + "\n\n"
                    + "Observe que o Aplicativo utiliza serviços de terceiros que possuem seus próprios Termos e Condições. A seguir, estão os links para os Termos e Condições dos provedores de serviços de terceiros utilizados pelo Aplicativo:"
            );
            tvEnlace1Terminos.setText("Google Play Services");
            tvEnlace2Terminos.setText("AdMob");
            tvEnlace3Terminos.setText("Google Analytics for Firebase");
            tvEnlace4Terminos.setText("Firebase Crashlytics");

            tvContenido2Terminos.setText("Observe que o Fornecedor de Serviços não assume responsabilidades por certos aspectos. Algumas funções do Aplicativo exigem uma conexão ativa à internet, que pode ser por Wi-Fi ou fornecida pelo seu provedor de rede móvel. O Fornecedor de Serviços não pode ser responsabilizado se o Aplicativo não funcionar em plena capacidade devido à falta de acesso ao Wi-Fi ou se você tiver excedido seu limite de dados."
                    + "\n\n"
                    + "Se você estiver utilizando o Aplicativo fora de uma área de Wi-Fi, observe que os termos do seu acordo com o provedor de rede móvel ainda se aplicam. Como resultado, você pode incorrer em cobranças de seu provedor pelo uso de dados durante a conexão com o Aplicativo, ou outras cobranças de terceiros. Ao utilizar o Aplicativo, você aceita a responsabilidade por tais cobranças, incluindo cobranças por dados em roaming se utilizar o Aplicativo fora de seu território de origem (ou seja, região ou país) sem desativar o roaming de dados. Se você não for o titular da fatura do dispositivo em que está utilizando o Aplicativo, presume-se que você obteve permissão do titular da fatura."
                    + "\n\n"
                    + "Da mesma forma, o Fornecedor de Serviços não pode assumir a responsabilidade pelo uso que você fizer do Aplicativo. Por exemplo, é sua responsabilidade garantir que o dispositivo esteja carregado. Se seu dispositivo ficar sem bateria e você não puder acessar o Serviço, o Fornecedor de Serviços não poderá ser considerado responsável."
                    + "\n\n"
                    + "Em relação à responsabilidade do Fornecedor de Serviços pelo uso do Aplicativo, é importante observar que, embora se esforce para garantir que esteja atualizado e preciso em todos os momentos, depende de terceiros para fornecer as informações que são disponibilizadas. O Fornecedor de Serviços não aceita qualquer responsabilidade por qualquer perda, direta ou indireta, que você experimente como resultado de confiar totalmente nessa funcionalidade do Aplicativo."
                    + "\n\n"
                    + "O Fornecedor de Serviços pode desejar atualizar o Aplicativo em algum momento. Atualmente, o Aplicativo está disponível de acordo com os requisitos do sistema operacional (e para qualquer sistema adicional ao qual decidam estender a disponibilidade do Aplicativo). É possível que os requisitos mudem, e você precisará baixar as atualizações se desejar continuar utilizando o Aplicativo. O Fornecedor de Serviços não garante que sempre atualizará o Aplicativo para que ele seja relevante para você e/ou compatível com a versão específica do sistema operacional instalada em seu dispositivo. No entanto, você concorda em sempre receber as atualizações do Aplicativo quando elas forem oferecidas."
                    + "\n\n"
                    + "O Fornecedor de Serviços também pode decidir deixar de fornecer o Aplicativo e pode encerrar seu uso a qualquer momento, sem aviso prévio de término. A menos que seja informado o contrário, ao ocorrer a rescisão: (a) os direitos e licenças que foram concedidos a você nestes termos terminarão; (b) você deverá parar de usar o Aplicativo e (se necessário) removê-lo de seu dispositivo."
            );

            tvSubtitulo1Terminos.setText("Alterações nestes Termos e Condições");

            tvContenido3Terminos.setText("O Fornecedor de Serviços pode atualizar periodicamente seus Termos e Condições. Portanto, recomenda-se revisar esta página regularmente para verificar se há mudanças. O Fornecedor de Serviços notificará sobre qualquer alteração publicando os novos Termos e Condições nesta página."
                    + "\n\n"
                    + "Estes termos e condições são efetivos a partir de 1º de janeiro de 2022.");

            // The Portuguese heading for the contact section.
            tvSubtitulo2Terminos.setText("Contato");
            // The address again appears verbatim inside the sentence so it can be turned into a
            // link.
            contacto = "Se você tiver alguma dúvida ou sugestão sobre os Termos e Condições, não hesite em entrar em contato com o Fornecedor de Serviços por meio de um e-mail para: "
                    + "contacto@apps-ejemplo.example" + ".";
            msgNavegador = "Nenhum navegador instalado encontrado";
            msgError = "Não há clientes de e-mail instalados";
        }

        // No language text was loaded (e.g. redirected to language selection)
        if (contacto == null) {
            // A code other than the three handled ones also reaches this return, leaving the text
            // views as the layout defines them and no clickable address.
            return;
        }

        // A SpannableString is needed so that styling and click behavior can be attached to just
        // the address within the sentence.
        SpannableString spannableString = new SpannableString(contacto);
        // Every language branch appends the address, so the lookup finds a real position. For
        // example, a 150-character lead-in gives a start of 150, and adding the 29-character
        // address gives an end of 179.
        int indexOfEmail = contacto.indexOf("contacto@apps-ejemplo.example");
        int endIndexOfEmail = indexOfEmail + "contacto@apps-ejemplo.example".length();
        // Tapping the address tries to start a mail app with the address already filled in.
        ClickableSpan clickableSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                try {
                    // ACTION_SENDTO with a mailto URI limits the candidate apps to those that
                    // handle email addresses.
                    Intent intent = new Intent(Intent.ACTION_SENDTO);
                    intent.setData(Uri.parse("mailto:" + "contacto@apps-ejemplo.example"));
                    // Wrapping the intent in a chooser lets the user pick among several mail apps
                    // each time.
                    startActivity(Intent.createChooser(intent, "Enviar correo con..."));
                } catch (Exception e) {
                    e.printStackTrace();
                    // Without a mail app the user gets the localized msgError toast instead of a
                    // crash, shown for the long duration.
                    Toast.makeText(TerminosActivity.this, msgError, Toast.LENGTH_LONG).show();
                }
            }
        };
        // EXCLUSIVE_EXCLUSIVE covers the range from start up to, but not including, the end, so
        // the trailing period after the address stays plain text.
        spannableString.setSpan(clickableSpan, indexOfEmail, endIndexOfEmail, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A ClickableSpan only receives taps when the TextView uses LinkMovementMethod; without
        // this line the address would look like a link but do nothing.
        tvContenido4Terminos.setMovementMethod(LinkMovementMethod.getInstance());
        // The color is copied from the first link view, which cargarTema has already themed, so
        // the address matches the links in both dark and light mode.
        spannableString.setSpan(new ForegroundColorSpan(tvEnlace1Terminos.getTextColors().getDefaultColor()), indexOfEmail, endIndexOfEmail, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The underline matches the paint-flag underline on the four link views.
        spannableString.setSpan(new UnderlineSpan(), indexOfEmail, endIndexOfEmail, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The text is set only after all three spans are attached, so the view shows the finished
        // styled sentence.
        tvContenido4Terminos.setText(spannableString);
    }
}
