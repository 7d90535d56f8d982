/*
 * Builds the advanced tutorial list screen. It loads titles from the advance_tutorial string
 * array, pairs each with a read flag from SharedPreferences, and hands the list to
 * AdvanceTutorialAdapter. memoryAllocation has to run after setContentView, because it finds the
 * views. It also has to run before getDataFromSource, because it creates the title array and
 * storage that method uses.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class AdvanceTutorialList extends AppCompatActivity {

    RecyclerView lst_advance_tutorial;
    Context ctx=this;
    DataStorage storage;
    ArrayList<AdvanceListBean> list=new ArrayList<>();
    String []title;

    Toolbar advance_toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance__tutorial);

        memoryAllocation();
        setSupportActionBar(advance_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        getDataFromSource();
        setTitle("Advance Tutorial");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void getDataFromSource() {

            // Index i equals the adapter's row position, so "advance_list_" + i is the key the
            // adapter writes when that row is opened. A missing key reads as false, leaving the
            // row unticked.
            for(int i=0;i<title.length;i++){

                boolean isrecord= Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN, "advance_list_" + i).toString());
                AdvanceListBean bean=new AdvanceListBean(title[i], isrecord);
                list.add(bean);
            }

        lst_advance_tutorial.setLayoutManager(new LinearLayoutManager(ctx));
        lst_advance_tutorial.setAdapter(new AdvanceTutorialAdapter(ctx,list));
    }

    private void memoryAllocation() {
        lst_advance_tutorial=findViewById(R.id.lst_advance_tutorial);
        title=getResources().getStringArray(R.array.advance_tutorial);
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));
        advance_toolbar=findViewById(R.id.advance_toolbar);
    }
}
