// Stand-in for CountryCodePicker: shows the chosen country's dial code; a tap lists the countries to choose from.
package com.rilixtech;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.List;

public class CountryCodePicker extends TextView {
    public interface OnCountryChangeListener {
        void onCountrySelected(Country selectedCountry);
    }

    private OnCountryChangeListener listener;

    public CountryCodePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(v -> {
            List<Country> list = Country.byName();
            String[] names = new String[list.size()];
            for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName() + " +" + list.get(i).getPhoneCode();
            new AlertDialog.Builder(context).setItems(names, (d, i) -> setCountry(list.get(i))).show();
        });
    }

    public void setOnCountryChangeListener(OnCountryChangeListener listener) {
        this.listener = listener;
    }

    public void setCountryForPhoneCode(int phoneCode) {
        for (Country c : Country.all()) {
            if (c.getPhoneCode().equals(String.valueOf(phoneCode))) {
                setCountry(c);
                return;
            }
        }
    }

    private void setCountry(Country country) {
        setText("+" + country.getPhoneCode());
        if (listener != null) listener.onCountrySelected(country);
    }
}
