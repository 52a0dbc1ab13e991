/*
 * Opens the all-transactions screen. onCreate inflates its layout, looks up the top heading view
 * and reads the logged-in franchise id from the LOGGED_IN_FRANCHISE preferences, defaulting to
 * "0".
 */
package com.lanrarex.rajyogmatrimony.franchise;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.lanrarex.rajyogmatrimony.DashboardActivity;
import com.lanrarex.rajyogmatrimony.DatabaseHandler;
import com.lanrarex.rajyogmatrimony.R;
import com.lanrarex.rajyogmatrimony.franchise.adapter.FranchiseMemberListAdapter;
import com.lanrarex.rajyogmatrimony.franchise.model.FranchiseProfileListModel;

import java.util.ArrayList;

public class MyAllTransactionsActivity extends AppCompatActivity {


    TextView txtTopHeading;
    ArrayList<FranchiseProfileListModel> matchingProfileListArrayList1 = new ArrayList<FranchiseProfileListModel>();

    private static final String TAG = DashboardActivity.class.getSimpleName();
    ListView LstDirectRefrals;
    FranchiseMemberListAdapter adapter;

    private ProgressDialog pDialog;
    private ProgressDialog progress;
    DatabaseHandler db;

    FranchiseProfileListModel premiumProfileList;
    String email;
    String full_name;
    String mobile;
    String matri_id;

    String SecurityToken = "234";

    String strUrl;

    Button btnLogin;
    Dialog dialog;

    int pageno = 0;

    String FranchiseId = "";
    String FreePaid = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_all_transactions);
        txtTopHeading = (TextView) findViewById(R.id.txtTopHeading);

        SharedPreferences settings1 = getSharedPreferences("LOGGED_IN_FRANCHISE", Context.MODE_PRIVATE);
        // As in the member list screen, "0" stands for no franchise logged in. Here onCreate
        // stores the value without acting on it.
        FranchiseId = settings1.getString("FranchiseId","0");

    }


    /**
     * Dismisses pDialog when it is set and then nulls it, so a second call does nothing.
     */
    private void hidePDialog() {
        if (pDialog != null) {
            pDialog.dismiss();
            pDialog = null;
        }
    }

    /**
     * True only when a default network exists and is connected; getActiveNetworkInfo returns null
     * when there is none.
     */
    public boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager
                = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnected();
    }

}
