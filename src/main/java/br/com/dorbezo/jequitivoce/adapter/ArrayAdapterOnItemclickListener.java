/*
 * Callback contract receiving a clicked position and its selected state.
 */
package br.com.dorbezo.jequitivoce.adapter;

public interface ArrayAdapterOnItemclickListener {

	void myOnClickListener(int position, boolean selected);
}
