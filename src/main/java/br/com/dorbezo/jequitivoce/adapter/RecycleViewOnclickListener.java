/*
 * Row tap callback for the list adapters: view, position and an adapter-specific value.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.view.View;

public interface RecycleViewOnclickListener {

    void myOnClickListener(View view, int position, int value);
}
