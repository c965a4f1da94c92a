/*
 * Spinner adapter whose rows each show a title and a check box. Toggling a box writes the
 * selection into the matching StateVO and reports the position and new state to the listener. The
 * closed view and the drop-down rows are both built by getCustomView.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.StateVO;

import java.util.ArrayList;

// spinner whose rows are check boxes (multi-select); row 0 is the prompt
public class MyAdapter extends ArrayAdapter<StateVO> {
    private final ArrayList<StateVO> listState;
    private ArrayAdapterOnItemclickListener listener;
    /**
     * True only while the bind code sets a check box itself, so the change listener can tell that
     * apart from a user tap.
     */
    private boolean isFromView = false;

    public MyAdapter(Context context, int resource, ArrayList<StateVO> objects) {
        super(context, resource, objects);
        this.listState = objects;
    }

    public void setArrayAdapterOnItemSelectedListenerHack(ArrayAdapterOnItemclickListener listener) {
        this.listener = listener;
    }

    public StateVO getSelected(int position) {
        return listState.get(position);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    private View getCustomView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.spinner_item, parent, false);
        }
        TextView text = convertView.findViewById(R.id.text);
        CheckBox checkBox = convertView.findViewById(R.id.checkbox);
        text.setText(listState.get(position).getTitle());

        // A recycled view still carries its previous listener and tag. Without the flag,
        // setChecked would write this row's state into the item the view showed before.
        isFromView = true;
        checkBox.setChecked(listState.get(position).isSelected());
        isFromView = false;

        // Row 0 is the prompt, so its box is hidden but still takes up its space.
        checkBox.setVisibility(position == 0 ? View.INVISIBLE : View.VISIBLE);
        // The listener reads the position from the tag when the box is tapped, so it stays correct
        // however the view is reused.
        checkBox.setTag(position);
        checkBox.setOnCheckedChangeListener((buttonView, isChecked) -> {
            int pos = (Integer) buttonView.getTag();
            if (!isFromView) {
                listState.get(pos).setSelected(isChecked);
                if (listener != null) {
                    listener.myOnClickListener(pos, isChecked);
                }
            }
        });
        return convertView;
    }
}
