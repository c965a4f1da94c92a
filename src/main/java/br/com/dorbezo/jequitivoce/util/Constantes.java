/*
 * Application-wide settings as static fields: the database file name and a preference key, base
 * URLs of each back end, all built on SERVIDOR, endpoint names and app credentials, PubNub keys
 * and origin, Firebase locations, and side menu positions. Most are compile-time constants. The
 * first three are plain mutable statics.
 */
package br.com.dorbezo.jequitivoce.util;

public class Constantes {

    /******** APP ********/
    public static String APP_NAME = "";
    /**
     * Unlike the rest, these are not final and start empty, so they can be assigned at run time.
     */
    public static String APP_VERSION = "";
    public static String TELA_VOLTAR = "";

    /**
     * File name of the local SQLite database.
     */
    public static final String DB_JQVC = "jqvc.db";
    /**
     * Key name under which the last sellers sync time is stored.
     */
    public static final String LAST_TIME_SELLERS_SYNC = "lastTimeSync";

    /******** BACK ENDS (the stand-in back end on this machine) ********/
    public static final String SERVIDOR = "http://127.0.0.1:8089/";

    // web service JSON DorbeZo (360)
    public static final String URL = SERVIDOR + "dorbezo/";
    public static final String METHOD_CONSULTA_CONTATO_DORBEZO = "ConsultaContatoDorbeZo";
    public static final String VALIDA_SMS = "VerificaChave";
    public static final String IDC = "1";
    public static final int ID_GRUPO = 1;

    // web service BAU
    public static final String URL_BAU = SERVIDOR + "bau/";
    public static final String RECUPERARSENHA_JEQUITI = "RecuperarSenha";

    // Jequiti Você
    public static final String URL_JQVC = SERVIDOR + "jqvc/";
    /**
     * App-level credentials that Autenticar.getTokenJQVC posts with the password grant.
     */
    public static final String JQVC_USERNAME = "app.jequitivoce";
    public static final String JQVC_PASSWORD = "jqvc@app";
    /**
     * Path pieces joined with a consultant identifier to form JQVC registration paths.
     */
    public static final String CADASTRO_JQVC = "consultor/";
    public static final String CONSULTOR_JQVC = "/cadastro";

    // Gera
    public static final String URL_GERA = SERVIDOR + "gera/";
    public static final String URL_GERA_TOKEN = URL_GERA + "token";
    public static final String URL_GERA_VITRINE = SERVIDOR + "geravitrine/";
    public static final String URL_IMAGENS = SERVIDOR + "imagens/";

    // IdeaCRM, ViaCEP, Google Sheets, site
    public static final String URL_IDEA_CRM = SERVIDOR + "ideacrm/";
    /**
     * The bare server root, with no sub-path added.
     */
    public static final String URL_VIA_CEP = SERVIDOR;
    public static final String URL_GOOGLE_SHEETS = SERVIDOR + "sheets/";
    public static final String GOOGLE_SHEETS_ID = "calculadora-ganhos";
    public static final String URL_SITE = SERVIDOR + "site/";
    public static final String URL_BLOG = SERVIDOR + "blog/";
    public static final String URL_CENTRAL_AJUDA = SERVIDOR + "ajuda/";

    /******** PUBNUB ********/
    public static final String PUB_NUB_SUBSCRIBE_KEY = "sub-c-jequitivoce";
    public static final String PUB_NUB_PUBLISH_KEY = "pub-c-jequitivoce";
    /**
     * Host and port only, with no scheme.
     */
    public static final String PUB_NUB_ORIGIN = "127.0.0.1:8089";
    public static final boolean PUB_NUB_SECURE = false;

    /******** FIREBASE ********/
    public static final String FIREBASE_DATABASE_URL = "https://jequitivoce.firebaseio.com";
    /**
     * Storage bucket root; users/ is the folder under it, and jqvc_ is the image name prefix.
     */
    public static final String FIREBASE_STORAGE_URL = "gs://jequitivoce.appspot.com/";
    public static final String FIREBASE_STORAGE_USERS_FOLDER = "users/";
    public static final String IMAGE_IDENTIFIER = "jqvc_";

    /******** MENU LATERAL (posicoes dos itens) ********/
    public static final int BLOG = 0;
    /**
     * Zero-based positions, from BLOG at 0 to SOBRE at 4, that must match the order of the side
     * menu items.
     */
    public static final int TIMELINE = 1;
    public static final int CENTRAL_AJUDA = 2;
    public static final int CENTRAL_NOTIFICACAO = 3;
    public static final int SOBRE = 4;
}
