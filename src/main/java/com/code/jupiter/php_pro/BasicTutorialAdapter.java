/*
 * Lists the basic tutorial titles as cards, ticking each one already opened. A tap saves the read
 * state and opens ReadBasicTutorial with the row's position and title. It shares the bean list
 * with BasicTutorialList, so a flag set here also updates that activity's copy. Flags go under
 * "basic_list_" plus the position, matching the keys the list activity reads. "basic_count" rises
 * once per distinct row opened.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class BasicTutorialAdapter extends RecyclerView.Adapter<BasicTutorialAdapter.BasicHolder>{

    private Context ctx;
    ArrayList<AdvanceListBean>list;
    DataStorage storage;

    public BasicTutorialAdapter(Context ctx, ArrayList<AdvanceListBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Must open the same preference file as BasicTutorialList, or the ticks saved here would
        // not show on the next launch.
        storage=new DataStorage(ctx,ctx.getResources().getString(R.string.filename));
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public BasicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(ctx).inflate(R.layout.list_raw,parent,false);
        return new BasicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final BasicHolder holder, final int position) {
        final AdvanceListBean basic=list.get(position);
        // Each bind sets the tick either way, since a recycled holder still carries the previous
        // row's visibility.
        if(basic.isIsreaded()){
            holder.img_checked.setVisibility(View.VISIBLE);
        }else{
            holder.img_checked.setVisibility(View.INVISIBLE);
        }
        holder.lst_title.setText(list.get(position).getTitle());

        holder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The count defaults to 0 when never written, so opening the first row stores 1,
                // and a second different row stores 2.
                int counter = Integer.parseInt(storage.read(DataStorage.INTEGER, "basic_count").toString());
                // Guarded by the bean's flag, so tapping an already read row does not inflate the
                // count.
                if (!basic.isIsreaded()) {
                    storage.write("basic_count", counter + 1);
                    basic.setIsreaded(true);
                    storage.write("basic_list_" + position, true);
                }
                // Shown immediately on tap, so the tick does not wait for a rebind.
                holder.img_checked.setVisibility(View.VISIBLE);
                Intent intent = new Intent(ctx, ReadBasicTutorial.class);
                intent.putExtra("position", position);
                intent.putExtra("title", list.get(position).getTitle());
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class BasicHolder extends RecyclerView.ViewHolder{

        TextView lst_title;
        CardView card_list_raw;
        ImageView img_checked;

        public BasicHolder(@NonNull View itemView) {
            super(itemView);
            lst_title=itemView.findViewById(R.id.lst_title);
            card_list_raw=itemView.findViewById(R.id.card_list_raw);
            img_checked=itemView.findViewById(R.id.img_checked);
        }
    }
}
