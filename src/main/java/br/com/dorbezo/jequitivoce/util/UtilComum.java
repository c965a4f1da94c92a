/*
 * Collects static helpers used from Android screens: validating e-mails, dates and Brazilian CPF
 * numbers, reading config.properties from assets, computing ages, formatting money and dates for
 * pt-BR, checking connectivity and permissions, and managing image files under external storage.
 * Form validation goes through validaCampo, which calls validaCPF and then requestFocus.
 * calculaIdade chains contaDias with getDataDiaBr, all using the strict dd/MM/yyyy pattern. The
 * only shared state is the pt-BR locale, the precompiled e-mail pattern and the public, mutable
 * FOLDER_IMAGEM path.
 */
package br.com.dorbezo.jequitivoce.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.Html;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import br.com.dorbezo.jequitivoce.MyApplication;
import br.com.dorbezo.jequitivoce.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DateFormat;
import java.text.Normalizer;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.TimeZone;
import java.util.regex.Pattern;

public class UtilComum {


  /**
   * Shared by formatDoubleAsCurrency and unixTimeStampToDateTime, so both follow Brazilian
   * conventions for separators and the currency symbol.
   */
  private static Locale ptBrLocale = new Locale("pt", "BR");

  private static final String EMAIL_PATTERN =
          "^[_A-Za-z0-9-\\+]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})$";

