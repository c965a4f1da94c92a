/*
 * Builds TextWatchers that reformat an EditText as the user types. insert lays the input over a
 * fixed MaskType pattern, and currency renders the digits as a two-decimal pt-BR amount. Both rely
 * on MaskWatcher, which formats after each change and replaces the whole text only when it
 * differs. MaskWatcher also guards against its own re-entry and moves the cursor to the end.
 * unmask strips the separator characters the patterns add.
 */
package br.com.dorbezo.jequitivoce.util;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

public abstract class Mask {

    public enum MaskType {
        /**
         * In each pattern '#' takes the next input character and every other character is copied
         * literally.
         */
        CPF("###.###.###-##"),
        DATA("##/##/####"),
        CEP("#####-###"),
        RG("##.###.###-#"),
        TEL("(##)####-####"),
        TEL2("(##)#####-####");

        private final String mask;

        MaskType(String mask) {
            this.mask = mask;
        }
    }

    public static String unmask(String s) {
        // Removes dots, hyphens, slashes, parentheses and spaces; every other character, letters
        // included, is kept.
        return s.replaceAll("[.\\-/() ]", "");
    }

    public static TextWatcher insert(final MaskType maskType, final EditText editText) {
        return new MaskWatcher(editText) {
            @Override
            String format(String text) {
                String unmasked = unmask(text);
                StringBuilder out = new StringBuilder();
                int i = 0;
                // Example with CEP: 12345678 gives 12345-678; 123456 gives 12345-6, and 12345
                // stays 12345, because a separator is added only once a following character
                // exists; input beyond the pattern's length is dropped.
                for (char m : maskType.mask.toCharArray()) {
                    if (i >= unmasked.length()) break;
                    out.append(m == '#' ? unmasked.charAt(i++) : m);
                }
                return out.toString();
            }
        };
    }

    // moeda pt-BR sem simbolo (ex.: 1.234,56), lida depois com NumberFormat.getInstance(pt_BR)
    public static TextWatcher currency(final EditText editText) {
        return new MaskWatcher(editText) {
            @Override
            String format(String text) {
                // Example: typed digits 12345 move two places left to 123.45 and show as 123,45;
                // 123456 becomes 1.234,56.
                String digits = text.replaceAll("[^\\d]", "");
                // All-zero input such as 000 clears the field rather than showing 0,00.
                if (digits.isEmpty() || new BigDecimal(digits).signum() == 0) return "";
                NumberFormat nf = NumberFormat.getNumberInstance(new Locale("pt", "BR"));
                nf.setMinimumFractionDigits(2);
                nf.setMaximumFractionDigits(2);
                return nf.format(new BigDecimal(digits).movePointLeft(2));
            }
        };
    }

    private abstract static class MaskWatcher implements TextWatcher {
        private final EditText editText;
        private boolean updating;

        MaskWatcher(EditText editText) {
            this.editText = editText;
        }

        abstract String format(String text);

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // s.replace below fires afterTextChanged again, and this flag makes that nested call
            // return at once.
            if (updating) return;
            String formatted = format(s.toString());
            // Replacing only when the text differs ends the cycle and leaves already-formatted
            // text untouched.
            if (!formatted.equals(s.toString())) {
                updating = true;
                s.replace(0, s.length(), formatted);
                updating = false;
                // The cursor always goes to the end, including after an edit in the middle of the
                // text.
                editText.setSelection(s.length());
            }
        }
    }
}
