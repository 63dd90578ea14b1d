/*
 * Builds an input form from field descriptions. Fields of type "select" become Spinner rows, and
 * every other type becomes a text-input row. Whatever the user types or picks is written into the
 * values map, keyed by field name. getValues hands out that same map, so the caller sees input as
 * it arrives. setFields resets the fields and the collected values together, and blank text
 * removes a field's key instead of storing an empty string.
 */
package com.daldetro.xd.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.TextView;

import com.daldetro.xd.R;
import com.daldetro.xd.model.response.SecurityUIMode;
import com.daldetro.xd.widget.NyCompatEditText;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SecurityPropertyAdapter extends RecyclerView.Adapter {

    private List<SecurityUIMode.DataBean.LoginElementsBean.FieldsBean> fields = new ArrayList<>();
    /**
     * View-type numbers returned by getItemViewType; every type other than "select" maps to
     * typeEdit.
     */
    private int typeEdit = 0;// 密码输入框
    private int typeSpinner = 1;// Spinner 选择器
    /**
     * Field name to entered or chosen value. A key exists only for fields with non-blank text or a
     * bound spinner that has options.
     */
    Map<String, String> values = new HashMap<>();

    @Override
    public int getItemViewType(int position) {
        // Example: a field typed "select" gets typeSpinner; types such as "mobile" or "password"
        // get typeEdit.
        if (fields.get(position).getType().equals("select")) {
            return typeSpinner;
        }
        return typeEdit;
    }

    /**
     * Clears the collected values along with the fields; it does not notify.
     */
    public void setFields(List<SecurityUIMode.DataBean.LoginElementsBean.FieldsBean> data) {
        fields.clear();
        values.clear();
        fields.addAll(data);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == typeEdit) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_edittext, null);
            return new editViewHodle(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_spinner, parent, false);
            return new SpinnerViewHodle(view);
        }
    }


    /**
     * Returns the map itself, not a copy.
     */
    public Map<String, String> getValues() {
        return values;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final SecurityUIMode.DataBean.LoginElementsBean.FieldsBean field = fields.get(position);
        if (holder instanceof editViewHodle) {
            editViewHodle hodle = (editViewHodle) holder;
            hodle.labelText.setText(field.getLabel());
            // Mobile fields get a phone keypad and other non-password types get plain text.
            // Password fields get a masked text input.
            if (field.getType().equals("mobile")) {
                hodle.editText.setInputType(InputType.TYPE_CLASS_PHONE);
            } else if (!field.getType().equals("password")) {
                hodle.editText.setInputType(InputType.TYPE_CLASS_TEXT);
            } else {
                hodle.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            }
            // The old watcher must come off before setText, or setText would fire it and file this
            // field's text under the name of the field the holder showed before.
            if (hodle.watcher != null) {
                hodle.editText.removeTextChangedListener(hodle.watcher);
            }
            // Restores what was typed before the row was recycled; a field with no stored value
            // shows an empty box.
            hodle.editText.setText(values.get(field.getName()));
            hodle.watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Text that is empty after trimming removes the key.
                    if (TextUtils.isEmpty(editable.toString().trim())) {
                        values.remove(field.getName());
                        return;
                    }

                    // For id_card, a lowercase x becomes uppercase, e.g. "12345x" is stored as
                    // "12345X"; all stored text is trimmed.
                    if (field.getName().equals("id_card")) {
                        values.put(field.getName(), editable.toString().trim().replace("x", "X"));
                    } else {
                        values.put(field.getName(), editable.toString().trim());
                    }
                }
            };
            hodle.editText.addTextChangedListener(hodle.watcher);
        } else {

            List<String> spinnerList = new ArrayList<>();

            final SpinnerViewHodle hodle = (SpinnerViewHodle) holder;
            hodle.labelText.setText(field.getLabel());
            // With no options, only the label is set, and no key is stored for this field.
            if (field.getList() == null || field.getList().size() <= 0) {
                return;
            }
            // Option keys are displayed and option values are stored, in the same order, so
            // spinner index i matches list index i.
            for (int i = 0; i < field.getList().size(); i++) {
                spinnerList.add(field.getList().get(i).getKey());
            }
            // Every bind stores the first option's value as the default and gives the spinner a
            // fresh adapter, so an earlier choice is replaced when the row rebinds.
            values.put(field.getName(), field.getList().get(0).getValue());
            ArrayAdapter<String> adapter = new ArrayAdapter<>(holder.itemView.getContext(), R.layout.item_spinner_text, spinnerList);
            adapter.setDropDownViewResource(R.layout.dropdown_stytle);
            hodle.spinner.setAdapter(adapter);
            hodle.spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                    // Example: with options (A,"1") and (B,"2"), picking B stores "2".
                    values.put(field.getName(), field.getList().get(i).getValue());
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {

                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return fields.size();
    }

    public class SpinnerViewHodle extends RecyclerView.ViewHolder {

        Spinner spinner;
        TextView labelText;

        public SpinnerViewHodle(View itemView) {

            super(itemView);
            spinner = (Spinner) itemView.findViewById(R.id.spinnerd);
            labelText = (TextView) itemView.findViewById(R.id.text_label);
        }
    }

    public class editViewHodle extends RecyclerView.ViewHolder {

        public NyCompatEditText editText;
        public TextView labelText;
        /**
         * The watcher currently attached to editText, kept so the next bind can remove it.
         */
        TextWatcher watcher;

        public editViewHodle(View itemView) {
            super(itemView);
            editText = (NyCompatEditText) itemView.findViewById(R.id.login_way);
            labelText = (TextView) itemView.findViewById(R.id.text_name);
        }
    }
}
