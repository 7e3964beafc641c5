// Stand-in for CountryPicker: a dialog listing the countries Locale knows; the listener gets the one tapped (no flag images).
package com.ybs.countrypicker;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import com.rilixtech.Country;

import java.util.List;

/**
 * Countries come from Country.byName() in that order. The listener gets the name, the ISO code,
 * the phone code with a "+" prefix, and always 0 as the flag drawable id.
 */
public class CountryPicker extends DialogFragment {
    private CountryPickerListener listener;

    public static CountryPicker newInstance(String title) {
        CountryPicker picker = new CountryPicker();
        Bundle args = new Bundle();
        args.putString("title", title);
        picker.setArguments(args);
        return picker;
    }

    public void setListener(CountryPickerListener listener) {
        this.listener = listener;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        List<Country> list = Country.byName();
        String[] names = new String[list.size()];
        for (int i = 0; i < names.length; i++) names[i] = list.get(i).getName();
        return new AlertDialog.Builder(getActivity())
                .setTitle(getArguments().getString("title"))
                .setItems(names, (d, i) -> {
                    Country c = list.get(i);
                    if (listener != null) listener.onSelectCountry(c.getName(), c.getIso(), "+" + c.getPhoneCode(), 0);
                })
                .create();
    }
}
