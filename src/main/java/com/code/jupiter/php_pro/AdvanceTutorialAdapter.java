/*
 * Shows the advanced tutorial titles as cards in a RecyclerView, ticking the ones already opened.
 * A tap records the read state in SharedPreferences and opens ReadAdvanceTutorial. The bean list
 * is the same object the list activity built, so setting a bean's flag here also changes that
 * activity's list. Read flags are kept under "advance_list_" plus the row position, the keys
 * AdvanceTutorialList reads when it starts. "advance_count" counts distinct rows opened.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class AdvanceTutorialAdapter extends RecyclerView.Adapter<AdvanceTutorialAdapter.AdvanceHolder>{

    private Context ctx;
    ArrayList<AdvanceListBean>list;
    DataStorage storage;

    public AdvanceTutorialAdapter(Context ctx, ArrayList<AdvanceListBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Opens the same preference file name as the list activity, so both see the same keys.
        storage=new DataStorage(ctx,ctx.getResources().getString(R.string.filename));
        notifyDataSetChanged();
    }

    @Override
    public AdvanceHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.list_raw,parent,false);
        return new AdvanceHolder(view);
    }

    @Override
    public void onBindViewHolder(final AdvanceHolder holder, final int position) {
        final AdvanceListBean advance =list.get(position);
        holder.lst_title.setText(list.get(position).getTitle());

        // Both branches are needed because a recycled holder keeps the tick state of the row it
        // showed before. INVISIBLE keeps the icon's space, so titles stay aligned.
        if(advance.isIsreaded()){
            holder.img_checked.setVisibility(View.VISIBLE);
        }else{
            holder.img_checked.setVisibility(View.INVISIBLE);
        }

        holder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing count reads as 0, so the first row ever opened stores 1.
                int counter = Integer.parseInt(storage.read(DataStorage.INTEGER, "advance_count").toString());

                // Only the first open of a row raises the count and saves its flag; reopening a
                // read row changes nothing stored.
                if (!advance.isIsreaded()) {
                    storage.write("advance_count", counter + 1);
                    advance.setIsreaded(true);
                    storage.write("advance_list_" + position, true);
                }

                // Set directly so the tick appears at once, without rebinding the row.
                holder.img_checked.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ctx, ReadAdvanceTutorial.class);

                intent.putExtra("title", advance.getTitle());
                intent.putExtra("position", position);
                ctx.startActivity(intent);

            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }
    public class AdvanceHolder extends RecyclerView.ViewHolder{
        TextView lst_title;
        ImageView img_checked;
        CardView card_list_raw;

        public AdvanceHolder(View itemView) {
            super(itemView);
            lst_title=itemView.findViewById(R.id.lst_title);
            img_checked=itemView.findViewById(R.id.img_checked);
            card_list_raw=itemView.findViewById(R.id.card_list_raw);
        }
    }
}
