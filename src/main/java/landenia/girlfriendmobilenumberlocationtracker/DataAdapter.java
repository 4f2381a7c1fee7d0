/*
 * Spinner adapter that draws each DataModel as a row showing its country name and country code.
 * The closed spinner view and the dropdown entries both go through getCustomView, so they look the
 * same.
 */
package landenia.girlfriendmobilenumberlocationtracker;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class DataAdapter extends ArrayAdapter<DataModel> {


    /**
     * Holds the item drawn most recently, not the selected one; every getCustomView call
     * overwrites it.
     */
    public DataModel spinnerValue = null;
    LayoutInflater inflater;
    Context context;
    Resources res;
    /**
     * The same list handed to super, so adapter positions index into it directly.
     */
    ArrayList data;

    public DataAdapter(Activity context, int textViewResourceId, ArrayList<DataModel> objects, Resources resLocal) {
        super(context, textViewResourceId, objects);

        inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        this.data = objects;
        res = resLocal;
    }

    // for the normal, un-opened view
    @Override
    @NonNull
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    // for the view once it's been clicked on
    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call and ignores convertView, so rows are never reused.
     */
    public View getCustomView(int position, View convertView, ViewGroup parent) {

        // inflate the layout for the spinner
        View row = inflater.inflate(R.layout.custom_spinner_items, parent, false);

        spinnerValue = (DataModel) data.get(position);

        TextView itemmainTitle = row.findViewById(R.id.tv_country_name_spinner);
        TextView itemsubTitle = row.findViewById(R.id.tv_country_code_spinner);

        itemsubTitle.setText(spinnerValue.getCountryCode());
        itemmainTitle.setText(spinnerValue.getCountryName());

        return row;
    }
}
