/*
 * Lists the PHP program titles from the program_list string array, pairing each with a read flag
 * loaded from DataStorage, and hands them to ProgramAdapter in a one-column grid. memoryAllocation
 * must run before getDataFromSource, which needs the titles, the storage and the RecyclerView. The
 * list is built once in onCreate; read marks set during this visit come from the adapter updating
 * the same bean objects.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class ProgramList extends AppCompatActivity {

    ArrayList<AdvanceListBean> list;
    RecyclerView rec_program;
    String []title;
    Context ctx = this;
    Toolbar program_toolbar;
    DataStorage storage;

    public ProgramList() {
        list = new ArrayList<>();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_program_list);

        memoryAllocation();

        setSupportActionBar(program_toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getDataFromSource();
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    private void getDataFromSource() {
        for (int i = 0; i < title.length; i++) {

            // The key uses the title's index, so index 3 reads "program_list_3". parseBoolean
            // gives true only for the text "true" in any case, so any other stored value counts as
            // unread.
            Boolean readed = Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN,"program_list_"+i).toString());

            AdvanceListBean bean = new AdvanceListBean(title[i],readed);
            list.add(bean);
        }
        // A grid with one column lays the rows out as a single vertical list.
        rec_program.setLayoutManager(new GridLayoutManager(ctx, 1));
        rec_program.setAdapter(new ProgramAdapter(ctx, list));
    }

    private void memoryAllocation() {
        setTitle("PHP Programs");
        rec_program = findViewById(R.id.rec_program);
        title = getResources().getStringArray(R.array.program_list);
        program_toolbar = findViewById(R.id.program_toolbar);
        storage = new DataStorage(ctx,getResources().getString(R.string.filename));
    }
}
