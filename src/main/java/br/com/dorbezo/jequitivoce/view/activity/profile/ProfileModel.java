/*
 * Model behind the profile screen. It reads the team from the local consultant repository and
 * attaches it to the session consultant. It asks a Google Sheets endpoint to compute earnings from
 * form values. It uploads or locates the consultant's profile picture in Firebase Storage. Results
 * return asynchronously, through the listener given at construction or the callback passed to each
 * call; the Retrofit and Firebase calls return before their results arrive.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile;

import android.net.Uri;

import br.com.dorbezo.jequitivoce.api.googleSheets.GoogleSheetsApi;
import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.Constantes;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfileModel;

import com.google.firebase.storage.FirebaseStorage;
import com.google.firebase.storage.StorageReference;
import com.google.gson.JsonElement;

import java.io.File;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ProfileModel implements IProfileModel {

    /**
     * Supplies the Context for the repository and receives the team, the earnings text and local
     * failure messages.
     */
    private IProfileModel.OnLoginFinishedCallback listener;

    public ProfileModel(IProfileModel.OnLoginFinishedCallback listener) {
        this.listener = listener;
    }

    // A equipe sao as consultoras gravadas no banco local na sincronizacao
    @Override
    public void getTeam(String tokenGera) {
        try {
            Consultor[] team = new ConsultorRepositorio(listener.getContext()).getConsultor("consultor");
            // The team is stored on the session consultant before it is reported, so later
            // getConsultor() calls see it attached.
            getConsultor().setTeam(team);
            listener.sucessRecycle(team);
        } catch (Exception e) {
            // Any exception from the repository or the session is reported as a local failure,
            // with its message and the "Aviso" title.
            listener.onSaveLocalFailed(e.getMessage(), "Aviso");
        }
    }

    @Override
    public void calculateEarning(Long atividade, int inicio, Long receita, Long ativas, int regiao) {
        // The activity value is sent as a percentage string, so 15 becomes "15%"; the other values
        // go as given, along with the sheet id.
        GoogleSheetsApi.getClient()
                .calculateEarning(atividade + "%", inicio, receita, ativas, regiao, Constantes.GOOGLE_SHEETS_ID)
                .enqueue(new Callback<JsonElement>() {
                    @Override
                    public void onResponse(Call<JsonElement> call, Response<JsonElement> response) {
                        // A non-successful HTTP status, like a network failure, shows "-"; a
                        // success passes the JSON body as text.
                        listener.setValues(response.isSuccessful() ? response.body().toString() : "-");
                    }

                    @Override
                    public void onFailure(Call<JsonElement> call, Throwable t) {
                        listener.setValues("-");
                    }
                });
    }

    @Override
    public void saveProfilePicure(Consultor consultant, String imagePath, onSaveProfilePictureCallback callback) {
        // The download URL is requested only after putFile succeeds; a failure in either step
        // sends its message to the same callback.
        final StorageReference ref = FirebaseStorage.getInstance().getReferenceFromUrl(uriProfileImage(consultant));
        ref.putFile(Uri.fromFile(new File(imagePath)))
                .addOnSuccessListener(taskSnapshot -> ref.getDownloadUrl()
                        .addOnSuccessListener(uri -> callback.onSuccess(uri.toString()))
                        .addOnFailureListener(e -> callback.onError(e.getMessage())))
                .addOnFailureListener(e -> callback.onError(e.getMessage()));
    }

    @Override
    public void getUrlProfilePicture(Consultor consultant, onGetUrlPictureCallback callback) {
        FirebaseStorage.getInstance()
                .getReferenceFromUrl(uriProfileImage(consultant))
                .getDownloadUrl()
                .addOnSuccessListener(uri -> callback.onSuccess(uri.toString()))
                .addOnFailureListener(e -> callback.onError(e.getMessage()));
    }

    @Override
    public Consultor getConsultor() {
        return Sessao.getInstance().getConsultor();
    }

    /**
     * A consultant with code 123 maps to storage URL + users folder + image identifier +
     * "123.jpg"; upload and lookup both build the path here, so they refer to the same object.
     */
    private String uriProfileImage(Consultor consultor) {
        return Constantes.FIREBASE_STORAGE_URL + Constantes.FIREBASE_STORAGE_USERS_FOLDER
                + Constantes.IMAGE_IDENTIFIER + consultor.getCodeJequiti() + ".jpg";
    }
}
