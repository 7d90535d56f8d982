/*
 * Sets up the basic tutorial list screen. It reads titles from the basic_tutorial string array and
 * the saved read flag for each. It then gives both to BasicTutorialAdapter in a vertical layout.
 * memoryAllocation runs after setContentView, because it looks up the views. It must also precede
 * getDataFromSource, which needs the title array and the storage it creates.
 */
package com.code.jupiter.php_pro;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;

import java.util.ArrayList;

public class BasicTutorialList extends AppCompatActivity {

    RecyclerView lst_basic_tutorial;
    Context ctx = this;

    ArrayList<AdvanceListBean> list = new ArrayList<>();
    String title[];
    DataStorage storage;

    Toolbar basic_toolbar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_basic_tutorial);
        memoryAllocation();

        setSupportActionBar(basic_toolbar);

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

            // Key "basic_list_" + i matches what the adapter writes for position i. An unwritten
            // key reads as false, so new rows start unticked.
            for (int i = 0; i < title.length; i++) {

                boolean isrecord=Boolean.parseBoolean(storage.read(DataStorage.BOOLEAN, "basic_list_" + i).toString());
                AdvanceListBean singlebean = new AdvanceListBean(title[i], isrecord);
                list.add(singlebean);
            }
        lst_basic_tutorial.setLayoutManager(new LinearLayoutManager(ctx));
        lst_basic_tutorial.setAdapter(new BasicTutorialAdapter(ctx,list));
    }

    private void memoryAllocation() {
        storage=new DataStorage(ctx,getResources().getString(R.string.filename));
        basic_toolbar = findViewById(R.id.basic_toolbar);
        lst_basic_tutorial=findViewById(R.id.lst_basic_tutorial);
        title=getResources().getStringArray(R.array.basic_tutorial);
    }
}
