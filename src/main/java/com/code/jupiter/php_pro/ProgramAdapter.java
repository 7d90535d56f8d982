/*
 * Binds the PHP program titles to RecyclerView rows and shows a check mark on rows already opened.
 * A tap records the first opening in DataStorage, then starts ReadPRogram with the title and
 * position. The read flag is stored under program_list_ plus the row position, the same key
 * ProgramList reads for each title index, so row order must match the title array. Each first
 * opening also raises program_count, which HomePage shows on its progress bar.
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

public class ProgramAdapter extends RecyclerView.Adapter<ProgramAdapter.ProgramHolder> {

    Context ctx;
    ArrayList<AdvanceListBean> list;
    DataStorage storage;

    public ProgramAdapter(Context ctx, ArrayList<AdvanceListBean> list) {
        this.ctx = ctx;
        this.list = list;
        // Opens the same storage file named by the shared filename resource that HomePage and
        // ProgramList use.
        storage = new DataStorage(ctx,ctx.getResources().getString(R.string.filename));
    }

    @NonNull
    @Override
    public ProgramHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(ctx).inflate(R.layout.list_raw, null);
        return new ProgramHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ProgramHolder programHolder, final int position) {
        programHolder.lst_title.setText(list.get(position).getTitle());
        final AdvanceListBean program = list.get(position);

        // Both branches are needed because recycled holders can still carry a visible mark from an
        // earlier row; INVISIBLE keeps the mark's space so titles stay aligned.
        if(program.isIsreaded()){
            programHolder.img_checked.setVisibility(View.VISIBLE);
        }else{
            programHolder.img_checked.setVisibility(View.INVISIBLE);
        }

        programHolder.card_list_raw.setOnClickListener(new View.OnClickListener() {
            Intent intent;
            @Override
            public void onClick(View v) {

                // The counter is read on every tap, even when the row is already marked read.
                int program_count = Integer.parseInt(storage.read(DataStorage.INTEGER,"program_count").toString());

                // Only the first tap on a row counts. Example: with program_count at 5, tapping
                // unread row 2 writes 6 and program_list_2 = true. A later tap on that row changes
                // neither, because the bean's flag is now true.
                if (!program.isIsreaded()){
                    storage.write("program_count", program_count+1);
                    program.setIsreaded(true);
                    storage.write("program_list_"+position,true);
                }
                // Shows the mark at once, without rebinding the row.
                programHolder.img_checked.setVisibility(View.VISIBLE);

                String title = list.get(position).getTitle();

                intent = new Intent(ctx, ReadPRogram.class);
                intent.putExtra("title", title);
                intent.putExtra("position", position);
                ctx.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ProgramHolder extends RecyclerView.ViewHolder {

        TextView lst_title;
        CardView card_list_raw;
        ImageView img_checked;

        public ProgramHolder(@NonNull View itemView) {
            super(itemView);
            lst_title = itemView.findViewById(R.id.lst_title);
            img_checked = itemView.findViewById(R.id.img_checked);
            card_list_raw = itemView.findViewById(R.id.card_list_raw);
        }
    }
}
