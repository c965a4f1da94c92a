/*
 * Shows document images: each row loads the file of its PDFDocumento entry into an ImageView
 * through Picasso, which reads and decodes the file off the main thread. Taps on a row are
 * reported with the row position and 0 to a listener kept in a static field. That field is shared
 * by every instance, so setting it on one adapter changes it for all of them.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.PDFDocumento;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.ArrayList;

public class AdapterDocumento extends RecyclerView.Adapter<AdapterDocumento.DataObjectAdapter> {

    private ArrayList<PDFDocumento> documentos;
    private LayoutInflater inflater;
    private static RecycleViewOnclickListener recycleViewOnclickListener;
    private Context context;

    public AdapterDocumento(Context context, ArrayList<PDFDocumento> documentos) {
        this.documentos   = documentos;
        this.context = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.cards_layout, parent, false);

        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        // Each bind starts a new Picasso request into the same ImageView. Picasso cancels any
        // earlier request aimed at that view, so a recycled row ends up showing its current file.
        File file       = documentos.get(position).getFileDocumento();
        Picasso.with(context).load(file).into(holder.documento);
    }

    @Override
    public int getItemCount() {
        return documentos.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{

        /**
         * Public, so code outside the holder can reach the image view directly.
         */
        public ImageView documento;

        public DataObjectAdapter(View itemView) {
            super(itemView);
            documento    = (ImageView) itemView.findViewById(R.id.documentoImg);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // With no listener set, the tap is dropped.
            if(recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, this.getPosition(),0);
            }
        }
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }


}
