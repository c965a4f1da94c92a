/*
 * Drives the profile screen end to end under Robolectric: logging in, reading the team list,
 * changing the picture from the gallery or the camera, running the earnings calculator, logging
 * out and editing contact data. The helpers perfil, dialogo, foto and escolheFoto are shared by
 * the tests. escolheFoto expects the profile to be on screen and returns the intent the app
 * started for a result, which a test then answers with shadowOf(perfil).receiveResult. Picture
 * changes are observed through Sessao's onProfilePictureChanged stream, so each such test
 * subscribes before delivering the result. Two tests destroy the screen mid-work and require the
 * picture to still reach the session afterwards.
 */
package br.com.dorbezo.jequitivoce;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import br.com.dorbezo.jequitivoce.database.repositorio.ConsultorRepositorio;
import br.com.dorbezo.jequitivoce.modelo.Sessao;
import br.com.dorbezo.jequitivoce.util.ImageUtil;
import br.com.dorbezo.jequitivoce.view.activity.login.LoginActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.ProfileActivity;
import br.com.dorbezo.jequitivoce.view.activity.profile.detail.DetailProfileActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import standin.Dados;
import standin.ServidorStandIn;

import static br.com.dorbezo.jequitivoce.Telas.clica;
import static br.com.dorbezo.jequitivoce.Telas.digita;
import static br.com.dorbezo.jequitivoce.Telas.esperaAte;
import static br.com.dorbezo.jequitivoce.Telas.textos;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppTestRunner.class)
public class PerfilTest {

    // logs in and opens the profile from the main toolbar's picture
    private static ProfileActivity perfil(String cpf, String senha) {
        // Telas.entra returns the main screen, and the tap on its toolbar picture starts
        // ProfileActivity; Telas.segue hands back that started screen, hence the cast.
        Activity main = Telas.entra(cpf, senha);
        clica(main, R.id.logo_user);
        return (ProfileActivity) Telas.segue();
    }

    private static Dialog dialogo() {
        // Only the most recently shown dialog is returned, so callers read it right after the tap
        // that opened it.
        return ShadowDialog.getLatestDialog();
    }

