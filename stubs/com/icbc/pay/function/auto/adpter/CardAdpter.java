/**
 * Stand-in for the bank e-pay SDK's CardAdpter (not in the tree; small working replacement): the
 * list of the user's cards to pick one from, a row per card showing its masked number; tapping a
 * row selects it (CardAdpterListener) and tells the Getcard listener.
 */
package com.icbc.pay.function.auto.adpter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.icbc.pay.function.auto.entity.bind.CardListBean;

import java.util.ArrayList;
import java.util.List;

public class CardAdpter extends RecyclerView.Adapter<CardAdpter.Holder> {

    private final Context context;
    private final List<CardListBean.ReBean> cards = new ArrayList<>();
    private int type;
    private Getcard getcard;
    private CardListBean.ReBean selectCard;

    public CardAdpter(Context context) {
        this.context = context;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setGetcard(Getcard getcard) {
        this.getcard = getcard;
    }

    public void setCard(List<CardListBean.ReBean> list) {
        cards.clear();
        if (list != null) {
            cards.addAll(list);
        }
        notifyDataSetChanged();
    }

    public CardListBean.ReBean getSelectCard() {
        return selectCard;
    }

    public void setSelectCard(CardListBean.ReBean card) {
        selectCard = card;
        if (getcard != null) {
            getcard.getcard(card);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView row = new TextView(context);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        row.setPadding(pad, pad, pad, pad);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(row);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CardListBean.ReBean card = cards.get(position);
        holder.text.setText(card.getCARDSHOW());
        holder.text.setSelected(card == selectCard);
        holder.text.setTypeface(null, card == selectCard ? Typeface.BOLD : Typeface.NORMAL);
        holder.text.setOnClickListener(new CardAdpterListener(this, card));
    }

    @Override
    public int getItemCount() {
        return cards.size();
    }

    /** Told which card was picked. */
    public interface Getcard {
        void getcard(CardListBean.ReBean card);
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView text;

        Holder(TextView itemView) {
            super(itemView);
            text = itemView;
        }
    }
}
