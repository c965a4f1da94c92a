/*
 * Gathers stateless helpers for random numbers and colours, e-mail and username checks, network
 * status through ReactiveNetwork, UTC date parsing of timestamp strings, resource lookup by name
 * and boolean ordering. Each method is independent; the only shared state is the pattern and
 * matcher fields that validateUsername overwrites on every call. The TYPE_ constants are plain int
 * codes 0 to 4.
 */
package br.com.dorbezo.jequitivoce.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Patterns;

import com.github.pwittchen.reactivenetwork.library.ConnectivityStatus;
import com.github.pwittchen.reactivenetwork.library.ReactiveNetwork;

import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Utils {

   public static final Locale LOCALE_PT_BR = new Locale("pt", "BR");


    public static int randomInRange(int min, int max) {
        final Random random = new Random();
        // Both ends are inclusive: min 1 and max 6 give nextInt(6) + 1, so 1 to 6; max below min
        // makes the bound non-positive and nextInt throws.
        return random.nextInt((max - min) + 1) + min;
    }

    public static int getRandomColor() {
        final Random random = new Random();
        // Alpha 255 keeps the colour fully opaque; each channel ranges 0 to 255.
        return Color.argb(255, random.nextInt(256), random.nextInt(256), random.nextInt(256));
    }

    public static boolean isValidEmail(CharSequence target) {
        return (target != null && Patterns.EMAIL_ADDRESS.matcher(target).matches());
    }

    public static boolean isNetworkAvailable(Context context) {
        final boolean status;

        ConnectivityStatus statusConnection = new ReactiveNetwork().getConnectivityStatus(context);

        // Any status other than OFFLINE or UNKNOWN counts as available.
        status = (statusConnection != ConnectivityStatus.OFFLINE && statusConnection != ConnectivityStatus.UNKNOWN);

        return status;
    }

    public static String getCurrentUTC() {
        Date date = Calendar.getInstance(TimeZone.getTimeZone("UTC"),
                Locale.getDefault()).getTime();
        SimpleDateFormat outputFmt = new SimpleDateFormat("z",
                Locale.getDefault());
        // Pattern "z" yields only a time zone name, taken from the formatter's default zone rather
        // than the calendar's.
        return outputFmt.format(date);
    }

    public static Date stringToDate(String aDate, String aFormat) {
        if (aDate == null) return null;
        ParsePosition pos = new ParsePosition(0);
        SimpleDateFormat simpledateformat = new SimpleDateFormat(aFormat);
        // Parsing with a ParsePosition returns null on failure instead of throwing, and the
        // default lenient mode accepts out-of-range fields.
        Date stringDate = simpledateformat.parse(aDate, pos);
        return stringDate;
    }

    public static long getMillsUTC() {
        Date date = Calendar.getInstance(TimeZone.getTimeZone("UTC")).getTime();
        // Epoch milliseconds do not depend on the calendar's zone.
        return date.getTime();
    }

    public static long parseTimeEventToMillis(String strDate) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        // The trailing Z is matched as a literal, so the zone must be set to UTC for the text to
        // be read as UTC.
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        Date result = null;
        try {
            result = new Date(formatter.parse(strDate).getTime());
        } catch (ParseException e) {
            e.printStackTrace();
            // Zero signals a string that does not match yyyy-MM-dd'T'HH:mm:ss'Z'.
            return 0;
        }

        return result.getTime();
    }

    public static Date getDateByString(String strDate) {
        // Needs the millisecond part; text without it fails and null is returned.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        formatter.setTimeZone(TimeZone.getTimeZone("UTC"));

        try {
            return formatter.parse(strDate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static Pattern pattern;
    private static Matcher matcher;

    /**
     * 3 to 15 characters, each a letter, digit, underscore or hyphen.
     */
    private static final String USERNAME_PATTERN = "^[A-Za-z0-9_-]{3,15}$";

    public static boolean validateUsername(String username) {
        // Recompiled and stored in the static fields on every call.
        pattern = Pattern.compile(USERNAME_PATTERN);
        matcher = pattern.matcher(username);
        return matcher.matches();
    }

    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    static int getResourceIdByName(Context context, String resourceType, String resourceName) {
        String packageName = context.getPackageName();
        Resources resources = context.getResources();
        // getIdentifier returns 0 when no resource has that name and type.
        return resources.getIdentifier(resourceName, resourceType, packageName);
    }

    public static int compareBoolean(boolean aBool1, boolean aBool2) {
        // Orders false before true: (true, false) gives 1, (false, true) gives -1, equal values
        // give 0.
        if (aBool1 && !aBool2) {
            return 1;
        } else if (!aBool1 && aBool2) {
            return -1;
        }
        return 0;
    }

    public static final int TYPE_ITEM = 0;
    public static final int TYPE_DIVIDER = 1;
    public static final int TYPE_SECTION = 2;
    public static final int TYPE_HEADER = 3;
    public static final int TYPE_FOOTER = 4;

}
