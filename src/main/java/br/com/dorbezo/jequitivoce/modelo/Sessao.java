/*
 * Process-wide singleton that holds the logged-in session: consultant, seller, current order, past
 * cycles and tokens. The access and refresh tokens are cached in fields and also saved in the
 * default SharedPreferences. Their getters load them back from preferences when the field is null.
 * getProfilePicture resolves a Firebase Storage download URL and pushes it through a
 * PublishSubject, so a caller must subscribe to onProfilePictureChanged before asking. clear()
 * deletes local database rows, releases the cart, removes the stored token keys and nulls the
 * session fields.
 */
package br.com.dorbezo.jequitivoce.modelo;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.api.gera.model.Cycle;
import br.com.dorbezo.jequitivoce.api.gera.model.seller.Seller;
import br.com.dorbezo.jequitivoce.database.repositorio.CarrinhoRepositorio;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.database.repositorio.MensagemRepositorio;
import br.com.dorbezo.jequitivoce.util.Constantes;

import com.google.firebase.storage.FirebaseStorage;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;

import java.util.List;

public class Sessao {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static Sessao instance;
    private String accessToken;


    private Consultor consultor;

    /**
     * A PublishSubject replays nothing, so subscribers get only the URLs emitted after they
     * subscribe.
     */
    final PublishSubject<String> subjectProfilePicture = PublishSubject.create();
    private br.com.dorbezo.jequitivoce.api.gera.model.order.Order currentOrder;

    private String refreshToken;

    private Seller seller;
    /**
     * Index 0 is taken as the previous cycle by getPreviousCycleNumber and removePreviousCycle.
     */
    private List<Cycle> oldCycles;

    public Seller getSeller() {
        return seller;
    }

    public void setSeller(Seller seller) {
        this.seller = seller;
    }

    /**
     * Requires oldCycles to be set and non-empty; otherwise the call throws.
     */
    public int getPreviousCycleNumber() {
        return oldCycles.get(0).getNumber();
    }

    /**
     * Drops the head so the next getPreviousCycleNumber returns the following entry. For example,
     * cycle numbers [12, 11] become [11], and the call then returns 11. An empty list is left as
     * is.
     */
    public void removePreviousCycle() {
        if (!oldCycles.isEmpty()) {
            oldCycles.remove(0);
        }
    }

    public List<Cycle> getOldCycles() {
        return oldCycles;
    }

    public void setOldCycles(List<Cycle> oldCycles) {
        this.oldCycles = oldCycles;
    }

    /**
     * Kept only in memory, never written to preferences.
     */
    private String accessTokenJQVC;

    public static  Sessao getInstance() {

        if (instance == null) {
            instance = new Sessao();
        }

        return instance;
    }

    public Consultor getConsultor() {
        return consultor;
    }

    public void setConsultor(Consultor consultor) {
        this.consultor = consultor;
    }

    /**
     * Subscribers receive each profile-picture URL that getProfilePicture or getOldProfilePicture
     * resolves.
     */
    public Observable<String> onProfilePictureChanged() {
        return subjectProfilePicture;
    }

    /**
     * Fallback lookup, with the path built from the consultant's id. On success the download URL
     * is emitted; on failure nothing is emitted and no error reaches subscribers.
     */
    public void getOldProfilePicture() {
        String url = Constantes.FIREBASE_STORAGE_URL + Constantes.FIREBASE_STORAGE_USERS_FOLDER + (Sessao.getInstance()
                .getConsultor()
                .getId()) + ".jpg";
        FirebaseStorage.getInstance()
                .getReferenceFromUrl(url)
                .getDownloadUrl()
                .addOnSuccessListener(uri -> subjectProfilePicture.onNext(uri.toString()))
                .addOnFailureListener(e -> {
                });
    }

    /**
     * Primary lookup, with the path built from IMAGE_IDENTIFIER and the consultant's code. If it
     * fails, getOldProfilePicture is tried. A consultant must already be set, or building the URL
     * throws.
     */
    public void getProfilePicture() {

        String url = Constantes.FIREBASE_STORAGE_URL + Constantes.FIREBASE_STORAGE_USERS_FOLDER + Constantes.IMAGE_IDENTIFIER + (Sessao.getInstance()
                .getConsultor()
                .getCodeJequiti()) + ".jpg";

        FirebaseStorage.getInstance()
                .getReferenceFromUrl(url)
                .getDownloadUrl()
                .addOnSuccessListener(uri -> subjectProfilePicture.onNext(uri.toString()))
                .addOnFailureListener(e -> getOldProfilePicture());

    }


    /**
     * Reads preferences only while the field is null. If the key is absent, null is returned and
     * preferences are read again on the next call.
     */
    public String getRefreshToken() {
        if (refreshToken == null) {
            refreshToken = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("refreshToken", null);
        }
        return refreshToken;
    }

    /**
     * The field is set first so the getter sees the new value at once. apply() writes to
     * preferences in the background.
     */
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putString("refreshToken", refreshToken).apply();
    }

    public String getAccessToken() {
        if (accessToken == null) {
            accessToken = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).getString("accessToken", null);
        }
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
        PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit().putString("accessToken", accessToken).apply();
    }


    /**
     * The consultant must still be set, because its id selects the row to delete. That is why the
     * fields are nulled only at the end.
     */
    public void clear() {

        ConsultorRepositorio consultorRepositorio = new ConsultorRepositorio(MyApplication.getContext());
        CarrinhoRepositorio carrinhoRepositorio = new CarrinhoRepositorio(MyApplication.getContext());
        consultorRepositorio.delete(getInstance().getConsultor().getId());
        new MensagemRepositorio(MyApplication.getContext()).deleteAll();
        carrinhoRepositorio.deleteAll();
        Cart2.getInstance().release();

        SharedPreferences.Editor defaultSharedPreferencesEditor = PreferenceManager.getDefaultSharedPreferences(MyApplication.getContext()).edit();
        // Each apply() commits the removals queued on this one editor so far.
        defaultSharedPreferencesEditor.remove("accessToken").apply();
        defaultSharedPreferencesEditor.remove("refreshToken").apply();
        defaultSharedPreferencesEditor.remove(Constantes.LAST_TIME_SELLERS_SYNC).apply();
        // With the fields null and the keys removed, getAccessToken and getRefreshToken now return
        // null instead of stale values.
        this.accessToken = null;
        this.refreshToken = null;
        this.consultor = null;



    }

    public String getAccessTokenJQVC() {
        return accessTokenJQVC;
    }

    public void setAccessTokenJQVC(String accessTokenJQVC) {
        this.accessTokenJQVC = accessTokenJQVC;
    }

    public br.com.dorbezo.jequitivoce.api.gera.model.order.Order getCurrentOrder() {
        return currentOrder;
    }

    public void setCurrentOrder(br.com.dorbezo.jequitivoce.api.gera.model.order.Order currentOrder) {
        this.currentOrder = currentOrder;
    }
}
