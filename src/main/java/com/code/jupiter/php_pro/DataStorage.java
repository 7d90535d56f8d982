/*
 * Wraps one named SharedPreferences file as a typed key-value store. It also reads a raw resource
 * as text, writes and reads text files under the external storage root, and requests the storage
 * permissions. The editor is made once and reused. Each write commits synchronously, so the value
 * is saved before the call returns. read picks the getter by type code and returns a boxed value.
 * An absent key gives 0, 0.0f, 0L, false or an empty string.
 */
package com.code.jupiter.php_pro;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DataStorage implements ActivityCompat.OnRequestPermissionsResultCallback{

    SharedPreferences pref;
    SharedPreferences.Editor writer;
    private Context ctx;
    private String FileName;

    /**
     * Type codes accepted by read; any other code makes read return null.
     */
    public static final int INTEGER=1;
    public static final int FLOAT=2;
    public static final int LONG=3;
    public static final int BOOLEAN=4;
    public static final int STRING=5;

    public DataStorage(Context ctx,String FileName) {
        this.ctx = ctx;
        this.FileName = FileName;
        // MODE_PRIVATE limits the file to this app.
        pref=this.ctx.getSharedPreferences(this.FileName,Context.MODE_PRIVATE);
        writer=pref.edit();
    }

    public void write(String key,int value){
        writer.putInt(key,value);
        writer.commit();
    }
    public void write(String key,float value){
        writer.putFloat(key,value);
        writer.commit();
    }
    public void write(String key,long value){
        writer.putLong(key,value);
        writer.commit();
    }
    public void write(String key,boolean value){
        writer.putBoolean(key,value);
        writer.commit();
    }
    public void write(String key,String value){
        writer.putString(key,value);
        writer.commit();
    }

    /**
     * Callers pass the type the key was written with, since SharedPreferences getters throw
     * ClassCastException on a stored value of another type.
     */
    public Object read(int dataType,String key){
        if(dataType==INTEGER){
            return pref.getInt(key,0);
        }else if(dataType==FLOAT){
            return pref.getFloat(key,0.0f);
        }else if(dataType==LONG){
            return pref.getLong(key,0);
        }else if(dataType==BOOLEAN){
            return pref.getBoolean(key,false);
        }else if(dataType==STRING){
            return pref.getString(key,"");
        }
        return null;
    }

    /**
     * Reads the whole raw resource in 128-char chunks using the platform default charset. On an
     * IOException it returns whatever text was read up to that point.
     */
    public String ReadFileFromApp(int fileRawId){
        InputStream inputStream = ctx.getResources().openRawResource(fileRawId);
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer stringBuffer = new StringBuffer(8192);
        char buff[]=new char[128];
        try {
            int count;
            while ((count = bufferedReader.read(buff)) != -1) {
                stringBuffer.append(buff, 0, count);
            }
            bufferedReader.close();
            inputStreamReader.close();
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuffer.toString();
    }

    /**
     * Writes content to a path relative to the external storage root, creating parent folders
     * first. For example, "notes/a.txt" becomes root + "/notes/a.txt". Returns 1 on success and 0
     * on an IOException. Opening the FileOutputStream truncates an existing file, so new content
     * replaces the old.
     */
    public int WriteFileIntoPhone(String path,String content){
        File file=new File(Environment.getExternalStorageDirectory()+"/"+path);

        File parentFile=file.getParentFile();
            parentFile.mkdirs();
        try {
            file.createNewFile();
            try (FileOutputStream fileOutputStream=new FileOutputStream(file)) {
                fileOutputStream.write(content.getBytes());
            }
            return 1;
        } catch (IOException e) {
            e.printStackTrace();
            return 0;
        }
    }

    /**
     * Returns the file's text. If the path does not exist, it returns the literal text "File does
     * not exists".
     */
    public String ReadFileFromPhone(String path){
        StringBuffer stringBuffer = new StringBuffer(8192);
        File file=new File(Environment.getExternalStorageDirectory()+"/"+path);
        if(!file.exists()){
            stringBuffer.append("File does not exists");
        }else {
            try (FileInputStream fileInputStream = new FileInputStream(file)) {
                InputStreamReader reader = new InputStreamReader(fileInputStream);
                char buff[] = new char[1024];
                int count;
                while ((count = reader.read(buff)) != -1) {
                    stringBuffer.append(buff, 0, count);
                }
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
            return stringBuffer.toString();
    }


    /**
     * On API 23 (M) and later, requests both storage permissions if either is missing. Earlier
     * versions grant them at install. ctx must be an Activity, or the cast throws
     * ClassCastException. Request code 75 links this request to the check in
     * onRequestPermissionsResult.
     */
    public void CheckPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ctx.checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                    ctx.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                    ) {

                ((Activity) ctx).requestPermissions(new String[]{
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,

                }, 75);

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Any denied permission ends the process with System.exit(1). Otherwise it shows a toast
        // and stores isPermissionGranted as 1. An empty result array skips the loop and takes the
        // granted path.
        if (requestCode == 75) {
            for (int i = 0; i < grantResults.length; i++) {
                if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                    System.exit(1);

                }
            }
            Toast.makeText(ctx, "Permission Granted", Toast.LENGTH_LONG).show();
            write("isPermissionGranted",1);
        }
    }


}
