/*
 * Connects DataFragment's view fields to the inflated layout by looking up each id and casting it
 * to the expected widget type. unbind sets those fields to null and drops the target, so a second
 * unbind throws.
 */
package br.com.dorbezo.jequitivoce.view.activity.profile.detail.Fragment.Data;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import br.com.dorbezo.jequitivoce.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * The type parameter lets a subclass of DataFragment reuse the same bindings.
 */
public class DataFragment_ViewBinding<T extends DataFragment> implements Unbinder {
    protected T target;

    @UiThread
    public DataFragment_ViewBinding(T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or has the wrong type, and the
        // quoted field description appears in that error.
        target.edtNome = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtNome'", EditText.class);
        target.edtCPF = Utils.findRequiredViewAsType(source, R.id.edt_cpf, "field 'edtCPF'", EditText.class);
        target.edt_telefone = Utils.findRequiredViewAsType(source, R.id.edt_telefone, "field 'edt_telefone'", EditText.class);
        target.edt_endereco = Utils.findRequiredViewAsType(source, R.id.edt_endereco, "field 'edt_endereco'", EditText.class);
        target.edt_cargo = Utils.findRequiredViewAsType(source, R.id.edt_cargo, "field 'edt_cargo'", EditText.class);
        target.btnEdit = Utils.findRequiredViewAsType(source, R.id.btnEditData, "field 'btnEdit'", Button.class);
        target.edt_email = Utils.findRequiredViewAsType(source, R.id.edt_email, "field 'edt_email'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // This guard turns a repeated unbind into a clear error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.edtNome = null;
        target.edtCPF = null;
        target.edt_telefone = null;
        target.edt_endereco = null;
        target.edt_cargo = null;
        target.btnEdit = null;
        target.edt_email = null;

        // Clearing the target is what marks the binding as spent for the guard above.
        this.target = null;
    }
}
