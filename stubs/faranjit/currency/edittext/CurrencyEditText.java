// Stand-in for the faranjit CurrencyEditText widget: typed digits are minor units, shown as an
// amount with the given group and decimal dividers.
package faranjit.currency.edittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;

public class CurrencyEditText extends EditText {

    private final DecimalFormat format = new DecimalFormat("#,##0.00");
    private String symbol = "";
    private boolean formatting;

    public CurrencyEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Dividers must pass as typed, so no digits-only key listener; the keyboard stays numeric.
        setKeyListener(TextKeyListener.getInstance());
        setRawInputType(InputType.TYPE_CLASS_NUMBER);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!formatting) {
                    formatting = true;
                    String digits = s.toString().replaceAll("\\D", "");
                    s.replace(0, s.length(), digits.isEmpty() ? "" : symbol + format.format(new BigDecimal(digits).movePointLeft(2)));
                    setSelection(s.length());
                    formatting = false;
                }
            }
        });
    }

    public void showSymbol(boolean show) {
        symbol = show ? format.getDecimalFormatSymbols().getCurrencySymbol() : "";
        setText(getText());
    }

    public void setGroupDivider(char divider) {
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        symbols.setGroupingSeparator(divider);
        format.setDecimalFormatSymbols(symbols);
        setText(getText());
    }

    public void setMonetaryDivider(char divider) {
        DecimalFormatSymbols symbols = format.getDecimalFormatSymbols();
        symbols.setDecimalSeparator(divider);
        format.setDecimalFormatSymbols(symbols);
        setText(getText());
    }

    /**
     * Reads the shown amount back with the current dividers; an empty or foreign text throws.
     */
    public double getCurrencyDouble() throws ParseException {
        String shown = getText().toString();
        return format.parse(shown.startsWith(symbol) ? shown.substring(symbol.length()) : shown).doubleValue();
    }
}
