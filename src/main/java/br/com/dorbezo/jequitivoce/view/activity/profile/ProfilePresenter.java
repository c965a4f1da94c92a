/*
 * Coordinates the profile screen between its view and a ProfileModel. User actions arrive here;
 * the presenter shows progress on the view, starts model or image work, and results come back
 * through callbacks that update the view. The model is built with this presenter as its
 * OnLoginFinishedCallback, so the model can report back through this presenter's methods.
 * Logged-in data is read from and written to the shared Sessao singleton. onDestroy clears the
 * view, and the callbacks check for null so that late results are dropped once the screen is gone.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile;

import android.content.Context;

import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Consultor;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.CompressAndFixRotateImageTask;
import br.com.dorbezo.jequitivoce.util.ImageUtil;
import br.com.dorbezo.jequitivoce.util.UtilComum;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfileModel;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfilePresenter;
import br.com.dorbezo.jequitivoce.view.activity.profile.interfaces.IProfileView;

import java.lang.ref.WeakReference;
import java.text.DecimalFormat;

public class ProfilePresenter implements IProfilePresenter, IProfileModel.OnLoginFinishedCallback {

    private IProfileView view;
    private IProfileModel model;
    /**
     * Weak reference to the same object as view, used where a Context is needed. Holding the
     * presenter therefore does not by itself keep the activity alive.
     */
    private WeakReference<ProfileActivity> context;

    public ProfilePresenter(IProfileView view) {
        this.view = view;
        this.model = new ProfileModel(this);
        // The cast requires view to be a ProfileActivity; any other IProfileView implementation
        // throws ClassCastException here.
        this.context = new WeakReference<>((ProfileActivity) this.view);
    }

    @Override
    public Context getContext() {
        // Returns null after onDestroy, since view is cleared there.
        return (Context) view;
    }

    @Override
    public void getResult(Long atividade, int inicio, Long receita, Long ativas, int regiao) {
        // Without a connection nothing happens: no loader is shown and no request is made.
        if (UtilComum.hasInternet(context.get())) {
            view.showLoad();
            model.calculateEarning(atividade, inicio, receita, ativas, regiao);
        }
    }

    @Override
    public void onLogoutClick() {
        view.showOnLogoutConfirm();
    }

    @Override
    public void onTakeProfilePictureFromCamera() {

        // The view is used here without a null check, so this must be called while the screen is
        // attached.
        this.view.showProgess();
        // The camera output path is given as both paths, whereas the library variant puts the
        // picked file first. The upload reads the second path once the task finishes.
        CompressAndFixRotateImageTask compressAndFixRotateImageTask = new CompressAndFixRotateImageTask(
                ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getAbsolutePath(),
                ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getAbsolutePath(),
                new CompressAndFixRotateImageTask.AsyncResponse() {
                    @Override
                    public void processFinish() {
                        // Runs only after the task reports success, so the upload starts after
                        // processing. It uploads for the consultor held in the session.
                        model.saveProfilePicure(Sessao.getInstance().getConsultor(), ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getAbsolutePath(), new IProfileModel.onSaveProfilePictureCallback() {
                            @Override
                            public void onSuccess(String url) {
                                if (view != null) {
                                    view.hideProgress();
                                    // The upload path passes true here, while the start-up load in
                                    // getUrlProfilePicture passes false.
                                    view.loadProfilePicture(url, true);
                                }
                                Sessao.getInstance().getProfilePicture();
                            }

                            @Override
                            public void onError(String message) {
                                if (view != null) {
                                    view.hideProgress();
                                    view.showMessage(message, "OK", "Aviso");
                                }
                            }
                        });
                    }

                    @Override
                    public void processError(String message) {
                        // Task failures and upload failures end the same way: progress is hidden
                        // and the message is shown with "OK" as the type and "Aviso" as the title.
                        if (view != null) {
                            view.hideProgress();
                            view.showMessage(message, "OK", "Aviso");
                        }
                    }
                });
        compressAndFixRotateImageTask.execute();
    }

    @Override
    public void onTakeProfilePictureFromLibary(String filePath) {

        this.view.showProgess();
        // Same flow as the camera variant, except that the picked file is given first. The result
        // path and the path the upload reads are both the camera output path.
        CompressAndFixRotateImageTask compressAndFixRotateImageTask = new CompressAndFixRotateImageTask(filePath,
                ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getAbsolutePath(),
                new CompressAndFixRotateImageTask.AsyncResponse() {
                    @Override
                    public void processFinish() {
                        model.saveProfilePicure(Sessao.getInstance().getConsultor(), ImageUtil.getOutputMediaFileForCamera(ImageUtil.MEDIA_TYPE_IMAGE).getAbsolutePath(), new IProfileModel.onSaveProfilePictureCallback() {
                            @Override
                            public void onSuccess(String url) {
                                if (view != null) {
                                    view.hideProgress();
                                    view.loadProfilePicture(url, true);
                                }
                                Sessao.getInstance().getProfilePicture();
                            }

                            @Override
                            public void onError(String message) {
                                if (view != null) {
                                    view.hideProgress();
                                    view.showMessage(message, "OK", "Aviso");
                                }
                            }
                        });
                    }

                    @Override
                    public void processError(String message) {
                        if (view != null) {
                            view.hideProgress();
                            view.showMessage(message, "OK", "Aviso");
                        }
                    }
                });
        compressAndFixRotateImageTask.execute();
    }

    @Override
    public void getUrlProfilePicture() {
        model.getUrlProfilePicture(Sessao.getInstance().getConsultor(), new IProfileModel.onGetUrlPictureCallback() {
            @Override
            public void onSuccess(String url) {
                if (view != null)
                    view.loadProfilePicture(url, false);
            }

            @Override
            public void onError(String message) {
                // On failure an empty url is passed, so the view still receives a
                // loadProfilePicture call.
                if (view != null)
                    view.loadProfilePicture("", false);
            }
        });
    }

    @Override
    public void sucessRecycle(Consultor[] consultors) {
        if (view != null) {
            view.loadRecycle(consultors);
        }
    }

    @Override
    public void load() {
        if (view != null) {
            view.bindView(model.getConsultor());
        }
        // When the session consultor already holds a team, it goes straight to sucessRecycle.
        // Otherwise it is requested from the model with the consultor's tokenGera.
        if (Sessao.getInstance().getConsultor().getTeam() == null) {
            model.getTeam(Sessao.getInstance().getConsultor().getTokenGera());
        } else {
            sucessRecycle(Sessao.getInstance().getConsultor().getTeam());
        }
        getUrlProfilePicture();
    }

    @Override
    public void updateContactTokenLocal(String token) {
        // The token is saved only while the screen is attached. It changes the session consultor
        // in place and then persists that consultor through ConsultorRepositorio.
        if (view != null) {
            ConsultorRepositorio consultorRepositorio = new ConsultorRepositorio(context.get());
            Consultor consultor = Sessao.getInstance().getConsultor();
            consultor.setTokenGera(token);
            consultorRepositorio.update(consultor);
        }
    }


    @Override
    public void onDestroy() {
        // After this, every callback that checks view skips its UI work.
        view = null;
    }

    @Override
    public void onSaveLocalFailed(String error, String title) {

    }

    @Override
    public void onSucess(Consultor c) {

    }

    @Override
    public void setValues(String response) {
        // value and formated keep their defaults when parsing fails, so a non-numeric response
        // sets an empty string on the view.
        Double value = 0D;
        String formated = "";
        try {
            value = Double.parseDouble(response);

            // "#.00" always gives two decimals and no grouping, using the default locale's decimal
            // separator. For example, "1234.5" becomes 1234.50, and "0.5" becomes .50 because the
            // integer part is optional.
            DecimalFormat df = new DecimalFormat("#.00");
            formated = (df.format(value));
        } catch (Exception e) {
        }

        if (view != null) {
            view.setValue(formated);
            view.hideProgress();
        }
    }
}
