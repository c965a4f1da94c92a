/*
 * Binds a list of Noticia news items to timeline rows in a RecyclerView, showing HTML text, an
 * optional image loaded with Picasso, like and comment counts, and a like button coloured by the
 * item's liked flag. Each row holder sends clicks on the like and comment buttons and on the two
 * count labels to one listener kept in a static field, so every instance of this adapter shares
 * whichever listener was set last. A tap on the like button first flips the item's liked flag and
 * recolours the button, then reports the position, so the listener sees the already toggled state.
 */
package br.com.dorbezo.jequitivoce.adapter;

import android.content.Context;
import android.os.Build;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import br.com.dorbezo.jequitivoce.R;
import br.com.dorbezo.jequitivoce.api.ideaCRM.model.ListarNoticias.Noticia;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class AdapterNews extends RecyclerView.Adapter<AdapterNews.DataObjectAdapter>
{

    /**
     * Backing list, read by position in binding, in getNewsSelected and directly in tintLike, and
     * replaced wholesale by setData.
     */
    private List<Noticia> mDataset;

    private static RecycleViewOnclickListener recycleViewOnclickListener;

    /**
     * Used for colour resource lookups and as the Picasso context; only the constructor sets it.
     */
    private Context context;


    @Override
    public DataObjectAdapter onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_timeline, parent, false);
        return new DataObjectAdapter(view);
    }


    public class DataObjectAdapter extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        private TextView textViewTexto;
        private TextView textViewLikeCount;
        private TextView textViewCommentCount;
        private ImageView img;
        private Button btnLikes, btnComments;


        public DataObjectAdapter(View itemView) {
            super(itemView);


            textViewTexto = (TextView) itemView.findViewById(R.id.textViewTexto);

            textViewCommentCount = (TextView) itemView.findViewById(R.id.textViewCommentCount);
            textViewCommentCount.setOnClickListener(this);

            textViewLikeCount = (TextView) itemView.findViewById(R.id.textViewLikeCount);
            textViewLikeCount.setOnClickListener(this);

            img = (ImageView) itemView.findViewById(R.id.imgNews);


            btnLikes = (Button) itemView.findViewById(R.id.btnLikes);
            btnLikes.setOnClickListener(this);

            btnComments = (Button) itemView.findViewById(R.id.btnComments);
            btnComments.setOnClickListener(this);


        }

        @Override
        public void onClick(View v) {


            // With no listener set, a click does nothing at all, not even the local like toggle.
            if (recycleViewOnclickListener != null) {

                if(v.getId() == R.id.btnLikes)
                    tintLike();


                // Passes the row position and a fixed 0 as the last argument.
                recycleViewOnclickListener.myOnClickListener(v, getPosition(), 0);
            }


        }


        /**
         * Toggles the liked flag of this row's item and recolours the button to match: liked gets
         * the blue tint and text, not liked gets the dark grey tint and dark text colour. The
         * drawable tint is applied only on API 23 and up, so older devices change the text colour
         * alone.
         */
        private void tintLike() {
            if (getNewsSelected(getPosition()).isCurtiu()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    btnLikes.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.colorCinzaEscuro3));

                btnLikes.setTextColor(context.getResources().getColorStateList(R.color.colorPrimaryDark2));

                mDataset.get(getPosition()).setCurtiu(false);
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    btnLikes.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.colorBlue));

                btnLikes.setTextColor(context.getResources().getColorStateList(R.color.colorBlue));

                mDataset.get(getPosition()).setCurtiu(true);
            }
        }
    }


    public AdapterNews(ArrayList<Noticia> myDataset, Context context) {
        this.mDataset = myDataset;
        this.context = context;
    }


    @Override
    public void onBindViewHolder(DataObjectAdapter holder, int position) {


        Noticia noticia = mDataset.get(position);


        // The item text is rendered as HTML, so tags in it become formatting.
        holder.textViewTexto.setText(Html.fromHtml(noticia.getTexto()));

        // A non-empty image URL loads into the row; otherwise any pending load for this reused
        // ImageView is cancelled and the image cleared, so an earlier item's picture can neither
        // stay nor arrive late.
        if (!noticia.getImage().isEmpty())
            Picasso.with(context)
                    .load(noticia.getImage())
                    .into(holder.img);
        else {
            Picasso.with(context).cancelRequest(holder.img);
            holder.img.setImageDrawable(null);
        }


        // Repeats tintLike's colour choice from the stored flag so a reused row shows this item's
        // state.
        if (noticia.isCurtiu()) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.btnLikes.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.colorBlue));
            holder.btnLikes.setTextColor(context.getResources().getColor(R.color.colorBlue));

        } else {
            // recycled holders may still carry the "liked" tint
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                holder.btnLikes.setCompoundDrawableTintList(context.getResources().getColorStateList(R.color.colorCinzaEscuro3));
            holder.btnLikes.setTextColor(context.getResources().getColorStateList(R.color.colorPrimaryDark2));
        }



        // Counts of zero or less leave the label empty instead of keeping a reused row's text; a
        // count of 3 shows "3 Comentários".
        if (noticia.getQtdComentarios() > 0)
            holder.textViewCommentCount.setText(noticia.getQtdComentarios() + " Comentários");
        else
            holder.textViewCommentCount.setText("");


        // Same rule for likes: 12 shows "12 Curtidas", 0 shows nothing.
        if (noticia.getQtdCutidas() > 0)
            holder.textViewLikeCount.setText(noticia.getQtdCutidas() + " Curtidas");
        else
            holder.textViewLikeCount.setText("");
    }

    @Override
    public int getItemCount() {
        return mDataset.size();
    }

    public void setRecycleViewOnClickListenerHack(RecycleViewOnclickListener r){
        recycleViewOnclickListener = r;
    }

    public Noticia getNewsSelected(int position){
        return mDataset.get(position);
    }

    /**
     * Swaps the list reference only; the RecyclerView is not notified here, so the caller has to
     * trigger a refresh.
     */
    public void setData(List<Noticia> data ){
        mDataset = data;
    }

}