  /**
   * Compiled once and reused by validarEmail on every call.
   */
  private static final Pattern pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);


  /**
   * Appended to the external storage root by createFolderMobileDisk, so it must begin with a
   * slash.
   */
  public static String FOLDER_IMAGEM = "/HP/image";

  /* Esconde teckado */
  public static void hideKeyboard(Context context, View view) {
    InputMethodManager imm =
            (InputMethodManager) context.getSystemService(Activity.INPUT_METHOD_SERVICE);

    // Flag 0 means no extra hide conditions; the view only supplies the window token and need not
    // hold focus.
    imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
  }

  /* Validar e-mail*/
  public static boolean validarEmail(String email) {
    // matches() requires the whole string to fit, so leading or trailing spaces make it fail.
    return pattern.matcher(email).matches();
  }


  /* Esconde teckado */
  public static void hideKeyboard(Activity activity) {
    // Sets the window's soft input mode rather than hiding the keyboard now, so it acts the next
    // time the window gains focus.
    activity.getWindow()
            .setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
            );
  }

  /* obter arquivo de configurar*/
  public static String getConfigFile(Context context, String chave) {

    String valorChave;
    try {
      Properties properties = new Properties();
      AssetManager assetManagerWrapper = context.getAssets();
      // Opens assets/config.properties and parses it again on every call; nothing is cached.
      InputStream inputStream = assetManagerWrapper.open("config.properties");

      properties.load(inputStream);
      // A missing key makes getProperty return null, and toString then throws, so the catch turns
      // it into the error string.
      valorChave = properties.getProperty(chave).toString();


    } catch (Exception e) {
      // Callers get this message in place of a value, so an error cannot be told apart from a
      // value without checking the text.
      valorChave = "Error ao acessar o arquivo de propriedade " + e;
    }
    return valorChave;
  }



  /* compartilhar imagem */
  public static Uri getLocalBitmapUri(Bitmap bmp, Context context) {
    Uri bmpUri = null;
    try {
      // The file name carries the current time in milliseconds, so repeated shares do not
      // overwrite each other.
      File file = new File(Environment.getExternalStorageDirectory().getAbsolutePath(), "share_image_" + System.currentTimeMillis() + ".jpg");
      FileOutputStream out = new FileOutputStream(file);
      // JPEG at quality 90; close runs only when compress does not throw.
      bmp.compress(Bitmap.CompressFormat.JPEG, 90, out);
      out.close();
      // The authority must match a FileProvider declared in the manifest, or getUriForFile throws
      // and the method returns null.
      bmpUri = FileProvider.getUriForFile(context, "br.com.dorbezo.jequitivoce", file);
    } catch (Exception e) {
      e.printStackTrace();
    }
    return bmpUri;
  }

  public static Typeface setCustomFont(Context mContext, TextView textViewUtilizado, EditText editUtilizado, String caminhoFont) {
    // The font is looked up under assets/fonts/, so caminhoFont is a name relative to that folder.
    Typeface customFont = Typeface.createFromAsset(mContext.getAssets(), "fonts/"+caminhoFont);
    if (textViewUtilizado != null) {
      textViewUtilizado.setTypeface(customFont);
    }

    if (editUtilizado != null) {
      editUtilizado.setTypeface(customFont);
    }


    return customFont;
  }


  /* Validar campo*/
  public static boolean validaCampo(Activity ac, EditText editText, TextInputLayout inputLayout, String mensagemErro, boolean isValidarCpf) {

    if (isValidarCpf) {
        // A CPF is checked only at 14 characters, the length of the masked form 000.000.000-00;
        // shorter input skips straight to the empty check.
        if (editText.getText().toString().length() == 14) {
          if (!validaCPF(editText.getText().toString())) {
            // Html.fromHtml renders the message in red inside the TextInputLayout.
            inputLayout.setError(android.text.Html.fromHtml("<font color='red'>" + ac.getResources().getString(R.string.err_msg_cpf_invalido) + "</font>"));
            requestFocus(ac, editText);
            return false;
          } else {
              inputLayout.setError(null);
          }
        }
    }

    // Runs after the CPF check, so an invalid CPF reports its own message first; whitespace-only
    // text counts as empty.
    if (editText.getText().toString().trim().isEmpty()) {
      inputLayout.setError(android.text.Html.fromHtml("<font color='red'>" + mensagemErro + "</font>"));
      requestFocus(ac, editText);
      return false;
    } else {
      inputLayout.setError(null);
    }

    return true;
  }

  public static boolean isDateValid(String dateStr) {
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    // Strict parsing rejects out-of-range values such as 31/02/2020 instead of rolling them into
    // the next month.
    sdf.setLenient(false);

    try {
      sdf.parse(dateStr);
    } catch (ParseException e) {
      return false;
    }
    return true;
  }

  public static boolean isDateValidAfterDate(String dataNova, String currentDate){

    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");

    sdf.setLenient(false);
    try {
      Date d1  = sdf.parse(dataNova);
      Date d2 = sdf.parse(currentDate);

      // Strictly after: the same day gives false, as does either date failing to parse.
      if (d1.after(d2)) {
        return true;
      }

    } catch (ParseException e) {
      return false;
    }
    return false;
  }


  /* Calcular idade através de uma data de nascimento */
  public static Double calculaIdade(String dtNascimento) {
    double idade;
    try {
      // Days lived, from birth to today, both as dd/MM/yyyy strings.
      BigDecimal diasIdade = new BigDecimal(contaDias(dtNascimento, getDataDiaBr()));
      // Dividing by 365.25 and rounding down gives whole years; 10000 days / 365.25 = 27.37, so
      // 27.
      idade = Double.parseDouble(diasIdade.divide(new BigDecimal(365.25), 0, RoundingMode.DOWN).toString());
    } catch (Exception e) {
      // Fallback when parsing fails: current year minus characters 6 to 10 taken as the year, e.g.
      // "15/03/1990" gives year - 1990; a string shorter than 10 characters throws here.
      idade = Calendar.getInstance().get(Calendar.YEAR) - Double.parseDouble(dtNascimento.substring(6, 10));

    }
    return idade;
  }

  /* Retornar quantidades de dias entre duas datas */
  private static String contaDias(String dtNascimento, String dtHoje) throws ParseException {
    DateFormat format = new SimpleDateFormat("dd/MM/yyyy");
    format.setLenient(false);
    Date dtInicial = format.parse(dtNascimento);
    long dias;
    int quantidadeDias;
    // Adding one hour before integer division keeps a gap one hour short of a whole day, as across
    // a daylight saving change, from losing that day.
    dias = ((format.parse(dtHoje).getTime() - dtInicial.getTime()) + 3600000L) / 86400000L;
    quantidadeDias = Integer.valueOf(Long.valueOf(dias).toString());
    return String.valueOf(quantidadeDias);
  }

  /* Obter data atual */
  private static String getDataDiaBr() {
    GregorianCalendar gc = new GregorianCalendar();
    String currentDate = String.valueOf(gc.get(Calendar.DAY_OF_MONTH) + "/"
            + (gc.get(Calendar.MONTH) + 1) + "/" + gc.get(Calendar.YEAR));
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
    // Today's date in dd/MM/yyyy, the format contaDias parses.
    return sdf.format(new Date());
  }

  /* Controle de Focus no campo  */
  private static void requestFocus(Activity ac, View view) {
    if (view.requestFocus()) {
      // Shows the keyboard only when the view actually took focus.
      ac.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }
  }

  /* obter código do Pais com o código das iniciais */
  public static String getCountryCode(String iniciais) {
    String valor = null;
    try {
      Map<String, String> hashMap = countryCodeHashMap();
      // A fresh map is built on every call; unknown or null initials give null here.
      valor = hashMap.get(iniciais);
    } catch (Exception e) {
      return valor;
    }
    if (valor == null) {
      try {
        // Anything not in the map falls back to Brazil's code 55.
        valor = "55";
      } catch (Exception e) {
      }
    }
    return valor;

  }

  /* Capitaliza a primeira letra de cada palavra */
  public static String capitalize(String strLower) {
    // Lowercasing first means only the letters chosen below end up upper case.
    char[] arr = strLower.toLowerCase().toCharArray();
    boolean capitaliseNext = true;
    for (int cnt = 0; cnt < arr.length; cnt++) {
      if (cnt == 0)
        capitaliseNext = true;
      else
        capitaliseNext = !Character.isLetterOrDigit(arr[cnt - 1]);
      if (capitaliseNext)
        arr[cnt] = Character.toUpperCase(arr[cnt]);
    }

    return new String(arr);

  }

  /* créia um Map e atribuir os paises */
  private static Map<String, String> countryCodeHashMap() {
    // Only four countries are mapped; the US and Canada share code 1.
    Map<String, String> iniciaisPais = new HashMap<String, String>();
    iniciaisPais.put("BR", "55");
    iniciaisPais.put("US", "1");
    iniciaisPais.put("CA", "1");
    iniciaisPais.put("FR", "33");
    return iniciaisPais;
  }


  /* Valida cpf */
  public static boolean validaCPF(String cpf) {
    boolean valida = false;
    String base;
    String digitosVerificadores;
    int cpfQTDDigitos = 11;
    // Removes the mask's dots and dashes; other characters remain and make parseInt throw below.
    cpf = cpf.replaceAll("[.-]", "");
    // Rejects the ten strings of one repeated digit, which pass the checksum arithmetic, and
    // lengths above 11 or of 0 and 1.
    if (cpf.equals("00000000000") || cpf.equals("11111111111") ||
            cpf.equals("22222222222") || cpf.equals("33333333333") ||
            cpf.equals("44444444444") || cpf.equals("55555555555") ||
            cpf.equals("66666666666") || cpf.equals("77777777777") ||
            cpf.equals("88888888888") || cpf.equals("99999999999") ||
            (cpf.length() > cpfQTDDigitos) || cpf.length() <= 1) {
      return valida;
    } else {
      // Shorter numbers are padded with leading zeros to 11 digits, e.g. 9 digits get "00" in
      // front.
      if (cpf.length() < cpfQTDDigitos) {
        base = "000000000";
        String result = "";
        for (int i = 0; i < (cpfQTDDigitos - cpf.length()); i++) {
          result += base.charAt(i);
        }
        cpf = result + cpf;
      } else {
        base = cpf.substring(0, 9);
      }
      base = cpf.substring(0, 9);
      // The last two digits are the check digits the computed ones must equal.
      digitosVerificadores = cpf.substring(9, 11);
      int d1, d2;
      int digito1, digito2, resto;
      String nDigResult;
      d1 = d2 = 0;
      digito1 = digito2 = resto = 0;

      int nCount;
      int peso = cpfQTDDigitos - 1;
      int[] valores = new int[11];
      // First check digit: the nine base digits weighted 10 down to 2 and summed into d1.
      for (nCount = 0; nCount < cpfQTDDigitos - 2; nCount++) {
        valores[nCount] =
                Integer.parseInt("" + cpf.charAt(nCount));

        if (nCount < cpfQTDDigitos - 2) {
          resto = (valores[nCount]) * peso;
          peso = peso - 1;
        }
        d1 = d1 + resto;
      }
      resto = d1 % 11;
      // A remainder of 0 or 1 gives digit 0, otherwise 11 minus it; a sum of 295 leaves 295 % 11 =
      // 9, so digito1 = 2.
      if (resto < 2) {
        digito1 = 0;
      } else {
        digito1 = 11 - resto;
      }
      // o primeiro dígito verificador entra no cálculo do segundo
      valores[9] = digito1;

      peso = 11;
      // Second check digit: the ten digits, now including digito1, weighted 11 down to 2, reduced
      // the same way.
      for (nCount = 0; nCount < cpfQTDDigitos - 1; nCount++)
      {
        d2 += valores[nCount] * peso;
        peso = peso - 1;
      }
      resto = d2 % 11;
      if (resto < 2)
      {
        digito2 = 0;
      }
      else
      {
        digito2 = 11 - resto;
      }
      nDigResult = digitosVerificadores.substring(0, 1);
      nDigResult +=digitosVerificadores.substring(1, 2);
     // Valid only when both computed digits equal the typed ones, position by position.
     if (nDigResult.substring(0,1).equalsIgnoreCase(new Integer(digito1).toString()) && nDigResult.substring(1, 2).equalsIgnoreCase(new Integer(digito2).toString()))
      {
        valida = true;

      }


    }

    return valida;
  }

  public static boolean requestPermission(Activity activity, int reqCode, String... permissions) {
    boolean granted = true;
    List<String> permissionsNeeded = new ArrayList<>();

    for (String s : permissions) {
      int permissionCheck = ContextCompat.checkSelfPermission(activity, s);
      boolean hasPermission = (permissionCheck == PackageManager.PERMISSION_GRANTED);
      // Every permission is checked, not just until the first refusal, so all missing ones are
      // collected.
      granted = granted & hasPermission;
      if (!hasPermission) {
        permissionsNeeded.add(s);
      }
    }

    // With no permissions passed, granted stays true and nothing is requested.
    if (granted) {
      return true;
    } else {
      String[] permissionsToGrant = new String[permissionsNeeded.size()];
      permissionsNeeded.toArray(permissionsToGrant);
      // Requests only the missing permissions; the answer arrives later in the activity's
      // onRequestPermissionsResult with reqCode, so false means pending, not refused.
      ActivityCompat.requestPermissions(activity, permissionsToGrant, reqCode);

      return false;
    }
  }


  /* Obter o nome do mes a partir do parametro {String mes }*/
  public static String getMesAno( Context contexto , String mes) {
    String mesApenas ="";

        // Keys are two-digit strings "01" to "12"; "1" or any other value falls through and the
        // method returns an empty string.
        switch (mes){

          case "01":

            mesApenas =  contexto.getString(R.string.label_janeiro);
            break;

          case "02":
            mesApenas = contexto.getString(R.string.label_fevereiro);
            break;

          case "03":
            mesApenas = contexto.getString(R.string.label_marco);
            break;

          case "04":
            mesApenas = contexto.getString(R.string.label_abril);
            break;

          case "05":
            mesApenas = contexto.getString(R.string.label_maio);
            break;

          case "06":
            mesApenas = contexto.getString(R.string.label_junho);
            break;

          case "07":
            mesApenas = contexto.getString(R.string.label_julho);
            break;

          case "08":
            mesApenas = contexto.getString(R.string.label_agosto);
            break;

          case "09":
            mesApenas = contexto.getString(R.string.label_setembro);
            break;

          case "10":
            mesApenas = contexto.getString(R.string.label_outubro);
            break;

          case "11":
            mesApenas = contexto.getString(R.string.label_novembro);
            break;

          case "12":
            mesApenas = contexto.getString(R.string.label_dezembro);
            break;

        }
    return mesApenas;

  }

  public static String encodeImagemToBase64(Bitmap imagem) {
    ByteArrayOutputStream baos = new ByteArrayOutputStream();
    // JPEG at quality 70 keeps the encoded string smaller than the 90 used for sharing.
    imagem.compress(Bitmap.CompressFormat.JPEG, 70, baos);
    byte[] imageBytes = baos.toByteArray();

    // NO_WRAP leaves out line breaks, so the result is one continuous string.
    String encodedImage = Base64.encodeToString(imageBytes, Base64.NO_WRAP);

    return encodedImage;
  }


  /* checa disponibilidade da internet*/
  public static boolean hasInternet(Context ctx) {

    ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
    // Internet counts as present only when an active network exists and is both available and
    // connected.
    return cm.getActiveNetworkInfo() != null &&
            cm.getActiveNetworkInfo().isAvailable() &&
            cm.getActiveNetworkInfo().isConnected();
  }

  public static boolean hasInternet() {
    // Uses the context held by MyApplication, for callers that have none.
    return hasInternet(MyApplication.getContext());
  }


  /* Cria a pasta de armazenamento de imagens */
  public static void createFolderMobileDisk(Context context) {
    try {
      String sdCard = Environment.getExternalStorageDirectory().toString();
      String path  = sdCard + FOLDER_IMAGEM;
      File salvarDisco = new File(path);
      if (!salvarDisco.exists()) {
        // mkdirs also creates the missing parent /HP folder; its boolean result is not checked.
        salvarDisco.mkdirs();

      }
    } catch (Exception e) {
      Toast.makeText(context, "Error ao criar pasta salvar de armazenamento de imagens", Toast.LENGTH_SHORT).show();

    }

  }

  /* Deletar pasta a fim de remover todos os arquivos armazenados */
  public static void deleteFolderMobileDisk(Context context) {
    try {
      String sdCard = Environment.getExternalStorageDirectory().toString();
      String pathFolder   = sdCard + "/HP";
      File folderPicture = new File(pathFolder);


      // Deletes the whole /HP folder, including the image subfolder made by
      // createFolderMobileDisk.
      if (folderPicture.exists()) {

        String command = "rm -r " + folderPicture.toString();

        Runtime runtime = Runtime.getRuntime();
        try {
          // exec starts rm in a separate process and returns without waiting, so the folder may
          // still exist when this method returns.
          runtime.exec(command);
        } catch (IOException e) {
          Log.i("LOG", "deleteFolderMobileDisk: " +e.getMessage() );
        }

      }


    } catch (Exception e) {
    }

  }


  /* formatar moeda em reais */
  public static String formatDoubleAsCurrency(Double valor) {
    NumberFormat formatoBrasileiro = NumberFormat.getCurrencyInstance(ptBrLocale);
    // For 1234.5 this yields the Brazilian form R$ 1.234,50.
    return formatoBrasileiro.format(valor);
  }


  /* converter unixTime para timedate */
  public static String unixTimeStampToDateTime( long data){
    // The argument is divided by 10000 before being used as milliseconds since the epoch, so
    // 15000000000000 becomes 1500000000 ms.
    Date date = new java.util.Date(data/10000L);
    SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm",ptBrLocale);
    return sdf.format(date);
  }



  public static String getTimeStampUtc()
  {
    // Time-only format in the default locale, so the result holds no date.
    DateFormat df = DateFormat.getTimeInstance();
    df.setTimeZone(TimeZone.getTimeZone("gmt"));
    String gmtTime = df.format(new Date());
    return gmtTime;
  }


  public static String removeAccents(String text) {
    return Normalizer.normalize(text, Normalizer.Form.NFD)
            .replaceAll("[^\\p{ASCII}]", "");
  }


}
