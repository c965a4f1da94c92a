/*
 * Shows a chat as a list of messages. Each row takes its time from fixed character positions of
 * the message date string and its sender from idOperador: -1 adds a protocol header, 0 marks a
 * message sent by the consultant, and any other value, -1 included, is drawn as an operator
 * message. Message text is checked for file links, and the image field for image links, so the row
 * can show a picture, a PDF icon or a download icon in place of plain text. getItemViewType
 * returns the position, so RecyclerView reuses a holder only for the same position; layout changes
 * made during one bind do not spill onto other messages. chooseImgLidoNaoLido marks every message
 * as read and redraws the list.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.modelo.Mensagem;
import br.com.dorbezo.jequitivoce.util.UtilComum;

import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class AdapterMensagem extends RecyclerView.Adapter<AdapterMensagem.DataObjectAdapter> {

    private ArrayList<Mensagem> mDataset;
    /**
     * Updated with the protocol of the last header row bound; this adapter does not read it back.
     */
    private int gLastAtualProtocolo  = 0;
    /**
     * Static, so every AdapterMensagem instance reports taps to the listener set last.
     */
    private static RecycleViewOnclickListener recycleViewOnclickListener;

    private Context context;

    public AdapterMensagem(ArrayList<Mensagem> myDataset, Context context) {
        this.mDataset           = myDataset;
        this.context            = context;
    }

    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.chat_item, parent, false);
        DataObjectAdapter dataObjectAdapter = new DataObjectAdapter(view);
        return dataObjectAdapter;
    }

    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {
        // Characters 11 to 15 of the date are taken as the hour and minute, so the string must use
        // the dd/MM/yyyy HH:mm layout; a string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        String horaMensagem = mDataset.get(position).getDataMensagemChat().substring(11, 16);
        holder.userName.setText(mDataset.get(position).getNomeOperador());
        holder.dataMensagem.setText(horaMensagem);
        String mensagem = mDataset.get(position).getMensagem();
        String imagem = mDataset.get(position).getImagem();
        holder.mensagem.setText(mensagem);


        // -1 marks a row that opens a protocol. The day, month and year come from positions 0–1,
        // 3–4 and 6–9, and UtilComum turns the month digits into a month name for the header text.
        if(mDataset.get(position).getIdOperador()==-1){
            //MONTA O TEXTO DO PROTOCOLO COM A DATA DA MENSAGEM
            String dd    = mDataset.get(position).getDataMensagemChat().substring(0,2).toString();
            String mm    = mDataset.get(position).getDataMensagemChat().substring(3,5).toString();
            String yyyy  = mDataset.get(position).getDataMensagemChat().substring(6,10).toString();
            holder.rl_container_protocolo.setVisibility(View.VISIBLE);
            mm = UtilComum.getMesAno(context, mm);
            holder.numeroProtocolo.setText("Protocolo: "+mDataset.get(position).getProtocolo()+" - "+dd+" de " +mm+" de "+yyyy);
            gLastAtualProtocolo = mDataset.get(position).getProtocolo();
        }
        //SE O OPERADOR FOR "0" A MENSAGEM FOI ENVIADA PELO CONSULTOR
        if(mDataset.get(position).getIdOperador() == 0){
            // Right-aligns the consultant's bubble with margins in pixels: 10 at the top and
            // right, and 100 on the left, so the bubble never spans the full width.
            holder.rl_container.setBackgroundResource(R.drawable.chat_buble);
            holder.userName.setText(mDataset.get(position).getNomeConsultor());
            RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            rl.topMargin = 10;
            rl.rightMargin = 10;
            rl.leftMargin = 100;
            holder.rl_container.setLayoutParams(rl);
            holder.mensagem.setText(mensagem);
            // Runs before the image check, so when carregaImagem finds an image link it can show
            // the image view again after this call has hidden it.
            verificaTipoMensagemRecebida(mensagem, holder);

            if(imagem!=null) {
                // Audio links get no image handling; the row keeps the text already set.
                if(imagem.contains("AudioDorbeZo.aspx")){

                }else {
                    carregaImagem(imagem, holder);
                }
            }

            // The consultant sees the read icon only when lidoOperador equals 1; any other value
            // shows the unread icon.
            holder.imgStatusLido.setImageResource(mDataset.get(position).getLidoOperador() == 1 ? R.drawable.ic_action_visto : R.drawable.ic_action_nao_visto);

        }else{

            // Messages not sent by the consultant always show the read icon.
            holder.imgStatusLido.setImageResource(R.drawable.ic_action_visto);
            verificaTipoMensagemRecebida(mensagem, holder);
            if(imagem!=null) {
                if (imagem.contains("AudioDorbeZo.aspx")) {

                } else {
                    carregaImagem(imagem, holder);
                }
            }
        }
    }

    /**
     * Handles text that contains a file link. The text after the first href=' is split at '>,
     * giving the URL in part 0 and the link text with anything after it in part 1. A .img, .jpg or
     * .png in part 1 loads the URL as a picture and clears the text. A .pdf shows the PDF icon,
     * and any other name shows a download icon. In both of those cases the text becomes part 1
     * minus its last four characters, so "name.pdf" becomes "name". Text without a file link hides
     * the image view.
     */
    private void verificaTipoMensagemRecebida(String msg,DataObjectAdapter holder){
        //se é um arquivo
        if(msg.contains("ArquivoDorbeZo.aspx")){
            //separa
            String fullMsg[] = msg.split("href='");
            if(fullMsg.length>1){
                msg = fullMsg[1].toString();
                // If no '>' follows the URL, this split yields one element and reading fullMsg[1]
                // throws ArrayIndexOutOfBoundsException.
                fullMsg = msg.split("'>");
                //se for uma imagem
                if(fullMsg[1].contains(".img")||fullMsg[1].contains(".jpg")||fullMsg[1].contains(".png")){
                    Picasso.with(context).load(fullMsg[0].toString()).fit().networkPolicy(NetworkPolicy.NO_CACHE).into(holder.imgDocumento);
                    holder.imgDocumento.setVisibility(View.VISIBLE);
                    // Cleared so only the picture shows in the bubble.
                    holder.mensagem.setText(""); //SETANDO MSG PARA VAZIO
                }else {
                    if(fullMsg[1].contains(".pdf")){
                        //mostra o ícone do pdf
                        holder.imgDocumento.setVisibility(View.VISIBLE);
                        //alinha a imagem de baixo a esquerda
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rl.addRule(RelativeLayout.BELOW,R.id.user_name);
                        // Margins in pixels: 20 left, 1 top, 10 right, 15 bottom, placing the PDF
                        // icon just under the user name.
                        rl.setMargins(20, 1, 10, 15);
                        holder.imgDocumento.setLayoutParams(rl);
                        //atualiza a imagem
                        holder.imgDocumento.setImageResource(R.drawable.ic_pdf_dois);
                        //seta a descriçao
                        String descricao = fullMsg[1].toString().substring(0,(fullMsg[1].toString().length())-4);
                        rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rl.addRule(RelativeLayout.RIGHT_OF,R.id.img_docu_sended);
                        rl.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE);
                        holder.mensagem.setText(descricao);
                    }else {
                        //mostra o ícone de download
                        holder.imgDocumento.setVisibility(View.VISIBLE);
                        //alinha a imagem de baixo a esquerda
                        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                        rl.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                        rl.addRule(RelativeLayout.BELOW,R.id.user_name);
                        // A top margin of 50 pixels, instead of 1, places the download icon lower
                        // than the PDF icon.
                        rl.setMargins(20, 50, 10, 15);
                        // getDimension returns pixels for the current screen; the cast to int
                        // drops the fraction.
                        int tamanhoIcone = (int)context.getResources().getDimension(R.dimen.size_icon_download);
                        holder.imgDocumento.setMaxWidth(tamanhoIcone);
                        holder.imgDocumento.setMaxHeight(tamanhoIcone);
                        holder.imgDocumento.setLayoutParams(rl);
                        //atualiza a imagem
                        holder.imgDocumento.setImageResource(R.drawable.ic_download2);
                        //seta a descriçao
                        String descricao = fullMsg[1].toString().substring(0,(fullMsg[1].toString().length())-4);
                        holder.mensagem.setText(descricao);

                    }
                }

            }
        }else{
            // Hidden when the message carries no file, so text-only rows take no space for the
            // image.
            holder.imgDocumento.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener{
        private TextView userName;
        private TextView mensagem;
        private TextView dataMensagem;
        private ImageView imgStatusLido;
        private ImageView imgDocumento;
        private RelativeLayout rl_container;
        private RelativeLayout rl_container_protocolo;
        private TextView numeroProtocolo;


        public DataObjectAdapter(View itemView) {
            super(itemView);
            userName                = (TextView)            itemView.findViewById(R.id.user_name);
            mensagem                = (TextView)            itemView.findViewById(R.id.message);
            dataMensagem            = (TextView)            itemView.findViewById(R.id.text_data_send);
            imgStatusLido           = (ImageView)           itemView.findViewById(R.id.icon_visto_nao_visto);
            imgDocumento            = (ImageView)           itemView.findViewById(R.id.img_docu_sended);
            rl_container            = (RelativeLayout)      itemView.findViewById(R.id.rl_container);
            rl_container_protocolo  = (RelativeLayout)      itemView.findViewById(R.id.rl_container_protocolo);
            // All views are looked up once per holder, so binds only set their content.
            numeroProtocolo         = (TextView)      itemView.findViewById(R.id.txt_numero_protocolo);

            // The whole bubble row reports taps with its position and 0.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if(recycleViewOnclickListener != null) {
                recycleViewOnclickListener.myOnClickListener(v, this.getPosition(),0);
            }
        }



    }


    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener rv){
        recycleViewOnclickListener = rv;
    }


    /**
     * Loads the URL only when it contains ImageDorbeZo.aspx. That URL then replaces the message
     * text, and the row's image view is made visible. Any other URL leaves the row untouched.
     */
    private void carregaImagem(String url, DataObjectAdapter holder){
        //SE É UM CHAT DE IMAGEM CARREGA A IMAGEM E LIMPA O TEXTO
        if(url.contains("ImageDorbeZo.aspx")){
            //carrega imagem
            Picasso.with(context).load(url).into(holder.imgDocumento);
            //amostra img
            holder.imgDocumento.setVisibility(View.VISIBLE);
            //seta msg como vazia
            holder.mensagem.setText("");
        }
    }

    public Mensagem getMensagem(int pos){
        return mDataset.get(pos);
    }

    /**
     * Sets lidoOperador to 1 on every message, then redraws all rows so consultant messages switch
     * to the read icon.
     */
    public  void chooseImgLidoNaoLido(){
        for(int i= 0 ; i<mDataset.size(); i++){
            mDataset.get(i).setLidoOperador(1);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // A distinct view type per position keeps holders from being recycled across messages, at
        // the cost of one holder per position seen.
        return position;
    }
}