    // a blank photo of that size, as a JPEG in the file
    private static void foto(File arquivo, int largura, int altura) throws IOException {
        try (FileOutputStream out = new FileOutputStream(arquivo)) {
            // The pixels are all blank and only the size matters. JPEG is needed because the
            // gallery test writes an EXIF orientation tag into this file.
            Bitmap.createBitmap(largura, altura, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    // taps the picture and picks an option of its dialog (0: camera, 1: gallery); returns what it asks the system for
    private static Intent escolheFoto(ProfileActivity perfil, int opcao) {
        clica(perfil, R.id.imageAvatar);
        // The avatar tap must show an AlertDialog whose list holds the options; the cast fails
        // otherwise.
        ListView opcoes = ((AlertDialog) dialogo()).getListView();
        // The row view is taken from the adapter so the click carries a view for that position, as
        // a user tap would.
        opcoes.performItemClick(opcoes.getAdapter().getView(opcao, null, opcoes), opcao, opcao);
        // getNextStartedActivityForResult also takes the entry off the queue, so a second call to
        // escolheFoto returns the second request.
        return shadowOf(perfil).getNextStartedActivityForResult().intent;
    }

    @Test
    public void perfilMostraDadosEquipeETrocaAFotoPelaGaleria() throws Exception {
        Activity main = Telas.entra("529.982.247-25", "lider123");
        clica(main, R.id.logo_user);
        ProfileActivity perfil = (ProfileActivity) Telas.segue();
        List<String> textos = textos(perfil);
        // Both the leader's own lines and her team members' names must be on the screen after
        // login.
        assertTrue(textos.contains("Maria Líder"));
        assertTrue(textos.contains("Líder - Código 900"));
        assertTrue(textos.contains("Ana Souza"));
        assertTrue(textos.contains("Beatriz Lima"));

        // a 2400x1200 photo taken sideways (EXIF: rotate 90)
        File foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.jpg");
        foto(foto, 2400, 1200);
        // The tag is added after compressing, because Bitmap.compress writes no orientation. With
        // ROTATE_90 the upright picture is 1200 wide and 2400 tall.
        ExifInterface exif = new ExifInterface(foto.getAbsolutePath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        List<String> fotosNaToolbar = new CopyOnWriteArrayList<>();
        // A thread-safe list is used because the stream may emit on a thread other than the one
        // whose waits poll the list.
        Sessao.getInstance().onProfilePictureChanged().subscribe(fotosNaToolbar::add);

        ImageView naToolbar = main.findViewById(R.id.logo_user);
        // The old drawable is kept for an identity check: the last assertion passes only once the
        // toolbar holds a new drawable object.
        Drawable naToolbarAntes = naToolbar.getDrawable();

        Intent galeria = escolheFoto(perfil, 1);
        // Option 1 must start an ACTION_PICK request. The result handed back carries the file URI
        // as its data, as a gallery would.
        assertEquals(Intent.ACTION_PICK, galeria.getAction());
        shadowOf(perfil).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));

        // compressed, turned upright and uploaded to the storage under the app's identifier, then sent to the main toolbar
        File enviada = new File(System.getProperty("java.io.tmpdir"), "firebase-storage/jequitivoce.appspot.com/users/jqvc_900.jpg");
        // The upload runs asynchronously, so the stored file is read only after the stream has
        // emitted.
        assertTrue(esperaAte(() -> !fotosNaToolbar.isEmpty()));
        BitmapFactory.Options tamanho = new BitmapFactory.Options();
        // inJustDecodeBounds makes decodeFile fill only outWidth and outHeight, without decoding
        // pixels.
        tamanho.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(enviada.getAbsolutePath(), tamanho);
        // Traced: 2400x1200 turned by 90 becomes 1200x2400, which at half size is 600x1200.
        // Without the rotation the result would be 1200x600, so this also proves the turn came
        // before scaling.
        assertEquals(600, tamanho.outWidth);
        assertEquals(1200, tamanho.outHeight);
        // The emitted value is the uploaded file's URI string, so the toolbar loads the picture
        // from storage, not from the gallery file.
        assertEquals(Uri.fromFile(enviada).toString(), fotosNaToolbar.get(0));
        // shown here, cut round (600 x 600)
        ImageView avatar = perfil.findViewById(R.id.imageAvatar);
        // The round crop takes the shorter side of 600x1200, giving the 600-pixel width checked
        // here.
        assertTrue(esperaAte(() -> avatar.getDrawable() != null && avatar.getDrawable().getIntrinsicWidth() == 600));
        // and in the main toolbar, loaded anew
        assertTrue(esperaAte(() -> naToolbar.getDrawable() != naToolbarAntes && naToolbar.getDrawable().getClass().getSimpleName().equals("PicassoDrawable")));
    }

    @Test
    public void sairDoPerfilDuranteAFotoDaCameraEOCalculo() throws Exception {
        Telas.entra("529.982.247-25", "lider123");
        // The screen is built through a controller rather than from the toolbar, so the test can
        // drive its lifecycle down to destroy.
        ActivityController<ProfileActivity> tela = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity perfil = tela.get();
        // Both permissions are granted up front so the camera option can start
        // ACTION_IMAGE_CAPTURE, as asserted below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent camera = escolheFoto(perfil, 0);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
        // The capture result carries no data, so the picture is written beforehand to
        // ImageUtil.getOutputMediaFileForCamera(1), the file the photo is then expected in.
        foto(ImageUtil.getOutputMediaFileForCamera(1), 800, 600);
        List<String> fotosNaToolbar = new CopyOnWriteArrayList<>();
        Sessao.getInstance().onProfilePictureChanged().subscribe(fotosNaToolbar::add);
        // Valid calculator fields, so the calculate tap below really starts work.
        digita(perfil, R.id.edt_atividade, "3000");
        digita(perfil, R.id.edt_inicio, "3");
        digita(perfil, R.id.edt_receita, "500000");
        digita(perfil, R.id.edt_ativas, "7");

        // the photo taken and the earnings asked for, the user leaves before either is done
        shadowOf(perfil).receiveResult(camera, Activity.RESULT_OK, null);
        perfil.findViewById(R.id.calculate).performClick();
        // The screen is paused, stopped and destroyed right after the photo result and the
        // calculation have started. The next assertion requires the picture to reach the session
        // anyway.
        tela.pause().stop().destroy();
        assertTrue(esperaAte(() -> !fotosNaToolbar.isEmpty()));
        // The pause gives the pending calculation time to finish against a destroyed screen, so
        // any crash it causes shows up inside this test.
        Telas.espera(500);
    }

    @Test
    public void sairDoPerfilDuranteAFotoDaGaleria() throws Exception {
        Telas.entra("529.982.247-25", "lider123");
        ActivityController<ProfileActivity> tela = Robolectric.buildActivity(ProfileActivity.class).setup();
        ProfileActivity perfil = tela.get();
        File foto = new File(RuntimeEnvironment.getApplication().getCacheDir(), "galeria.jpg");
        foto(foto, 800, 600);
        List<String> fotosNaToolbar = new CopyOnWriteArrayList<>();
        Sessao.getInstance().onProfilePictureChanged().subscribe(fotosNaToolbar::add);
        Intent galeria = escolheFoto(perfil, 1);

        // The gallery path works the same way as the camera case but without a calculation. The
        // URI result is delivered and the screen destroyed before the upload ends.
        shadowOf(perfil).receiveResult(galeria, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(foto)));
        tela.pause().stop().destroy();
        assertTrue(esperaAte(() -> !fotosNaToolbar.isEmpty()));
    }

    @Test
    public void calculadoraDoPerfilMostraOGanho() {
        ProfileActivity perfil = perfil("529.982.247-25", "lider123");
        // With every field empty, the activity field is the one marked with the error.
        clica(perfil, R.id.calculate);
        assertEquals("Preencha o campo atividade corretamente", ((EditText) perfil.findViewById(R.id.edt_atividade)).getError().toString());

        digita(perfil, R.id.edt_atividade, "3000");
        digita(perfil, R.id.edt_inicio, "3");
        digita(perfil, R.id.edt_receita, "500000");
        digita(perfil, R.id.edt_ativas, "7");
        // a start too large for a number: nothing is sent, and the screen stays
        digita(perfil, R.id.edt_inicio, "30000000000");
        clica(perfil, R.id.calculate);
        // 30000000000 is beyond 2,147,483,647, the largest int. The progress bar staying GONE
        // shows that no request went out.
        assertEquals(View.GONE, perfil.findViewById(R.id.progress).getVisibility());
        digita(perfil, R.id.edt_inicio, "3");
        // The comment's terms work out to 180 + 70 = 250 per month, and 250 x 10 gives 2500.00,
        // shown with two decimals.
        clica(perfil, R.id.calculate);
        // (5000 x 30% x 12% (Norte) + 7 ativas x 10) x 10 meses
        assertTrue(esperaAte(() -> textos(perfil).contains("2500.00")));
    }

    @Test
    public void sairConfirmadoLimpaASessaoEAbreOLogin() throws Exception {
        ProfileActivity perfil = perfil("529.982.247-25", "lider123");
        clica(perfil, R.id.imgLogout);
        // The logout icon must first ask for confirmation; only the positive button goes on.
        assertTrue(textos(perfil).contains("Deseja sair do aplicativo?"));
        ((AlertDialog) dialogo()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // A short wait lets the logout finish before the session, the database and the next screen
        // are checked.
        Telas.espera(100);

        assertNull(Sessao.getInstance().getConsultor());
        assertNull(Sessao.getInstance().getAccessToken());
        // The local database must no longer hold a consultant, not only the in-memory session.
        assertNull(new ConsultorRepositorio(perfil).getConsultor());
        assertTrue(Telas.segue() instanceof LoginActivity);
    }

    @Test
    public void meusDadosAtualizaTelefoneEEmailNoGera() throws Exception {
        // This test logs in as seller 1001, whose contact data are edited.
        ProfileActivity perfil = perfil("111.444.777-35", "ana123");
        clica(perfil, R.id.relativeLayoutDetails);
        Activity detalhe = Telas.segue();
        assertTrue(detalhe instanceof DetailProfileActivity);
        assertTrue(textos(detalhe).contains("ana.souza@exemplo.com.br"));
        assertTrue(textos(detalhe).contains("(21)99876-5432"));

        // btnEditData toggles: the first tap unlocks the fields and the next tap saves, so every
        // save below is a pair of taps.
        clica(detalhe, R.id.btnEditData);
        digita(detalhe, R.id.edt_telefone, "");
        clica(detalhe, R.id.btnEditData);
        assertTrue(textos(detalhe).contains("Telefone inválido"));
        // Each dialog is dismissed so that later taps reach the screen rather than the dialog.
        dialogo().dismiss();

        // an e-mail another consultant already has: the server's message
        digita(detalhe, R.id.edt_telefone, "11912345678");
        digita(detalhe, R.id.edt_email, "maria.lider@exemplo.com.br");
        clica(detalhe, R.id.btnEditData);
        assertTrue(esperaAte(() -> textos(detalhe).contains("SGI - O e-mail maria.lider@exemplo.com.br já está cadastrado para outra pessoa.")));
        dialogo().dismiss();
        // saved again as it is: the refused e-mail is sent again, not taken as already saved
        clica(detalhe, R.id.btnEditData);
        clica(detalhe, R.id.btnEditData);
        assertTrue(esperaAte(() -> textos(detalhe).contains("SGI - O e-mail maria.lider@exemplo.com.br já está cadastrado para outra pessoa.")));
        dialogo().dismiss();

        // One tap reopens editing after the refused save, and the tap after the new e-mail saves
        // it.
        clica(detalhe, R.id.btnEditData);
        digita(detalhe, R.id.edt_email, "ana.lima@exemplo.com.br");
        clica(detalhe, R.id.btnEditData);
        assertTrue(esperaAte(() -> textos(detalhe).contains("Dados atualizados com sucesso")));
        // The back end's record for 1001 must hold both new values, and the local repository must
        // hold the new e-mail too.
        Dados.Consultora ana = ServidorStandIn.dados().consultora("1001");
        assertEquals("11912345678", ana.cellphone);
        assertEquals("ana.lima@exemplo.com.br", ana.email);
        assertEquals("ana.lima@exemplo.com.br", new ConsultorRepositorio(detalhe).getConsultor().getEmail());
    }
}
